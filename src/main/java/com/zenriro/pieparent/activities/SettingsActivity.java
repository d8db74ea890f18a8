/*
 * A settings screen with social-media links and an option to change the registered mobile number.
 * onCreate first starts an account-settings request that reports whether the email is verified. It
 * then reads a verification flag from the intent and requests country codes through ApiCallback;
 * results come back via onSuccess or onApiFailure. Changing the number opens ForgetUserNameDialog
 * in "Settings" mode only after the user confirms, and only when emailVerified is true. The dialog
 * reads the country list back through getCountryCodes. Both requests share one LoadingDialog.
 */
package com.zenriro.pieparent.activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.reflect.TypeToken;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.login.ForgetUserNameDialog;
import com.zenriro.pieparent.activities.login.OtpDialog;
import com.zenriro.pieparent.bean.ApiEnvelope;
import com.zenriro.pieparent.bean.model.AccountSettings;
import com.zenriro.pieparent.bean.model.SettingsResponse;
import com.zenriro.pieparent.model2.Country;
import com.zenriro.pieparent.profile.ProfileUpdate;
import com.zenriro.pieparent.rest.ApiCallback;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.CallType;
import com.zenriro.pieparent.rest.ErrorResponse;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.ActivityTracker;
import com.zenriro.pieparent.util.AppLogger;
import com.zenriro.pieparent.util.BaseActivity;
import com.zenriro.pieparent.util.FinishingDialogHelper;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.SessionPrefs;
import com.zenriro.pieparent.util.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseActivity implements View.OnClickListener, ForgetUserNameDialog.CountryCodeProvider,
        OtpDialog.OtpDialogListener, ApiCallback.ApiCallListener {
    private ImageView backImage;
    private RelativeLayout youtubeButton, instagramButton, facebookButton, twitterButton;
    TextView changeMobileText, headingText;
    /**
     * First set from the intent extra, then replaced by the server's value when the settings reply
     * arrives. It is unboxed when the change-number option is tapped.
     */
    Boolean emailVerified;
    FrameLayout container;
    LinearLayout settingsLayout;
    ForgetUserNameDialog settingsDialog;
    LoadingDialog progressDialog;
    /**
     * Replaced by the parsed list in populateCountryCodes, so getCountryCodes returns the latest
     * list received.
     */
    List<Country> countryCodes = new ArrayList<>();
    List<String> countryCodeLabels = new ArrayList<>();
    ActivityTracker networkHelper;

    private void initViews() {
        backImage = findViewById(R.id.backImage);
        youtubeButton = findViewById(R.id.youtube);
        instagramButton = findViewById(R.id.instagram);
        facebookButton = findViewById(R.id.facebook);
        twitterButton = findViewById(R.id.twitter);
        container = findViewById(R.id.container);
        settingsLayout = findViewById(R.id.setting_layout);
        headingText = findViewById(R.id.headingTextView);
        changeMobileText = findViewById(R.id.change_mobile_number);
    }


    private void showVerificationDialog(DialogInterface dialogInterface, int which) {


        // One dialog instance is created and reused. The isShowing check stops a second show while
        // it is already open.
        if (settingsDialog == null) {
            settingsDialog = new ForgetUserNameDialog(SettingsActivity.this, SettingsActivity.this, this, true, "Settings");
        }
        if (!settingsDialog.isShowing()) {
            settingsDialog.show();
        }
    }


    private void setClickListeners() {
        backImage.setOnClickListener(this);
        youtubeButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        changeMobileText.setOnClickListener(this);
    }

    private void populateCountryCodes(List<Country> countries) {
        AppLogger.logDebug("countryCodeArrays", "" + countries.size());
        // The old list is cleared before the field is pointed at the new one, and the labels are
        // rebuilt from scratch.
        countryCodes.clear();
        countryCodeLabels.clear();

        countryCodes = countries;
        for (Country country : countries) {

            // A country named "India" with phone code "91", for example, gets the label "India
            // (+91)".
            countryCodeLabels.add(country.getName() + " (+" + country.getPhoneCode() + ")");
            country.getFlag();
        }

    }


    private void initData() {
        loadCountryCodes();
    }

    /**
     * Unlike showLoading, this calls show even if the dialog is already visible, and marks it
     * non-cancelable only after showing it.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    /**
     * progressDialog must already exist here. This is only reached after showLoading or
     * showProgress has created it.
     */
    @Override
    public void hideLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }

    }


    /**
     * This reacts to failures of the GET_COUNTRY_CODE request issued by loadCountryCodes, the only
     * request this screen sends through ApiCallback.
     */
    @Override
    public void onApiFailure(ApiEnvelope envelope, CallType type) {
        // Failures of any other call type are ignored here.
        if (type == CallType.GET_COUNTRY_CODE) {
            FinishingDialogHelper.show(SettingsActivity.this, "", "try again later", 1, false);
        }


    }

    @Override
    public List<Country> getCountryCodes() {
        return countryCodes;
    }


    @Override
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

    }

    @Override
    public void onSuccess(Object response, CallType type) {
        if (type == CallType.GET_COUNTRY_CODE) {
            // The anonymous TypeToken subclass keeps the ArrayList<Country> element type at
            // runtime despite generic erasure, so the parsed list holds Country objects.
            Type listType = new TypeToken<ArrayList<Country>>() {
            }.getType();
            List<Country> countries = Validator.parseList(response,
                    listType);
            populateCountryCodes(countries);

        }
    }

    @Override
    public void onError(ErrorResponse error, CallType type) {

    }

    @Override
    public void onClick(View view) {


        // The view id chooses the branch. Each social link opens its URL with an ACTION_VIEW
        // intent, and a toast is shown if no installed app can handle it.
        if (view.getId() == R.id.backImage) {
            finish();
        } else if (view.getId() == R.id.facebook) {
            String facebookUrl = "https://www.facebook.com/examplepage/";
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
            try {
                startActivity(facebookIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Facebook not found in your mobile", Toast.LENGTH_SHORT).show();
            }
        } else if (view.getId() == R.id.instagram) {
            String instagramUrl = "https://www.instagram.com/examplepage/";
            Intent instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(instagramUrl));
            try {
                startActivity(instagramIntent);

            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Instagram not found in your mobile", Toast.LENGTH_SHORT).show();

            }
        } else if (view.getId() == R.id.youtube) {
            String youtubeUrl = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID";
            Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeUrl));
            try {
                startActivity(youtubeIntent);

            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Youtube not found in your mobile", Toast.LENGTH_SHORT).show();

            }
        } else if (view.getId() == R.id.twitter) {
            String twitterUrl = "https://mobile.twitter.com/examplepage?lan";
            Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrl));
            try {
                startActivity(twitterIntent);

            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Twitter not found in your mobile", Toast.LENGTH_SHORT).show();

            }

        } else if (view.getId() == R.id.change_mobile_number) {

            // Until the account-settings reply arrives, this uses the value from the intent extra.
            if (!emailVerified) {
                FinishingDialogHelper.show(SettingsActivity.this, "Message", "Please verify your email first", 1, false);

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Change Mobile Number");
                builder.setMessage("Are you sure you want to change your mobile number?");
                // YES opens the verification dialog, and NO only closes this confirmation.
                builder.setPositiveButton("YES", (dialogInterface, which) -> {


                    showVerificationDialog(dialogInterface, which);
                });
                builder.setNegativeButton("NO", (dialog, which) -> {
                    dialog.cancel();
                });
                builder.show();
            }


        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_settings);
        checkEmailVerified();
        // FLAG_SECURE stops screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        networkHelper = new ActivityTracker(this);

        Bundle bundle = getIntent().getExtras();

        // getBoolean returns false when the key is absent. This runs after the settings request
        // has been sent, and that reply, delivered later on the main thread, overwrites the value.
        emailVerified = bundle.getBoolean("verification");
        initViews();
        setClickListeners();
        initData();


    }

    @Override
    public Integer getChildId() {
        return null;
    }

    @Override
    public void saveRequest(ProfileUpdate profileUpdate) {

    }
    public void loadCountryCodes() {

        // Constructing the ApiCallback is enough to send GET_COUNTRY_CODE. The object is not kept;
        // results arrive through onSuccess or onApiFailure with that type.
        new ApiCallback(this, this, CallType.GET_COUNTRY_CODE, null);

    }

    public void checkEmailVerified() {
        // The dialog shown here is hidden by hideProgress on both the response path and the
        // failure path.
        showProgress();
        retrofit2.Retrofit retrofit = RetrofitClient.createClient();
        ApiService apiService = retrofit.create(ApiService.class);
        // The registration id stored in the session selects which account's settings are fetched.
        int registerId = SessionPrefs.getRegistrationId(this);
        Call<SettingsResponse> call = apiService.getAccountSettings(registerId);

        call.enqueue(new Callback<SettingsResponse>() {
            @Override
            public void onResponse(Call<SettingsResponse> call, Response<SettingsResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    SettingsResponse settingsResponse = response.body();
                    // A status of 1 marks success. The null check prevents unboxing a missing
                    // status.
                    if (settingsResponse.getStatusCode() != null && response.body().getStatusCode() == 1) {
                        AccountSettings accountSettings = settingsResponse.getSettings();
                        // This server value replaces the flag read from the intent.
                        emailVerified = accountSettings.getEmailVerified();
                        AppLogger.logDebug("isEmailVerified", "" + emailVerified);
                    } else {
                        Toast.makeText(SettingsActivity.this, "try again", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(SettingsActivity.this, " try later", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<SettingsResponse> call, Throwable t) {
                hideProgress();
            }
        });
    }

    /**
     * Unlike hideLoading, this dismisses without checking isShowing and relies on showProgress
     * having created the dialog.
     */
    public void hideProgress() {
        progressDialog.dismiss();
        progressDialog.cancel();
    }
}
