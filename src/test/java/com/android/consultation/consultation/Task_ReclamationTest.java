package com.android.consultation.consultation;

import static com.android.consultation.Host.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.consultation.Host;
import com.android.consultation.model.VoterElecteur;
import com.androidnetworking.AndroidNetworking;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class Task_ReclamationTest {
    @Rule
    public final ExternalResource server = Host.server();

    @Test
    public void voterIsSentToTheServer() throws Exception {
        VoterElecteur voter = new VoterElecteur("110101020101", "RANDRIA", "Soa", "Masculin", "10/06/1990", "",
                "Antsirabe", "101011234567", "17/03/2010", "Antananarivo", "Mpamboly", "Lot 12 Isoraka",
                "RANDRIA Koto", "RASOA Vao", "recto.jpg", "verso.jpg");
        // the app's client trusts the server stand-in's certificate, as a phone trusts the real server's
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(),
                new OkHttpClient.Builder().sslSocketFactory(Host.tls().getSocketFactory(), Host.trust()).build());
        new Task_Reclamation(RuntimeEnvironment.getApplication(), voter).execute();
        until(() -> Host.saved().size() == 1);

        JSONObject posted = Host.saved().get(0);
        assertEquals("110101020101", posted.getString("code_BV"));
        assertEquals("RANDRIA", posted.getString("nomelect"));
        assertEquals("101011234567", posted.getString("cinelect"));
        assertEquals("Lot 12 Isoraka", posted.getString("adresse"));
        assertEquals("verso.jpg", posted.getString("cinverso"));
        assertFalse(posted.has("datenaiss"));
    }
}
