/*
 * Collects a new user's name, user name, email and mobile number, checks the user name with the
 * server, and hands the validated details to the host activity. onCreateView reads prefill values
 * from the arguments, then bindViews wires the views and requests country codes; onSuccess fills
 * the country spinner and, when a mobile number was prefilled, strips the selected country's code
 * from it. The verify button checks the user name's format locally, then calls checkUserName. When
 * the name is available, isUserNameVerified is set; when it is taken, suggestion chips are shown.
 * Submit requires that flag plus validateInputs, then calls listener.onDetailsSubmitted with the
 * selected country's phone code.
 */
package com.zenriro.pieparent.activities.signup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.reflect.TypeToken;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.TermsConditionActivity;
import com.zenriro.pieparent.activities.login.spinner.CountryAdapter;
import com.zenriro.pieparent.bean.ApiEnvelope;
import com.zenriro.pieparent.config.AppConstants;
import com.zenriro.pieparent.model2.Country;
import com.zenriro.pieparent.model3.StringListResponse;
import com.zenriro.pieparent.rest.ApiCallback;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.CallType;
import com.zenriro.pieparent.rest.ErrorResponse;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.tasks.LogoutTask;
import com.zenriro.pieparent.util.AppLogger;
import com.zenriro.pieparent.util.FinishingDialogHelper;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.Validator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link MobileVerificationFragment.MobileVerificationListener} interface
 * to handle interaction events.
 * Use the {@link MobileVerificationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MobileVerificationFragment extends Fragment implements ApiCallback.ApiCallListener {
    /**
     * Argument keys used by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String argument1;
    private String argument2;
    /**
     * Set in onAttach from the host activity and cleared in onDetach; onSubmitClicked calls it
     * once all checks pass.
     */
    private MobileVerificationListener listener;
    private EditText mobileInput, emailInput, userNameInput, firstNameInput, otpInput;
    private TextView countdownText;
    private Button submitButton;
    private Button resendButton;
    private AppCompatButton verifyButton;
    private String emailValue;
    private String mobileValue;
    private String fullName;
    private String savedToken;
    private String userNameValue;
    private CountDownTimer countdownTimer;
    /**
     * Prefill values read in onCreateView from the MOBILE_NUMBER, USER_NAME and USER_EMAIL
     * argument keys.
     */
    private String mobileNumber;
    private String userName;
    private String userEmail;
    private String pendingEmail;
    /**
     * Set in onApiFailure when the mobile-exists call returns status 0, and cleared again in
     * onSuccess for that call type.
     */
    private String checkedMobile;
    private String checkedEmail;
    Spinner countrySpinner;
    /**
     * Display labels built in step with countries; the spinner itself is backed by countries
     * through CountryAdapter.
     */
    List<String> countryLabels = new ArrayList<>();
    List<Country> countries = new ArrayList<>();
    private LoadingDialog progressDialog;
    CountryAdapter countryAdapter;
    private TextView termsView;
    private TextView loginText;
    /**
     * Rendered with Html.fromHtml in bindViews so the font tag colours "here"; a tap anywhere on
     * the view opens the terms screen.
     */
    private String termsHtml = "By registering you agree to the terms and conditions, copyright policy and privacy policy. Read terms and conditions <font color='blue'>here</font>";
    private ApiService apiService;

    /**
     * Set to true only by a successful checkUserName response, which also disables the input.
     * Nothing in this class sets it back to false, so a verified name stays locked.
     */
    public Boolean isUserNameVerified = false;
    /**
     * Names the server returns when the requested user name is taken; each one is shown as a chip.
     */
    private List<String> userNameSuggestions;
    private ImageView verifyEmailImage;
    private ChipGroup chipGroup;

    public MobileVerificationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of this fragment.
     */

    public static MobileVerificationFragment newInstance(String param1, String param2) {
        // Only param1 and param2 are put into the arguments. With this factory, the prefill keys
        // read in onCreateView are absent, so the fields start empty.
        MobileVerificationFragment fragment = new MobileVerificationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    //SUBMIT CLICK
    private void onSubmitClicked(View view) {
        AppLogger.logDebug("11", "1");


        // Checks run in order, and the first one that fails sets an error and skips the rest
        // through the else-if chain. For example, name "Al" with user name "abc" stops at the user
        // name length check.
        if (firstNameInput.getText().toString().trim().length() < 1) {
            firstNameInput.setError("Enter Name");
            return;
        } else if (userNameInput.getText().toString().trim().length() < 4) {
            userNameInput.setError("Invalid User Name");
        } else if (TextUtils.isEmpty(emailInput.getText()) || emailInput.getText().toString().trim().length() == 0) {
            emailInput.setError("Email Id is required.");
        } else if (!isUserNameVerified) {
            userNameInput.setError("User name is not verified");
        } else if (validateInputs()) {
            AppLogger.logDebug("11", "2");

            fullName = firstNameInput.getText().toString();
            userNameValue = userNameInput.getText().toString().trim();
            mobileValue = mobileInput.getText().toString().trim();
            emailValue = emailInput.getText().toString().trim();
            // The spinner position indexes countries directly because CountryAdapter was built
            // over that same list.
            Country selectedItem = countries.get(countrySpinner.getSelectedItemPosition());
            Integer countryCode = selectedItem.getPhoneCode();
            // The numeric phone code is passed as a string, for example 91 becomes "91".
            listener.onDetailsSubmitted(mobileValue, countryCode + "", fullName, userNameValue, emailValue);
        } else {
            AppLogger.logDebug("11", "End");
        }
    }


    //LOGIN CLICK
    private void onLoginClicked(View view) {


        new LogoutTask((AppCompatActivity) getActivity(), true).execute();
    }


    //TERMS CLICK
    private void onTermsClicked(View view) {

        startActivity(new Intent(getActivity(), TermsConditionActivity.class));

    }


    /**
     * Called from onSuccess with the parsed country list; it replaces countries with that list and
     * rebuilds the labels from it.
     */
    private void populateCountryCodes(List<Country> countryList) {
        countries.clear();
        countryLabels.clear();
        countries = countryList;
        for (Country country : countryList) {
            // Each label reads as the name followed by the code, for example "Name (+44)".
            countryLabels.add(country.getName() + " (+" + country.getPhoneCode() + ")");
        }
        countryAdapter = new CountryAdapter(getContext(), countries);
        countrySpinner.setAdapter(countryAdapter);
        countryAdapter.notifyDataSetChanged();
        // Selects the first entry so a country is always chosen once any codes have loaded.
        if (!countryLabels.isEmpty()) {
            countrySpinner.setSelection(0, true);
        }
        // A prefill happens only for a non-empty number other than "0", and only once the
        // countries have arrived.
        if (!countries.isEmpty() && mobileNumber != null && !mobileNumber.isEmpty() && !"0".equals(mobileNumber)) {

            // The selection was just set to 0, so this is the first country's code. With code 91,
            // "919876543210" becomes "9876543210"; a number without that prefix is kept unchanged.
            Country selectedItem = countries.get(countrySpinner.getSelectedItemPosition());
            String countryCode = Integer.toString(selectedItem.getPhoneCode());

            // Remove the country code in front of the mobile number
            String mobileNumberWithoutCountryCode = mobileNumber.startsWith(countryCode) ? mobileNumber.substring(countryCode.length()) : mobileNumber;

            // The selected country always matches its own code, so whenever this block runs the
            // spinner is disabled, locking the country of a prefilled number.
            for (int i = 0; i < countries.size(); i++) {
                if (countries.get(i).getPhoneCode() == Integer.parseInt(countryCode)) {
                    countryAdapter.getItemViewType(i);
                    countrySpinner.setEnabled(false);
                }
            }
            mobileInput.setText(mobileNumberWithoutCountryCode);

        }
    }

    private void loadCountryCodes() {
        fetchCountryCodes();
    }

    private void fillUserNameFromChip(String tag, View view) {
        String chipVal = String.valueOf(((Chip) view).getTag());
        // Chip tags have the form "name_index": the name is the text before the last underscore.
        userNameInput.setText(tag.substring(0, tag.lastIndexOf('_')));
    }

    /**
     * Builds one removable suggestion chip. Its tag is the "name_index" string, so two chips with
     * the same text still get distinct tags.
     */
    private Chip createChip(ChipGroup chipGroup, String tag, String label) {
        Chip chip = new Chip(getActivity());
        ChipDrawable drawable = ChipDrawable.createFromResource(getActivity(), R.xml.chip_package);
        chip.setChipDrawable(drawable);
        // Converts 10dp to pixels for the current screen; at density 2.0 that is 20 px on each
        // side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        chip.setTag(tag);
        chip.setChipStrokeWidth(2.0f);
        chip.setChipStrokeColorResource(R.color.colorPrimary2);
        chip.setBackgroundColor(getResources().getColor(R.color.white));
        chip.setPadding(padding, padding, padding, padding);
        chip.setText(label);
        chip.setOnClickListener(view -> fillUserNameFromChip(tag, view));
        // Tapping the close icon removes only this chip from the group; it does not change the
        // user name field.
        chip.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chipGroup.removeView(chip);
                String val = String.valueOf(((Chip) view).getTag());
                String[] split = val.split("_");
            }
        });
        return chip;
    }

    //BINDING ALL VIEWS
    public void bindViews(View view) {
        // Called from onCreateView. The views must be bound before loadCountryCodes, because the
        // response later fills countrySpinner and mobileInput.
        countrySpinner = view.findViewById(R.id.countryCodeSpinner);
        mobileInput = view.findViewById(R.id.userMblNum);
        emailInput = view.findViewById(R.id.userEmailAddress);
        firstNameInput = view.findViewById(R.id.userFirstName);
        userNameInput = view.findViewById(R.id.userName);

        otpInput = view.findViewById(R.id.otpNum);
        countdownText = view.findViewById(R.id.countdownTimerText);
        resendButton = view.findViewById(R.id.resendBtn);
        submitButton = view.findViewById(R.id.submitBtn);
        verifyEmailImage = view.findViewById(R.id.verifyEmailImg);
        verifyButton = view.findViewById(R.id.verify_btn);
        chipGroup = view.findViewById(R.id.entry_chip_group);
        submitButton.setOnClickListener(view1 -> onSubmitClicked(view1));
        verifyButton.setOnClickListener(v -> onVerifyClicked(v));
        termsView = view.findViewById(R.id.termsAndCondition);
        Validator.hideKeyboard(mobileInput, getActivity());
        Validator.hideKeyboard(emailInput, getActivity());
        Validator.hideKeyboard(otpInput, getActivity());
        // Starts the country code request; the list arrives later through onSuccess.
        loadCountryCodes();
        Validator.hideKeyboard(firstNameInput, getActivity());

        loginText = view.findViewById(R.id.bText);
        // The login link starts a LogoutTask, which clears the session and opens the login screen.
        loginText.setOnClickListener(v -> onLoginClicked(v));


        // The two-argument fromHtml needs API 24; older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            termsView.setText(Html.fromHtml(termsHtml, Html.FROM_HTML_MODE_COMPACT));
        } else {
            termsView.setText(Html.fromHtml(termsHtml));
        }
        termsView.setOnClickListener(v -> onTermsClicked(v));

        // A null, empty or "0" mobile number counts as no prefill. A prefill needs the selected
        // country, so populateCountryCodes fills it in once the codes have loaded.
        if (mobileNumber == null || mobileNumber.isEmpty() || "0".equals(mobileNumber)) {
            mobileInput.setText("");
        }
        // An empty or null name leaves the first name field as the layout left it; otherwise
        // userName fills the first name field.
        if (userName == null || userName.isEmpty()){
        } else {
            firstNameInput.setText(userName);
        }
        // As with the mobile number, "0" counts as no email.
        if (userEmail == null || userEmail.isEmpty() || "0".equals(userEmail)) {
            emailInput.setText("");
        } else {
            emailInput.setText(userEmail);
        }
    }

    /**
     * A single LoadingDialog is created on first use and reused on later calls.
     */
    public void showProgress() {
        if (progressDialog == null)

            progressDialog = new LoadingDialog(getActivity());
        progressDialog.show();
        // Not cancelable, so the user cannot dismiss it while a request is running.
        progressDialog.setCancelable(false);
    }

    @Override
    public void onError(ErrorResponse error, CallType callType) {
        // A null error shows the network error text, while an error without a message shows
        // nothing.
        if (error == null) {
            FinishingDialogHelper.show(getActivity(), "", getActivity().getResources().getString(R.string.newt_work_error), 1, false);
        } else if (error.getMessage() != null) {
            FinishingDialogHelper.show(getActivity(), "", error.getMessage(), 1, false);
        }
    }

    @Override
    public void onApiFailure(ApiEnvelope error, CallType callType) {
        // Failures for the list-type calls show a generic retry message.
        if (callType == CallType.GET_COUNTRY_CODE || callType == CallType.GET_COUNTRY_LIST || callType == CallType.GET_STATE_LIST) {
            FinishingDialogHelper.show(getActivity(), "", "try again later", 1, false);
        } else if (callType == CallType.IS_MBL_ALREADY_EXIST) {
            if (error.getStatus() == 0) {
                checkedMobile = mobileValue;
                checkedEmail = pendingEmail;
            }
        }
    }

    @Override
    public void onSuccess(Object object, CallType callType) {
        // Validator.convert with the TypeToken turns the generic response object into a
        // List<Country> for the spinner.
        if (callType == CallType.GET_COUNTRY_CODE) {
            List<Country> result = Validator.convert(object, new TypeToken<ArrayList<Country>>() {
            }.getType());

            populateCountryCodes(result);
        }

        // A success for the mobile-exists call means the number is already registered, so the
        // entered and checked values are cleared.
        if (callType == CallType.IS_MBL_ALREADY_EXIST) {
            Snackbar.make(mobileInput, "This mobile number is already registred.", Snackbar.LENGTH_LONG).show();
            mobileValue = null;
            checkedMobile = null;
            pendingEmail = null;
            checkedEmail = null;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement MobileVerificationListener, or attaching throws.
        if (context instanceof MobileVerificationListener) {
            listener = (MobileVerificationListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            argument1 = getArguments().getString(ARG_PARAM1);
            argument2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (AppConstants.token != null) {
            savedToken = AppConstants.token;
        }

        // Arguments are read again each time the view is created, so prefills are re-applied after
        // a view rebuild.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mobileNumber = bundle.getString("MOBILE_NUMBER");
            userName = bundle.getString("USER_NAME");
            userEmail = bundle.getString("USER_EMAIL");


        }

        View view = inflater.inflate(R.layout.fragment_mobile_verification_new, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running countdown so it cannot tick after the fragment is gone.
        cancelTimer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    //GET COUNTRY LIST
    public void fetchCountryCodes() {
        // Passes this fragment as the listener with call type GET_COUNTRY_CODE, which onSuccess
        // matches to fill the spinner.
        new ApiCallback(getActivity(), this, CallType.GET_COUNTRY_CODE, null);
    }

    private boolean validateInputs() {
        // Fails when no codes have loaded yet or nothing is selected; the error goes on the
        // spinner's selected view when one exists.
        if (countries.isEmpty() || countrySpinner.getSelectedItemPosition() < 0) {
            TextView errorText = (TextView) countrySpinner.getSelectedView();
            if (errorText != null) {
                errorText.setError("Country code is not selected");
            }
            AppLogger.logDebug("11", "Country");
            return false;

        } else if (!Validator.isValidEmail(emailInput.getText().toString())) {
            emailInput.setError("Enter valid email");
            AppLogger.logDebug("11", "Email");
            return false;
        } else if (!Validator.validateRequired(mobileInput, "Mobile number is required!")) {
            AppLogger.logDebug("11", "mbl11");

            return false;
        } else if (mobileInput.getText().toString().length() < 5) {
            mobileInput.setError("Mobile number is invalid!");
            AppLogger.logDebug("11", "MBL");
            return false;
        }

        return true;
    }

    public void onVerifyClicked(View view) {
        // The progress dialog is shown first, so each exit path below calls hideProgress.
        showProgress();

        // The Retrofit service is created on first use and kept for later verify taps.
        if (apiService == null) {
            Retrofit retrofit = RetrofitClient.createClient();
            apiService = retrofit.create(ApiService.class);
        }

        String userNameCheck = userNameInput.getText().toString().trim();


        // After trim the value can't be null, so only the empty case reaches "Enter User name".
        if (userNameCheck != null && !userNameCheck.isEmpty()) {
            if (userNameInput.getText().toString().trim().length() < 4) {
                userNameInput.setError("Invalid User Name");
                hideProgress();
            } else if (userNameInput.getText().toString().matches(".*[A-Z].*")) {
                userNameInput.setError("User name should be lower case characters");
                hideProgress();
            } else {
                // Validate the user name as the local part of an e-mail address
                String asEmail = userNameCheck + "@aa.com";
                Pattern r = Pattern.compile("^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^-]+(?:\\.[a-zA-Z0-9_!#$%&'*+/=?`{|}~^-]+)*@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*$");
                Matcher m = r.matcher(asEmail);
                // The regex would accept '*', so it is rejected separately here.
                if (asEmail.contains("*")) {

                    userNameInput.setError("@,!,#,$,%,^,*.. Special characters and space not allowed");
                    hideProgress();

                } else if (m.matches()) {

                    System.out.println("user " + userNameCheck);

                    String[] str = userNameInput.getText().toString().split(" ");
                    AppLogger.logDebug("str", "" + str);

                    AppLogger.logDebug("str_length", "" + str.length);


                    // Each pass looks at charAt(0), so the result is just whether the first
                    // character is a digit: "9abc" is rejected, "a9bc" is not.
                    boolean isFirstLetterNumeric = false;
                    for (int i = 0; i < userNameInput.getText().toString().length(); i++) {
                        char firstChar = userNameInput.getText().toString().charAt(0);

                        AppLogger.logDebug("cop", "" + firstChar);
                        if (String.valueOf(firstChar).matches(".*[0-9].*")) {
                            AppLogger.logDebug("isFirstLatterNumaric", "" + true);

                            isFirstLetterNumeric = true;
                        }
                    }
                    AppLogger.logDebug("isFirstLatterNumaric", "" + isFirstLetterNumeric);


                    if (isFirstLetterNumeric) {
                        userNameInput.setError("User name first latter is character");
                        hideProgress();
                    } else {
                        // Retrofit runs the request asynchronously and delivers these callbacks on
                        // the main thread, so the views can be updated directly.
                        apiService.checkUserName(userNameCheck).enqueue(new Callback<StringListResponse>() {
                            @Override
                            public void onResponse(Call<StringListResponse> call, Response<StringListResponse> response) {
                                hideProgress();

                                // A non-successful HTTP response only hides the progress and
                                // leaves the form unchanged.
                                if (response.isSuccessful()) {

                                    StringListResponse stringListResponse = response.body();
                                    // Status 1 means the name is available: the flag is set, the
                                    // field is locked, and leftover suggestion chips are cleared.
                                    if (stringListResponse.getStatus() != null && stringListResponse.getStatus() == 1) {
                                        isUserNameVerified = true;
                                        verifyButton.setVisibility(View.GONE);
                                        verifyEmailImage.setVisibility(View.VISIBLE);
                                        verifyEmailImage.setImageResource(R.drawable.correct_check);
                                        userNameInput.setEnabled(false);
                                        userNameInput.setError(null);
                                        if (chipGroup.getChildCount() > 0) {
                                            chipGroup.removeAllViews();
                                            chipGroup.setVisibility(View.GONE);
                                        }
                                        Toast.makeText(getActivity(), "" + stringListResponse.getMsg(), Toast.LENGTH_LONG).show();
                                    } else {
                                        // Any other status means the name is taken: a message is
                                        // shown and the suggestions replace the old chips.
                                        showMessageDialog(userNameInput.getText().toString() + " is already registered.");

                                        userNameSuggestions = stringListResponse.getData();
                                        int i = 0;
                                        if (userNameSuggestions != null && !userNameSuggestions.isEmpty()) {
                                            chipGroup.setVisibility(View.VISIBLE);
                                            if (chipGroup.getChildCount() > 0) {
                                                chipGroup.removeAllViews();
                                            }

                                            for (String name : userNameSuggestions) {
                                                // i counts from 0, so ["ann1","ann_2"] gives tags
                                                // "ann1_0" and "ann_2_1"; lastIndexOf('_') in
                                                // fillUserNameFromChip recovers "ann_2".
                                                Chip chip = createChip(chipGroup, name + "_" + i, name);
                                                chipGroup.addView(chip);
                                                i++;
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<StringListResponse> call, Throwable t) {
                                hideProgress();

                                FinishingDialogHelper.show(getActivity(), "", "Something went wrong.", 1, false);
                            }
                        });
                    }


                } else {

                    userNameInput.setError("@,!,#,$,%,^,*.. Special characters and space not allowed");
                    hideProgress();

                }
            }
        } else {

            userNameInput.setError("Enter User name");
            hideProgress();

        }

    }

    /**
     * A plain dialog whose OK button only closes it.
     */
    private void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();

    }

    /**
     * Expects showProgress to have run first so progressDialog is set; every caller in
     * onVerifyClicked follows that order.
     */
    public void hideProgress() {
        progressDialog.dismiss();
        progressDialog.cancel();
    }



    /**
     * Implemented by the host activity; the country code arrives as a string.
     */
    public interface MobileVerificationListener {
        void onDetailsSubmitted(String mobilenum, String countrycode, String name, String userName, String email);
    }

    /**
     * Safe to call repeatedly, because the field is nulled after cancelling.
     */
    private void cancelTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }
}
