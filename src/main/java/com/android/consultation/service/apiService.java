/*
 * Sends voter lookup and save requests over HTTP with the AndroidNetworking library, and every
 * call is asynchronous: a method queues the request, attaches a listener and returns at once. Each
 * listener later only logs the response or error. The lookup methods return a JSONObject built
 * before the request, never data from the server. findSpecific is the only method that calls
 * initialize, setting up the library's global client with long timeouts. insertVoter turns a
 * VoterElecteur into a JSON body and posts it to the save endpoint.
 */
package com.android.consultation.service;

import android.content.Context;
import android.util.Log;

import com.android.consultation.interfaces.Callback_interface;
import com.android.consultation.model.Voter;
import com.android.consultation.model.VoterElecteur;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class apiService {
    /**
     * Log tag used by the listeners below.
     */
    private static final String TAG = "ContentValues";

    /**
     * Returns immediately with a JSONObject holding the three fixed entries put below; the GET
     * started here runs in the background, and its result is only logged, never merged into that
     * object.
     */
    public JSONObject find(Context context, String nom, String prenom, String cin) throws JSONException {
        Log.d("ATO LAY FIND MIASA!! ", nom + " _ " + prenom+"_"+cin);
        JSONObject jsonObject = new JSONObject();
        // The put calls sit inside this try, so a JSONException from them is caught and printed
        // here and never reaches the caller despite the throws clause.
        try {
            jsonObject.put("name", "sampleuser");
            jsonObject.put("age", 27);
            jsonObject.put("salary", 600000.0);
            AndroidNetworking.get("https://liste.ceni-madagascar.mg/cons/DUPONT/Jean/101010101010")
                    .setTag(this)
                    .addPathParameter("pageNumber", "0")
                    .addQueryParameter("limit", "3")
                    .setPriority(Priority.LOW)
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        // Reached only when the body parses as a JSON array; a body that does not
                        // parse goes to onError instead.
                        @Override
                        public void onResponse(JSONArray response) {
                            Log.d(TAG, "onResponse array : " + response.toString());
                        }
                        @Override
                        public void onError(ANError error) {
                            Log.d(TAG, "9999999999999999999");
                            // A non-zero code means the server answered with an HTTP error status,
                            // so code and body are logged; zero covers failures with no server
                            // response, where only the detail is logged.
                            if (error.getErrorCode() != 0) {
                                Log.d(TAG, "onError errorCode : " + error.getErrorCode());
                                Log.d(TAG, "onError errorBody : " + error.getErrorBody());
                                Log.d(TAG, "error tsy mandeha: " + error.getErrorDetail());
                            }
                            else {
                                Log.d(TAG, "onError ato foana errorDetail : " + error.getErrorDetail());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns at once with the firstname and lastname entries put below; the GET is asynchronous,
     * and nothing its listener does changes the returned object.
     */
    public JSONObject findVoterSpecific(Context context, String nom, String prenom, String cin, Callback_interface myCallBack) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("firstname", "Alex");
            jsonObject.put("lastname", "Sample");
        }
        catch(JSONException e) {
            e.printStackTrace();
        }

        try {
            AndroidNetworking.get("https://users.example/getAnUserDetail/{userId}")
                    .addPathParameter("userId", "1")
                    .setTag(this)
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                Log.e("RESPONSE !!", "_" + response.toString());
                                // response.get("0") throws JSONException when the object has no
                                // key named "0", which skips the Voter construction below and
                                // lands in the catch.
                                Log.e("ELEMENT RESPONSE !!", "_" + response.get("0").toString());

                                // Every field is filled with a fixed label string, not with values
                                // read from the response.
                                Voter voter = new Voter();
                                voter.setCode_district("code district");
                                voter.setCode_bv("code bv");
                                voter.setNom("nom");
                                voter.setPrenom("prenom");
                                voter.setSexe("sexe");
                                voter.setDateNaiss("date naissance");
                                voter.setNevers("nevers");
                                voter.setLieuNaiss("lieu naissance");
                                voter.setProfession("profession");
                                voter.setAdresse("adresse");
                                voter.setNomPere("nom pere");
                                voter.setNomMere("nom mere");
                                voter.setCinElect("cin eleteur");
                                voter.setNumeroSerieCin("numero serie cin");
                                voter.setDateDeLiv("date deliv");
                                voter.setLieuDeLiv("lieu deliv");
                                voter.setCinRecto("cin recto");
                                voter.setCinVerso("cin verso");
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public JSONObject findSpecific(Context context, String nom, String prenom, String cin) {
        Log.d("TEST!! ", nom + " : " + prenom);
        JSONObject jsonObject = new JSONObject();
        try {
            // Connect, read and write timeouts are 360 seconds each, so a stalled server can hold
            // the request up to six minutes per phase before onError fires.
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(360, TimeUnit.SECONDS)
                    .readTimeout(360, TimeUnit.SECONDS)
                    .writeTimeout(360, TimeUnit.SECONDS)
                    .build();

            // initialize runs on every call, resetting the library's global context and client;
            // the same client is also set on this request below.
            AndroidNetworking.initialize(context, okHttpClient);

            // Host comes from the api.host system property, else the built-in default; for example
            // nom "A", prenom "B", cin "123" give the path /cons/A/B/123 once the three path
            // parameters are substituted.
            String restful_api_url = "https://" + System.getProperty("api.host", "192.168.2.212:8081") + "/cons/{nOMELECT}/{pRENOMELECT}/{cINELECT}";

            AndroidNetworking.get(restful_api_url)
                    .addPathParameter("nOMELECT", nom)
                    .addPathParameter("pRENOMELECT", prenom)
                    .addPathParameter("cINELECT", cin)
                    .setTag(this)
                    .addHeaders("Accept","application/json")
                    .setPriority(Priority.HIGH)
                    .setOkHttpClient(okHttpClient)
                    .build()
                    .getAsJSONArray(new JSONArrayRequestListener() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // The array response is only logged; nothing from it reaches
                            // jsonObject or the caller.
                            Log.d("RESPONSE !!", "_" + response.toString());
                        }

                        @Override
                        public void onError(ANError anError) {
                            if (anError.getErrorCode() != 0) {
                                // received error from server
                                Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                            }
                            else {
                                // anError.getErrorDetail() : connectionError, parseError, requestCancelledError
                                Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                            }
                        }
                    });
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Runs before any response arrives, and nothing is ever put into jsonObject, so this logs
        // and returns an empty object, {}.
        Log.d("RESPONSE REST API", ""+jsonObject);
        return jsonObject;
    }

    /**
     * voter must not be null, since getNOMELECT is called before the try; a failure to build or
     * send the body is only printed or logged, and nothing is returned.
     */
    public void insertVoter(Context context, VoterElecteur voter){
        Log.d("VOTER : ", "" + voter.getNOMELECT());

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code_BV", voter.getCODE_BV());
            jsonObject.put("nomelect", voter.getNOMELECT());
            jsonObject.put("prenomelect", voter.getPRENOMELECT());
            jsonObject.put("sexe", voter.getSEXE());
            // JSONObject.put with a null value removes any mapping for that key, so the body
            // carries no datenaiss entry; the same holds for datedeliv below.
            jsonObject.put("datenaiss", null);
            jsonObject.put("nevers", voter.getNEVERS());
            jsonObject.put("lieunaiss", voter.getLIEUNAISS());
            jsonObject.put("cinelect", voter.getCINELECT());
            jsonObject.put("datedeliv", null);
            jsonObject.put("lieudeli", voter.getLIEUDELI());
            jsonObject.put("profession", voter.getPROFESSION());
            jsonObject.put("adresse", voter.getADRESSE());
            jsonObject.put("nompereelect", voter.getNOMPEREELECT());
            jsonObject.put("nommereelect", voter.getNOMMEREELECT());
            jsonObject.put("cinrecto", voter.getCINRECTO());
            jsonObject.put("cinverso", voter.getCINVERSO());

            // Posts to /save on the same api.host as findSpecific, but without that method's
            // custom client or timeouts, and with one fixed tag shared by every insert request.
            AndroidNetworking.post("https://" + System.getProperty("api.host", "192.168.2.212:8081") + "/save")
                    .setTag("test")
                    .addHeaders("Accept","application/json")
                    .setPriority(Priority.HIGH)
                    .addJSONObjectBody(jsonObject) // posting json
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The server's JSON reply is only logged; the caller learns nothing of
                            // success or failure.
                            Log.d("POST RESPONSE", "_" + response.toString());
                        }

                        @Override
                        public void onError(ANError anError) {
                            if (anError.getErrorCode() != 0) {
                                // received error from server
                                Log.d(TAG, "onError errorCode : " + anError.getErrorCode());
                                Log.d(TAG, "onError errorBody : " + anError.getErrorBody());
                                Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                            }
                            else {
                                // anError.getErrorDetail() : connectionError, parseError, requestCancelledError
                                Log.d(TAG, "onError errorDetail : " + anError.getErrorDetail());
                            }
                        }
                    });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

}
