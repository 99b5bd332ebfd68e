/*
 * Stand-in for the networking library that apiService imports, which no registry here serves: only the
 * members that apiService calls, doing the real HTTP through OkHttp.
 */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

public interface JSONObjectRequestListener {
    void onResponse(JSONObject response);

    void onError(ANError anError);
}
