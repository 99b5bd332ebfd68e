package com.android.consultation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import stub.ConsultationServer;

/**
 * Runs the consultation server stand-in on this machine, plain and over TLS with a certificate that
 * keytool makes for 127.0.0.1, points the app's address settings at it,
 * lets the main looper run while a test waits for the network, and drives the location spinners.
 */
public final class Host {
    private static ConsultationServer server, tlsServer;
    private static Path saved;
    private static SSLContext tls;
    private static X509TrustManager trust;

    private Host() {
    }

    /** Runs the server stand-in around each test. */
    public static ExternalResource server() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                startServer();
            }

            @Override
            protected void after() {
                server.stop();
                tlsServer.stop();
            }
        };
    }

    private static void startServer() throws Exception {
        saved = Files.createTempFile("saved", ".jsonl");
        server = new ConsultationServer(0, Paths.get("stubs/server/voters.tsv"), saved);
        server.start();
        tlsServer = new ConsultationServer(0, Paths.get("stubs/server/voters.tsv"), saved, tls());
        tlsServer.start();
        String host = "127.0.0.1:" + server.port();
        System.setProperty("consultation.url", "http://" + host + "/cons/");
        System.setProperty("correction.url", "http://" + host + "/save");
        System.setProperty("reclamation.url", "http://" + host + "/save");
        System.setProperty("api.host", "127.0.0.1:" + tlsServer.port());
    }

    /** The TLS server's context, made once. */
    public static SSLContext tls() throws Exception {
        if (tls == null) {
            Path store = Files.createTempDirectory("tls").resolve("server.p12");
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", store.toString(), "-storetype", "PKCS12", "-storepass", "changeit",
                    "-alias", "server", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1")
                    .inheritIO().start();
            assertEquals(0, keytool.waitFor());
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(store)) {
                keys.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, "changeit".toCharArray());
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(keys);
            trust = (X509TrustManager) trustManagers.getTrustManagers()[0];
            tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        }
        return tls;
    }

    /** Trusts the TLS server's certificate alone. */
    public static X509TrustManager trust() throws Exception {
        tls();
        return trust;
    }

    /** The records that the server kept since it started. */
    public static List<JSONObject> saved() throws Exception {
        List<JSONObject> records = new ArrayList<>();
        for (String line : Files.readAllLines(saved)) {
            records.add(new JSONObject(line));
        }
        return records;
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Chooses a region, then a district, then a commune on the screen's four location spinners, and
     * checks that each choice fills the next spinner with that place's children only.
     */
    public static void checkCascade(Activity activity, int region, int district, int commune, int fokontany) throws Exception {
        until(() -> labels(activity, fokontany).size() > 0);
        assertEquals(Arrays.asList("Analamanga", "Vakinankaratra"), labels(activity, region));
        choose(activity, region, "Vakinankaratra");
        until(() -> labels(activity, district).equals(Arrays.asList("Antsirabe I")));
        choose(activity, region, "Analamanga");
        until(() -> labels(activity, district).equals(Arrays.asList("Antananarivo Renivohitra", "Antananarivo Atsimondrano")));
        choose(activity, district, "Antananarivo Atsimondrano");
        until(() -> labels(activity, commune).equals(Arrays.asList("Tanjombato", "Andoharanofotsy")));
        choose(activity, commune, "Andoharanofotsy");
        until(() -> labels(activity, fokontany).equals(Arrays.asList("Andoharanofotsy")));
    }

    /** Waits for the fokontany spinner's rows, then for the listener that it installs on each of its first layout passes. */
    public static void settle(Activity activity, int fokontany) throws Exception {
        until(() -> labels(activity, fokontany).size() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Selects the row with this label and lets the screen react. */
    public static void choose(Activity activity, int spinner, String label) {
        ((Spinner) activity.findViewById(spinner)).setSelection(labels(activity, spinner).indexOf(label));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The labels that a spinner's rows show. */
    public static List<String> labels(Activity activity, int spinner) {
        Spinner view = activity.findViewById(spinner);
        List<String> labels = new ArrayList<>();
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            TextView label = view.getAdapter().getView(i, null, view).findViewById(R.id.textViewLabel);
            labels.add(label.getText().toString());
        }
        return labels;
    }
}
