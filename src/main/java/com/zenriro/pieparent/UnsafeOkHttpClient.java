/*
 * Builds a new OkHttp client on each call with 30-second connect, read and write timeouts. A
 * timeout surfaces as an IOException in the caller's onFailure.
 */
package com.zenriro.pieparent;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class UnsafeOkHttpClient {
    // Uses the platform's default certificate and hostname checks.
    public static OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);

        return builder.build();
    }
}
