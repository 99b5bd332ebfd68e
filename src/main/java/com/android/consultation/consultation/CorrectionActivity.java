/*
 * Shows an editable form prefilled from Intent extras with a person's details, lets the user
 * choose region, district, commune and fokontany through chained spinners whose lists come from
 * the local SQLite helper, and posts the edited values as JSON with Volley. Each spinner selection
 * reloads the next level's list and installs the next listener, and the innermost fokontany
 * listener writes the chosen labels into a shared Circonscription. The validation click later
 * reads that object to build code_bv, and every request outcome is shown as a toast. setResultat
 * refills fields from arguments, and the inner SendEmailTask sends a plain-text mail over
 * authenticated SMTP off the main thread.
 */
package com.android.consultation.consultation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.consultation.R;
import com.android.consultation.adapter.SpinnerCommuneAdapter;
import com.android.consultation.adapter.SpinnerDistrictAdapter;
import com.android.consultation.adapter.SpinnerFokontanyAdapter;
import com.android.consultation.adapter.SpinnerRegionAdapter;
import com.android.consultation.model.Circonscription;
import com.android.consultation.model.Commune;
import com.android.consultation.model.District;
import com.android.consultation.model.Fokontany;
import com.android.consultation.model.Region;
import com.android.consultation.service.dbSqLite;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.List;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class CorrectionActivity extends AppCompatActivity {
    /**
     * The last three spinners are looked up inside the selection listeners, so they stay null
     * until the level above has fired its first selection.
     */
    private Spinner region,districts, commune, fokontany;

    private int  textViewCodeId;
    /**
     * Read once when the activity object is built; when the system property is absent, the literal
     * default is the endpoint every correction is posted to.
     */
    String url = System.getProperty("correction.url", "https://elections.example/save");
    /**
     * Bound in onCreate; the validation click reads and trims their current text, so whatever the
     * user typed over the prefilled values is what gets sent.
     */
    EditText CorrectionNom, CorrectionPrenom, CorrectionSexe, CorrectionDateNaiss, CorrectionDateCin, CorrectionLieuNaissance, CorrectionTravail, CorrectionAdresy, CorrectionRay, CorrectionReny, CorrectionCIN, CorrectionToeranaCIN, CorrectionMail, CorrectionSerieCIN, CorrectionFinday;
    Button validationCorrection;
    /**
     * Created lazily on the first validation click and reused for later clicks.
     */
    RequestQueue queue;
    /**
     * Each list is replaced whenever its parent spinner's selection changes, and the adapters are
     * built directly on these lists.
     */
    private List<Region> ListRegion;
    private List<District> ListDistrict;
    private List<Commune> ListCommune;
    private  List<Fokontany> ListFokontany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_correction);

        //SQLITE
        final dbSqLite DB = new dbSqLite(this);
        // Captured by the listeners and the click handler as their shared state: the spinner chain
        // writes it and the validation click reads its fokontany value.
        final Circonscription circonscription = new Circonscription();
         // Region rows are queried synchronously here, before the spinner gets its adapter.
         ListRegion = DB.selectRegion();
        //region selection
         region = findViewById(R.id.region);
        // The adapter fills each row of the dropdown layout, using the label and code view ids
        // given here.
        SpinnerRegionAdapter adapterRegion = new SpinnerRegionAdapter(this,ListRegion,R.layout.dropdown,R.id.textViewLabel,R.id.textViewCode);
        region.setAdapter(adapterRegion);
        //region event
        region.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                  // Captured as final so the nested listeners below can still read this region
                  // when they write to circonscription.
                  final Region regionSelected = (Region) region.getSelectedItem();
                //get list district
                ListDistrict = DB.selectDistrictFromRegion(regionSelected.getCode_region());


                // The same view is found again on each region change, and a new adapter replaces
                // the old one, which drops the previous district choices.
                districts = findViewById(R.id.districts);
                SpinnerDistrictAdapter adapterDistrict = new SpinnerDistrictAdapter(CorrectionActivity.this,ListDistrict,R.layout.dropdown,R.id.textViewLabel,R.id.textViewCode);
                districts.setAdapter(adapterDistrict);
                //district event
                districts.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                         // The district is read from the spinner's current item, and its code
                         // filters the commune query.
                         final District districtSelected = (District) districts.getSelectedItem();
                        //get list commune
                          ListCommune = DB.selectCommuneFromDistrict(districtSelected.getCode_district());
                        // Replacing the commune adapter on each district change discards any
                        // commune chosen under the previous district.
                        commune = findViewById(R.id.commune);
                        SpinnerCommuneAdapter adapterCommune = new SpinnerCommuneAdapter(CorrectionActivity.this,ListCommune,R.layout.dropdown,R.id.textViewLabel,R.id.textViewCode);
                        commune.setAdapter(adapterCommune);
                        //commune event
                        commune.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                  // Captured as final so the innermost fokontany listener can copy
                                  // its label into circonscription.
                                  final Commune communeSelected = (Commune) commune.getSelectedItem();
                                //get list fokontany
                                ListFokontany = DB.selectFokotanyFromCommune(communeSelected.getCode_commune());
                                // Fokontany rows are filtered by the selected commune's code.
                                fokontany = findViewById(R.id.fokontany);
                                SpinnerFokontanyAdapter adapterFokontany= new SpinnerFokontanyAdapter(CorrectionActivity.this,ListFokontany,R.layout.dropdown,R.id.textViewLabel,R.id.textViewCode);
                                fokontany.setAdapter(adapterFokontany);

                                // This first fokontany listener does not touch circonscription; it
                                // only rebuilds the adapter and installs the next listener.
                                fokontany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        final Fokontany selectedItem = (Fokontany) fokontany.getSelectedItem();
                                        // A fresh adapter over the same ListFokontany replaces the
                                        // one just set, and the listener below replaces this one.
                                        SpinnerFokontanyAdapter adapterFokontany= new SpinnerFokontanyAdapter(CorrectionActivity.this,ListFokontany,R.layout.dropdown,R.id.textViewLabel,R.id.textViewCode);
                                        fokontany.setAdapter(adapterFokontany);
                                        fokontany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                // Again rebuilds the adapter from the same list
                                                // before the innermost listener is attached.
                                                SpinnerFokontanyAdapter adapterFokontany= new SpinnerFokontanyAdapter(CorrectionActivity.this,ListFokontany,R.layout.dropdown,R.id.textViewLabel,R.id.textViewCode);
                                                fokontany.setAdapter(adapterFokontany);
                                                // Only this innermost listener writes
                                                // circonscription, so code_bv can be built only
                                                // after selections have reached this level.
                                                fokontany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                    @Override
                                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                      // Read at the moment of selection, so each later
                                                      // pick of a fokontany overwrites all four
                                                      // circonscription values.
                                                      final Fokontany fokontanySelected = (Fokontany) fokontany.getSelectedItem();
                                                        circonscription.setRegion(regionSelected.getLabel_region());
                                                        circonscription.setDistrict(districtSelected.getLabel_district());
                                                        circonscription.setCommune(communeSelected.getLabel_commune());
                                                        // Label and code are joined by an underscore; for
                                                        // label Ambo and code 123 the stored value is
                                                        // Ambo_123, which the validation click splits again.
                                                        circonscription.setFokontany(fokontanySelected.getLabel_fokontany() +"_"+fokontanySelected.getCode_fokontany());

                                                      }
                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> parent) { }});
                                            }
                                            @Override
                                            public void onNothingSelected(AdapterView<?> parent) { }});
                                    }
                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) { }});
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) { }
                        });

                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) { }});

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });



        //get params and set
        final String nomElect = getIntent().getStringExtra("NOMELECT");
        // getStringExtra returns null for any key the launching Intent did not supply.
        final String prenomElect = getIntent().getStringExtra("PRENOMELECT");
        final String e_datenaissance = getIntent().getStringExtra("DATENAISS");
        final String e_lieunaisance = getIntent().getStringExtra("LIEUNAISS");
        // NEVERS has no form field, so this value is sent back unchanged in the JSON body.
        final String e_nevers = getIntent().getStringExtra("NEVERS");
        final String e_cni = getIntent().getStringExtra("CINELECT");
        final String e_datecni = getIntent().getStringExtra("DATEDELIV");
        final String e_lieucni = getIntent().getStringExtra("LIEUDELIV");
        final String e_region =  getIntent().getStringExtra("LIBELLE_REGION");
        final String e_district =  getIntent().getStringExtra("LIBELLE_DISTRICT");
        final String e_commune =  getIntent().getStringExtra("LIBELLE_COMMUNE");
        final String e_fokontany =  getIntent().getStringExtra("LIBELLE_FOKONTANY");
        final String e_cv =  getIntent().getStringExtra("LIBELLE_CV");
        final String e_bv =  getIntent().getStringExtra("LIBELLE_BV");
        final String e_nomper = getIntent().getStringExtra("NOMPEREELECT");
        final String e_nommer = getIntent().getStringExtra("NOMMEREELECT");
        final String e_lahvav = getIntent().getStringExtra("SEXE");
        final String e_asa =  getIntent().getStringExtra("PROFESSION");
        final String e_adiresy =  getIntent().getStringExtra("ADRESSE");
        // The CIN serial number is prefilled into its own field and is sent as num_serie_cin.
        final String seriecin =  getIntent().getStringExtra("NUM_SERIE_CIN");
        final ImageView closeIcon = findViewById(R.id.close_button);
        // The button only gets its click listener inside the try block below, after all fields are
        // prefilled.
        validationCorrection = findViewById(R.id.validationCorrection);
        // recuperation champ
         CorrectionNom = findViewById(R.id.CorrectionNom);
         CorrectionPrenom = findViewById(R.id.CorrectionPrenom);
         CorrectionSexe = findViewById(R.id.CorrectionSexe);
         CorrectionDateNaiss = findViewById(R.id.CorrectionDateNaiss);
         CorrectionDateCin =  findViewById(R.id.CorrectionDateCin);
         CorrectionLieuNaissance = findViewById(R.id.CorrectionLieuNaissance);

         CorrectionTravail =  findViewById(R.id.CorrectionTravail);
         CorrectionAdresy = findViewById(R.id.CorrectionAdresy);
         CorrectionRay = findViewById(R.id.CorrectionRay);
         CorrectionReny = findViewById(R.id.CorrectionReny);
         CorrectionCIN = findViewById(R.id.CorrectionCIN);
         CorrectionSerieCIN = findViewById(R.id.CorrectionSerieCIN);
         CorrectionToeranaCIN = findViewById(R.id.CorrectionToeranaCIN);
         CorrectionFinday = findViewById(R.id.Correctionfinday);
         CorrectionMail = findViewById(R.id.CorrectionMail);

        // Closing starts MainActivity and finishes this activity, so Back does not return to the
        // form.
        final ImageButton closeButton = findViewById(R.id.close_button);closeButton.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {  Intent intent = new Intent(CorrectionActivity.this, MainActivity.class);startActivity(intent); finish();}});
        // Any exception thrown while prefilling or wiring the button ends up in the catch below,
        // which shows only a short toast.
        try {

            // TextView.setText with a null extra shows an empty field.
            CorrectionNom.setText(nomElect);
            CorrectionPrenom.setText(prenomElect);
            CorrectionSexe.setText(e_lahvav);
            CorrectionDateNaiss.setText(e_datenaissance);
            CorrectionDateCin.setText(e_datecni);
            CorrectionLieuNaissance.setText(e_lieunaisance);
            CorrectionTravail.setText(e_asa);
            CorrectionAdresy.setText(e_adiresy);
            CorrectionRay.setText(e_nomper);
            CorrectionReny.setText(e_nommer);
            CorrectionCIN.setText(e_cni);
            CorrectionSerieCIN.setText(seriecin);
            CorrectionToeranaCIN.setText(e_lieucni);

            //validation event: send the correction request
            validationCorrection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                   Log.d("Validation !!","RECLAMATION !!!");
                    Log.d("ato !!","insert post !!!");
                    try {
                        // The dialog is shown before the JSON is built and is dismissed in both
                        // the success and the error callbacks.
                        final ProgressDialog progressDialog = new ProgressDialog(v.getContext());
                        progressDialog.setMessage("Mandefa ...");

                        progressDialog.show();
                        JSONObject jsonParams = new JSONObject();
                        // Split on underscore, index 1 is the text after the first underscore; for
                        // Ambo_123 that gives 123, and appending 0101 makes 1230101.
                        jsonParams.put("code_bv", circonscription.getFokontany().split("_")[1] + "0101");
                        // Every text field is trimmed, so leading or trailing spaces the user
                        // typed never reach the server.
                        jsonParams.put("nomelect", CorrectionNom.getText().toString().trim());
                        jsonParams.put("prenomelect", CorrectionPrenom.getText().toString().trim());
                        jsonParams.put("datenaiss", CorrectionDateNaiss.getText().toString().trim());
                        // org.json drops a key whose value is null, so when the NEVERS extra was
                        // missing the body has no nevers entry.
                        jsonParams.put("nevers", e_nevers);
                        jsonParams.put("lieunaiss", CorrectionLieuNaissance.getText().toString().trim());
                        jsonParams.put("sexe", CorrectionSexe.getText().toString().trim());
                        jsonParams.put("nompereelect", CorrectionRay.getText().toString().trim());
                        jsonParams.put("nommereelect", CorrectionReny.getText().toString().trim());
                        jsonParams.put("adresse", CorrectionAdresy.getText().toString().trim());
                        jsonParams.put("profession", CorrectionTravail.getText().toString().trim());
                        jsonParams.put("cinelect", CorrectionCIN.getText().toString().trim());
                        jsonParams.put("datedeliv", CorrectionDateCin.getText().toString().trim());
                        jsonParams.put("lieudeliv", CorrectionToeranaCIN.getText().toString().trim());
                        jsonParams.put("num_serie_cin", CorrectionSerieCIN.getText().toString().trim());
                        // The telephone value comes from a field that is never prefilled, so it is
                        // empty unless the user types one.
                        jsonParams.put("telephone",CorrectionFinday.getText().toString().trim());
                        // The fixed etat value marks this body as a correction for the server.
                        jsonParams.put("etat", "Correction");
                        Log.e("Click ",nomElect);


                        // Volley delivers both callbacks on the main thread, so they can touch the
                        // dialog and show toasts directly.
                        JsonObjectRequest jsonRequest = new JsonObjectRequest(
                                Request.Method.POST, url,jsonParams,
                                new Response.Listener<JSONObject>() {
                                    @Override public void onResponse(JSONObject response) {
                                        // The dialog is dismissed first so the toast is not shown
                                        // behind a modal dialog.
                                        progressDialog.dismiss();
                                        Log.e("ok", "success");
                                        Toast.makeText(CorrectionActivity.this, "Voaray ny fanintsiana nataonao", Toast.LENGTH_SHORT).show();
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override public void onErrorResponse(VolleyError error) {
                                        // NoConnectionError is a subclass of NetworkError in
                                        // Volley, so it is excluded here to let its own branch
                                        // further down handle it.
                                        if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                                            Toast.makeText(getApplicationContext(), "Misy olana ny réseau", Toast.LENGTH_LONG).show();
                                        } else if (error instanceof TimeoutError) {
                                            Toast.makeText(getApplicationContext(), "Misy olana, avereno afaka fotoana fohy", Toast.LENGTH_LONG).show();
                                        } else if (error instanceof ServerError) {
                                            Toast.makeText(getApplicationContext(), "Misy olana avy aty amin\'ny fohibe, avereno afaka fotoana fohy", Toast.LENGTH_LONG).show();
                                        } else if (error instanceof AuthFailureError) {
                                            Toast.makeText(getApplicationContext(), "Misy olana avy aty amin\'ny fohibe, avereno afaka fotoana fohy", Toast.LENGTH_LONG).show();
                                        } else if (error instanceof ParseError) {
                                            Toast.makeText(getApplicationContext(), "Misy olana avy aty amin\'ny fohibe, avereno afaka fotoana fohy", Toast.LENGTH_LONG).show();
                                        } else if (error instanceof NoConnectionError) {
                                            Toast.makeText(getApplicationContext(), "Misy olana ny réseau ao aminao", Toast.LENGTH_LONG).show();
                                        } else if (error instanceof VolleyError) {
                                            Toast.makeText(getApplicationContext(), "Misy olana avy aty amin\'ny fohibe, avereno afaka fotoana fohy", Toast.LENGTH_LONG).show();
                                        }
                                        // The dialog is dismissed on every error path, after the
                                        // matching toast.
                                        Log.d("error", error.toString()); progressDialog.dismiss();
                                    }
                                } );

                        // Built from the application context, so the queue outlives this activity
                        // and is reused by later clicks.
                        if (queue == null) queue = Volley.newRequestQueue(getApplicationContext());
                        // Adding the request starts it asynchronously; the click returns at once
                        // while the dialog stays up.
                        queue.add(jsonRequest);
                    } catch (JSONException e) { e.printStackTrace(); }
                }});



        }
        catch (Exception ex)
        {
            // Only failures during prefill and button setup land here; the click handler catches
            // its own JSON errors.
            Toast.makeText(getApplicationContext(),"blablabla",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Looks each field up by id instead of through the fields, so it works even if onCreate's
     * bindings have not run.
     */
    public void setResultat(String e_nom,String e_prenom, String e_lahvav,String e_datenaissance,String e_lieunaisance,String e_cni, String e_datecni,String e_lieucni, String e_asa, String e_adresy, String e_nomper,String e_nommer){
        EditText nom = findViewById(R.id.CorrectionNom);
        // A field is overwritten only when its argument is non-null and not blank, so passing null
        // or spaces keeps the text already there.
        if( e_nom != null && !e_nom.isEmpty() &&  ! e_nom.trim().isEmpty() ){
            nom.setText(e_nom);
        }
        EditText prenom = findViewById(R.id.CorrectionPrenom);
        if( e_prenom != null && !e_prenom.isEmpty() &&  ! e_prenom.trim().isEmpty() ){
            prenom.setText(e_prenom);
        }
        EditText lah = findViewById(R.id.CorrectionSexe);
        if( e_lahvav != null && !e_lahvav.isEmpty() &&  ! e_lahvav.trim().isEmpty() ){
            lah.setText(e_lahvav);
        }
        EditText dateNaissance = findViewById(R.id.CorrectionDateNaiss);
        if( e_datenaissance != null && !e_datenaissance.isEmpty() &&  ! e_datenaissance.trim().isEmpty() ){
            dateNaissance.setText(e_datenaissance);
        }

        EditText lieuNaissance = findViewById(R.id.CorrectionLieuNaissance);
        if( e_lieunaisance != null && !e_lieunaisance.isEmpty() &&  ! e_lieunaisance.trim().isEmpty() ){
            lieuNaissance.setText(e_lieunaisance);
        }

        EditText cni = findViewById(R.id.CorrectionCIN);
        if( e_cni != null && !e_cni.isEmpty() &&  ! e_cni.trim().isEmpty() ){
            cni.setText(e_cni);
        }

        EditText dateCni = findViewById(R.id.CorrectionDateCin);
        if( e_datecni != null && !e_datecni.isEmpty() &&  ! e_datecni.trim().isEmpty() ){
            dateCni.setText(e_datecni);
        }
        EditText lieuCni = findViewById(R.id.CorrectionToeranaCIN);
        if( e_lieucni != null && !e_lieucni.isEmpty() &&  ! e_lieucni.trim().isEmpty() ){
            lieuCni.setText(e_lieucni);
        }
        // Profession, address and the two parent-name fields follow the same non-blank rule; the
        // serial number, telephone and mail fields are never touched here.
        EditText e_asas = findViewById(R.id.CorrectionTravail);
        if( e_asa != null && !e_asa.isEmpty() &&  ! e_asa.trim().isEmpty() ){
            e_asas.setText(e_asa);
        }
        EditText e_adresys = findViewById(R.id.CorrectionAdresy);
        if( e_adresy != null && !e_adresy.isEmpty() &&  ! e_adresy.trim().isEmpty() ){
            e_adresys.setText(e_adresy);
        }
        EditText e_nompers = findViewById(R.id.CorrectionRay);
        if( e_nomper != null && !e_nomper.isEmpty() &&  ! e_nomper.trim().isEmpty() ){
            e_nompers.setText(e_nomper);
        }
        EditText e_nommers = findViewById(R.id.CorrectionReny);
        if( e_nommer != null && !e_nommer.isEmpty() &&  ! e_nommer.trim().isEmpty() ){
            e_nommers.setText(e_nommer);
        }
    }

    /**
     * Holds all mail parameters as final fields, set once in the constructor and read on the
     * background thread.
     */
    private class SendEmailTask extends AsyncTask<Void, Void, Boolean> {
        private final String mFrom;
        private final String mTo;
        private final String mSubject;
        private final String mText;
        private final String mUsername;
        private final String mPassword;

        public SendEmailTask(String from, String to, String subject, String text, String username, String password) {
            mFrom = from;
            mTo = to;
            mSubject = subject;
            mText = text;
            mUsername = username;
            mPassword = password;
        }

        /**
         * Runs off the main thread, since the SMTP send blocks until the server answers.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            Properties props = new Properties();
            // Authentication is enabled together with STARTTLS on port 587, and the credentials
            // come from the constructor arguments.
            props.put("mail.smtp.auth", "true");
            props.put("mail.smtp.starttls.enable", "true");
            props.put("mail.smtp.host", "smtp.gmail.com");
            props.put("mail.smtp.port", "587");
            props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            props.put("mail.smtp.socketFactory.port", "587");
            // getDefaultInstance returns one shared session per process, so the properties and
            // authenticator from the first call stay in effect for any later task.
            Session session = Session.getDefaultInstance(props,
                    new Authenticator() {
                        @Override
                        protected PasswordAuthentication getPasswordAuthentication() {
                            // Called by JavaMail when the server asks for login, and returns the
                            // username and password given to the constructor.
                            return new PasswordAuthentication(mUsername, mPassword);
                        }
                    });
            try {
                 MimeMessage message = new MimeMessage(session);
                message.setFrom(new InternetAddress(mFrom));
                // InternetAddress.parse accepts a comma-separated list, so mTo may name several
                // recipients.
                message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(mTo));
                message.setSubject(mSubject);
                message.setText(mText);
                 // Transport.send connects, sends the message and closes the connection, and
                 // throws MessagingException on any failure.
                 Transport.send(message);
                return true;
            } catch (MessagingException e) {
                e.printStackTrace();
                // Any send error is reduced to false, and only the stack trace keeps the reason.
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Runs on the main thread with the result of doInBackground and shows a success or
            // failure toast.
            if (success) {
                Toast.makeText(getApplicationContext(), "Email envoyé avec succès", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Erreur lors de l'envoi de l'email", Toast.LENGTH_LONG).show();
            }
        }
    }

}
