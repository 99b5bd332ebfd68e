/*
 * Looks up a voter record from three search fields, shows it, and opens a correction or complaint
 * screen from the result. A tap on the search button validates the fields, then sends a GET
 * through a Volley queue kept in a field, with the three values URI-encoded as path segments after
 * the base URL. The JSON reply's status code picks which of two layouts is shown. On 200, each
 * data record fills the detail views through setResultat; any other code shows the no-result
 * layout. Tapping the result layout opens CorrectionActivity with the record's fields as extras,
 * and tapping the no-result layout opens ReclamationActivity.
 */
package com.android.consultation.consultation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.consultation.R;
import com.android.consultation.model.Voter;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {


    /**
     * Location views, filled from the LIBELLE_REGION, LIBELLE_DISTRICT, LIBELLE_COMMUNE and
     * LIBELLE_FOKONTANY values of a record.
     */
    TextView faritra, distrika, kaomina, fokotany;
    /**
     * Detail views; setResultat writes each one and clears it when its value is null or blank.
     */
    TextView anarana, fanampiny, lahynaavvy, datynahaterahana, nevers, toerananahaterahana, adresy,
            cni, datecni, toeranacni, asa, anaranaray, anaranareny;
    EditText cnikarohana, anaranakarohana, fanampinykarohana;
    Button recherche_electeur;

    /**
     * Both layouts start hidden; after a 200 reply the result layout is shown and the no-result
     * layout hidden, and any other code reverses that.
     */
    RelativeLayout no_resultat, resultat_recherche;
    /**
     * Base URL for lookups; the JVM system property consultation.url overrides the built-in
     * default. Path segments are appended to it directly, so it has to end with a slash.
     */
    String URL = System.getProperty("consultation.url", "https://liste.ceni-madagascar.mg/cons/");
    RequestQueue queue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        no_resultat = findViewById(R.id.no_resultat);
        resultat_recherche = findViewById(R.id.resultat_recherche);
        // The no-result layout is only visible after a non-200 reply, so this path opens only from
        // there.
        no_resultat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ReclamationActivity.class));
            }
        });

        anarana = findViewById(R.id.anarana);
        fanampiny = findViewById(R.id.fanampiny);
        lahynaavvy = findViewById(R.id.lahynaavvy);
        datynahaterahana = findViewById(R.id.datynahaterahana);
        nevers = findViewById(R.id.nevers);
        toerananahaterahana = findViewById(R.id.toerananahaterahana);
        adresy = findViewById(R.id.adresy);
        cni = findViewById(R.id.cni);
        datecni = findViewById(R.id.datecni);
        toeranacni = findViewById(R.id.toeranacni);
        asa = findViewById(R.id.asa);
        anaranaray = findViewById(R.id.anaranaray);
        anaranareny = findViewById(R.id.anaranareny);

        faritra = findViewById(R.id.faritra);
        distrika = findViewById(R.id.distrika);
        kaomina = findViewById(R.id.kaomina);
        fokotany = findViewById(R.id.fokotany);


        // Must come after the findViewById calls above, because these helpers read
        // resultat_recherche and no_resultat.
        setLayoutInvisible();
        setNoLayoutInvisible();

        recherche_electeur = findViewById(R.id.recherche_electeur);
        anaranakarohana = findViewById(R.id.nom_circonscription);
        fanampinykarohana = findViewById(R.id.nom_fiche_recensement);
        cnikarohana = findViewById(R.id.numero_cin_recensement);

        recherche_electeur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Voter voter = new Voter();

                Log.e("Click ", "MikaroKa");
                String tmpCIN = cnikarohana.getText().toString();
                String tmpNOM = anaranakarohana.getText().toString();
                String tmpPRENOM = fanampinykarohana.getText().toString();

                if (tmpPRENOM.isEmpty()) {
                    tmpPRENOM = null;
                }

                // The name field needs more than one character, must not begin with *, %, _ or a
                // digit, and must pass checkoccurance. A failure only sets an error message on the
                // field; only a passing value is stored on voter.
                if (anaranakarohana.getText().toString().length() > 1) {
                    if (checkCaractere(anaranakarohana.getText().toString())) {
                        anaranakarohana.setError("Mila fenoiana ny anarana !!");
                    } else {
                        if (checkoccurance(anaranakarohana.getText().toString())) {
                            voter.setNom(anaranakarohana.getText().toString());
                        } else {
                            anaranakarohana.setError("Hamarino !!");
                        }
                    }
                } else {
                    anaranakarohana.setError("Mila fenoiana ny anarana !!");
                }


                // The request goes out only when the CIN and name fields are non-empty and the CIN
                // is exactly 12 characters. For example, an 11-character CIN shows the length
                // error and sends nothing.
                if (tmpCIN.isEmpty() || tmpNOM.isEmpty()) {
                    cnikarohana.setError("Mila fenoiana ny laharanan'ny karapanondro !!");

                    Toast.makeText(getApplicationContext(),
                            "Ny anarana  sy ny  laharana kara-panondro dia tsy maintsy fenoina!!",
                            Toast.LENGTH_SHORT).show();
                } else if (tmpCIN.length() != 12) {

                    cnikarohana.setError("Ny laharana kara-panondro dia 12 isa!!");

                } else {

                    // The request queue is created on the first accepted click and kept.
                    if (queue == null) queue = Volley.newRequestQueue(getApplicationContext());

                    // Stays up until one of the two listeners below dismisses it.
                    final ProgressDialog progressDialog = new ProgressDialog(v.getContext());
                    progressDialog.setMessage("Fikarohana ...");
                    progressDialog.show();

                    // Request a string response from the provided URL.
                    StringRequest stringRequest = new StringRequest(Request.Method.GET, URL + Uri.encode(tmpNOM) + "/" + Uri.encode(tmpPRENOM) + "/" + Uri.encode(tmpCIN),
                            new Response.Listener<String>() {
                                // Volley calls this on the main thread with the raw body, which
                                // must be a JSON object holding a "status" array and a "data"
                                // array.
                                @Override
                                public void onResponse(String response) {
                                    progressDialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "Valin'ny fikarohana", Toast.LENGTH_LONG).show();
                                    Log.d("ok!!!", response.toString());

                                    // Ends up holding the code of the last status element.
                                    String tmpStat = null;


                                    JsonParser parser = new JsonParser();
                                    JsonObject object = parser.parse(response.toString()).getAsJsonObject();

                                    String tmpData = object.getAsJsonArray("data").toString();

                                    Log.d("ato ny data!!", tmpData);

                                    String tmpStatus = object.getAsJsonArray("status").toString();
                                    Log.d("ato ny status!!", tmpStatus);

                                    // Every status element is read, and each one overwrites
                                    // tmpStat. For example, [{"code":"404"},{"code":"200"}] leaves
                                    // "200". A numeric code also reads as text here, so 200
                                    // becomes "200".
                                    for (int i = 0; i < object.getAsJsonArray("status").size(); i++) {

                                        JsonElement p_status = object.getAsJsonArray("status").get(i);
                                        String itemStatus = p_status.toString();
                                        Log.d("code", itemStatus);

                                        JsonObject rootStat = p_status.getAsJsonObject();
                                        tmpStat = rootStat.get("code").getAsString();

                                        Log.d("ty lay code", tmpStat);

                                    }


                                    // Parsed to an int so it can be compared with 200.
                                    int code = Integer.parseInt(tmpStat);

                                    if (code == 200) {
                                        setLayoutVisible();
                                        setNoLayoutInvisible();
                                        Log.d("Found", "ok");

                                        // With several records, each pass overwrites the views and
                                        // the click listener, so what stays on screen and is sent
                                        // on tap is the last record.
                                        for (int i = 0; i < object.getAsJsonArray("data").size(); i++) {

                                            JsonElement p_item = object.getAsJsonArray("data").get(i);
                                            String itemAsString = p_item.toString();
                                            Log.d("nom", itemAsString);

                                            // Captured by the click listener below, so a tap sends
                                            // this exact record.
                                            JsonObject record = p_item.getAsJsonObject();
                                            // Each value is read as its plain string; a JSON null
                                            // becomes null, which clears its view in setResultat.
                                            String e_nom = plain(record, "NOMELECT");
                                            String e_prenom = plain(record, "PRENOMELECT");
                                            String e_datenaissance = plain(record, "DATENAISS");
                                            String e_lieunaisance = plain(record, "LIEUNAISS");
                                            String e_nevers = plain(record, "NEVERS");
                                            String e_cni = plain(record, "CINELECT");
                                            String e_datecni = plain(record, "DATEDELIV");
                                            String e_lieucni = plain(record, "LIEUDELIV");
                                            String e_region = plain(record, "LIBELLE_REGION");
                                            String e_district = plain(record, "LIBELLE_DISTRICT");
                                            String e_commune = plain(record, "LIBELLE_COMMUNE");
                                            String e_fokontany = plain(record, "LIBELLE_FOKONTANY");
                                            String e_nomper = plain(record, "NOMPEREELECT");
                                            String e_nommer = plain(record, "NOMMEREELECT");
                                            String e_lahvav = plain(record, "SEXE");
                                            String e_asa = plain(record, "PROFESSION");
                                            String e_adiresy = plain(record, "ADRESSE");

                                            setResultat(e_region, e_district, e_commune, e_fokontany, e_nom, e_prenom,
                                                    e_lahvav, e_cni, e_datecni, e_lieucni, e_asa, e_nomper,
                                                    e_nommer, e_datenaissance, e_nevers, e_lieunaisance, e_adiresy);
                                            // Set inside the loop, so each record replaces the
                                            // previous listener.
                                            resultat_recherche.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(MainActivity.this, CorrectionActivity.class);
                                                    // Each key of the record becomes an extra of the
                                                    // same name holding its plain string, which is null
                                                    // for a JSON null.
                                                    for (String field : record.keySet()) {
                                                        intent.putExtra(field, plain(record, field));
                                                    }
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    } else {
                                        Log.d("Found", "ko");
                                        setLayoutInvisible();
                                        setNoLayoutVisible();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error)
                                {
                                    // NoConnectionError is a subclass of NetworkError in Volley,
                                    // so the NetworkError branch leaves it to its own branch. The
                                    // final VolleyError branch catches every remaining type.
                                    if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                                        Toast.makeText(getApplicationContext(), "Misy olana ny réseau", Toast.LENGTH_LONG).show();
                                    } else if (error instanceof TimeoutError) {
                                        Toast.makeText(getApplicationContext(),
                                                "Misy olana, avereno afaka fotoana fohy", Toast.LENGTH_LONG).show();
                                    } else if (error instanceof ServerError) {
                                        Toast.makeText(getApplicationContext(),
                                                "Misy olana avy aty amin'ny fohibe, avereno afaka fotoana fohy", Toast.LENGTH_LONG).show();
                                    } else if (error instanceof AuthFailureError) {
                                        Toast.makeText(getApplicationContext(),
                                                "Misy olana avy aty amin'ny fohibe, avereno afaka fotoana fohy", Toast.LENGTH_LONG).show();
                                    } else if (error instanceof ParseError) {
                                        Toast.makeText(getApplicationContext(),
                                                "Misy olana avy aty amin'ny fohibe, avereno afaka fotoana fohy", Toast.LENGTH_LONG).show();
                                    } else if (error instanceof NoConnectionError) {
                                        Toast.makeText(getApplicationContext(),
                                                "Misy olana ny réseau ao aminao", Toast.LENGTH_LONG).show();
                                    } else if (error instanceof VolleyError){
                                        Toast.makeText(getApplicationContext(),
                                                "Misy olana avy aty amin'ny fohibe, avereno afaka fotoana fohy", Toast.LENGTH_LONG).show();
                                    }
                                    // Runs after whichever branch chose the message, so the dialog
                                    // is closed on failure as well as on success.
                                    Log.d("error", error.toString());
                                    progressDialog.dismiss();
                                }
                            });
                    // 15-second initial timeout, with Volley's default retry count and backoff
                    // multiplier.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    // Add the request to the RequestQueue.
                    queue.add(stringRequest);
                }
            }
        });
    }


    /**
     * Expects the field to be present in the record. A JSON null gives null, and any other value
     * gives getAsString, so a number such as 200 yields "200".
     */
    private static String plain(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value.isJsonNull() ? null : value.getAsString();
    }

    /**
     * Parameters arrive in this order: region, district, commune, fokontany, name, first name,
     * sex, CIN, CIN date, CIN place, profession, father, mother, birth date, nevers, birth place,
     * address. A null, empty or whitespace-only value clears its view; for example "  " sets "".
     */
    public void setResultat(String tmpFar, String tmpDis, String tmpKom, String tmpFok,
                            String tmpA, String tmpF, String tmpLV, String tmpCNI, String tmpDC,
                            String tmpTC, String tmpAsa, String tmpAy, String tmpAry,
                            String tmpDN, String tmpNe, String tmpTN, String tmpADR){
        if (tmpFar == null || tmpFar.isEmpty() || tmpFar.trim().isEmpty()) {
            faritra.setText("");
        }else {
            faritra.setText(tmpFar);
        }
        if (tmpDis == null || tmpDis.isEmpty() || tmpDis.trim().isEmpty()) {
            distrika.setText("");
        }else {
            distrika.setText(tmpDis);
        }
        if (tmpKom == null || tmpKom.isEmpty() || tmpKom.trim().isEmpty()) {
            kaomina.setText("");
        }else {
            kaomina.setText(tmpKom);
        }
        if (tmpFok == null || tmpFok.isEmpty() || tmpFok.trim().isEmpty()) {
            fokotany.setText("");
        }else {
            fokotany.setText(tmpFok);
        }
        if (tmpA == null || tmpA.isEmpty() || tmpA.trim().isEmpty()) {
            anarana.setText("");
        }else {
            anarana.setText(tmpA);
        }
        if (tmpF == null || tmpF.isEmpty() || tmpF.trim().isEmpty()) {
            fanampiny.setText("");
        }else {
            fanampiny.setText(tmpF);
        }
        if (tmpLV == null || tmpLV.isEmpty() || tmpLV.trim().isEmpty()) {
            lahynaavvy.setText("");
        }else {
            lahynaavvy.setText(tmpLV);
        }
        if (tmpCNI == null || tmpCNI.isEmpty() || tmpCNI.trim().isEmpty()) {
            cni.setText("");
        }else {
            cni.setText(tmpCNI);
        }
        if (tmpDC == null || tmpDC.isEmpty() || tmpDC.trim().isEmpty()) {
            datecni.setText("");
        }else {
            datecni.setText(tmpDC);
        }
        if (tmpTC == null || tmpTC.isEmpty() || tmpTC.trim().isEmpty()) {
            toeranacni.setText("");
        }else {
            toeranacni.setText(tmpTC);
        }
        if (tmpAsa == null || tmpAsa.isEmpty() || tmpAsa.trim().isEmpty()) {
            asa.setText("");
        }else {
            asa.setText(tmpAsa);
        }
        if (tmpAy == null || tmpAy.isEmpty() || tmpAy.trim().isEmpty()) {
            anaranaray.setText("");
        }else {
            anaranaray.setText(tmpAy);
        }
        if (tmpAry == null || tmpAry.isEmpty() || tmpAry.trim().isEmpty()) {
            anaranareny.setText("");
        }else {
            anaranareny.setText(tmpAry);
        }
        if (tmpDN == null || tmpDN.isEmpty() || tmpDN.trim().isEmpty()) {
            datynahaterahana.setText("");
        }else {
            datynahaterahana.setText(tmpDN);
        }
        if (tmpNe == null || tmpNe.isEmpty() || tmpNe.trim().isEmpty()) {
            nevers.setText("");
        }else {
            nevers.setText(tmpNe);
        }
        if (tmpTN == null || tmpTN.isEmpty() || tmpTN.trim().isEmpty()) {
            toerananahaterahana.setText("");
        }else {
            toerananahaterahana.setText(tmpTN);
        }
        if (tmpADR == null || tmpADR.isEmpty() || tmpADR.trim().isEmpty()) {
            adresy.setText("");
        }else {
            adresy.setText(tmpADR);
        }
    }

    /**
     * Shows a non-cancelable indeterminate spinner titled "Fikarohana". A Handler bound to the
     * calling thread's looper closes it after 10000 ms.
     */
    private void uploadtodatabase() {
        final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setTitle("Fikarohana");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);


        progressDialog.show();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        }, 10000);


    }
    /**
     * Returns true when text begins with *, %, _ or a digit, because indexOf == 0 means the
     * character sits at the start. For example, "3Rabe" gives true, while "Ra3be" gives false
     * because its digit is at index 2. Empty text gives false, since indexOf returns -1.
     */
    private boolean checkCaractere(String text)
    {
        boolean res = false;

        ArrayList<String> caractere = new ArrayList<>();

        caractere.add("*");
        caractere.add("%");
        caractere.add("_");
        caractere.add("0");
        caractere.add("1");
        caractere.add("2");
        caractere.add("3");
        caractere.add("4");
        caractere.add("5");
        caractere.add("6");
        caractere.add("7");
        caractere.add("8");
        caractere.add("9");

        for(int i = 0; i < caractere.size(); i++){

            if(text.indexOf(caractere.get(i)) == 0){ res = true; }
        }

        return  res;
    }
    /**
     * These four helpers switch only between VISIBLE and GONE. A layout in any other state, such
     * as INVISIBLE, is left as it is.
     */
    public void setLayoutInvisible(){
        if (resultat_recherche.getVisibility() == View.VISIBLE) {
            resultat_recherche.setVisibility(View.GONE);
        }
    }
    public void setLayoutVisible(){
        if (resultat_recherche.getVisibility() == View.GONE) {
            resultat_recherche.setVisibility(View.VISIBLE);
        }
    }
    public void setNoLayoutInvisible(){
        if (no_resultat.getVisibility() == View.VISIBLE) {
            no_resultat.setVisibility(View.GONE);
        }
    }
    public void setNoLayoutVisible(){
        if (no_resultat.getVisibility() == View.GONE) {
            no_resultat.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Rejects a name when a run of three vowels or three consonants ends in the same letter as the
     * one before it, or when it holds more than 20 vowels or more than 20 consonants. Only ASCII
     * letters count, and y is treated as a consonant. For example, "Raaa" fails at its third a,
     * while "Rabe" passes.
     */
    private boolean checkoccurance(String text){
        boolean res = false;

        char base[] = text.toCharArray();

        int voyelle = 0;
        int consonne = 0;

        int vCpl = 0;
        int cCpl = 0;

        char lastC = ' ';

        // vCpl and cCpl count the current run of vowels and of consonants; a letter of one class
        // resets the other class's run.
        for(char C : base){

            // Voyelle
            if(C == 'a' || C == 'e' || C == 'i' || C == 'o'||C == 'u'
                    ||C == 'A' ||C == 'E'||C == 'I'||C == 'O'||C == 'U'){

                vCpl ++;

                cCpl = 0;

                // Checked only when the run reaches exactly three. For example, in "aea" the third
                // vowel differs from the 'e' before it, so the loop goes on.
                if(vCpl == 3){
                    if(C == lastC){
                        return false;
                    }
                }
            }

            else{
                // Consonne
                if(C >= 'a' && C <= 'z' || C >= 'A' && C <= 'Z'){
                    cCpl ++;

                    vCpl = 0;

                    if(cCpl == 3){
                        if(C == lastC){
                            return false;
                        }
                    }
                }
            }

            // Updated for every character, including non-letters, which leave both run counters
            // untouched. For example, in "aa-a" the last a is compared with '-', so it passes.
            lastC = C;

            if (C == 'a' || C == 'e' || C == 'i' || C == 'o' || C == 'u'
                    || C == 'A' || C == 'E' || C == 'I' || C == 'O' || C == 'U') {

                voyelle ++;

            }else if (C >= 'a' && C <= 'z' || C >= 'A' && C <= 'Z'){

                consonne ++;
            }
        }

        // Totals cover the whole text, not runs; for example, 21 vowels anywhere give false.
        if(voyelle <= 20 && consonne <= 20){

            res = true;
        }
        return  res;
    }
}
