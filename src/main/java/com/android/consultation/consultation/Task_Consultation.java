package com.android.consultation.consultation;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.consultation.interfaces.Callback_interface;
import com.android.consultation.model.Voter;
import com.android.consultation.service.apiService;

/**
 * Runs a voter lookup off the UI thread with a name, a first name and a CIN, which are passed
 * unchanged to apiService.findVoterSpecific.
 */
public class Task_Consultation extends AsyncTask<Void, Void, String> {

    Context context;

    Voter voter;

    apiService API;

    String nom, prenom, cin;

    public Callback_interface result = null;

    public Task_Consultation(Context context, String nom, String prenom, String cin){

        this.context = context;
        this.nom = nom;
        this.prenom = prenom;
        this.cin = cin;
    }

    public Task_Consultation(Context context, Voter voter){

        this.context = context;
        this.voter = voter;
    }

    @Override
    protected void onPreExecute() {

        // this method will be running on UI thread


        API = new apiService();
    }

    @Override

    protected String doInBackground(Void... params) {

        // A one-element array is used because the anonymous callback can only write through an
        // effectively final reference.
        final String[] result = {""};

        API.findVoterSpecific(context,nom, prenom, cin, new Callback_interface() {
            @Override
            public void consultationVoter(Voter voter) {
                Log.e("doInBackground !!", " : " + voter.getCode_district());

                result[0] = voter.getCode_district();
            }
        });

        // onPostExecute receives what the callback stored.
        return result[0];
    }

    @Override
    protected void onPostExecute(String result) {

        // this method will be running on UI thread

        super.onPostExecute(result);
    }
}
