/*
 * Collects a voter claim form, checks it, shows a summary popup and submits it. onCreate loads
 * regions from the local dbSqLite helper and chains spinner listeners for region, district,
 * commune and fokontany, which fill one shared Circonscription. It also wires two Material date
 * pickers, linked check boxes and the validation button. When validation passes it fills a shared
 * Voter, snapshots the form with formState and hands both objects to viewModalListener, which
 * rebinds the button so later presses toggle the popup. The popup's button posts JSON with Volley;
 * on success SendEmailTask sends two mails in the background and createPdf writes a summary PDF.
 */
package com.android.consultation.consultation;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.consultation.R;
import com.android.consultation.adapter.SpinnerCommuneAdapter;
import com.android.consultation.adapter.SpinnerDistrictAdapter;
import com.android.consultation.adapter.SpinnerFokontanyAdapter;
import com.android.consultation.adapter.SpinnerRegionAdapter;
import com.android.consultation.model.BV;
import com.android.consultation.model.CV;
import com.android.consultation.model.Circonscription;
import com.android.consultation.model.Commune;
import com.android.consultation.model.District;
import com.android.consultation.model.Fokontany;
import com.android.consultation.model.Region;
import com.android.consultation.model.Voter;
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
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;
import java.util.TimeZone;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Widgets and picked values are fields so that the anonymous listeners built in onCreate and
 * viewModalListener, and the helper methods, all reach the same views when they fire, long after
 * onCreate has returned.
 */
public class ReclamationActivity extends AppCompatActivity
{
    /**
     * Passed to ActivityCompat.requestPermissions by verifyPermissions when any of the three
     * permissions is missing.
     */
    public static final int CAMERA_PERM_CODE = 101;//camera permission code
    /**
     * Request code that both camera dispatchers give to startActivityForResult.
     */
    public static final int CAMERA_REQUEST_CODE = 102;//camera request code

    /**
     * Set to the instance in onCreate, so the static field points at the most recently created
     * activity.
     */
    static ReclamationActivity reclamationActivity;
    /**
     * The only request code that onRequestPermissionsResult has a case for.
     */
    private static final int STORAGE_CODE = 1000;//storage permission code
    private static boolean ondissmissclick = false;
    /**
     * Endpoint for the submit POST; the system property reclamation.url replaces the built-in
     * default when it is set.
     */
    String url=System.getProperty("reclamation.url", "https://reclamation.example/save");
    /**
     * Created on the first submit, just before queue.add, and reused for every later request from
     * this activity.
     */
    RequestQueue queue;
    /**
     * The district, commune and fokontany spinners are looked up inside the selection listeners,
     * so each stays null until the level above it reports a selection.
     */
    private Spinner spinner_commune, spinner_district, spinner_region,spinner_fokotany,
            spinner_bureau_de_vote,spinner_centre_de_vote,spinner_fokotany2;//spinners
    /**
     * Each list is replaced whenever the level above changes selection; the fokontany listeners
     * read the current list through the field.
     */
    private List<District> ListDistrict;
    private List<Region> ListRegion;
    private List<Commune> ListCommune;
    private List<Fokontany> ListFokontany;
    private List<BV> ListBV;
    private List<CV> ListCV;
    private EditText inscriptionPrenom, inscriptionNom, inscriptionCIN,inscriptionNevers, inscriptionLieuNaissance
            , inscriptionTravail, inscriptionAdresse, inscriptionNomPere, inscriptionNomMere,inscriptionSerieCIN,
            inscriptionNumeroSerie,inscriptionLieuCIN,finday,email;//edit text
    private Button first_validation ,inscription_dateNaissance_picker,inscription_dateCNI_picker,Button_envoie_mail;//buttons
    /**
     * Chooses what verifyPermissions photographs: "recto" and "verso" start the matching camera
     * intent, and any other value only logs.
     */
    private String format;
    private String imageRecto, imageVerso;
    private ImageView cin_recto,cin_verso;
    private Button button_image_recto,button_image_verso;
    private TextView date_naissance,date_cindeliv;
    private CheckBox nevers,PI,MI,sexeHomme,sexeFemme,sans,feuPere,feueMere;//checkbox
    /**
     * Non-null only after the matching picker's OK button, so validation treats null as meaning no
     * date was picked.
     */
    private String  date_naissance_tmp , date_cindeliv_tmp;
    private PopupWindow popupWindow;
    /**
     * Kept so the click handler that viewModalListener installs can rerun exactly the same checks
     * when the form has changed.
     */
    private View.OnClickListener validationListener;
    /**
     * formState snapshot taken when validation last passed; it is compared with a fresh snapshot
     * before the popup opens.
     */
    private String validatedForm;
    private String host="203.0.113.10";
    private int port=5160;
    private String username="USERNAME_PLACEHOLDER";
    private String password="PASSWORD_PLACEHOLDER";
    /**
     * isNevers mirrors the nevers check box and chooses between year-only and full-date
     * validation.
     */
    private boolean isFeuPereSelected,isfeueMereSelected,isNevers;

    /**
     * Absolute paths of the last temp image made for each card side, set by createImageFileRECTO
     * or createImageFileVERSO according to their name_file argument.
     */
    private String currentPhotoPath_cin_recto_reclamation;
    private String currentPhotoPath_cin_verso_reclamation;

    private Boolean picTaken=false;
    /**
     * Null until a gender box is clicked; validation stores "Masculin" for any value other than
     * the two gender strings.
     */
    private String sexe;
    private  int textViewCodeId;
    /**
     * Builds the whole form in one pass: the spinner chain, the two date pickers, the linked check
     * boxes, then the validation listener. Local objects created here (DB, circonscription, voter)
     * are captured by the listeners and live as long as they do.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reclamation);
        // Stored before any listener can run.
        reclamationActivity =this;

        // One helper instance serves every spinner query made by the listeners below, and the
        // single circonscription created next is shared by every listener level and later read by
        // the popup; its fields stay unset until the deepest fokontany listener fires.
        dbSqLite DB = new dbSqLite(this);

        //                                          * LOGIQUE DU SPINNER *                             *

        Circonscription circonscription= new Circonscription();//circonscription payload

        // Regions are queried once; the lower levels are queried again on every selection above
        // them.
        ListRegion=DB.selectRegion();//select all regions

        spinner_region = findViewById(R.id.spinner_region);

        // Every adapter receives the dropdown row layout plus the ids of its label and code text
        // views.
        SpinnerRegionAdapter regionAdapter=
                new SpinnerRegionAdapter(this,
                        ListRegion,R.layout.dropdown,R.id.textViewLabel,R.id.textViewCode);

        spinner_region.setAdapter(regionAdapter);

        //when selecting item
        spinner_region.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            // Each region selection queries that region's districts and installs a new adapter and
            // listener on the district spinner. Installing an adapter makes the spinner select its
            // first row, which Android reports through onItemSelected, so one region choice
            // cascades down to a default commune and fokontany without further taps.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Region regionSelected=(Region) spinner_region.getSelectedItem();//selected region

                // Districts are filtered by the selected region's code, not its label.
                ListDistrict= DB.selectDistrictFromRegion(regionSelected.getCode_region());//select all districts from selected region


                // findViewById returns the same view on every selection; only the adapter and the
                // listener change.
                spinner_district = findViewById(R.id.spinner_district);
                SpinnerDistrictAdapter districtAdapter=
                        new SpinnerDistrictAdapter(ReclamationActivity.this,
                                ListDistrict,R.layout.dropdown,R.id.textViewLabel,R.id.textViewCode);


                spinner_district.setAdapter(districtAdapter);
                spinner_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        District districtSelected=(District) spinner_district.getSelectedItem();
                        // Filtered by the district code, as each level is filtered by its parent's
                        // code.
                        ListCommune= DB.selectCommuneFromDistrict(districtSelected.getCode_district());

                        spinner_commune = findViewById(R.id.spinner_commune);

                        SpinnerCommuneAdapter communeAdapter=
                                new SpinnerCommuneAdapter(ReclamationActivity.this,
                                        ListCommune,R.layout.dropdown,R.id.textViewLabel,R.id.textViewCode);


                        spinner_commune.setAdapter(communeAdapter);
                        spinner_commune.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                Commune communeSelected=(Commune) spinner_commune.getSelectedItem();
                                // Fokontany rows are filtered by the selected commune's code and
                                // kept in the field so the nested listeners below reuse the same
                                // list.
                                ListFokontany= DB.selectFokotanyFromCommune(communeSelected.getCode_commune());

                                spinner_fokotany = findViewById(R.id.spinner_fokotany);

                                SpinnerFokontanyAdapter fokontanyAdapter=
                                        new SpinnerFokontanyAdapter(ReclamationActivity.this,
                                                ListFokontany,R.layout.dropdown,R.id.textViewLabel,R.id.textViewCode);


                                spinner_fokotany.setAdapter(fokontanyAdapter);

                                // The fokontany spinner's adapter and listener are replaced in two
                                // more steps. This listener, on its first selection, installs a
                                // new adapter over the same list and a second listener; that one
                                // installs a third adapter and listener. Only the third listener
                                // fills the circonscription, so the first row passes through two
                                // automatic selections before values are set, and later picks
                                // reach the third listener directly until the commune changes.
                                spinner_fokotany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                                    {
                                        Fokontany selectedItem = (Fokontany) spinner_fokotany.getSelectedItem();

                                        SpinnerFokontanyAdapter fokontanyAdapter=
                                                new SpinnerFokontanyAdapter(ReclamationActivity.this,
                                                        ListFokontany,R.layout.dropdown,R.id.textViewLabel,R.id.textViewCode);
                                        spinner_fokotany.setAdapter(fokontanyAdapter);
                                        spinner_fokotany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                                        {
                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                                            {

                                                SpinnerFokontanyAdapter fokontanyAdapter=
                                                        new SpinnerFokontanyAdapter(ReclamationActivity.this,
                                                                ListFokontany,
                                                                R.layout.dropdown,
                                                                R.id.textViewLabel,
                                                                R.id.textViewCode);
                                                spinner_fokotany.setAdapter(fokontanyAdapter);
                                                spinner_fokotany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                    @Override
                                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                                        // Fills all four levels together. Region, district
                                                        // and commune come from the values captured when
                                                        // these listeners were created, which are the
                                                        // current ones because every upper selection
                                                        // recreates all the listeners below it.
                                                        Fokontany fokontanySelected = (Fokontany) spinner_fokotany.getSelectedItem();

                                                        circonscription.setRegion(regionSelected.getLabel_region());
                                                        circonscription.setDistrict(districtSelected.getLabel_district());
                                                        circonscription.setCommune(communeSelected.getLabel_commune());
                                                        // Stored as label, underscore, code. The submit
                                                        // handler splits on '_' and takes part 1 as the
                                                        // code, so label "A" with code "123" gives "A_123"
                                                        // and then "123"; this holds as long as the label
                                                        // has no '_' of its own.
                                                        circonscription.setFokontany(fokontanySelected.getLabel_fokontany()+"_"+fokontanySelected.getCode_fokontany());

                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> parent) {

                                                    }
                                                });
                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> parent) {

                                            }
                                        });

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        //                                         * FIN LOGIQUE DU SPINNER *

        inscriptionNom=findViewById(R.id.inscriptionNom);//name
        // These views are read live by validation, formState, the popup refresh and the mail and
        // PDF text builders, not copied.
        inscriptionPrenom=findViewById(R.id.inscriptionPrenom);//first name
        inscriptionNevers=findViewById(R.id.inscriptionNevers);//never
        inscriptionLieuNaissance=findViewById(R.id.inscriptionLieuNaissance);//place of birth
        inscriptionTravail=findViewById(R.id.inscriptionTravail);//job title
        inscriptionAdresse=findViewById(R.id.inscriptionAdresse);//adress
        inscriptionNomPere=findViewById(R.id.inscriptionNomPere);//father's name
        inscriptionNomMere=findViewById(R.id.inscriptionNomMere);//mothers name
        inscriptionCIN=findViewById(R.id.inscriptionCIN);//cin
        inscriptionSerieCIN=findViewById(R.id.inscriptionSerieCIN);//series
        inscriptionNumeroSerie=findViewById(R.id.inscriptionNumeroSerie);//serie number
        inscriptionLieuCIN=findViewById(R.id.inscriptionLieuCIN);//cin place
        finday=findViewById(R.id.finday);//finday
        email=findViewById(R.id.email);//email

        //DATE                                                       *FIXER LA DATE*

        inscription_dateNaissance_picker=findViewById(R.id.inscription_dateNaissance_picker);//date of birth button
        inscription_dateCNI_picker=findViewById(R.id.inscription_dateCNI_picker);//card date button
        date_naissance=findViewById(R.id.date_naissance);//date of birth
        date_cindeliv=findViewById(R.id.date_cindeliv);//card date

        // Year bounds for the birth picker: with current year Y, anneeMajor is Y−18 and anneeDeath
        // Y−150. anneeMajor also caps the year typed in year-only mode during validation.
        int anneeNow = Calendar.getInstance().get(Calendar.YEAR);//int current year

        int anneeMajor=anneeNow-18;
        int anneeDeath=anneeNow-150;

        //Convertion date minimum/date maximum to milisecond
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Clearing drops the current time of day, so the millis below are midnight UTC, the form
        // the Material date picker uses for its bounds and selection.
        calendar.clear();

        calendar.set(Calendar.DATE, 10);
        calendar.set(Calendar.MONTH, Calendar.JUNE);
        calendar.set(Calendar.YEAR, anneeMajor);

        // 10 June of Y−18: the last month the picker can page to and its preselected date.
        Long anneeFin = calendar.getTimeInMillis();

        // Only the year changes, so the start bound is 10 June of Y−150.
        calendar.set(Calendar.YEAR, anneeDeath);

        Long anneeStart = calendar.getTimeInMillis();

        //config calendar before and after +-
        final CalendarConstraints.Builder constraintBuilder = new CalendarConstraints.Builder();

        // Disables every day after the current moment; it is wrapped in a composite holding just
        // this one validator.
        CalendarConstraints.DateValidator dateValidatorMax =
                DateValidatorPointBackward.before(Calendar.getInstance().getTimeInMillis());

        List<CalendarConstraints.DateValidator> listValidators =
                new ArrayList<>();
        listValidators.add(dateValidatorMax);

        CalendarConstraints.DateValidator validators =
                CompositeDateValidator.allOf(listValidators);


        constraintBuilder.setValidator(validators);

        // setStart and setEnd limit the months the picker can page through, while the validator
        // separately greys out single days.
        constraintBuilder.setStart(anneeStart);//set min year
        constraintBuilder.setEnd(anneeFin);//set max year

        MaterialDatePicker.Builder<Long> materialDateBuilder = MaterialDatePicker.Builder.datePicker();

        // Opens in typed-entry mode rather than on the calendar grid.
        materialDateBuilder.setInputMode(MaterialDatePicker.INPUT_MODE_TEXT);
        materialDateBuilder.setSelection(anneeFin);
        materialDateBuilder.setCalendarConstraints(constraintBuilder.build());
        materialDateBuilder.setTitleText("Daty nahaterahana:");

        // Built once and reused: each tap on the button shows this same instance.
        final MaterialDatePicker materialDatePicker = materialDateBuilder.build();


        inscription_dateNaissance_picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled while the dialog is up so a second tap cannot show it twice; the
                // dismiss and positive listeners both re-enable it.
                inscription_dateNaissance_picker.setEnabled(false);
                materialDatePicker.show(getSupportFragmentManager(),"Daty nahaterahana !!");
            }
        });

        //Date de naissance
        materialDatePicker.addOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every close, picked or cancelled, so the button never stays disabled.
                inscription_dateNaissance_picker.setEnabled(true);

            }
        });



        materialDatePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object selection) {
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                // The selection is UTC-midnight millis for the picked day; it is rendered as
                // dd/MM/yyyy, two-digit day and month then a four-digit year.
                calendar.setTimeInMillis((Long) selection);
                final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                String formattedDate = format.format(calendar.getTime());
                inscription_dateNaissance_picker.setEnabled(true);

                // Set only here, which is what lets validation read null as no birth date chosen.
                date_naissance_tmp=formattedDate;

                // The text view holds the same string; the popup refresh and formState read it
                // from there.
                date_naissance.setText(formattedDate);
            }
        });

        //DATE DE DELIV CIN
        Calendar calendar2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Cleared for the same reason as the birth calendar: only the fields set below count.
        calendar2.clear();

        // Earliest delivery year is the current year minus 83 (101 minus 18).
        int fin = anneeNow - 101+18;


        // Day and month are today's, so both bounds fall on today's day and month: the end in the
        // current year, the start 83 years earlier.
        calendar2.set(Calendar.DATE, Calendar.getInstance().get(Calendar.DATE));
        calendar2.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH));
        calendar2.set(Calendar.YEAR, anneeNow);

        // Also used as the preselected date, so the picker opens on today.
        Long anneeFinDateCin = calendar2.getTimeInMillis();


        calendar2.set(Calendar.YEAR, fin);

        Long anneeStartDateCin = calendar2.getTimeInMillis();


        //config calendar before and after +-
        final CalendarConstraints.Builder constraintBuilder2 = new CalendarConstraints.Builder();

        // This picker gets no validator, so every day between the two bounds can be picked.
        constraintBuilder2.setStart(anneeStartDateCin);//set min year
        constraintBuilder2.setEnd(anneeFinDateCin);//set max year

        MaterialDatePicker.Builder<Long> materialDateBuilder2 = MaterialDatePicker.Builder.datePicker();

        materialDateBuilder2.setInputMode(MaterialDatePicker.INPUT_MODE_TEXT);
        materialDateBuilder2.setSelection(anneeFinDateCin);
        materialDateBuilder2.setCalendarConstraints(constraintBuilder2.build());
        materialDateBuilder2.setTitleText("Datin'ny karapanondro:");

        final MaterialDatePicker materialDatePicker2 = materialDateBuilder2.build();


        inscription_dateCNI_picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same double-show guard as the birth picker.
                inscription_dateCNI_picker.setEnabled(false);
                materialDatePicker2.show(getSupportFragmentManager(),"DATE CNI:");
            }
        });


        materialDatePicker2.addOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                inscription_dateCNI_picker.setEnabled(true);

            }
        });



        materialDatePicker2.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object selection) {
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.setTimeInMillis((Long) selection);
                final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                String formattedDate = format.format(calendar.getTime());
                inscription_dateCNI_picker.setEnabled(true);
                // Validation checks this value; the text view copy feeds the popup and the JSON
                // datedeliv field.
                date_cindeliv_tmp=formattedDate;
                date_cindeliv.setText(formattedDate);

            }
        });

        //GENRE CHECK BOX
        Voter voter= new Voter();
        // isNevers starts false to match the unchecked box. The voter created above is one
        // instance reused by every validation pass; a setter runs only when its field passes, so a
        // failing field keeps whatever an earlier pass stored.
        isNevers=false;
        sexeHomme=findViewById(R.id.sexeHomme);

        // The two gender boxes act as a pair: a click keeps the clicked box's state, sets the
        // other box to the opposite and records sexe to match, so unchecking Masculin selects
        // Feminin. sexeFemme is assigned just below; the listener reads it only when clicked, by
        // which time onCreate has set it.
        sexeHomme.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                if(sexeHomme.isChecked())
                {
                    sexe="Masculin";
                    sexeHomme.setChecked(true);
                    sexeFemme.setChecked(false);

                }else{
                    sexe="Feminin";
                    sexeHomme.setChecked(false);
                    sexeFemme.setChecked(true);
                }
            }
        });

        sexeFemme=findViewById(R.id.sexeFemme);

        sexeFemme.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                if(sexeFemme.isChecked())
                {
                    sexe="Feminin";
                    sexeFemme.setChecked(true);
                    sexeHomme.setChecked(false);

                }else{
                    sexe="Masculin";
                    sexeFemme.setChecked(false);
                    sexeHomme.setChecked(true);

                }
            }
        });
        //fin GENRE CHECK BOX

        //FEU PERE
        feuPere=findViewById(R.id.feuPere);
        inscriptionNomPere=findViewById(R.id.inscriptionNomPere);
        // Checking appends "(Feu)" to the father's name, so "X" becomes "X(Feu)"; unchecking
        // removes every "(Feu)" and re-enables the field. Checking leaves the field enabled.
        feuPere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String np=inscriptionNomPere.getText().toString();
                if(feuPere.isChecked())
                {
                    inscriptionNomPere.setText(np+"(Feu)");
                }
                else{
                    String newNP=np.replace("(Feu)","");
                    inscriptionNomPere.setText(newNP);
                    inscriptionNomPere.setEnabled(true);

                }
            }
        });


        //FEUE MERE
        feueMere=findViewById(R.id.feueMere);
        inscriptionNomMere=findViewById(R.id.inscriptionNomMere);

        // Same pattern for the mother with "(Feue)", except that checking also disables the field
        // until the box is unchecked.
        feueMere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String np=inscriptionNomMere.getText().toString();
                if(feueMere.isChecked())
                {
                    inscriptionNomMere.setText(np+"(Feue)");
                    inscriptionNomMere.setEnabled(false);


                }
                else{
                    String newNP=np.replace("(Feue)","");
                    inscriptionNomMere.setText(newNP);

                    inscriptionNomMere.setEnabled(true);

                }
            }
        });


        inscriptionNomMere=findViewById(R.id.inscriptionNomMere);

        //TRAVAILLE
        sans=findViewById(R.id.sans);
        inscriptionTravail= findViewById(R.id.inscriptionTravail);
        // Same pattern for the job with "(Sans)", disabling the field while checked; that text
        // still passes the job checks below because it starts with '('.
        sans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String np=inscriptionTravail.getText().toString();
                if(sans.isChecked())
                {
                    inscriptionTravail.setText(np+"(Sans)");
                    inscriptionTravail.setEnabled(false);


                }
                else{
                    String newNP=np.replace("(Sans)","");
                    inscriptionTravail.setText(newNP);
                    inscriptionTravail.setEnabled(true);

                }
            }
        });

        //DATE DE NAISSANCE
        this.nevers=findViewById(R.id.nevers);

        // Switches between full-date and year-only entry. Checking nulls date_naissance, which
        // tells validation and the popup refresh that no full date applies; unchecking looks the
        // view up again because the field was cleared.
        nevers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(nevers.isChecked())
                {
                    isNevers=true;

                    inscription_dateNaissance_picker.setVisibility(View.GONE);
                    date_naissance.setVisibility(View.GONE);
                    date_naissance=null;

                    inscriptionNevers.setVisibility(View.VISIBLE);
                }
                else
                {
                    isNevers=false;

                    inscription_dateNaissance_picker.setVisibility(View.VISIBLE);
                    date_naissance=findViewById(R.id.date_naissance);
                    date_naissance.setVisibility(View.VISIBLE);
                    inscriptionNevers.setVisibility(View.GONE);

                }
            }
        });

        //VALIDATION
        first_validation=findViewById(R.id.first_validation);
        // Runs every check without stopping at the first failure so all errors show at once; a
        // passing field writes into voter, a failing one sets an error on its view and clears its
        // flag. The listener is also kept in validationListener for reuse once the popup exists.
        first_validation.setOnClickListener(validationListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                
                Log.e("Click ", "Hanamarina");
                // Each flag starts true and only a failed check clears it.
                boolean VinscriptionNom=true;
                boolean VinscriptionPrenom=true;

                boolean VinscriptionLieuNaissance=true;
                boolean VinscriptionAdresse=true;
                boolean VinscriptionTravail=true;
                boolean VinscriptionNomPere=true;
                boolean VinscriptionNomMere=true;
                boolean VinscriptionCIN=true;
                boolean VinscriptionSerieCIN=true;

                //DATE DE NAISSANCE
                boolean Vdate_naissance=true;

                //DATE D'ENREGISTREMENT DU CIN
                boolean Vdate_cindeliv=true;

                boolean VinscriptionLieuCIN=true;


                boolean VinscriptionNevers=true;
                boolean Vemail=true;
                boolean Vfinday=true;

                // The name needs at least two characters, must not start with a digit, *, % or _
                // (checkCaractere), and must pass checkoccurance.
                if(inscriptionNom.getText().toString().length()>1)
                {
                    if(!checkCaractere(inscriptionNom.getText().toString()))
                    {
                        if(checkoccurance(inscriptionNom.getText().toString()))
                        {
                            voter.setNom(inscriptionNom.getText().toString());

                        }else
                        {
                            inscriptionNom.setError("Hamarino !!");
                            VinscriptionNom=false;

                        }

                    }else
                    {
                        inscriptionNom.setError("Misy Fahadisoana !!");
                        VinscriptionNom=false;
                    }

                }
                else
                {

                    inscriptionNom.setError("Mila fenoiana ny anarana !!");
                    VinscriptionNom=false;

                }
                // First name is optional: an empty field stores "", while any text gets the same
                // two checks as the name.
                if(inscriptionPrenom.getText().length()!=0)
                {
                    if(!checkCaractere(inscriptionPrenom.getText().toString()))
                    {
                        if(checkoccurance(inscriptionPrenom.getText().toString()))
                        {
                            voter.setPrenom(inscriptionPrenom.getText().toString());
                        }else
                        {
                            inscriptionPrenom.setError("Hamarino !!");
                            VinscriptionPrenom=false;

                        }

                    }else
                    {

                        inscriptionPrenom.setError("Misy Fahadisoana !!");
                        VinscriptionPrenom=false;

                    }

                }
                else
                {

                    voter.setPrenom("");

                }
                // Place of birth uses checkCaractere2, so a leading digit is allowed here but a
                // leading *, % or _ is not.
                if(inscriptionLieuNaissance.getText().toString().length()>1)
                {
                    if(!checkCaractere2(inscriptionLieuNaissance.getText().toString()))
                    {
                        if(checkoccurance(inscriptionLieuNaissance.getText().toString()))
                        {
                            voter.setLieuNaiss(inscriptionLieuNaissance.getText().toString());

                        }else
                        {
                            inscriptionLieuNaissance.setError("Hamarino !!");
                            VinscriptionLieuNaissance=false;

                        }

                    }else
                    {
                        inscriptionLieuNaissance.setError("Misy Fahadisoana !!");
                        VinscriptionLieuNaissance=false;

                    }

                }
                else
                {
                    inscriptionLieuNaissance.setError("Mila fenoina ny toerana nahaterahana !!");

                    VinscriptionLieuNaissance=false;

                }
                // The job needs at least two characters plus the name-style checks.
                if(inscriptionTravail.getText().toString().length()>=2&&inscriptionTravail.getText().toString().length()!=0)
                {
                    if(!checkCaractere(inscriptionTravail.getText().toString()))
                    {
                        if(checkoccurance(inscriptionTravail.getText().toString()))
                        {
                            voter.setProfession(inscriptionTravail.getText().toString());

                        }else
                        {
                            inscriptionTravail.setError("Hamarino !!");
                            VinscriptionTravail=false;

                        }

                    }else
                    {
                        inscriptionTravail.setError("Misy Fahadisoana !!");
                        VinscriptionTravail=false;
                    }

                }
                else
                {

                    inscriptionTravail.setError("Mila fenoina ny Asa !!");

                    VinscriptionTravail=false;

                }
                // The address, like the place of birth, may start with a digit.
                if(inscriptionAdresse.getText().toString().length()>1)
                {
                    if(!checkCaractere2(inscriptionAdresse.getText().toString()))
                    {
                        if(checkoccurance(inscriptionAdresse.getText().toString()))
                        {
                            voter.setAdresse(inscriptionAdresse.getText().toString());

                        }else
                        {
                            inscriptionAdresse.setError("Hamarino !!");
                            VinscriptionAdresse=false;

                        }

                    }else
                    {

                        inscriptionAdresse.setError("Misy Fahadisoana !!");

                        VinscriptionAdresse=false;

                    }

                }
                else
                {
                    inscriptionAdresse.setError("Mila fenoina ny Adresy!!");

                    VinscriptionAdresse=false;

                }
                // The place of delivery follows the same rules as the address.
                if(inscriptionLieuCIN.getText().toString().length()>1)
                {
                    if(!checkCaractere2(inscriptionLieuCIN.getText().toString()))
                    {
                        if(checkoccurance(inscriptionLieuCIN.getText().toString()))
                        {
                            voter.setLieuDeLiv(inscriptionLieuCIN.getText().toString());

                        }else
                        {
                            inscriptionLieuCIN.setError("Hamarino !!");
                            VinscriptionLieuCIN=false;

                        }
                    }else
                    {

                        inscriptionLieuCIN.setError("Misy Fahadisoana !!");

                        VinscriptionLieuCIN=false;
                    }

                }
                else
                {

                    inscriptionLieuCIN.setError("Mila fenoina ny Toerana nahazahona ny CNI !!");

                    VinscriptionLieuCIN=false;
                }


                // The CIN must be exactly 12 characters and not one character repeated; checkCin
                // runs only once the length matches, so "111111111111" fails while "111111111112"
                // passes.
                if(inscriptionCIN.getText().toString().length()==12&&!checkCin(inscriptionCIN.getText().toString()))
                {
                    voter.setCinElect(inscriptionCIN.getText().toString());

                }
                else
                {
                    inscriptionCIN.setError("Mila fenoina ny Laharan'ny CNI !!");

                    VinscriptionCIN=false;

                }
                // Covers a null sexe, left when no gender box was clicked.
                if(!Objects.equals(sexe, "Masculin") && !Objects.equals(sexe, "Feminin") )
                {
                    voter.setSexe("Masculin");

                }
                else {
                    voter.setSexe(sexe);

                }
                // The father's name is optional: one character or none stores "PI" instead, longer
                // text gets the name checks. The mother's name below stores "MI" the same way.
                if(inscriptionNomPere.getText().toString().length() > 1)
                {
                    if(!checkCaractere(inscriptionNomPere.getText().toString()))
                    {
                        if(checkoccurance(inscriptionNomPere.getText().toString()))
                        {
                            voter.setNomPere(inscriptionNomPere.getText().toString());
                        }
                        else{
                            inscriptionNomPere.setError("Hamarino !!");

                            VinscriptionNomPere=false;

                        }
                    }else{
                        inscriptionNomPere.setError("Misy Fahadisoana !!");

                        VinscriptionNomPere=false;


                    }
                }else{
                    voter.setNomPere("PI");

                }
                if(inscriptionNomMere.getText().toString().length() > 1)
                {
                    if(!checkCaractere(inscriptionNomMere.getText().toString()))
                    {
                        if(checkoccurance(inscriptionNomMere.getText().toString()))
                        {
                            voter.setNomMere(inscriptionNomMere.getText().toString());

                        }
                        else{
                            inscriptionNomMere.setError("Hamarino !!");

                            VinscriptionNomMere=false;

                        }

                    }else{
                        inscriptionNomMere.setError("Misy Fahadisoana !!");

                        VinscriptionNomMere=false;

                    }

                }else{
                    voter.setNomMere("MI");

                }
                // The series is required and must be exactly 7 characters; the number is optional
                // and joined after a slash, so series "ABCDEFG" with number "12" stores
                // "ABCDEFG/12", and with no number just "ABCDEFG".
                if(inscriptionSerieCIN.getText().toString().length()==0)
                {
                    inscriptionSerieCIN.setError("Numéro de série no eto");
                    VinscriptionSerieCIN=false;
                }
                else {

                    if(inscriptionSerieCIN.getText().toString().length()==7){

                        if(inscriptionNumeroSerie.getText().toString().length()!=0)
                        {
                            voter.setNumeroSerieCin(inscriptionSerieCIN.getText().toString()+"/"+inscriptionNumeroSerie.getText().toString());

                        }
                        else{
                            voter.setNumeroSerieCin(inscriptionSerieCIN.getText().toString());

                        }



                    }else
                    {
                        inscriptionSerieCIN.setError("Mila fenoina tsy miotra ny 7 !!");
                        VinscriptionSerieCIN=false;

                    }
                }

                // Null in year-only mode; otherwise it copies the shown text, which the branches
                // below may overwrite.
                if(date_naissance!=null)
                {
                    voter.setDateNaiss(date_naissance.getText().toString());
                }

                //DATE DE DELIVRANCE CIN

                if (date_cindeliv_tmp != null) {

                    // The delivery date is required and can only come from its picker.
                    voter.setDateDeLiv(date_cindeliv_tmp);
                } else {
                    date_cindeliv.setTextColor(Color.RED);
                    date_cindeliv.setError("Mila apetraka ny daty nahaterahana !!");
                    Vdate_cindeliv=false;
                }


                //DAY OF BIRTH
                if(isNevers)
                {

                    Log.d("inscriptionNevers",""+inscriptionNevers.getText().toString());

                    // Year-only mode: the text must be four characters, not zero, at least 1930
                    // and at most anneeMajor. With current year Y, Y−17 fails as too young and
                    // 1929 fails as too early. A valid year stores an empty full date.
                    if(inscriptionNevers.getText().toString().length()==4&&Integer.parseInt(inscriptionNevers.getText().toString())!=0)
                    {
                        if(Integer.parseInt(inscriptionNevers.getText().toString())>=1930){
                            if(Integer.parseInt(inscriptionNevers.getText().toString())>anneeMajor){

                                inscriptionNevers.setError("Tsy ampy taona");
                                VinscriptionNevers=false;
                            }
                            else
                            {
                                voter.setNevers(inscriptionNevers.getText().toString());
                                voter.setDateNaiss("");
                            }
                        }
                        else
                        {
                            inscriptionNevers.setError("Misy fahadisoana");
                            VinscriptionNevers=false;

                        }

                    }
                    else
                    {
                        inscriptionNevers.setError("Mila fenoina amin'ny taona nahaterahana");
                        VinscriptionNevers=false;

                    }
                }
                else
                {
                    // Full-date mode needs a picked date and stores an empty year in voter.
                    if (date_naissance_tmp!= null) {

                        voter.setDateNaiss(date_naissance_tmp);
                        voter.setNevers("");
                    } else {
                        date_naissance.setTextColor(Color.RED);
                        date_naissance.setError("Mila apetraka ny daty nahaterahana !!");
                        Vdate_naissance = false;
                    }

                }
                // Email is required; empty text fails before the pattern is tried.
                if(!isValidEmail(email.getText().toString())){
                    email.setError("Diso ny adresy mailaka");
                    Vemail=false;
                }




                // The phone must start with 0 and be exactly 10 characters long, that is 0
                // followed by nine more characters.
                if(finday.getText().toString().startsWith("0")) {
                    if(finday.length() > 10 || finday.length() < 10)
                    {
                        finday.setError("Tsy tokony mihoatra na latsaka ny 10 ny laharana finday");
                        Vfinday=false;

                    }
                    else
                    {
                        // A valid number clears any error left by an earlier pass.
                        finday.setError(null);

                    }

                }else
                {
                    finday.setError("Tokony manomboka amin'ny 0 ny laharana finday");
                    Vfinday=false;
                }



                // Every flag must still be true.
                if(VinscriptionNom
                        && VinscriptionPrenom
                        && VinscriptionLieuNaissance
                        && VinscriptionAdresse
                        && VinscriptionTravail
                        && VinscriptionNomPere
                        && VinscriptionNomMere
                        && VinscriptionCIN
                        && VinscriptionSerieCIN
                        && Vdate_naissance
                        && Vdate_cindeliv
                        && VinscriptionLieuCIN
                        && VinscriptionNevers
                        && Vemail
                        && Vfinday
                )
                {

                    // Passing does not show the popup: the form is snapshotted and
                    // viewModalListener replaces this button's listener, so the popup appears on
                    // the next press.
                    Toast.makeText(getApplicationContext(),"Avereno tsindrina ",Toast.LENGTH_LONG).show();
                    // Taken before the rebinding so the next press can tell whether anything was
                    // edited in between.
                    validatedForm = formState();

                    viewModalListener(first_validation,voter,circonscription);
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Hamarino fa mbola misy diso",Toast.LENGTH_LONG).show();
                }

            }
        });

    }
    /**
     * Builds a new popup each time validation passes, fills it from voter and circonscription, and
     * binds three handlers: send, close, and a new click handler on cardVote that takes the
     * validation listener's place. Any exception while building is caught and printed.
     */
    public void viewModalListener(Button cardVote, Voter voter, Circonscription circonscription)
    {

        Log.e("Click ", "Voalohany");


        try
        {
            // Content view and behaviour flags are set at the end, after every handler is bound.
            this.popupWindow = new PopupWindow(getApplicationContext());


            LayoutInflater inflater =  getLayoutInflater();
            // Inflated without a parent; the popup becomes its container.
            View modalView = inflater.inflate(R.layout.activity_modal,null);

            ImageView closeModal = modalView.findViewById(R.id.close_button);
            Button validation = modalView.findViewById(R.id.validation);

            TextView
                    modale_region = modalView.findViewById(R.id.modale_region),
                    modale_district = modalView.findViewById(R.id.modale_district),
                    modale_commune = modalView.findViewById(R.id.modale_commune),
                    modale_fokontany = modalView.findViewById(R.id.modale_fokontany),
                    modale_fanampiny = modalView.findViewById(R.id.modale_prenom),
                    modale_datynahaterahana = modalView.findViewById(R.id.modale_datenaiss),
                    modale_toerananahaterahana = modalView.findViewById(R.id.modale_lieunaiss),
                    modale_asa = modalView.findViewById(R.id.modale_profession),
                    modale_adresy = modalView.findViewById(R.id.modale_adresse),
                    modale_anaranaRay = modalView.findViewById(R.id.modale_pere),
                    modale_anaranaReny = modalView.findViewById(R.id.modale_mere),
                    modale_laharanaCNI = modalView.findViewById(R.id.modale_CIN),
                    modale_nCNI = modalView.findViewById(R.id.modale_nCIN),
                    modale_datyCNI = modalView.findViewById(R.id.modale_dateCIN),

                    modale_toeranaCNI = modalView.findViewById(R.id.modale_lieuCIN),
                    modale_sexe = modalView.findViewById(R.id.modale_genre),
                    modale_taminy = modalView.findViewById(R.id.modale_au),
                    modale_anarana = modalView.findViewById(R.id.modale_nom),
                    modale_finday = modalView.findViewById(R.id.modale_finday),
                    modale_mail = modalView.findViewById(R.id.modale_mail) ;


            // The fokontany text is label_code as stored by the spinner listener; the send handler
            // parses the code back out of this view.
            modale_region.setText(circonscription.getRegion());
            modale_district.setText(circonscription.getDistrict());
            modale_commune.setText(circonscription.getCommune());
            modale_fokontany.setText(circonscription.getFokontany());

            //anarana
            modale_anarana.setText(voter.getNom());
            //fanampiny
            modale_fanampiny.setText(voter.getPrenom());
            //daty nahaterahana
            modale_datynahaterahana.setText(voter.getDateNaiss());
            //toerana nahaterahana
            modale_toerananahaterahana.setText(voter.getLieuNaiss());
            //Asa
            modale_asa.setText(voter.getProfession());
            //adresy
            modale_adresy.setText(voter.getAdresse());
            //anarana ray
            modale_anaranaRay.setText(voter.getNomPere());
            //anarana reny
            modale_anaranaReny.setText(voter.getNomMere());
            //laharanaCNI
            modale_laharanaCNI.setText(voter.getCinElect());
            //Ncni
            modale_nCNI.setText(voter.getNumeroSerieCin());
            //datycni
            modale_datyCNI.setText(voter.getDateDeLiv());
            //toerana CNI
            modale_toeranaCNI.setText(voter.getLieuDeLiv());
            //nevers
            modale_taminy.setText(voter.getNevers());
            //genre
            modale_sexe.setText(voter.getSexe());
            //Telephone finday
            modale_finday.setText(finday.getText().toString());
            //Mail
            modale_mail.setText(email.getText().toString());

            //asa
            if (sans.isChecked()) {

                // These rules override the voter values just shown. The job reads "(Sans)" when
                // the box is checked or the field is empty, otherwise the typed text.
                modale_asa.setText("(Sans)");
            } else if (!inscriptionTravail.getText().toString().isEmpty()) {

                modale_asa.setText(inscriptionTravail.getText().toString());
            } else {

                modale_asa.setText("(Sans)");

            }
            //pere
            if (feuPere.isChecked() && inscriptionNomPere.getText().toString().isEmpty()) {

                // Father: "(Feu)" only when the box is checked and the field empty, the typed text
                // whenever there is any, else "(PI)".
                modale_anaranaRay.setText("(Feu)");
            }
            else if(feuPere.isChecked() && !inscriptionNomPere.getText().toString().isEmpty()){

                modale_anaranaRay.setText(inscriptionNomPere.getText().toString());
            }
            else if(!feuPere.isChecked() && !inscriptionNomPere.getText().toString().isEmpty()){

                modale_anaranaRay.setText(inscriptionNomPere.getText().toString());
            }
            else {

                modale_anaranaRay.setText("(PI)");

            }
            //maman
            if (feueMere.isChecked() && inscriptionNomMere.getText().toString().isEmpty()) {
                // Mother follows the same order with "(Feue)" and "(MI)".
                modale_anaranaReny.setText("(Feue)");
            }
            else if(feueMere.isChecked() && !inscriptionNomMere.getText().toString().isEmpty()){

                modale_anaranaReny.setText(inscriptionNomMere.getText().toString());
            }
            else if(!feueMere.isChecked() && !inscriptionNomMere.getText().toString().isEmpty()){

                modale_anaranaReny.setText(inscriptionNomMere.getText().toString());
            }
            else {
                modale_anaranaReny.setText("(MI)");

            }

            Log.e("Anarana ",voter.getNom());


            // Sends what the popup shows rather than the voter object: it opens a progress dialog,
            // builds the JSON body from the popup views plus a few live fields, and queues a POST
            // to url.
            validation.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Log.d("Validation !!","RECLAMATION !!!" );
                    Log.d("ato !!","insert post !!!");

                    try
                    {
                        //création de notre Dialog d'attente
                        final ProgressDialog progress = new ProgressDialog(view.getContext());
                        // The dialog is dismissed in both the success and the error listener.
                        progress.setMessage("Mandefa ...");
                        progress.show();

                        JSONObject postData = new JSONObject();

                        Log.d("ato !!",modale_fokontany.getText().toString().trim() );

                        String fokontany =modale_fokontany.getText().toString().trim() ;
                        // Relies on a fokontany having been picked, so the text contains '_' and
                        // part 1 is the fokontany code.
                        String[] parts = fokontany.split("_");

                        Log.d("split 1!!",parts[0] );
                        Log.d("split 2!!",parts[1] );

                        // code_bv is the fokontany code with a fixed four-character suffix
                        // appended.
                        postData.put("code_bv", parts[1]+"0101");
                        postData.put("nomelect",modale_anarana.getText().toString().trim());
                        postData.put("prenomelect",modale_fanampiny.getText().toString().trim());
                        postData.put("datenaiss",modale_datynahaterahana.getText().toString());
                        postData.put("nevers",modale_taminy.getText().toString());
                        postData.put("lieunaiss",modale_toerananahaterahana.getText().toString().trim());
                        postData.put("sexe",modale_sexe.getText().toString().trim());
                        postData.put("nompereelect",modale_anaranaRay.getText().toString().trim());
                        postData.put("nommereelect",modale_anaranaReny.getText().toString().trim());
                        postData.put("adresse",modale_adresy.getText().toString().trim());
                        postData.put("profession",modale_asa.getText().toString().trim());
                        postData.put("cinelect",modale_laharanaCNI.getText().toString().trim());
                        // Read from the form's own text view instead of the popup copy; both hold
                        // the picked date.
                        postData.put("datedeliv",date_cindeliv.getText().toString());
                        postData.put("lieudeliv",modale_toeranaCNI.getText().toString().trim());
                        // Always joins series and number with '/', whether or not a number was
                        // typed.
                        postData.put("num_serie_cin",inscriptionSerieCIN.getText().toString()+"/"+inscriptionNumeroSerie.getText().toString());

                        // A constant value sent with every submission.
                        postData.put("etat","Inscription");


                        // Volley calls both listeners on the main thread when the request
                        // finishes, so they touch views and show toasts directly.
                        JsonObjectRequest sr = new JsonObjectRequest(Request.Method.POST, url, postData, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // Closed first so the dialog never outlives the request.
                                progress.dismiss();//affichage

                                Log.e("ok","success" );

                                // The confirmation shows as soon as the server answers, before the
                                // mails and the PDF are produced.
                                Toast.makeText(ReclamationActivity.this, "VOARAY NY FANAMARINANAO, MANENTANA ANAO HITSIDIKA NY FOKONTANY MISY ANAO AO AORIAN'NY 10 ANDRO !!!", Toast.LENGTH_SHORT).show();

                                // Envoi du mail
                                String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
                                String currentTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());

                                String from = "notifications@mail.example";
                                String username = "notifications@mail.example";
                                // Read from a system property; System.getProperty returns null
                                // when it is not set, and that value goes to the authenticator as
                                // is.
                                String password = System.getProperty("mail.password");
                                String to = "support@mail.example";
                                String subject = "Notification_Réclamation_en_ligne du " + currentDate +" à "+currentTime;

                                // Built from the circonscription and the live form fields as they
                                // are when the response arrives.
                                String text =
                                "Région : " + circonscription.getRegion() +
                                "\nDistrict: " + circonscription.getDistrict() +
                                "\nCommune : " + circonscription.getCommune() +
                                "\nFokontany : " + circonscription.getFokontany() +

                                "\nNom : " + inscriptionNom.getText().toString()+
                                "\nPrénom : " + inscriptionPrenom.getText().toString()+
                                "\nSexe: " + modale_sexe.getText().toString()+

                                "\nNuméro CIN : " + inscriptionCIN.getText().toString()+

                                "\nNuméro de série CIN : " + inscriptionSerieCIN.getText().toString()+"/"+inscriptionNumeroSerie.getText().toString()+

                                "\nDate de naissance : " + modale_datynahaterahana.getText().toString()+
                                "\nAnnée de naissance : " + inscriptionNevers.getText().toString()+
                                "\nLieu de naissance : " + inscriptionLieuNaissance.getText().toString()+

                                "\nProfession : " +  inscriptionTravail.getText().toString()+

                                "\nAdresse : " + inscriptionAdresse.getText().toString()+

                                "\nPère : " + modale_anaranaRay.getText().toString()+
                                "\nMère : " + modale_anaranaReny.getText().toString()+

                                "\nLieu de délivrance CNI : " + inscriptionLieuCIN.getText().toString()+
                                "\nDate de délivrance CNI : " + modale_datyCNI.getText().toString()+

                                "\nTelephone : " + finday.getText().toString()+
                                "\nEmail : " + modale_mail.getText().toString()+
                                "\n";

                                // The first mail goes to a fixed address and the second to the
                                // address the user entered; each runs as its own background task
                                // and toasts its own outcome.
                                SendEmailTask task = new SendEmailTask(from, to, subject, text, username, password);
                                task.execute();

                                // Envoi du mail
                                String fromX = "notifications@mail.example";
                                String usernameX = "notifications@mail.example";
                                // The second mail reads its password from a separate system
                                // property.
                                String passwordX = System.getProperty("mail.passwordX");
                                // Taken from the popup's mail view, which mirrors the email field
                                // from when the popup was last filled.
                                String toX = modale_mail.getText().toString();
                                String subjectX = "Notification_Réclamation_CENI du " + currentDate +" à "+currentTime;

                                String textX =
                                        "Voaray ny fanamarihana "+
                                        "\nManentana anao hitsidika ny fokontany misy anao ao aorian'ny 10 andro";

                                SendEmailTask taskX = new SendEmailTask(fromX, toX, subjectX, textX, usernameX, passwordX);
                                taskX.execute();


                                // Utilisation de la fonction createPdf avec les données fournies en paramètres
                                String pdfContent =
                                        "Nom : " + inscriptionNom.getText().toString()+
                                                "\nPrénom : " + inscriptionPrenom.getText().toString()+
                                                "\nSexe: " + modale_sexe.getText().toString()+

                                                "\nNuméro CIN : " + inscriptionCIN.getText().toString()+

                                                "\nNuméro de série CIN : " + inscriptionSerieCIN.getText().toString()+"/"+inscriptionNumeroSerie.getText().toString()+

                                                "\nDate de naissance : " + modale_datynahaterahana.getText().toString()+
                                                "\nAnnée de naissance : " + inscriptionNevers.getText().toString()+
                                                "\nLieu de naissance : " + inscriptionLieuNaissance.getText().toString()+

                                                "\nProfession : " +  inscriptionTravail.getText().toString()+

                                                "\nAdresse : " + inscriptionAdresse.getText().toString()+

                                                "\nPère : " + modale_anaranaRay.getText().toString()+
                                                "\nMère : " + modale_anaranaReny.getText().toString()+

                                                "\nLieu de délivrance CNI : " + inscriptionLieuCIN.getText().toString()+
                                                "\nDate de délivrance CNI : " + modale_datyCNI.getText().toString()+

                                                "\nTelephone : " + finday.getText().toString()+
                                                "\nEmail : " + modale_mail.getText().toString()+
                                                "\n";

                                // Runs on the main thread straight after the mail tasks start; it
                                // does not wait for them.
                                createPdf(pdfContent);

                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {


                                // Order matters: NoConnectionError extends NetworkError, so the
                                // first branch excludes it and leaves it to its own branch below.
                                // The last branch catches every other VolleyError subclass.
                                if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                                    Toast.makeText(getApplicationContext(), "Misy olana ny réseau", Toast.LENGTH_LONG).show();
                                } else if (error instanceof TimeoutError) {
                                    Toast.makeText(getApplicationContext(), "Misy olana, avereno afaka fotoana fohy", Toast.LENGTH_LONG).show();

                                } else if (error instanceof ServerError) {

                                    Toast.makeText(getApplicationContext(), "Misy olana avy aty amin'ny fohibe, avereno afaka fotoana fohy", Toast.LENGTH_LONG).show();

                                } else if (error instanceof AuthFailureError) {
                                    Toast.makeText(getApplicationContext(), "Misy olana avy aty amin'ny fohibe, avereno afaka fotoana fohy", Toast.LENGTH_LONG).show();

                                } else if (error instanceof ParseError) {
                                    Toast.makeText(getApplicationContext(), "Misy olana avy aty amin'ny fohibe, avereno afaka fotoana fohy", Toast.LENGTH_LONG).show();

                                } else if (error instanceof NoConnectionError) {
                                    Toast.makeText(getApplicationContext(), "Misy olana ny réseau ao aminao", Toast.LENGTH_LONG).show();

                                } else if (error instanceof VolleyError) {
                                    Toast.makeText(getApplicationContext(), "Misy olana avy aty amin'ny fohibe, avereno afaka fotoana fohy", Toast.LENGTH_LONG).show();
                                }

                                // Logged and the dialog closed whatever the error type.
                                Log.d("error", error.toString());
                                progress.dismiss();
                            }
                        });

                        // The same queue serves every send from this activity.
                        if (queue == null) queue = Volley.newRequestQueue(getApplicationContext());
                        queue.add(sr);

                    }
                    catch (JSONException e)
                    {
                        // Only JSONObject.put throws this here.
                        e.printStackTrace();
                    }


                }
            });

            // Root view of the whole window: the popup is anchored on it, and it is dimmed and
            // blurred while the popup shows.
            View back = getWindow().getDecorView().getRootView();

            // Records result code 900 for any caller waiting on this activity, then closes the
            // popup.
            closeModal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setResult(900);
                    popupWindow.dismiss();
                }
            });

            // Takes over the button from the validation listener. With the popup closed and
            // formState differing from the snapshot, validation runs again and, on success, builds
            // a fresh popup; otherwise the popup views are refreshed from the live widgets and the
            // popup is toggled. Example: editing the name after a passing check makes the next
            // press rerun the checks, and the press after that opens the popup.
            cardVote.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // a form edited since its check is checked again before its summary shows
                    if (!popupWindow.isShowing() && !formState().equals(validatedForm)) {
                        // Returns straight after, so the stale popup is neither refreshed nor
                        // shown.
                        validationListener.onClick(view);
                        return;
                    }
                    Log.e("Modale ", "modification valeur");
                    Log.e("valeur", inscriptionNom.getText().toString());
                    Log.e("popup", modale_anarana.getText().toString());

                    // Refreshing reads the widgets directly, so the popup can show values that
                    // differ from those stored in voter.
                    modale_anarana.setText(inscriptionNom.getText().toString());
                    modale_region.setText(circonscription.getRegion());
                    modale_district.setText(circonscription.getDistrict());
                    modale_commune.setText(circonscription.getCommune());
                    modale_fokontany.setText(circonscription.getFokontany());
                    modale_fanampiny.setText(inscriptionPrenom.getText().toString());
                    modale_toerananahaterahana.setText(inscriptionLieuNaissance.getText().toString());

                    //ASA PASSEZ
                    if (sans.isChecked()) {

                        modale_asa.setText("(Sans)");
                    } else if (!inscriptionTravail.getText().toString().isEmpty()) {

                        modale_asa.setText(inscriptionTravail.getText().toString());
                    } else {

                        modale_asa.setText("(Sans)");

                    }
                    //PERE PASSEZ

                    if(feuPere.isChecked() && inscriptionNomPere.getText().toString().isEmpty()){
                        modale_anaranaRay.setText("(Feu)");
                    }
                    else if(feuPere.isChecked() && !inscriptionNomPere.getText().toString().isEmpty()){
                        modale_anaranaRay.setText(inscriptionNomPere.getText().toString());
                    }
                    else if(!feuPere.isChecked() && !inscriptionNomPere.getText().toString().isEmpty()){
                        modale_anaranaRay.setText(inscriptionNomPere.getText().toString());
                    }
                    else {

                        modale_anaranaRay.setText("(PI)");

                    }

                    //MERE PASSEZ
                    if(feueMere.isChecked() && inscriptionNomMere.getText().toString().isEmpty()){

                        modale_anaranaReny.setText("(Feue)");

                    }
                    else if(feueMere.isChecked() && !inscriptionNomMere.getText().toString().isEmpty()){
                        modale_anaranaReny.setText(inscriptionNomMere.getText().toString());

                    }
                    else if(!feueMere.isChecked() && !inscriptionNomMere.getText().toString().isEmpty()){
                        modale_anaranaReny.setText(inscriptionNomMere.getText().toString());

                    }
                    else {

                        modale_anaranaReny.setText("(MI)");

                    }

                    modale_laharanaCNI.setText(inscriptionCIN.getText().toString());
                    // Shows the series field text alone, without the number.
                    modale_nCNI.setText(inscriptionSerieCIN.getText().toString());
                    modale_datyCNI.setText(date_cindeliv.getText().toString());

                    modale_toeranaCNI.setText(inscriptionLieuCIN.getText().toString());

                    // Stays empty when date_naissance is null in year-only mode.
                    String dateNaissance="";

                    //DAY
                    if(date_naissance!=null)
                    {
                        dateNaissance=date_naissance.getText().toString();
                    }
                    if(dateNaissance!=null&&!dateNaissance.isEmpty()){
                        modale_datynahaterahana.setText(dateNaissance);

                    }
                    else
                    {
                        modale_datynahaterahana.setText("");

                    }

                    //MOIS ANNEE
                    if(nevers.isChecked())
                    {
                        // Year-only mode shows the year and blanks the full date line.
                        modale_taminy.setText(inscriptionNevers.getText().toString());
                        modale_datynahaterahana.setText("");

                    }
                    else
                    {
                        modale_taminy.setText("");

                    }

                    //GENDER
                    if(sexeHomme.isChecked()){
                        modale_sexe.setText("Masculin");

                    }
                    else
                    {
                        modale_sexe.setText("Feminin");

                    }
                    // This second test sets the final text: Feminin exactly when sexeFemme is
                    // checked, Masculin otherwise.
                    if(sexeFemme.isChecked()){
                        modale_sexe.setText("Feminin");

                    }
                    else
                    {
                        modale_sexe.setText("Masculin");

                    }

                    modale_finday.setText(finday.getText().toString());
                    modale_mail.setText(email.getText().toString());

                    // The same button toggles: a showing popup is dismissed; otherwise it is
                    // centred on the window, the window dimmed to 0.8 alpha and blurred.
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {

                        popupWindow.showAtLocation(back, Gravity.CENTER, 0, 0);
                        back.setAlpha(0.8f);
                        // Blurry draws its overlay into the root view group; the dismiss listener
                        // removes it again.
                        Blurry.with(back.getContext()).onto((ViewGroup)back);




                    }

                }
            });

            // Outside touches together with focus let a tap outside or the back key close the
            // popup, which runs the dismiss listener.
            popupWindow.setElevation(0);
            popupWindow.setContentView(modalView);
            popupWindow.setOutsideTouchable(true);
            // Undoes what showing did: removes the blur overlay and restores full opacity.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    Blurry.delete((ViewGroup) back);
                    back.setAlpha(1f);

                    getResources().updateConfiguration(getResources().getConfiguration(), getResources().getDisplayMetrics());

                }
            });

            popupWindow.setBackgroundDrawable(null);
            popupWindow.setFocusable(true);
            popupWindow.update();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    // Private inner class to handle sending email in a background thread
    private class SendEmailTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Each task carries one mail's addresses, subject, text and credentials, copied in by the
         * constructor and read on the worker thread.
         */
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
         * Runs on a worker thread because network calls on the main thread throw
         * NetworkOnMainThreadException; the Boolean result is handed to onPostExecute.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            // Host and port come from system properties with built-in defaults. The SSL socket
            // factory uses the same port, so the connection is encrypted from the start, and
            // STARTTLS is enabled as well.
            Properties props = new Properties();
            props.put("mail.smtp.auth", "true");
            props.put("mail.smtp.starttls.enable", "true");
            props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.gmail.com"));
            props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "465"));
            props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
            props.put("mail.smtp.socketFactory.port", System.getProperty("mail.smtp.port", "465"));

            // The authenticator supplies the stored username and password when the server asks for
            // a login.
            Session session = Session.getInstance(props,
                    new Authenticator() {
                        protected PasswordAuthentication getPasswordAuthentication() {
                            return new PasswordAuthentication(mUsername, mPassword);
                        }
                    });

            try {

                MimeMessage message = new MimeMessage(session);
                message.setFrom(new InternetAddress(mFrom));
                // parse accepts a comma-separated list; a malformed address throws
                // AddressException, a MessagingException, so the task returns false.
                message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(mTo));
                message.setSubject(mSubject);
                message.setText(mText);

                Transport.send(message);

                // True only once Transport.send returns without throwing.
                return true;

            } catch (MessagingException e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Runs on the main thread, so it can toast the outcome directly.
         */
        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                Toast.makeText(getApplicationContext(),"Email envoyé avec succès",Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(),"Erreur lors de l'envoi de l'email",Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Writes the app logo followed by content in Times Roman 14 to DCIM/DocumentPDF/F_ plus the
     * trimmed CIN, with a .pdf ending, in public storage. A second submit with the same CIN opens
     * the same path, and FileOutputStream replaces the earlier file. Any exception ends in a toast
     * carrying its message.
     */
    private void createPdf(String content) {
        try {
            // Créer un nouveau document PDF
            Document document = new Document();

            // Nom du fichier
            String CIN=inscriptionCIN.getText().toString().trim();

            String imageFileName = "F_"+CIN;

            // Public DCIM directory, so the file stays after the app is removed.
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "DocumentPDF");


            // Vérifier si le dossier existe, sinon le créer
            if (!folder.exists()) {
                // The result is not checked; a failed mkdirs surfaces as the FileOutputStream
                // exception caught below.
                folder.mkdirs();
            }

            // Spécifier l'emplacement et le nom du fichier PDF
            String filePath = folder.getPath() + "/" + imageFileName + ".pdf";

            // Créer un objet PdfWriter
            PdfWriter.getInstance(document, new FileOutputStream(filePath));

            // Ouvrir le document
            document.open();

            // Charger l'image à partir des ressources
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo);

            // Convertir le bitmap en tableau de bytes
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality 100 argument has no effect; the encoded bytes let
            // iText build its own Image from the drawable.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            Image image = Image.getInstance(stream.toByteArray());

            // Centrer l'image horizontalement
            image.setAlignment(Element.ALIGN_CENTER);

            // Redimensionner l'image en ajustant la taille du document
            float documentWidth = document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin();
            // Printable height inside the margins with 50 more points kept free; scaleToFit then
            // shrinks the logo into width and height while keeping its aspect ratio.
            float documentHeight = document.getPageSize().getHeight() - document.topMargin() - document.bottomMargin() - 50; // soustraire 50 pour laisser de la place pour le texte
            image.scaleToFit(documentWidth, documentHeight);

            // Ajouter l'image au document
            document.add(image);

            // Créer une nouvelle police
            Font font = FontFactory.getFont(FontFactory.TIMES_ROMAN, 14f);

            // Ajouter le texte au document
            Paragraph paragraph = new Paragraph(content, font);
            document.add(paragraph);

            // Fermer le document
            document.close();

            // Afficher un message Toast
            Toast.makeText(this, "Fichier PDF créé avec succès", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Afficher un message d'erreur
            Toast.makeText(this, "Erreur lors de la création du fichier PDF : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /** What the form holds: its fields, dates and check boxes. */
    private String formState() {
        // Builds one line per view: its text followed by "true" or "false", which is true only for
        // a checked CheckBox. A name field holding "X" gives "Xfalse", and a checked box labelled
        // L gives "Ltrue", so any edit or toggle changes the whole string.
        StringBuilder state = new StringBuilder();
        // The birth date view is looked up by id because the field is null in year-only mode.
        for (TextView field : new TextView[]{inscriptionNom, inscriptionPrenom, inscriptionCIN, inscriptionNevers,
                inscriptionLieuNaissance, inscriptionTravail, inscriptionAdresse, inscriptionNomPere, inscriptionNomMere,
                inscriptionSerieCIN, inscriptionNumeroSerie, inscriptionLieuCIN, finday, email,
                findViewById(R.id.date_naissance), date_cindeliv, nevers, sexeHomme, sexeFemme, sans, feuPere, feueMere}) {
            state.append(field.getText()).append(field instanceof CheckBox && ((CheckBox) field).isChecked()).append('\n');
        }
        return state.toString();
    }
    /**
     * Returns true when text starts with *, %, _ or a digit, since indexOf(...) == 0 only holds
     * for the first character. Examples: "3abc" gives true, "abc3" false and "" false; callers
     * reject the text on true.
     */
    private  boolean checkCaractere(String text)
    {
        boolean res=false;

        ArrayList<String> caractere= new ArrayList<>();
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
        for(int i=0;i<caractere.size();i++)
        {

            if (text.indexOf(caractere.get(i)) == 0) {
                res=true;
            }
        }

        //Check if String start with special Character or digit

        return res;
    }
    /**
     * Same test without the digits, so text such as "12 X" passes.
     */
    private  boolean checkCaractere2(String text)
    {
        boolean res=false;

        ArrayList<String> caractere= new ArrayList<>();
        caractere.add("*");
        caractere.add("%");
        caractere.add("_");
        for(int i=0;i<caractere.size();i++)
        {

            if (text.indexOf(caractere.get(i)) == 0) {
                res=true;
            }
        }

        //check if String start with special Character

        return res;
    }
    /**
     * Returns false when the third letter of a vowel run or a consonant run equals the letter just
     * before it, or when the text holds more than 20 vowels or more than 20 consonants. "aaa" and
     * "bcc" fail, "aea", "bcb" and "aab" pass. Only the third letter of a run is compared;
     * non-letters do not reset the runs but do become lastChar, so "a-aa" fails. Upper and lower
     * case count as different characters.
     */
    private  boolean checkoccurance(String text)
    {
        char[] charArray = text.toCharArray();
        int vowels = 0, consonants = 0;
        int vowelsCount = 0, consonantsCount = 0;
        char lastChar = ' ';

        // vowelsCount and consonantsCount track the current run; vowels and consonants count
        // totals over the whole text.
        for(char c : charArray) {
            if(c == 'a' || c == 'e' || c == 'i' || c == 'o' || c == 'u' || c == 'A' || c == 'E' || c == 'I' || c == 'O' || c == 'U') {
                vowelsCount++;
                consonantsCount = 0;
                if(vowelsCount == 3 && c == lastChar) {
                    return false;
                }
            } else if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                consonantsCount++;
                vowelsCount = 0;
                if(consonantsCount == 3 && c == lastChar) {
                    return false;
                }
            }
            lastChar = c;

            if(c == 'a' || c == 'e' || c == 'i' || c == 'o' || c == 'u' || c == 'A' || c == 'E' || c == 'I' || c == 'O' || c == 'U') {
                vowels++;
            } else if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                consonants++;
            }
        }

        // The limit is 20 of each kind, so 21 consonants fail even with no run of three.
        return vowels <= 20 && consonants <=20;
    }
    /**
     * Counts equal neighbour pairs: n characters have n−1 pairs, so count > n−2 only when all of
     * them match. For 12 characters, "111111111111" gives 11 > 10 and true, while one differing
     * character gives at most 10 and false.
     */
    private  boolean checkCin(String text)
    {
        boolean res=false;

        // true when every character equals the next one
        int count = 0;
        for (int i = 0; i < text.length() - 1; i++) {
            if (text.charAt(i) == text.charAt(i + 1)) {
                count++;
            }
        }
        if (count > text.length() - 2) {
            res=true;
        }
        return res;
    }
    /**
     * Null or empty text fails before the pattern; otherwise Android's EMAIL_ADDRESS pattern must
     * match the whole string.
     */
    private boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Only STORAGE_CODE has a case: a grant does nothing more, a denial or an empty result toasts.
     * Any other request code, CAMERA_PERM_CODE included, passes through the switch untouched.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case STORAGE_CODE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(this, "Permission denied...!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Needs storage read, storage write and camera together. When all three are granted it
     * re-enables the button for the side named in format and starts that side's camera intent;
     * otherwise it requests all three and re-enables both buttons so the user can tap again after
     * answering.
     */
    private void verifyPermissions() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
        Context context= getApplicationContext();
        if (ContextCompat.checkSelfPermission(context, permissions[0]) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), permissions[1]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), permissions[2]) == PackageManager.PERMISSION_GRANTED) {

            // Switches on the side name; "recto" and "verso" are the only values handled.
            switch (format) {
                case "recto":
                    button_image_recto.setEnabled(true);

                    dispatchTakePictureIntentRECTO("recto");
                    break;

                case "verso":
                    button_image_verso.setEnabled(true);

                    dispatchTakePictureIntentVERSO("verso");
                    break;
                default:
                    Log.d("Verification","Mitsofoka DEFAULT");

                    break;
            }

        } else {

            ActivityCompat.requestPermissions(this, permissions, CAMERA_PERM_CODE);

            button_image_recto.setEnabled(true);
            button_image_verso.setEnabled(true);

        }
    }
    /**
     * Starts the camera only when some app can handle the capture intent. A temp file is created
     * first and shared through a FileProvider URI as EXTRA_OUTPUT, so the camera writes the full
     * image into that file. If creating the file throws, the error is printed and no camera
     * starts.
     */
    private void dispatchTakePictureIntentRECTO(String name_file)
    {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFileRECTO(name_file);
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match a provider declared by the app, or getUriForFile throws
                // IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.example.android.fileproviderconsultation",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
            }
        }

    }
    /**
     * Same steps as the recto dispatcher, with the file made by createImageFileVERSO.
     */
    private void dispatchTakePictureIntentVERSO(String name_file)
    {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // MediaStore.ACTION_IMAGE_CAPTURE : get a photo from the camera and return the photo

        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFileVERSO(name_file);
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.example.android.fileproviderconsultation",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
            }
        }

    }
    /**
     * The name prefix is "C_R_", series, number, "_", CIN, "_"; createTempFile then adds random
     * digits and the ".JPEG" suffix, so series "ABCDEFG", number "12" and CIN c give
     * C_R_ABCDEFG12_c_ plus digits plus .JPEG. The Camera folder under DCIM is not created here;
     * if it is missing createTempFile throws IOException.
     */
    private File createImageFileRECTO(String name_file) throws IOException {
        // Create an image file name
        String CIN=inscriptionCIN.getText().toString().trim();

        String SerieCIN=inscriptionSerieCIN.getText().toString().trim();
        String NumeroSerie=inscriptionNumeroSerie.getText().toString().trim();

        String imageFileName = "C_R_"+SerieCIN+NumeroSerie+"_"+CIN+"_";

        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".JPEG",         /* suffix */
                storageDir      /* directory */
        );

        // Records the path in the field named by name_file, whichever prefix was used; other
        // values only print.
        switch (name_file) {

            case "recto":
                Log.d("RECTO ENREGISTRER ","RECTO ENREGISTRER : "+image.getAbsolutePath());

                currentPhotoPath_cin_recto_reclamation = image.getAbsolutePath();
                break;

            case "verso":
                Log.d("VERSO ENREGISTRER ","VERSO ENREGISTRER : "+image.getAbsolutePath());

                currentPhotoPath_cin_verso_reclamation = image.getAbsolutePath();

                break;
            default:
                System.out.println("default");

        }
        return image;
    }
    /**
     * Same steps as createImageFileRECTO with the prefix "C_V_".
     */
    private File createImageFileVERSO(String name_file) throws IOException {
        // Create an image file name
        String CIN=inscriptionCIN.getText().toString().trim();

        String SerieCIN=inscriptionSerieCIN.getText().toString().trim();
        String NumeroSerie=inscriptionNumeroSerie.getText().toString().trim();
        String imageFileName = "C_V_"+SerieCIN+NumeroSerie+"_"+CIN+"_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".JPEG",         /* suffix */
                storageDir      /* directory */
        );

        switch (name_file) {

            case "recto":
                Log.d("RECTO ENREGISTRER ","RECTO ENREGISTRER : "+image.getAbsolutePath());

                currentPhotoPath_cin_recto_reclamation = image.getAbsolutePath();
                break;

            case "verso":
                Log.d("VERSO ENREGISTRER ","VERSO ENREGISTRER : "+image.getAbsolutePath());

                currentPhotoPath_cin_verso_reclamation = image.getAbsolutePath();

                break;
            default:
                System.out.println("default");

        }
        return image;
    }
    /**
     * Scales so the longer side equals maxImageSize while keeping the aspect ratio; smaller images
     * are enlarged. Example: 4000×3000 with a maximum of 1000 gives ratio min(0.25, 0.333) = 0.25
     * and a 1000×750 result. filter asks createScaledBitmap for bilinear filtering.
     */
    public static Bitmap resizeImage(Bitmap realImage, float maxImageSize,boolean filter)
    {
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        // Rounding keeps each side within one pixel of the exact scaled size.
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width,
                height, filter);
    }

}
