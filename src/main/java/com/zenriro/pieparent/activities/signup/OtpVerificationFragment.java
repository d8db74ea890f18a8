/*
 * Verifies the user's mobile number and then registers the parent, through three chained calls on
 * the Retrofit ApiService built in onCreate. A code is requested as soon as the view is created
 * and again on each Resend tap. Verify checks the typed code, and only a reply whose type or
 * message is "success" leads to register. register sends the step-1 details and passes the new
 * user id to the host through OtpFragmentListener. All three calls use the phone number formed by
 * joining the country code and the mobile number, and one lazily built, non-cancelable loading
 * dialog covers each call.
 */
package com.zenriro.pieparent.activities.signup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.login.LoginResponse;
import com.zenriro.pieparent.activities.login.UserProfile;
import com.zenriro.pieparent.config.AppConstants;
import com.zenriro.pieparent.model.ApiResponse;
import com.zenriro.pieparent.model3.TypedMessage;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.AppLogger;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration step 2: a code is sent to the mobile number given in step 1; once the user enters
 * it and it is verified, the parent is registered and the host gets the new registration id.
 * Use the {@link OtpVerificationFragment#newInstance} factory method to create an instance.
 */
public class OtpVerificationFragment extends Fragment {
    /**
     * Bundle keys. newInstance writes the values under them and onCreate reads them back, so the
     * values survive the system recreating the fragment.
     */
    private static final String ARG_MOBILE = "MOBILE_NUMBER";
    private static final String ARG_COUNTRY_CODE = "COUNTRY_CODE";
    private static final String ARG_NAME = "NAME";
    private static final String ARG_USER_NAME = "USER_NAME";
    private static final String ARG_EMAIL = "USER_EMAIL";

    private String mobileNumber;
    private String countryCode;
    private String name;
    private String userName;
    private String email;
    /**
     * Set in onAttach and cleared in onDetach, so it is valid only while the fragment is attached.
     */
    private OtpFragmentListener listener;
    private EditText otpInput;
    private LoadingDialog progressDialog;
    private ApiService apiService;

    /**
     * The system recreates fragments through this no-argument constructor, so all inputs must
     * travel in the arguments.
     */
    public OtpVerificationFragment() {
        // Required empty public constructor
    }

    public static OtpVerificationFragment newInstance(String mobileNumber, String countryCode, String name, String userName, String email) {
        OtpVerificationFragment fragment = new OtpVerificationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MOBILE, mobileNumber);
        args.putString(ARG_COUNTRY_CODE, countryCode);
        args.putString(ARG_NAME, name);
        args.putString(ARG_USER_NAME, userName);
        args.putString(ARG_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OtpFragmentListener, otherwise attaching throws.
        if (context instanceof OtpFragmentListener) {
            listener = (OtpFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OtpFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mobileNumber = getArguments().getString(ARG_MOBILE);
            countryCode = getArguments().getString(ARG_COUNTRY_CODE);
            name = getArguments().getString(ARG_NAME);
            userName = getArguments().getString(ARG_USER_NAME);
            email = getArguments().getString(ARG_EMAIL);
        }
        // Built once per fragment instance and shared by the send, verify and register calls.
        apiService = RetrofitClient.createClient().create(ApiService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_otp_verification, container, false);
        TextView mobileText = view.findViewById(R.id.userMobile);
        // The number is shown with a leading "+" and a space, e.g. "+91 9876543210", while the
        // requests send it without either.
        mobileText.setText("Please enter the verification code sent to  +" + countryCode + " " + mobileNumber);
        otpInput = view.findViewById(R.id.otpNum);
        Button verifyButton = view.findViewById(R.id.verify_btn);
        verifyButton.setOnClickListener(v -> onVerifyClicked(v));
        Button resendButton = view.findViewById(R.id.resendBtn);
        resendButton.setOnClickListener(v -> sendOtp());
        // Runs each time the view is created, so a view rebuilt from the back stack requests a
        // fresh code.
        sendOtp();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a host it has left.
        listener = null;
    }

    /**
     * The number is sent as the phone code followed by the mobile number, e.g. "919876543210".
     */
    private String getPhoneNumber() {
        return countryCode + mobileNumber;
    }

    private void sendOtp() {
        showProgress();
        apiService.requestOtp(getPhoneNumber(), userName, email).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                hideProgress();
                // Only a successful HTTP response whose status is exactly 1 counts as sent. The
                // server's data field then becomes the toast text as it is.
                if (response.isSuccessful() && response.body().getStatus() != null && response.body().getStatus() == 1) {
                    Toast.makeText(getActivity(), "" + response.body().getData(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "Error in sending OTP tap to resend OTP", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                hideProgress();
                AppLogger.logDebug("Erorr Message", "" + t.getMessage());
                Toast.makeText(getActivity(), "Error in sending OTP, tap to resend OTP", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void onVerifyClicked(View view) {
        String otp = otpInput.getText().toString().trim();
        // The input is trimmed first, so blank or whitespace-only input is rejected locally and no
        // request is made.
        if (otp.isEmpty()) {
            otpInput.setError("Enter OTP");
            return;
        }
        showProgress();
        apiService.verifyOtp(getPhoneNumber(), otp).enqueue(new Callback<TypedMessage>() {
            @Override
            public void onResponse(Call<TypedMessage> call, Response<TypedMessage> response) {
                hideProgress();
                TypedMessage message = response.body();
                // Either the type or the message equal to "success", ignoring case, is enough. Any
                // other reply, including an HTTP error, marks the field invalid.
                if (response.isSuccessful() && ("success".equalsIgnoreCase(message.getType()) || "success".equalsIgnoreCase(message.getMessage()))) {
                    // Registration runs only after this check, so no account is created for a
                    // number that was not verified.
                    register();
                } else {
                    otpInput.setError("OTP is invalid");
                }
            }

            @Override
            public void onFailure(Call<TypedMessage> call, Throwable t) {
                hideProgress();
                // A network failure is also reported as an invalid code.
                Toast.makeText(getActivity(), "Invalid OTP.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Registers the parent with the details of step 1; the id of the new registration goes to the
     * host, which moves on to the subscription step.
     */
    private void register() {
        UserProfile userProfile = new UserProfile();
        userProfile.setFullName(name);
        userProfile.setUsername(userName);
        userProfile.setEmailAddress(email);
        userProfile.setCountryCode(countryCode);
        // The mobile number is stored with its country-code prefix, while the country code is also
        // sent on its own.
        userProfile.setMobileNumber(getPhoneNumber());
        userProfile.setDeviceType("android");
        userProfile.setDeviceId(Validator.getDeviceId(getActivity()));
        userProfile.setIpAddress(AppConstants.ipAddress);
        // LoginResponse serves as the request envelope, carrying the profile in its data field.
        LoginResponse request = new LoginResponse();
        request.setData(userProfile);

        showProgress();
        apiService.registerParent(request).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                hideProgress();
                LoginResponse registration = response.body();
                if (response.isSuccessful() && registration.getStatus() != null && registration.getStatus() == 1) {
                    // The user id goes to the host as text through String.valueOf, e.g. 42 becomes
                    // "42".
                    listener.onRegistrationIdReceived(String.valueOf(registration.getData().getUserId()));
                } else {
                    Toast.makeText(getActivity(), "Registration failed, try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                hideProgress();
                Toast.makeText(getActivity(), "Something went wrong.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The dialog is built on first use and reused. show is skipped when it is already visible.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
        }
        progressDialog.setCancelable(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Implemented by the host (SignUpActivity): gets the registration id once the parent is
     * registered.
     */
    public interface OtpFragmentListener {
        /**
         * Receives the new user id as a String.
         */
        void onRegistrationIdReceived(String registrationId);
    }
}
