/*
 * Shows the terms and conditions in a WebView from a bundled raw HTML file, choosing the file by
 * the stored country id. The window is marked secure and the status bar is recolored before init
 * loads the page and setupBackButton wires up closing.
 */
package com.zenriro.pieparent.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.util.SessionPrefs;

public class TermsConditionActivity extends AppCompatActivity {

    private ImageView backImage;
    private WebView mWebview;


    private void init() {
        backImage = findViewById(R.id.backImage);

        mWebview = findViewById(R.id.textDetail);
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Pages that declare no charset are decoded as UTF-8.
        webSettings.setDefaultTextEncodingName("utf-8");
        int countryId = SessionPrefs.getCountryId(TermsConditionActivity.this);

        // Country id 1 loads terms_conditionusa.html, and any other id, for example 2, loads
        // terms_conditionother.html.
        if(countryId!=1){
            mWebview.loadUrl("file:///android_res/raw/terms_conditionother.html");
        }else {
            mWebview.loadUrl("file:///android_res/raw/terms_conditionusa.html");
        }
    }

    private void setupBackButton() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // From Android M the theme-aware getColor is used, and on Lollipop the older overload.
        // Below Lollipop no status bar color is set, because setStatusBarColor only exists from
        // API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2));
        }
        // init must run first because it finds backImage, which setupBackButton then uses.
        init();
        setupBackButton();
    }
}
