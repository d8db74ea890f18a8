/*
 * Builds Retrofit instances for three hosts: the main server, its kids-learning path and a public
 * IP lookup service. Each factory call creates a fresh instance, stores it in the shared static
 * field and returns it, so the field holds the most recently built one. All three deliver
 * callbacks on the main thread. The first two use a custom OkHttp client with 60-second connect,
 * read and write timeouts.
 */
package com.zenriro.pieparent.rest;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class RetrofitClient {


    private static Retrofit retrofitInstance;

    /** The setting: the system property pieparent.server (e.g. http://127.0.0.1:8080) points every
     *  server URL of the app at the stand-in, each host under its own path; unset, the given URL stays. */
    public static String url(String given, String standInPath) {
        String server = System.getProperty("pieparent.server");
        // With the property set to a server root and the path argument "/ipify/", the result is
        // that root followed by /ipify/; the trailing slash keeps Retrofit's rule that a base URL
        // ends in a slash.
        return server == null ? given : server + standInPath;
    }


    public static Retrofit createKidsClient() {


        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        retrofitInstance = new Retrofit
                .Builder()
                .baseUrl(url("https://server.example/kids-learning-app/", "/kids-learning-app/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();

        return retrofitInstance;
    }
    public static Retrofit createClient() {


        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        retrofitInstance = new Retrofit
                .Builder()
                .baseUrl(url("https://server.example/", "/"))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();

        return retrofitInstance;
    }
    public static Retrofit createIpClient() {

        retrofitInstance = new Retrofit
                .Builder()
                .baseUrl(url("https://api.ipify.org/", "/ipify/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();

        return retrofitInstance;
    }
}
