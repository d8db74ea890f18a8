/*
 * Shows a non-cancellable dialog with five single-digit boxes for a one-time code, a two-minute
 * countdown and a resend link. The forgetType string chosen at construction picks the route:
 * "password" adds the code to a ProfileUpdate and hands it to the listener, "user" checks the code
 * with the server and then asks it to send the username, and "mobile" checks the code and then
 * updates the stored mobile number. When the countdown runs out the verify button is disabled and
 * resend appears; resending picks a pin request by mobile or by user, or a fresh code request, by
 * the same forgetType. Callers set the target first with setRequest or setPhoneNumber, since
 * sending, verifying and resending read those fields.
 */
package com.zenriro.pieparent.activities.login;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.bean.MessageResponse;
import com.zenriro.pieparent.model.ApiResponse;
import com.zenriro.pieparent.model3.TypedMessage;
import com.zenriro.pieparent.profile.ProfileUpdate;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.AppLogger;
import com.zenriro.pieparent.util.FinishingDialogHelper;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.SessionPrefs;
import com.zenriro.pieparent.util.ToastUtil;

import ui.toast.styled.widget.StyledToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.concurrent.TimeUnit;

public class OtpDialog extends Dialog implements TextWatcher{
    /**
     * Only one timer runs at a time: startCountdown and cancelCountdown cancel and null this field
     * before any replacement.
     */
    CountDownTimer timer;
    private EditText otpOne, otpTwo, otpThree, otpFour, otpFive;
    private AppCompatButton sendButton;
    private TextView countdownText, resendButton;
    private TextView mobileText;
    OtpDialogListener listener;
    private Context context;
    /**
     * Matched ignoring case against "password", "user" and "mobile"; any other value, or null,
     * makes verify do nothing and makes resend fall back to sendOtp.
     */
    private String forgetType;
    /**
     * Set by setRequest; sendOtp and the "password" branch of onVerifyClicked read it, so it must
     * be set before either runs.
     */
    private ProfileUpdate request;
    /**
     * Created lazily by the two verify methods; updateMobileNumber reuses it and is reached only
     * after verifyMobileOtp has created it.
     */
    private ApiService apiService;
    /**
     * Holds country code and local number joined, as built by setPhoneNumber.
     */
    private String phoneNumber;
    String otp,countryCode;
    /**
     * When true, show() does not request a code, for callers where a code has already been sent.
     */
    boolean skipSend;
    private LoadingDialog progressDialog;

    /**
     * Every view is looked up before startCountdown runs, because the countdown writes to
     * countdownText and resendButton at once.
     */
    public OtpDialog(Context context, OtpDialogListener listener, boolean skipSend, String forgetType) {
        super(context, R.style.ForgotPasswordDialog);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);
        setTitle(null);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setOnCancelListener(null);
        this.skipSend = skipSend;
        this.forgetType = forgetType;
        this.context = context;
        View layout = getLayoutInflater().inflate(R.layout.forget_password_otp_dialog, null);
        sendButton = layout.findViewById(R.id.sendToVerify);
        countdownText = layout.findViewById(R.id.countdownTimerText);
        resendButton = layout.findViewById(R.id.resendOTP);
        mobileText = layout.findViewById(R.id.userMobile);
        ((ImageView) layout.findViewById(R.id.backImage)).setOnClickListener(v -> closeDialog(v));
        // The two-minute countdown starts at construction, not when the dialog is shown.
        startCountdown(2);
        sendButton.setOnClickListener(v -> onVerifyClicked(v));
        otpOne = layout.findViewById(R.id.editTextone);
        otpTwo = layout.findViewById(R.id.editTexttwo);
        otpThree = layout.findViewById(R.id.editTextthree);
        otpFour = layout.findViewById(R.id.editTextfour);
        otpFive = layout.findViewById(R.id.editTextfive);

        // One watcher object, the dialog itself, serves all five boxes; afterTextChanged works out
        // where focus goes from the box contents.
        otpOne.addTextChangedListener(this);
        otpTwo.addTextChangedListener(this);
        otpThree.addTextChangedListener(this);
        otpFour.addTextChangedListener(this);
        otpFive.addTextChangedListener(this);
        resendButton.setOnClickListener(v -> resendOtp(forgetType, v));
        this.listener = listener;
        setContentView(layout);
    }
    /**
     * Sends the user id from SessionPrefs with the joined phone number and the country code
     * through the updatePassword endpoint; a reply with status 1 dismisses the dialog and shows a
     * success toast.
     */
    private void updateMobileNumber(){
        showProgress();
        LoginResponse loginResponse=new LoginResponse();
        UserProfile userProfile=new UserProfile();
        userProfile.setUserId(SessionPrefs.getRegistrationId(context));
        userProfile.setMobileNumber(phoneNumber);
        userProfile.setCountryCode(countryCode);
        loginResponse.setData(userProfile);
        apiService.updatePassword(loginResponse).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                hideProgress();
                if (response.isSuccessful()){
                    LoginResponse loginResponse=response.body();
                    // Any other status, or an unsuccessful HTTP reply, only hides the progress
                    // dialog and leaves this dialog open.
                    if (loginResponse.getStatus()==1){
                        dismiss();
                        Toast.makeText(context,"Updated successfully..",Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                hideProgress();
                ToastUtil.showToast(context,"Invalid OTP");
                try {
                    AppLogger.logDebug("Erorr Message",t.getMessage());
                    t.printStackTrace();
                }
                catch (Exception e){

                }
            }
        });

    }

    /**
     * Asks the server for a new code for the request's mobile, username and email, showing the
     * listener's loading view rather than the dialog's own progress dialog.
     */
    private void sendOtp() {
        listener.showLoading();
        RetrofitClient.createClient().create(ApiService.class).requestOtp(request.getMobile() + "", request.getUsername(), request.getEmail()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                listener.hideLoading();
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    // Status 1 restarts the two-minute countdown; a null or other status makes
                    // resend visible again so the user can retry.
                    if (apiResponse.getStatus() != null && apiResponse.getStatus() == 1) {
                        StyledToast.makeText(getContext(), apiResponse.getData(), Toast.LENGTH_LONG).show();
                        startCountdown(2);
                    } else {
                        resendButton.setVisibility(View.VISIBLE);
                        StyledToast.makeText(getContext(), "Error in sending OTP tap to resend OTP", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                listener.hideLoading();
                resendButton.setVisibility(View.VISIBLE);
                StyledToast.makeText(getContext(), "Error in sending OTP, tap to resend OTP", Toast.LENGTH_LONG).show();
                try {
                    AppLogger.logDebug("Erorr Message",t.getMessage());
                    t.printStackTrace();
                }
                catch (Exception e){

                }
            }
        });
    }

    /**
     * Turns the verify button back on, since onFinish may have disabled it, then routes the resend
     * by forgetType: "mobile" asks for a pin by mobile, "user" asks for a pin by user, and every
     * other value, including "password" or null, calls sendOtp.
     */
    private void resendOtp(String forgetType, View view) {
        sendButton.setEnabled(true);
        sendButton.setBackgroundResource(R.drawable.pie_theme_button);
        countdownText.setVisibility(View.VISIBLE);
        if (forgetType != null && !forgetType.isEmpty()) {
            if (forgetType.equalsIgnoreCase("mobile")) {
                requestPinByMobile();
                startCountdown(2);
                // startCountdown has just made resend invisible; GONE also removes it from the
                // layout until the new countdown ends.
                resendButton.setVisibility(View.GONE);
                return;
            }
        }
        if (forgetType != null && !forgetType.isEmpty()) {
            if (forgetType.equalsIgnoreCase("user")) {
                requestUserPin();
                startCountdown(2);
                resendButton.setVisibility(View.GONE);
                return;
            }
        }

        sendOtp();
        startCountdown(2);
        resendButton.setVisibility(View.GONE);
    }

    private void closeDialog(View view) {
        dismiss();
    }

    /**
     * Sends the joined phone number and the registration id; on status 1 the server's msg is
     * toasted, otherwise its error.
     */
    private void requestPinByMobile() {
        showProgress();
        RetrofitClient.createClient().create(ApiService.class).getPinByMobile(phoneNumber, SessionPrefs.getRegistrationId(context)).enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    MessageResponse statusResponse = response.body();
                    if (statusResponse.getStatus() == 1) {
                        Toast.makeText(context, statusResponse.getMsg().toString(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, statusResponse.getError().toString(), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                hideProgress();
                // The failure path casts context to AppCompatActivity, so the dialog must be built
                // with an activity of that type for this branch to work.
                FinishingDialogHelper.show((AppCompatActivity) context, "Message", t.toString() + t.getMessage(), 0, true);
            }
        });
    }

    /**
     * Used on the "mobile" route: the code is checked with the server, and on success the
     * countdown stops and updateMobileNumber saves the new number.
     */
    private void verifyMobileOtp() {


        if (otp != null && !otp.isEmpty()) {
            showProgress();
            if (apiService == null) {
                apiService = RetrofitClient.createClient().create(ApiService.class);
            }

            apiService.verifyOtp("" + phoneNumber, "" + otp.trim())
                    .enqueue(new Callback<TypedMessage>() {
                        @Override
                        public void onResponse(Call<TypedMessage> call, Response<TypedMessage> response) {
                            hideProgress();
                            if (response.isSuccessful()) {
                                TypedMessage message = response.body();
                                // The && checks bind before the ||, so either a message or a type
                                // equal to "success", ignoring case, counts as verified; the toast
                                // shows whichever of the two is non-null, message first.
                                if (message.getMessage() != null && message.getMessage().equalsIgnoreCase("success") ||
                                        message.getType() != null && message.getType().equalsIgnoreCase("success")) {
                                    Toast.makeText(context, "" + (message.getMessage() != null ? message.getMessage() : message.getType()), Toast.LENGTH_SHORT).show();
                                    cancelCountdown();
                                    updateMobileNumber();
                                } else {
                                    StyledToast.makeText(context, "OTP is invalid", Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TypedMessage> call, Throwable t) {
                            hideProgress();
                            ToastUtil.showToast(context,"Invalid OTP");
                            try {
                                AppLogger.logDebug("Erorr Message",t.getMessage());
                                t.printStackTrace();
                            }
                            catch (Exception e){

                            }
                        }
                    });
        } else {
            ToastUtil.showToast(context, "Please Enter OTP");
        }
    }

    /**
     * Requests a pin for the joined phone number; the server's data text is toasted for any
     * status, so both branches show the same field.
     */
    private void requestUserPin() {
        showProgress();
        RetrofitClient.createClient().create(ApiService.class).getPinByUser(phoneNumber).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    ApiResponse statusResponse = response.body();
                    if (statusResponse.getStatus() == 1) {
                        Toast.makeText(context, statusResponse.getData().toString(), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(context, statusResponse.getData().toString(), Toast.LENGTH_LONG).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                hideProgress();
                FinishingDialogHelper.show((AppCompatActivity) context, "Message", "Faild..." + t.getMessage(), 0, true);
            }
        });
    }

    /**
     * Joins the five boxes in order into otp; a trimmed length of at least 4 passes, so four
     * filled boxes with the fifth empty are accepted.
     */
    private void onVerifyClicked(View v) {
        AppLogger.logDebug("forgetType",""+forgetType);
        String o1 = otpOne.getText().toString();
        String o2 = otpTwo.getText().toString();
        String o3 = otpThree.getText().toString();
        String o4 = otpFour.getText().toString();
        String o5 = otpFive.getText().toString();
        otp = o1 + o2 + o3 + o4 + o5;

        if (otp != null && otp.trim().length() >= 4) {
            if (forgetType != null && !forgetType.isEmpty()) {
                if (forgetType.equalsIgnoreCase("password")) {
                    // Integer.parseInt drops leading zeros, so "01234" is stored as 1234; the
                    // dialog stays open after the request is handed to the listener.
                    request.setRegistrationOtp(Integer.parseInt(otp));
                    // The child id is added only when the listener supplies one, so a parent
                    // request keeps no student id.
                    if (listener.getChildId() != null) {
                        request.setStudentId(listener.getChildId());
                    }
                    listener.saveRequest(request);
                    return;
                }
            }
            if (forgetType != null && !forgetType.isEmpty()) {
                if (forgetType.equalsIgnoreCase("user")) {
                    verifyUserOtp();
                    return;
                }
            }
            if (forgetType != null && !forgetType.isEmpty()) {
                if (forgetType.equalsIgnoreCase("mobile")) {
                    verifyMobileOtp();
                    return;
                }
            }
        } else {
            StyledToast.makeText(getContext(), "Enter OTP", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks the server to send the username for the joined phone number; status 1 toasts the reply
     * and dismisses the dialog, other statuses only toast, and an unsuccessful HTTP reply shows
     * "OTP Failed".
     */
    private void sendUsername() {
        showProgress();
        RetrofitClient.createClient().create(ApiService.class).sendUsername(phoneNumber).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    ApiResponse statusResponse = response.body();
                    if (statusResponse.getStatus() == 1) {
                        Log.e("sendUsersName", "if condition");
                        Toast.makeText(context, statusResponse.getData().toString(), Toast.LENGTH_SHORT).show();
                        dismiss();
                        countdownText.setText("00:00");
                    } else {
                        Log.e("sendUsersName", "else condition");
                        Toast.makeText(context, statusResponse.getData().toString(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "OTP Failed", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                hideProgress();
                FinishingDialogHelper.show((AppCompatActivity) context, "Message", "Faild..." + t.getMessage(), 0, true);
            }
        });
    }

    /**
     * Cancels any running timer first, so repeated calls never leave two timers writing to
     * countdownText.
     */
    private void startCountdown(int minutes) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        resendButton.setText("Resend OTP");
        resendButton.setVisibility(View.INVISIBLE);
        // For minutes equal to 2 this runs 120000 ms with a tick each second.
        timer = new CountDownTimer(1000 * 60 * minutes, 1000) {

            public void onTick(long millisUntilFinished) {
                // Minutes are taken modulo the hour and seconds modulo the minute; at 95000 ms
                // left, toMinutes gives 1 and toSeconds gives 95 minus 60, so the text reads
                // "01:35".
                String hms = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                );
                countdownText.setText(hms);
            }

            // On expiry resend appears and the verify button is disabled and greyed; only
            // resendOtp turns it back on.
            public void onFinish() {
                countdownText.setText("00:00");
                resendButton.setVisibility(View.VISIBLE);
                sendButton.setEnabled(false);
                sendButton.setBackgroundResource(R.drawable.button_drawable_light);
                countdownText.setVisibility(View.GONE);
                cancelCountdown();
            }
        };
        timer.start();

    }

    private void cancelCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    // Moves focus to the next box when a digit is typed and back when one is deleted.
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 1) {
            if (otpOne.length() == 1) {
                otpTwo.requestFocus();
            }
            if (otpTwo.length() == 1) {
                otpThree.requestFocus();
            }
            if (otpThree.length() == 1) {
                otpFour.requestFocus();
            }
            if (otpFour.length() == 1) {
                otpFive.requestFocus();
            }
        } else if (s.length() == 0) {
            if (otpFive.length() == 0) {
                otpFour.requestFocus();
            }
            if (otpFour.length() == 0) {
                otpThree.requestFocus();
            }
            if (otpThree.length() == 0) {
                otpTwo.requestFocus();
            }
            if (otpTwo.length() == 0) {
                otpOne.requestFocus();
            }
        }
    }

    @Override
    public void hide() {
        cancelCountdown();
        super.hide();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    /**
     * Dereferences progressDialog directly, so it may be called only after showProgress has
     * created it; every caller here runs in a callback that follows showProgress.
     */
    public void hideProgress() {
        progressDialog.dismiss();
        progressDialog.cancel();
    }

    /**
     * The text shown is "+" followed by request.getMobile() as it stands.
     */
    public void setRequest(ProfileUpdate request) {
        this.request = request;
        mobileText.setText("Please enter the verification code sent to  +" + request.getMobile());
    }

    /**
     * phoneNumber becomes country code followed by the local number, for example "1" and "5550100"
     * give "15550100"; countryCode is also kept on its own for updateMobileNumber.
     */
    public void setPhoneNumber(String phone,String countryCode) {
        this.phoneNumber = countryCode + phone;
        this.countryCode=countryCode;
        mobileText.setText("Please enter the verification code sent to  +" + countryCode+" "+phone);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppLogger.logDebug("Detacted","yes");
    }
    /**
     * Used on the "user" route: a verified code stops the countdown and calls sendUsername; a
     * max-limit error from the server also stops the countdown and asks the user to resend.
     */
    public void verifyUserOtp() {

        if (otp != null && !otp.isEmpty()) {
            showProgress();
            if (apiService == null) {
                apiService = RetrofitClient.createClient().create(ApiService.class);
            }

            apiService.verifyOtp("" + phoneNumber, "" + otp.trim())
                    .enqueue(new Callback<TypedMessage>() {
                        @Override
                        public void onResponse(Call<TypedMessage> call, Response<TypedMessage> response) {
                            hideProgress();
                            if (response.isSuccessful()) {
                                TypedMessage message = response.body();
                                if (message.getMessage() != null && message.getMessage().equalsIgnoreCase("success") ||
                                        message.getType() != null && message.getType().equalsIgnoreCase("success")) {
                                    cancelCountdown();
                                    sendUsername();
                                } else if (message.getType()!=null && message.getType().equalsIgnoreCase("error") && message.getMessage()!=null && message.getMessage().equalsIgnoreCase("max_limit_reached_for_this_otp_verfication")) {
                                    cancelCountdown();
                                    StyledToast.makeText(context, "Maximum limit reached for this otp,Tap on resend button to get new OTP.", Toast.LENGTH_SHORT).show();

                                } else{
                                    StyledToast.makeText(context, "OTP is invalid", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<TypedMessage> call, Throwable t) {
                            hideProgress();
                            StyledToast.makeText(context, "Invalid OTP.", Toast.LENGTH_LONG).show();
                            try {
                                AppLogger.logDebug("Erorr Message",t.getMessage());
                                t.printStackTrace();
                            }
                            catch (Exception e){

                            }
                        }
                    });
        } else {
            ToastUtil.showToast(context, "Enter OTP");
        }
    }
    /**
     * Implemented by the opening screen: showLoading and hideLoading bracket sendOtp, saveRequest
     * receives the request on the "password" route, and getChildId is read there too.
     */
    public interface OtpDialogListener {
        void showLoading();

        void hideLoading();

        void saveRequest(ProfileUpdate request);

        Integer getChildId();
    }
    /**
     * The superclass show runs first, then the boxes are cleared; each clear fires the shared
     * watcher, and after the last one every box is empty, so focus ends on the first box.
     */
    @Override
    public void show() {
        super.show();
        otpOne.setText("");
        otpTwo.setText("");
        otpThree.setText("");
        otpFour.setText("");
        otpFive.setText("");
       // Unless skipSend is set, every show asks the server for a new code.
       if (!skipSend){
           sendOtp();
       }

    }
    /**
     * The LoadingDialog is created once and reused for later calls; it is made non-cancellable
     * after each show.
     */
    public void showProgress(){
        if (progressDialog==null){
            progressDialog=new LoadingDialog(context);
        }
        progressDialog.show();
        progressDialog.setCancelable(false);
    }
}
