package com.zenriro.pieparent;

import android.content.Context;

import com.zenriro.pieparent.rest.RetrofitClient;

public class ApiConfig {
    public static String getBaseUrl(Context context) {
        // The context is unused; every call returns the same base URL (the stand-in's when the
        // pieparent.server setting is given), ending in a slash so paths can be appended.
        return RetrofitClient.url("https://learning.example/", "/learning/");
    }
}
