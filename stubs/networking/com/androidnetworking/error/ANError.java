/*
 * Stand-in for the networking library that apiService imports, which no registry here serves: only the
 * members that apiService calls, doing the real HTTP through OkHttp.
 */
package com.androidnetworking.error;

/**
 * A failed request: the HTTP status and body the server answered with, or code 0 and the detail
 * "connectionError" or "parseError".
 */
public class ANError extends Exception {
    private final int errorCode;
    private final String errorBody;
    private final String errorDetail;

    public ANError(int errorCode, String errorBody, String errorDetail) {
        super(errorDetail);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
        this.errorDetail = errorDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
