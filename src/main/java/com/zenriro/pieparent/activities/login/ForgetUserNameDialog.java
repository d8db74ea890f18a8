/*
 * Shows a centered dialog that cannot be cancelled and takes a phone number and a country code. It
 * then asks the server either to recover a username or to change the mobile number, depending on
 * whether mode is non-empty. The constructor casts the Context to a hosting activity by that same
 * mode test, so the context must be a SettingsActivity when mode is set and a LoginActivity
 * otherwise. Country choices come from a CountryCodeProvider at construction and fill both
 * countryCodes and the spinner, whose selected position indexes countryCodes on submit. A
 * successful reply dismisses this dialog and opens an OtpDialog with the typed number and code.
 */
package com.zenriro.pieparent.activities.login;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.login.spinner.CountryAdapter;
import com.zenriro.pieparent.activities.SettingsActivity;
import com.zenriro.pieparent.bean.MessageResponse;
import com.zenriro.pieparent.model.ApiResponse;
import com.zenriro.pieparent.model2.Country;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.AppLogger;
import com.zenriro.pieparent.util.FinishingDialogHelper;
import com.zenriro.pieparent.util.PrefStore;
import com.zenriro.pieparent.util.SessionPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ForgetUserNameDialog extends Dialog {
    Context context;
    SettingsActivity settingsActivity;
    LoginActivity loginActivity;
    CountryCodeProvider countryCodeProvider;
    OtpDialog.OtpDialogListener listener;
    /**
     * Created on the first successful reply and then kept, so a later success only updates its
     * number and shows it again if it is hidden.
     */
    OtpDialog verificationDialog;
    String mode;
    Spinner countrySpinner;
    EditText emailOrPhoneField;
    CountryAdapter adapter;
    /**
     * Built alongside countryCodes as "name (+code)" strings; here only its emptiness is read, to
     * decide whether to select the first spinner row.
     */
    List<String> labels = new ArrayList<String>();
    /**
     * Replaced by the provider's list in showCountryCodes; the spinner's selected position indexes
     * it, so the adapter and this list must keep the same order.
     */
    List<Country> countryCodes = new ArrayList<>();
    private final TextView headerText;
    private final TextView forgotText;
    private final Button resendButton;
    private final TextView countdownText;
    ImageView keyImage;
    private final PrefStore sessionManager;
    private final boolean sentinelFlag=false;



    /**
     * isForget is not read here, while mode picks both the header texts and the activity the
     * context is cast to, so a context of the other type throws ClassCastException during
     * construction.
     */
    public ForgetUserNameDialog(Context context, CountryCodeProvider countryCodeProvider, OtpDialog.OtpDialogListener listener, boolean isForget,String mode) {
        super(context, R.style.ForgotPasswordDialog);
        this.context = context;
        // The window's current attributes are changed and written back, which centers the dialog
        // horizontally.
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.gravity = Gravity.CENTER_HORIZONTAL;

        getWindow().setAttributes(wmlp);

        setTitle(null);
        // A transparent window background means only the inflated layout's own shapes show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Back presses and outside touches cannot close the dialog; it closes only through the
        // back image or a successful submit.
        setCancelable(false);
        setOnCancelListener(null);
        this.countryCodeProvider = countryCodeProvider;
        this.listener = listener;
        this.mode=mode;
        View view = getLayoutInflater().inflate(R.layout.forget_user_name_dialoge, null);
        Button submitButton = view.findViewById(R.id.dialog_continue);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                submitRequest();
            }
        });

        countdownText = view.findViewById(R.id.countdownTimerText);
        keyImage = view.findViewById(R.id.keyImg);
        headerText = view.findViewById(R.id.textViewHeader);
        forgotText = view.findViewById(R.id.textForgot);
        resendButton = view.findViewById(R.id.resendBtn);

        ImageView backButton = view.findViewById(R.id.backImage);
        backButton.setOnClickListener(ForgetUserNameDialog.this::onBackClicked);

        // The shared PrefStore instance is initialised with this context before it is read.
        sessionManager=PrefStore.getInstance();
        sessionManager.init(context);
        sessionManager.getAccountUser();

        // Any non-empty mode switches to the change-number texts and flow; a null or empty mode
        // keeps the forgot-username flow.
        if(mode!=null&&!mode.isEmpty()){
            headerText.setText("Change Mobile Number");
            forgotText.setText("Enter your new mobile number");
             settingsActivity = (SettingsActivity) context;
        }
        else {
             loginActivity = (LoginActivity) context;
        }
        emailOrPhoneField = view.findViewById(R.id.emailPhnTxt);
        countrySpinner = view.findViewById(R.id.autoCompleteTextView);

        // This must run after countrySpinner is looked up, because showCountryCodes sets the
        // spinner's adapter.
        loadCountryCodes();

        setContentView(view);
    }


    private void onBackClicked(View v) {
        dismiss();
    }


    /**
     * Routes by the same mode test as the constructor, so each path uses the activity field that
     * the constructor set.
     */
    private void submitRequest(){
        if (mode!=null&&!mode.isEmpty()) {
            submitMobileRequest();
        }
        else {
            submitUserRequest();
        }
    }

    /**
     * The country code and the number are joined into one string, e.g. code 44 and "7000" become
     * "447000", and sent with the stored registration id.
     */
    private void submitMobileRequest() {
        settingsActivity.showProgress();

        String mobileNumber = emailOrPhoneField.getText().toString().trim();
        // The provider must supply at least one country; with none, the spinner reports position
        // -1 and get throws.
        Country selectedCountry = countryCodes.get(countrySpinner.getSelectedItemPosition());
        Integer countryCode = selectedCountry.getPhoneCode();
        String registrationId = String.valueOf(SessionPrefs.getRegistrationId(context));

        ApiService apiService = RetrofitClient.createClient().create(ApiService.class);
        Call<MessageResponse> call = apiService.changeMobileNumber((countryCode + mobileNumber), registrationId);


        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                // Retrofit delivers Android callbacks on the main thread, so views and toasts are
                // touched directly here.
                settingsActivity.hideLoading();

                if (response.isSuccessful()) {
                    MessageResponse statusResponse = response.body();
                    // Status 1 means the server accepted the number; any other status shows the
                    // error object's text.
                    if (statusResponse.getStatus() == 1) {
                        // Only the first success builds the OtpDialog, dismisses this dialog and
                        // clears the field; later successes reuse the same OtpDialog.
                        if (verificationDialog == null) {
                            verificationDialog = new OtpDialog(context, listener, true, "mobile");
                            dismiss();
                            emailOrPhoneField.setText("");
                        }

                        // The OTP dialog receives the bare number and the code separately, not the
                        // joined string sent to the server.
                        verificationDialog.setPhoneNumber(mobileNumber, String.valueOf(countryCode));
                        if (!verificationDialog.isShowing())
                            verificationDialog.show();
                        Toast.makeText(context, statusResponse.getMsg(), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(context, statusResponse.getError().toString(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                settingsActivity.hideLoading();
                // The message joins the throwable's toString with its message text.
                FinishingDialogHelper.show(settingsActivity,"Message", (t.toString() + t.getMessage()),0,true);
            }
        });
    }

    /**
     * Follows the same steps as submitMobileRequest, but sends only the joined number to
     * forgotUserName and opens the OtpDialog in "user" mode.
     */
    private void submitUserRequest() {
        loginActivity.showLoading();
        String userName = emailOrPhoneField.getText().toString().trim();
        Country selectedCountry = countryCodes.get(countrySpinner.getSelectedItemPosition());
        Integer countryCode = selectedCountry.getPhoneCode();


        ApiService apiService = RetrofitClient.createClient().create(ApiService.class);
        Call<ApiResponse> call = apiService.forgotUserName(countryCode + userName);


        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                loginActivity.hideLoading();

                if (response.isSuccessful()) {
                    ApiResponse statusResponse = response.body();

                    if (statusResponse.getStatus() == 1) {


                        // On status 1 the data field is shown as a toast; the "" + turns a null
                        // value into the text "null".
                        Toast.makeText(loginActivity, "" + statusResponse.getData(), Toast.LENGTH_LONG).show();
                        AppLogger.logDebug("user","user");

                        if (verificationDialog == null) {
                            verificationDialog = new OtpDialog(context, listener, true, "user");
                            dismiss();
                            emailOrPhoneField.setText("");
                        }

                        verificationDialog.setPhoneNumber(userName, String.valueOf(countryCode));
                        if (!verificationDialog.isShowing())
                            verificationDialog.show();

                    } else {
                        // A status other than 1 shows the server's data if it is present, and
                        // otherwise shows a fixed retry message.
                        if (statusResponse.getData() != null) {
                            Toast.makeText(context, "" + statusResponse.getData(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, "Try again after some time", Toast.LENGTH_LONG).show();
                        }

                    }
                } else {
                    // A non-2xx HTTP reply is passed to the activity's connection check instead of
                    // being shown.
                    loginActivity.checkInternetConnection();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                loginActivity.hideLoading();
                FinishingDialogHelper.show(loginActivity,"Message", "Faild..." + t.getMessage(),0,true);
            }
        });
    }

    /**
     * The adapter and the selection are set only for a non-empty list; selecting row 0 makes the
     * first country the default, so a submit without touching the spinner uses that country.
     */
    private void showCountryCodes(List<Country> countries) {
        countryCodes.clear();
        labels.clear();
        countryCodes = countries;
        for (Country country : countries) {
            labels.add(country.getName() + " (+" + country.getPhoneCode() + ")");
        }
        if (!countries.isEmpty()) {
            adapter = new CountryAdapter(context, countries);
            countrySpinner.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        if (!labels.isEmpty()) {
            countrySpinner.setSelection(0, true);
        }
    }


    /**
     * Called only from the constructor, so the provider is read once for each dialog.
     */
    private void loadCountryCodes() {
        showCountryCodes(countryCodeProvider.getCountryCodes());
    }


    /**
     * Supplies the countries in the order the spinner lists them, which is also the order submit
     * indexes by position.
     */
    public interface CountryCodeProvider {
        List<Country> getCountryCodes();
    }
}
