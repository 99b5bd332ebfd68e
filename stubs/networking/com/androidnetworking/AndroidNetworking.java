/*
 * Stand-in for the networking library that apiService imports, which no registry here serves: only the
 * members that apiService calls, doing the real HTTP through OkHttp.
 */
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

public class AndroidNetworking {
    private static OkHttpClient client = new OkHttpClient();

    public static void initialize(Context context, OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static ANRequest.Builder get(String url) {
        return new ANRequest.Builder("GET", url, client);
    }

    public static ANRequest.Builder post(String url) {
        return new ANRequest.Builder("POST", url, client);
    }
}
