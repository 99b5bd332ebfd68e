/*
 * Stand-in for the networking library that apiService imports, which no registry here serves: only the
 * members that apiService calls, doing the real HTTP through OkHttp.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request, sent off the calling thread; its answer, parsed, or its error reaches the listener
 * on the main thread.
 */
public class ANRequest {
    private final OkHttpClient client;
    private final Request request;

    private ANRequest(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    private interface Parser<T> {
        T parse(String body) throws JSONException;
    }

    private interface Delivery<T> {
        void deliver(T parsed);
    }

    public void getAsJSONArray(JSONArrayRequestListener listener) {
        send(JSONArray::new, listener::onResponse, listener::onError);
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        send(JSONObject::new, listener::onResponse, listener::onError);
    }

    private <T> void send(Parser<T> parser, Delivery<T> onResponse, Delivery<ANError> onError) {
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> onError.deliver(new ANError(0, null, "connectionError")));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    ANError error = new ANError(response.code(), body, response.message());
                    main.post(() -> onError.deliver(error));
                    return;
                }
                try {
                    T parsed = parser.parse(body);
                    main.post(() -> onResponse.deliver(parsed));
                } catch (JSONException e) {
                    main.post(() -> onError.deliver(new ANError(0, body, "parseError")));
                }
            }
        });
    }

    public static class Builder {
        private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

        private final String method;
        private String url;
        private OkHttpClient client;
        private final Map<String, String> queryParameters = new LinkedHashMap<>();
        private final Headers.Builder headers = new Headers.Builder();
        private JSONObject body;

        public Builder(String method, String url, OkHttpClient client) {
            this.method = method;
            this.url = url;
            this.client = client;
        }

        /** A tag only serves to cancel requests, which nothing here does. */
        public Builder setTag(Object tag) {
            return this;
        }

        public Builder addPathParameter(String key, String value) {
            url = url.replace("{" + key + "}", String.valueOf(value));
            return this;
        }

        public Builder addQueryParameter(String key, String value) {
            queryParameters.put(key, value);
            return this;
        }

        public Builder addHeaders(String key, String value) {
            headers.add(key, value);
            return this;
        }

        /** OkHttp sends requests in the order they come, so the priority changes nothing. */
        public Builder setPriority(Priority priority) {
            return this;
        }

        public Builder setOkHttpClient(OkHttpClient okHttpClient) {
            client = okHttpClient;
            return this;
        }

        public Builder addJSONObjectBody(JSONObject jsonObject) {
            body = jsonObject;
            return this;
        }

        public ANRequest build() {
            HttpUrl.Builder target = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> parameter : queryParameters.entrySet()) {
                target.addQueryParameter(parameter.getKey(), parameter.getValue());
            }
            RequestBody requestBody = method.equals("GET") ? null
                    : RequestBody.create(JSON, body == null ? "" : body.toString());
            return new ANRequest(client, new Request.Builder().url(target.build()).headers(headers.build())
                    .method(method, requestBody).build());
        }
    }
}
