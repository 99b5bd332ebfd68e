/*
 * Sends a VoterElecteur to apiService.insertVoter on a background thread. onPreExecute creates the
 * service on the UI thread before doInBackground uses it. The value sent is the one given to the
 * VoterElecteur constructor.
 */
package com.android.consultation.consultation;

import android.content.Context;
import android.os.AsyncTask;

import com.android.consultation.model.Voter;
import com.android.consultation.model.VoterElecteur;
import com.android.consultation.service.apiService;

public class Task_Reclamation extends AsyncTask<Void, Void, String> {

    Context context;

    Voter voter;

    VoterElecteur voterElecteur;

    apiService API;

    public Task_Reclamation(Context context, Voter voter){

        this.context = context;
        this.voter = voter;
    }

    public Task_Reclamation(Context context, VoterElecteur voterElecteur){

        this.context = context;
        this.voterElecteur = voterElecteur;
    }

    @Override
    protected void onPreExecute() {

        // this method will be running on UI thread


        API = new apiService();
    }

    @Override

    protected String doInBackground(Void... params) {


        API.insertVoter(context, voterElecteur);

        // The task's result is always null; its work is the insert call alone.
        return null;
    }

}
