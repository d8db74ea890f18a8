package com.zenriro.pieparent.rest;

import j.Retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class RetrofitClient {


    private static Retrofit retrofitInstance;


    public static Retrofit createKidsClient() {


        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .c(60, TimeUnit.SECONDS)
                .e(60, TimeUnit.SECONDS)
                .g(60, TimeUnit.SECONDS)
                .a();

        retrofitInstance = new Retrofit
                .Builder()
                .baseUrl("https://server.example/kids-learning-app/")
                .f(okHttpClient)
                .a(j.p.a.a_2.d())
                .d();

        return retrofitInstance;
    }
    public static Retrofit createClient() {


        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .c(60, TimeUnit.SECONDS)
                .e(60, TimeUnit.SECONDS)
                .g(60, TimeUnit.SECONDS)
                .a();

        retrofitInstance = new Retrofit
                .Builder()
                .baseUrl("https://server.example/")
                .f(okHttpClient)
                .a(j.p.a.a_2.d())
                .d();

        return retrofitInstance;
    }
    public static Retrofit createIpClient() {

        retrofitInstance = new Retrofit
                .Builder()
                .baseUrl("https://api.ipify.org/")
                .a(j.p.a.a_2.d())
                .d();

        return retrofitInstance;
    }
}
