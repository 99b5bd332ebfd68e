/*
 * Drives MainActivity's voter search under Robolectric against Host's local server: the launcher
 * entry, a found and an unknown voter with the screens their result rows open, input checks that
 * send nothing, and the toast when the server cannot be reached. Replies arrive asynchronously, so
 * tests wait with Host.until rather than asserting right after the click.
 */
package com.android.consultation.consultation;

import static com.android.consultation.Host.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.consultation.R;
import com.android.consultation.Host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final ExternalResource server = Host.server();

    @Test
    public void launcherOpensOnTheSearchScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // The package's launch intent must name MainActivity, while VerificationActivity must also
        // answer the MAIN and LAUNCHER query; the test checks both facts.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        assertTrue(context.getPackageManager().queryIntentActivities(launcher, 0).stream()
                .anyMatch(entry -> entry.activityInfo.name.equals(VerificationActivity.class.getName())));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Before any search only the search controls show; both result rows stay GONE.
        assertTrue(activity.findViewById(R.id.recherche_electeur).isShown());
        assertTrue(activity.findViewById(R.id.numero_cin_recensement).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.resultat_recherche).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_resultat).getVisibility());
    }

    @Test
    public void foundVoterFillsTheResultWithPlainValues() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        search(activity, "RAKOTO", "Jean Claude", "101211045678");
        // Waiting on visibility works here because the result row starts GONE.
        until(() -> activity.findViewById(R.id.resultat_recherche).getVisibility() == View.VISIBLE);

        assertEquals("RAKOTO", text(activity, R.id.anarana));
        assertEquals("Jean Claude", text(activity, R.id.fanampiny));
        assertEquals("12/04/1985", text(activity, R.id.datynahaterahana));
        // An empty nevers value is shown as an empty string.
        assertEquals("", text(activity, R.id.nevers));
        assertEquals("Analamanga", text(activity, R.id.faritra));
        assertEquals("Isoraka", text(activity, R.id.fokotany));
        assertEquals("RASOA Marie", text(activity, R.id.anaranareny));
        assertEquals(View.GONE, activity.findViewById(R.id.no_resultat).getVisibility());

        activity.findViewById(R.id.resultat_recherche).performClick();
        // Tapping the found row starts CorrectionActivity with the record as extras, which that
        // screen then shows.
        Intent correction = shadowOf(activity).getNextStartedActivity();
        assertEquals(CorrectionActivity.class.getName(), correction.getComponent().getClassName());
        assertEquals("RAKOTO", correction.getStringExtra("NOMELECT"));
        assertEquals("A123456/7", correction.getStringExtra("NUM_SERIE_CIN"));
        CorrectionActivity screen = Robolectric.buildActivity(CorrectionActivity.class, correction).setup().get();
        assertEquals("Jean Claude", ((EditText) screen.findViewById(R.id.CorrectionPrenom)).getText().toString());

        // an empty first name is sent as "null", which any first name matches
        search(activity, "RABE", "", "201011023456");
        // The result row is already visible from the first search, so the wait keys on the new
        // name instead.
        until(() -> text(activity, R.id.anarana).equals("RABE"));
        assertEquals("", text(activity, R.id.fanampiny));
        assertEquals("1970", text(activity, R.id.nevers));
    }

    @Test
    public void unknownVoterShowsNoResult() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        search(activity, "RAZAFY", "Hery", "102382011234");
        until(() -> activity.findViewById(R.id.no_resultat).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.resultat_recherche).getVisibility());

        // Tapping the no-result row opens the claim form, ReclamationActivity.
        activity.findViewById(R.id.no_resultat).performClick();
        assertEquals(ReclamationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void incompleteSearchSendsNothingAndMarksTheField() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each incomplete search must mark a field and post nothing; no dialog appears in any of
        // the three attempts.
        EditText name = activity.findViewById(R.id.nom_circonscription);
        EditText cin = activity.findViewById(R.id.numero_cin_recensement);

        search(activity, "", "Nirina", "102382011234");
        assertNotNull(name.getError());

        search(activity, "RAZAFY", "Nirina", "");
        assertNotNull(cin.getError());
        // An empty CIN gets both a field error and a toast.
        assertEquals("Ny anarana  sy ny  laharana kara-panondro dia tsy maintsy fenoina!!", ShadowToast.getTextOfLatestToast());

        // The old error is cleared first so the check below sees the new length message, not the
        // leftover one.
        cin.setError(null);
        // Eleven digits is one short of the required twelve.
        search(activity, "RAZAFY", "Nirina", "10238201123");
        assertEquals("Ny laharana kara-panondro dia 12 isa!!", cin.getError().toString());

        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void serverDownGivesTheNetworkToast() throws Exception {
        int closed;
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // This runs after the rule has set the property, so it overrides the good address for this
        // test only; the rule sets it again before the next test.
        System.setProperty("consultation.url", "http://127.0.0.1:" + closed + "/cons/");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        search(activity, "RAZAFY", "Nirina", "102382011234");
        until(() -> "Misy olana ny réseau ao aminao".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.resultat_recherche).getVisibility());
    }

    private static void search(MainActivity activity, String name, String firstName, String cin) {
        ((EditText) activity.findViewById(R.id.nom_circonscription)).setText(name);
        ((EditText) activity.findViewById(R.id.nom_fiche_recensement)).setText(firstName);
        ((EditText) activity.findViewById(R.id.numero_cin_recensement)).setText(cin);
        // The click runs the search directly; callers wait with until when a server reply is
        // needed.
        activity.findViewById(R.id.recherche_electeur).performClick();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
