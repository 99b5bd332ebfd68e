/*
 * Stand-in for the networking library that apiService imports, which no registry here serves: only the
 * members that apiService calls, doing the real HTTP through OkHttp.
 */
package com.androidnetworking.common;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH
}
