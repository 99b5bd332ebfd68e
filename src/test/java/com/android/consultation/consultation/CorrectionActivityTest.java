/*
 * Runs CorrectionActivity under Robolectric, started with an intent whose extras carry one voter's
 * record, against the local server that Host starts for each test; it checks the prefilled fields,
 * the posted correction, the location cascade and the close button.
 */
package com.android.consultation.consultation;

import static com.android.consultation.Host.choose;
import static com.android.consultation.Host.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.android.consultation.Host;
import com.android.consultation.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CorrectionActivityTest {
    @Rule
    public final ExternalResource server = Host.server();

    private static CorrectionActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CorrectionActivity.class)
                .putExtra("NOMELECT", "RAKOTO").putExtra("PRENOMELECT", "Jean Claude").putExtra("SEXE", "Masculin")
                .putExtra("DATENAISS", "12/04/1985").putExtra("LIEUNAISS", "Ambohimanarina")
                .putExtra("CINELECT", "101211045678").putExtra("NUM_SERIE_CIN", "A123456/7")
                .putExtra("DATEDELIV", "03/05/2004").putExtra("LIEUDELIV", "Antananarivo")
                .putExtra("PROFESSION", "Mpampianatra").putExtra("ADRESSE", "Lot II A 12 Isoraka")
                .putExtra("NOMPEREELECT", "RAKOTO Paul").putExtra("NOMMEREELECT", "RASOA Marie");
        return Robolectric.buildActivity(CorrectionActivity.class, intent).setup().get();
    }

    @Test
    public void correctionShowsTheRecordAndPostsIt() throws Exception {
        // Each test builds its own activity from the same record, so none depends on another's
        // state.
        CorrectionActivity activity = start();
        assertEquals("RAKOTO", text(activity, R.id.CorrectionNom));
        assertEquals("A123456/7", text(activity, R.id.CorrectionSerieCIN));
        assertEquals("RASOA Marie", text(activity, R.id.CorrectionReny));

        // Choosing before the fokontany rows load would look the label up in an empty list and
        // select index -1.
        Host.settle(activity, R.id.fokontany);
        choose(activity, R.id.fokontany, "Isoraka");
        ((EditText) activity.findViewById(R.id.CorrectionAdresy)).setText("Lot IV B 3 Analakely");
        ((EditText) activity.findViewById(R.id.Correctionfinday)).setText(" 0341234567 ");
        // The phone was typed with surrounding spaces; the post checked below must carry it
        // trimmed.
        activity.findViewById(R.id.validationCorrection).performClick();
        // until idles the main looper between polls, letting the network reply reach the toast,
        // and fails after 20 seconds.
        until(() -> "Voaray ny fanintsiana nataonao".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject posted = Host.saved().get(0);
        assertEquals("Correction", posted.getString("etat"));
        assertEquals("0341234567", posted.getString("telephone"));
        assertEquals("RAKOTO", posted.getString("nomelect"));
        assertEquals("101211045678", posted.getString("cinelect"));
        assertEquals("A123456/7", posted.getString("num_serie_cin"));
        assertEquals("Lot IV B 3 Analakely", posted.getString("adresse"));
        // The intent carries no code_bv, so this value must come from the location chosen on the
        // spinners.
        assertEquals("110101020101", posted.getString("code_bv"));
    }

    @Test
    public void locationSpinnersCascade() throws Exception {
        Host.checkCascade(start(), R.id.region, R.id.districts, R.id.commune, R.id.fokontany);
    }

    @Test
    public void closeButtonReturnsToTheSearch() {
        CorrectionActivity activity = start();
        activity.findViewById(R.id.close_button).performClick();
        // Closing must both start MainActivity and finish this screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static String text(CorrectionActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
