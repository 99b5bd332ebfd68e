/*
 * Tests ReclamationActivity, the claim form, under Robolectric with Host's local server and, in
 * one test, a GreenMail SMTPS server. fillForm brings the form to a valid state; each test then
 * checks one thing: the full path through a two-tap check, a summary popup, the post, two mails
 * and a PDF receipt; each rule that must stop the claim; a fresh check after an edit; or the
 * location cascade.
 */
package com.android.consultation.consultation;

import static com.android.consultation.Host.choose;
import static com.android.consultation.Host.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.consultation.Host;
import com.android.consultation.R;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import jakarta.mail.internet.MimeMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.ServerSocket;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

@RunWith(RobolectricTestRunner.class)
public class ReclamationActivityTest {
    /**
     * Toast that every failed check ends with, whichever field was wrong.
     */
    private static final String STOPPED = "Hamarino fa mbola misy diso";

    @Rule
    public final ExternalResource server = Host.server();

    private ReclamationActivity activity;

    @Before
    public void start() {
        // JUnit runs the rule around @Before, so the servers and address properties exist before
        // the activity starts.
        activity = Robolectric.buildActivity(ReclamationActivity.class).setup().get();
    }

    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF) // GreenMail's TLS server runs on the JDK's own provider
    public void claimIsPostedMailedAndGivenBackAsPdf() throws Exception {
        // Only this test needs mail, so it starts GreenMail itself and stops it in the finally
        // block.
        GreenMail smtp = startSmtp();
        try {
            fillForm();
            // fillForm picks the male radio; switching it here is why the summary and the post
            // carry Feminin.
            activity.findViewById(R.id.sexeFemme).performClick();
            // The CNI picker offers a date in the current year, so the shown date ends with
            // today's year.
            assertTrue(text(activity.getWindow().getDecorView(), R.id.date_cindeliv).endsWith("/" + Calendar.getInstance().get(Calendar.YEAR)));
            choose(activity, R.id.spinner_fokotany, "Isoraka");
            // The first tap on a valid form only asks for a second tap, with a toast trimmed of
            // padding; the popup appears on the second.
            activity.findViewById(R.id.first_validation).performClick();
            assertEquals("Avereno tsindrina", ShadowToast.getTextOfLatestToast().trim());

            activity.findViewById(R.id.first_validation).performClick();
            // The popup is read from the private field popupWindow, so renaming that field breaks
            // this test.
            PopupWindow popup = ReflectionHelpers.getField(activity, "popupWindow");
            assertTrue(popup.isShowing());
            View summary = popup.getContentView();
            assertEquals("RANDRIA", text(summary, R.id.modale_nom));
            // The fokontany shows as label, underscore, code: Isoraka and 11010102 give
            // Isoraka_11010102.
            assertEquals("Isoraka_11010102", text(summary, R.id.modale_fokontany));
            assertEquals("101011234567", text(summary, R.id.modale_CIN));
            assertEquals("Feminin", text(summary, R.id.modale_genre));
            assertEquals(text(activity.getWindow().getDecorView(), R.id.date_naissance), text(summary, R.id.modale_datenaiss));
            assertEquals("soa@mail.example", text(summary, R.id.modale_mail));

            summary.findViewById(R.id.validation).performClick();
            // The receipt is named from the CIN: F_ plus 101011234567 plus .pdf, under DocumentPDF
            // in the public DCIM folder.
            File receipt = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "DocumentPDF/F_101011234567.pdf");
            // Two mails are expected: one to the support address and one to the claimant.
            until(() -> receipt.exists() && smtp.getReceivedMessages().length == 2);

            JSONObject posted = Host.saved().get(0);
            assertEquals("Inscription", posted.getString("etat"));
            assertEquals("110101020101", posted.getString("code_bv"));
            assertEquals("RANDRIA", posted.getString("nomelect"));
            // The serial is joined from its two fields: A123456 and 8 give A123456/8.
            assertEquals("A123456/8", posted.getString("num_serie_cin"));
            assertEquals("Feminin", posted.getString("sexe"));
            assertEquals(text(activity.getWindow().getDecorView(), R.id.date_cindeliv), posted.getString("datedeliv"));

            Map<String, String> mails = new HashMap<>();
            for (MimeMessage mail : smtp.getReceivedMessages()) {
                // Mails are keyed by their first recipient, and CRLF line ends become LF so the
                // multi-line check below matches.
                mails.put(mail.getAllRecipients()[0].toString(), ((String) mail.getContent()).replace("\r\n", "\n"));
            }
            assertTrue(mails.get("support@mail.example").contains("Fokontany : Isoraka_11010102\nNom : RANDRIA\n"));
            assertTrue(mails.get("support@mail.example").contains("Numéro CIN : 101011234567"));
            assertTrue(mails.get("soa@mail.example").startsWith("Voaray ny fanamarihana"));

            // The receipt's first page must hold the same name and CIN lines as the support mail.
            String pdf = PdfTextExtractor.getTextFromPage(new PdfReader(receipt.getPath()), 1);
            assertTrue(pdf, pdf.contains("Nom : RANDRIA") && pdf.contains("Numéro CIN : 101011234567"));
        } finally {
            smtp.stop();
        }
    }

    @Test
    public void formRulesStopTheClaim() throws Exception {
        fillForm();
        // Names starting with a digit or with *, % or _ are each rejected with the same error.
        for (String name : new String[]{"7RANDRIA", "*RANDRIA", "%RANDRIA", "_RANDRIA"}) {
            assertStopped(R.id.inscriptionNom, name, "Misy Fahadisoana !!");
        }
        // The phone must be exactly ten digits, so nine and eleven both fail, and it must start
        // with 0.
        assertStopped(R.id.finday, "034123456", "Tsy tokony mihoatra na latsaka ny 10 ny laharana finday");
        assertStopped(R.id.finday, "03412345678", "Tsy tokony mihoatra na latsaka ny 10 ny laharana finday");
        assertStopped(R.id.finday, "3412345678", "Tokony manomboka amin'ny 0 ny laharana finday");
        assertStopped(R.id.email, "soa@mail", "Diso ny adresy mailaka");
        // A twelve-digit CIN can still be refused by its content: 111111111111 fails while
        // 101011234567 passes.
        assertStopped(R.id.inscriptionCIN, "111111111111", "Mila fenoina ny Laharan'ny CNI !!");
        assertStopped(R.id.inscriptionSerieCIN, "", "Numéro de série no eto");
        // The first serial part needs seven characters; A12345 has six.
        assertStopped(R.id.inscriptionSerieCIN, "A12345", "Mila fenoina tsy miotra ny 7 !!");

        activity.findViewById(R.id.nevers).performClick();
        // 1929 fails, and so does a birth year seventeen years before the current one.
        assertStopped(R.id.inscriptionNevers, "1929", "Misy fahadisoana");
        assertStopped(R.id.inscriptionNevers, String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 17), "Tsy ampy taona");
    }

    @Test
    public void formEditedAfterItsCheckIsCheckedAgain() throws Exception {
        fillForm();
        // This first tap arms the second one; the edit below must cancel that, so the next tap
        // checks again and stops.
        activity.findViewById(R.id.first_validation).performClick();
        assertEquals("Avereno tsindrina", ShadowToast.getTextOfLatestToast().trim());

        ((EditText) activity.findViewById(R.id.finday)).setText("3412345678");
        activity.findViewById(R.id.first_validation).performClick();
        assertEquals(STOPPED, ShadowToast.getTextOfLatestToast());
        assertFalse(((PopupWindow) ReflectionHelpers.getField(activity, "popupWindow")).isShowing());
    }

    @Test
    public void locationSpinnersCascade() throws Exception {
        Host.checkCascade(activity, R.id.spinner_region, R.id.spinner_district, R.id.spinner_commune, R.id.spinner_fokotany);
    }

    /** Puts a bad value in one field of a valid form: the tap must mark that field and stop the claim. */
    private void assertStopped(int field, String value, String error) {
        // Each call starts from the valid form, sets one bad value, then restores the good value
        // and clears the error, so calls can run one after another.
        EditText view = activity.findViewById(field);
        String good = view.getText().toString();
        view.setText(value);
        activity.findViewById(R.id.first_validation).performClick();
        // The bad value is the assertion message, naming which input failed inside a loop.
        assertEquals(value, error, String.valueOf(view.getError()));
        assertEquals(STOPPED, ShadowToast.getTextOfLatestToast());
        view.setText(good);
        view.setError(null);
    }

    private void fillForm() throws Exception {
        // Waits for the fokontany rows and the spinner listener before typing, so the location
        // choice is ready.
        Host.settle(activity, R.id.spinner_fokotany);
        type(R.id.inscriptionNom, "RANDRIA");
        type(R.id.inscriptionPrenom, "Soa");
        activity.findViewById(R.id.sexeHomme).performClick();
        type(R.id.inscriptionLieuNaissance, "Antsirabe");
        type(R.id.inscriptionTravail, "Mpamboly");
        type(R.id.inscriptionAdresse, "Lot 12 Isoraka");
        type(R.id.inscriptionNomPere, "RANDRIA Koto");
        type(R.id.inscriptionNomMere, "RASOA Vao");
        type(R.id.inscriptionCIN, "101011234567");
        type(R.id.inscriptionSerieCIN, "A123456");
        type(R.id.inscriptionNumeroSerie, "8");
        type(R.id.inscriptionLieuCIN, "Antananarivo");
        type(R.id.finday, "0341234567");
        type(R.id.email, "soa@mail.example");
        pickDate(R.id.inscription_dateNaissance_picker, "Daty nahaterahana !!", R.id.date_naissance);
        pickDate(R.id.inscription_dateCNI_picker, "DATE CNI:", R.id.date_cindeliv);
    }

    private void type(int field, String value) {
        ((EditText) activity.findViewById(field)).setText(value);
    }

    /** Opens a date picker with its button and confirms the date it offers. */
    private void pickDate(int button, String tag, int shown) throws Exception {
        activity.findViewById(button).performClick();
        // The dialog fragment is found by the tag the activity shows it with, so these strings
        // must match it.
        until(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The fragment exists before its dialog is created and shown, so this second wait is
        // needed.
        until(() -> picker.getDialog() != null && picker.getDialog().isShowing());
        picker.getDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        // The wait ends once the target text view is no longer empty.
        until(() -> !text(activity.getWindow().getDecorView(), shown).isEmpty());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** GreenMail's SMTPS server on this machine, where the app's settings point, with its certificate trusted. */
    private static GreenMail startSmtp() throws Exception {
        // The port is picked once per JVM and kept in the property, so later calls and the app
        // reuse it; the socket is closed so GreenMail can bind it.
        if (System.getProperty("mail.smtp.port") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("mail.smtp.port", String.valueOf(socket.getLocalPort()));
            }
        }
        System.setProperty("mail.smtp.host", "127.0.0.1");
        // GreenMail runs with authentication disabled, so these passwords only need to be present.
        System.setProperty("mail.password", "support-password");
        System.setProperty("mail.passwordX", "claimant-password");
        SSLContext trusting = SSLContext.getInstance("TLS");
        // This trust manager accepts every server chain, so the TLS handshake with GreenMail's
        // certificate succeeds.
        trusting.init(null, new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        // As the JVM default it applies to every later default TLS connection in this process, not
        // just mail.
        SSLContext.setDefault(trusting);
        GreenMail smtp = new GreenMail(new ServerSetup(Integer.parseInt(System.getProperty("mail.smtp.port")), "127.0.0.1", ServerSetup.PROTOCOL_SMTPS))
                .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        smtp.start();
        return smtp;
    }
}
