/*
 * Runs the login screen in two steps: the user first enters a mobile number, and then picks one of
 * the accounts tied to that number and types a password. Country codes are requested at start
 * through ApiCallback and fill the country spinner. checkMobileNumber sends the selected phone
 * code plus the number, and on success fills the username spinner and swaps the mobile step for
 * the login step. submitLogin and login send the chosen username, the password, the device id, the
 * push token and the static latitude and longitude, then copy the response into PrefStore and open
 * HomeActivity or SignUpActivity. Password reset goes from ForgotPasswordDialog through onSubmit
 * to a FORGOT_PASSWORD call, then to OtpDialog, and through saveRequest to a
 * VERIFY_OTP_TO_RESET_PASSWORD call.
 */
package com.zenriro.pieparent.activities.login;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.home.HomeActivity;
import com.zenriro.pieparent.activities.login.spinner.CountryAdapter;
import com.zenriro.pieparent.activities.login.spinner.UsernameAdapter;
import com.zenriro.pieparent.activities.signup.SignUpActivity;
import com.zenriro.pieparent.activities.welcome_screen.WelcomePrefs;
import com.zenriro.pieparent.bean.ApiEnvelope;
import com.zenriro.pieparent.config.AppConstants;
import com.zenriro.pieparent.model2.ApiResponse;
import com.zenriro.pieparent.model2.Country;
import com.zenriro.pieparent.model2.LoginRequest;
import com.zenriro.pieparent.model2.Parent;
import com.zenriro.pieparent.model2.PackagePurchase;
import com.zenriro.pieparent.model2.PackageSubscription;
import com.zenriro.pieparent.model2.PackageType;
import com.zenriro.pieparent.model2.SchoolClassPackage;
import com.zenriro.pieparent.model2.SubscriptionData;
import com.zenriro.pieparent.model2.SubscriptionResponse;
import com.zenriro.pieparent.profile.ProfileRequest;
import com.zenriro.pieparent.profile.ProfileUpdate;
import com.zenriro.pieparent.praadischat.persistance.ChatDatabase;
import com.zenriro.pieparent.rest.ApiCallback;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.CallType;
import com.zenriro.pieparent.rest.ErrorResponse;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.AppLogger;
import com.zenriro.pieparent.util.BaseActivity;
import com.zenriro.pieparent.util.FinishingDialogHelper;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.PrefKeys;
import com.zenriro.pieparent.util.PrefStore;
import com.zenriro.pieparent.util.Validator;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the click listener for its own views, the listener for the forgot-password and OTP
 * dialogs, the country list provider for the forgot-username dialog, and the receiver of every
 * ApiCallback result started here.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, ForgotPasswordDialog.ForgotPasswordListener,
        ForgetUserNameDialog.CountryCodeProvider, OtpDialog.OtpDialogListener, ApiCallback.ApiCallListener {

    /**
     * Request code handed to the Play services error dialog, so that dialog's result comes back
     * tagged with it.
     */
    private static final int REQ_PLAY_SERVICES_ERROR_CODE = 9000;
    /**
     * Request code that onRequestPermissionsResult matches before it handles the location
     * permission answer.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1011;
    /**
     * Stays "" until fetchPushToken completes, so a login sent before then carries an empty token.
     * Being static, all instances of this activity share it.
     */
    public static String fcmToken = "";
    /**
     * Latitude and longitude are kept as strings and start as "". Only a non-null location in
     * getLastKnownLocation changes them, and login sends whatever they hold at that moment.
     */
    public static String latitude = "";
    public static String longitude = "";
    static Boolean isLocationResolved = false;
    static Location lastLocation = null;
    static Location cachedLocation = null;
    static Location pendingLocation = null;
    private ImageView backImage;
    LoadingDialog loadingDialog;
    ForgotPasswordDialog forgotPasswordDialog;
    OtpDialog resetPasswordDialog;
    ForgetUserNameDialog forgotUserNameDialog;
    /**
     * submitLogin sets this to the phone code of the selected country, not an index, and login
     * stores it under countryIdKey.
     */
    Integer countryId;
    private String newPassword;
    private ImageView loginImage;
    private ImageView loginNextImage;
    private TextView mobileNext;
    private Calendar calendar;
    private PrefStore prefStore;
    private EditText mobileNumber;
    private LinearLayout mobileContainer;
    ApiService apiService;
    /**
     * Set to "S" or "C" from the selected user's type just before the login call, and saved as
     * LOGIN_TYPE once the server reports status 1.
     */
    private String loginType;
    private TextView secondaryLink;
    private Button continueButton;
    /**
     * Read from the selected user on a successful login and passed to HomeActivity as the
     * "verification" extra.
     */
    Boolean isVerified;
    private TextView forgetTextView;
    private EditText userNameEditText;
    private EditText passwordEditText;
    private TextView signUpText;
    private TextView forgetUserName;
    private TextView loginName;
    LinearLayout loginTab;
    private LinearLayout mobileTab;
    private AwesomeValidation validation;
    UsernameAdapter userNameAdapter;//custom adapter data
    Spinner countryCodeSpinner;
    Spinner userNameSpinner;
    CountryAdapter countryCodeAdapter;
    /**
     * Built in the same order as countries by setCountryCodes; here it is only used to check
     * whether the list is empty.
     */
    List<String> countryLabels = new ArrayList<String>();
    /**
     * Replaced as a whole by setCountryCodes. Spinner positions index straight into it, so it must
     * stay in the adapter's order.
     */
    List<Country> countries = new ArrayList<>();
    /**
     * Filled by checkMobileNumber. The selected position of userNameSpinner indexes into this list
     * in validateInput, login and submitLogin.
     */
    List<Parent> userNames = new ArrayList<Parent>();//custom adapter data
    /**
     * Becomes true during a login whose response carries class packages.
     */
    Boolean showButton = false;

    /**
     * Collects the permissions that were still denied when a permission result came back; the
     * rationale dialog asks for them again.
     */
    private final ArrayList<String> pendingPermissions = new ArrayList<String>();
    /**
     * startLocationUpdates appends the fine and coarse location permissions on each call and then
     * filters out the granted ones.
     */
    private final ArrayList<String> requiredPermissions = new ArrayList<String>();

    /**
     * Returns true only when Play services report SUCCESS. Otherwise it shows the system
     * resolution dialog, if the user can fix the problem, and returns false.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability playServices = GoogleApiAvailability.getInstance();
        int cr = playServices.isGooglePlayServicesAvailable(this);
        if (cr != ConnectionResult.SUCCESS) {
            if (playServices.isUserResolvableError(cr)) {
                playServices.showErrorDialogFragment(this, cr, REQ_PLAY_SERVICES_ERROR_CODE);
            }
            return false;
        }
        return true;
    }

    /**
     * Asks Firebase for the instance id without blocking. A failed task leaves fcmToken unchanged;
     * a successful one stores its token.
     */
    private void fetchPushToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    return;
                }

                fcmToken = task.getResult().getToken();

                AppLogger.logInfo("axxxx", fcmToken);

            }
        });
    }

    /**
     * Below Android M, permissions are granted at install, so they count as held without a runtime
     * check.
     */
    private boolean hasPermission(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Binds the views and their listeners, starts the push token fetch, and ends by requesting the
     * country codes. The spinner needs those codes before either step can send a request.
     */
    private void initViews() {
        fetchPushToken();
        backImage = findViewById(R.id.backImage);
        loginImage = findViewById(R.id.ivLogin);
        loginNextImage = findViewById(R.id.ivLoginNext);
        mobileContainer=findViewById(R.id.mbl_container);
        continueButton=findViewById(R.id.dialog_continue);

        countryCodeSpinner = findViewById(R.id.autoCompleteTextView);
        forgetTextView = findViewById(R.id.forgetTextView);
        forgetTextView.setOnClickListener(this);
        userNameEditText = findViewById(R.id.userNameEditTxt);
        passwordEditText = findViewById(R.id.passwordEditTxt);
        forgetUserName = findViewById(R.id.forgetUserName);
        loginName = findViewById(R.id.loginName);
        mobileNext = findViewById(R.id.mobileNext);
        loginTab = findViewById(R.id.loginTab);
        mobileTab = findViewById(R.id.mobileTab);
        mobileNumber = findViewById(R.id.mobileNumber);
        userNameSpinner = findViewById(R.id.userNameSpinner);
        forgetUserName.setOnClickListener(v -> { });
        continueButton.setOnClickListener(view -> validateInput(view));

        // When the login step is showing, back reverses the visibility switch that
        // checkMobileNumber makes on status 1 and returns to the mobile step. On the mobile step
        // it leaves the screen.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loginTab.getVisibility() == View.VISIBLE) {
                    loginTab.setVisibility(View.GONE);
                    loginNextImage.setVisibility(View.GONE);
                    backImage.setVisibility(View.GONE);
                    mobileNext.setVisibility(View.VISIBLE);
                    loginImage.setVisibility(View.VISIBLE);
                    mobileTab.setVisibility(View.VISIBLE);
                } else {
                    onBackPressed();
                }
            }
        });

        mobileNext.setOnClickListener(view -> validateMobileNumber(view));
        // This listener replaces the empty one set on forgetUserName above, so a tap opens the
        // forgot-username dialog.
        forgetUserName.setOnClickListener(view -> showForgotUserNameDialog(view));

        // onCreateActionMode returns false, so the text selection action mode never starts on the
        // password field. This blocks copy and paste there.
        passwordEditText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });


        // Prefills the username field with the text that login saves under parent_email in
        // WelcomePrefs after a successful login.
        String email = WelcomePrefs.getInstance(getApplicationContext()).getString(getString(R.string.parent_email));

        if (email != null) {
            userNameEditText.setText(email);
        }
        loadInitialData();

    }

    /**
     * The checks run in order and only the first failing one reports, through a field error or a
     * toast. The login request is sent only when a country is selected, accounts are loaded, the
     * password is not empty and the username spinner shows a selection.
     */
    private void validateInput(View view) {
        if (countries.isEmpty() || countryCodeSpinner.getSelectedItemPosition() < 0) {
            // When the spinner has no selected view, no error can be attached and nothing is
            // shown.
            TextView errorText = (TextView) countryCodeSpinner.getSelectedView();
            if (errorText != null) {
                errorText.setError("Country code is not selected");

            }
        }else if(userNames.size()<=0 || passwordEditText.getText().toString().length()<=0){
            Toast.makeText(this, "Either username or password is empty", Toast.LENGTH_LONG).show();
        }else if(userNames == null && userNames.isEmpty()){
            Toast.makeText(this, "No Data Available", Toast.LENGTH_SHORT).show();
        }else if(userNameSpinner.getSelectedView() == null){
            Toast.makeText(this, "Select username first", Toast.LENGTH_SHORT).show();
        }
        else {
            submitLogin();
        }
    }

    /**
     * The number is trimmed first. Any text of ten or more characters moves on to
     * checkMobileNumber, while "98765" gets the invalid-number error.
     */
    private void validateMobileNumber(View view) {
        String mobileNum = mobileNumber.getText().toString().trim();
        if (mobileNum.isEmpty()) {
            mobileNumber.setError("Please Enter Mobile Number.");
        } else if (mobileNum.length() < 10) {
            mobileNumber.setError("Please Enter Valid Mobile Number.");
        } else {
            checkMobileNumber();
        }

    }


    /**
     * The dialog is built once with this activity as context, listener and country code provider,
     * and is then reused. show is skipped while it is already visible.
     */
    private void showForgotUserNameDialog(View view) {
        if (forgotUserNameDialog == null) {
            forgotUserNameDialog = new ForgetUserNameDialog(this, this, this, true, "");
        }
        if (!forgotUserNameDialog.isShowing())
            forgotUserNameDialog.show();
    }


    private void openSignUp(View view) {
        Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
        startActivity(intent);
    }


    /**
     * The selected account's type picks the client: "S" uses createClient and "C" uses
     * createKidsClient. The call runs asynchronously, and the loading dialog stays up until it
     * answers or fails.
     */
    private void login(LoginRequest loginRequest) {

        showLoading();

        if (userNames.get(userNameSpinner.getSelectedItemPosition()).getType().equals("S")) {
            loginType = "S";
            apiService = RetrofitClient.createClient().create(ApiService.class);
        } else if (userNames.get(userNameSpinner.getSelectedItemPosition()).getType().equals("C")) {
            loginType = "C";
            apiService = RetrofitClient.createKidsClient().create(ApiService.class);
        }

        apiService.loginUser(AppConstants.ipAddress, Validator.getDeviceId(this), fcmToken, latitude, longitude, "android", loginRequest).enqueue(new Callback<SubscriptionResponse>() {
            @Override
            public void onResponse(Call<SubscriptionResponse> call, Response<SubscriptionResponse> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    SubscriptionResponse responseFromServer = response.body();
                    // Status 1 means the credentials were accepted. Any other status shows the
                    // server's message and the screen stays as it is.
                    if (responseFromServer.getStatus() == 1) {

                        // LOGIN_TYPE is saved before the payload is checked, so it is stored even
                        // when the flow below opens sign-up or does nothing.
                        prefStore.putString("LOGIN_TYPE", loginType);
                        ArrayList<Integer> packageTypeIds = new ArrayList<>();
                        HashMap<Integer, String> tokenList = new HashMap<>();

                        SubscriptionData subscriptionData = responseFromServer.getData();

                        // The full login path needs a user plus non-empty purchases and
                        // subscriptions. A user without them goes to sign-up with the registration
                        // id, and a response with no user only hides the loading dialog.
                        if (subscriptionData.getUser() != null && subscriptionData.getPurchases() != null && !subscriptionData.getPurchases().isEmpty() && subscriptionData.getSubscriptions() != null && !subscriptionData.getSubscriptions().isEmpty()) {
                            List<SchoolClassPackage> schoolClassPackages = subscriptionData.getClassPackages();

                            int studentId = 0;
                            int packageTypeId = 0;
                            // Only the first subscription is read. Its package type id later
                            // chooses which purchase's access token is saved.
                            PackageSubscription subscriptionItem = subscriptionData.getSubscriptions().get(0);

                            if (subscriptionData.getSubscriptions() != null) {
                                PackageType packageType = subscriptionItem.getPackageType();
                                studentId = subscriptionItem.getStudentId();
                                packageTypeId = packageType.getId();
                            }

                            // The first class package, if present, supplies the class and board
                            // and sets isShowButton to "true"; otherwise the flag is saved as
                            // "false".
                            if (schoolClassPackages != null && !schoolClassPackages.isEmpty()) {
                                prefStore.putString("isShowButton", "true");
                                prefStore.putString("class", schoolClassPackages.get(0).getClassName());
                                prefStore.putString(PrefKeys.boardKey, schoolClassPackages.get(0).getBoard());
                                showButton = true;

                            } else {
                                prefStore.putString("isShowButton", "false");

                            }


                            if (subscriptionData.getPurchases() != null) {


                                List<PackagePurchase> packagePurchases = subscriptionData.getPurchases();
                                // The first purchase's type and id are saved whatever package type
                                // it has.
                                String packageType = packagePurchases.get(0).getPurchaseType();
                                int id = packagePurchases.get(0).getId();
                                AppLogger.logDebug("idd", "" + id);

                                prefStore.putString("PURCAHSE_TYPE", packageType);
                                prefStore.putInt("REGISTRATION_PACKAGE_ID", id);
                                // A purchase with package type 1 puts its access token into
                                // tokenList under key 1, and a later type-1 purchase overwrites
                                // it. A type-3 purchase stores the chat id, the chat password and
                                // the chat access token instead.
                                for (PackagePurchase purchase : packagePurchases) {


                                    if (purchase != null && purchase.getPackageType() != null && purchase.getPackageType().getId() == 1) {
                                        tokenList.put(purchase.getPackageType().getId(), purchase.getAccessToken());

                                    } else if (purchase != null && purchase.getPackageType() != null && purchase.getPackageType().getId() == 3) {

                                        int registrationId = responseFromServer.getData().getUser().getRegistrationId();
                                        prefStore.putInt("registration_id", registrationId);
                                        prefStore.putString(PrefKeys.jidKey, purchase.getChatId());
                                        prefStore.putString(PrefKeys.jpwdKey, purchase.getChatPassword());
                                        prefStore.putString("CHAT_ACESS_TOKEN", purchase.getAccessToken());

                                    }
                                }

                                // Since tokenList is only filled under key 1, home opens only when
                                // the first subscription's package type id is 1 and a type-1
                                // purchase exists. For example, with subscription type 1 and
                                // purchases [type 1 with token "t", type 3], "t" is saved as
                                // ACESS_TOKEN. With subscription type 3, no key matches and the
                                // screen stays put.
                                for (Integer key : tokenList.keySet()) {

                                    // key is an Integer compared with an int, so it is unboxed and
                                    // compared by value.
                                    if (key == packageTypeId) {


                                        String token = tokenList.get(key);

                                        int registrationId = responseFromServer.getData().getUser().getRegistrationId();
                                        prefStore.putInt("registration_id", registrationId);

                                        prefStore.putInt("student_id", studentId);
                                        AppLogger.logDebug("studentId", "" + studentId);
                                        prefStore.putInt("package_id", subscriptionData.getSubscriptions().get(0).getPackageDetail().getId());
                                        prefStore.putString("ACESS_TOKEN", token);
                                        prefStore.putString("MOBILE_NUMBER", subscriptionData.getUser().getMobileNumber());
                                        prefStore.putString("COUNTRY_CODE", subscriptionData.getUser().getCountryCode());
                                        prefStore.putString("USER_NAME", subscriptionData.getUser().getUserName());
                                        prefStore.putString("USER_EMAIL", subscriptionData.getUser().getEmail());
                                        prefStore.putString("packageStatus", subscriptionData.getSubscriptions().get(0).getStatus());
                                        prefStore.putInt(PrefKeys.classIdKey, subscriptionData.getSubscriptions().get(0).getClassDetail().getId());
                                        prefStore.putString(PrefKeys.classNameLabelKey, subscriptionData.getSubscriptions().get(0).getClassDetail().getName());
                                        prefStore.putString(PrefKeys.boardKey, subscriptionData.getSubscriptions().get(0).getPackageDetail().getBoard());
                                        // countryId holds the selected phone code set in
                                        // submitLogin and is unboxed here.
                                        prefStore.putInt(PrefKeys.countryIdKey, countryId);


                                        WelcomePrefs.getInstance(getApplicationContext()).putString(getString(R.string.parent_email), userNameEditText.getText().toString());
                                        Validator.reset();

                                        isVerified = userNames.get(userNameSpinner.getSelectedItemPosition()).getVerified();
                                        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                                        // Clearing the task drops this screen from the back stack,
                                        // so back from home does not return to login.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("verification", isVerified);
                                        AppLogger.logDebug("login type 1", prefStore.getString("LOGIN_TYPE"));
                                        startActivity(intent);
                                        // Only one key can match, and break stops after starting
                                        // HomeActivity.
                                        break;
                                    }
                                }
                            } else {
                                Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
                                startActivity(intent);

                            }
                        } else if (subscriptionData.getUser() != null) {
                            Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
                            intent.putExtra("responseFromServer", "" + subscriptionData.getUser().getRegistrationId());
                            intent.putExtra("isChildAlreadyAvailable", true);
                            startActivity(intent);
                        }

                    } else {
                        String errorMessage = responseFromServer.getMessage();
                        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
                    }
                } else {
                    checkInternetConnection();
                }
            }

            @Override
            public void onFailure(Call<SubscriptionResponse> call, Throwable t) {
                hideLoading();
                checkInternetConnection();
                if (call.isCanceled()) {
                    AppLogger.logDebug(getLocalClassName(), "request was cancelled");
                } else {
                    AppLogger.logDebug(getLocalClassName(), "other larger issue, i.e. no network connection?");
                }
                try {

                    AppLogger.logDebug("Erorr Message", t.getMessage());
                    t.printStackTrace();

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Returns, in input order, the permissions not yet granted. Below Android M the result is
     * always empty.
     */
    private ArrayList<String> filterDeniedPermissions(ArrayList<String> permissions) {
        ArrayList<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }


    /**
     * The field is pointed at the given list, so the adapter and getCountryCodes() share that
     * instance. The flag saved is the flag of the last country in the list, and an empty list
     * saves "".
     */
    private void setCountryCodes(List<Country> codes) {
        countries.clear();
        countryLabels.clear();
        this.countries = codes;
        String flag = "";
        for (Country c : codes) {
            countryLabels.add(c.getName() + " (+" + c.getPhoneCode() + ")");

            flag = c.getFlag();
        }
        countryCodeAdapter = new CountryAdapter(this, countries);
        countryCodeSpinner.setAdapter(countryCodeAdapter);
        prefStore.putString("flag", flag);
        if (!countryLabels.isEmpty())
            countryCodeSpinner.setSelection(0, true);

    }

    /**
     * The result comes back through onSuccess as GET_COUNTRY_CODE, and a failure goes through
     * onApiFailure, which shows a finishing dialog.
     */
    private void loadInitialData() {
        requestCountryCodes();
    }

    /**
     * Only reached from the FORGOT_PASSWORD success, which follows onSubmit from
     * forgotPasswordDialog, so that dialog exists by then. It is closed before the OTP dialog is
     * created once and given the server's ProfileUpdate.
     */
    private void showResetPasswordDialog(ProfileUpdate request) {
        if (forgotPasswordDialog.isShowing()) {
            forgotPasswordDialog.dismiss();
            forgotPasswordDialog.cancel();
        }
        if (resetPasswordDialog == null) {
            resetPasswordDialog = new OtpDialog(this, this, false, "password");
        }
        resetPasswordDialog.setRequest(request);
        if (!resetPasswordDialog.isShowing())
            resetPasswordDialog.show();
    }

    /**
     * locationClient stays null until getLastKnownLocation runs, and in that case there is nothing
     * to remove.
     */
    private void stopLocationUpdates() {
        FusedLocationProviderClient client = locationClient;
        if (client != null) {
            client.removeLocationUpdates(locationCallback);
        }
    }


    /**
     * On Android M and above, only the permissions still denied are requested, and the location is
     * read once the result arrives. If none are denied, nothing is requested here and onResume
     * reads the location. Below M, the location is read at once.
     */
    private void startLocationUpdates() {

        requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        requiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        deniedPermissions = filterDeniedPermissions(requiredPermissions);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(deniedPermissions.size()>0)
                requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), REQUEST_LOCATION_PERMISSION);
        }else{
            getLastKnownLocation();
        }

    }


    /**
     * Written by startLocationUpdates and read in onRequestPermissionsResult, so the result
     * handler re-checks exactly the permissions that were requested.
     */
    private ArrayList<String> deniedPermissions;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            for (String permission : deniedPermissions) {
                if (!hasPermission(permission)) {
                    pendingPermissions.add(permission);
                }
            }
            if (pendingPermissions.size() > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(pendingPermissions.get(0))) {
                    new AlertDialog.Builder(this)
                            .setMessage("These permissions are mandatory to get your location. You need to allow them.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestPermissions(pendingPermissions.toArray(new String[pendingPermissions.size()]), REQUEST_LOCATION_PERMISSION);
                                    }
                                }
                            })
                            .setNegativeButton("Cancel", null)
                            .create()
                            .show();

                }
            } else{
                getLastKnownLocation();
            }
        }
    }

    /**
     * The request is wrapped in a ProfileRequest and sent as FORGOT_PASSWORD. The answer arrives
     * in onSuccess, which opens the OTP dialog.
     */
    @Override
    public void onSubmit(ProfileUpdate updateRequest) {
        // The new password is kept here because saveRequest sends it when the OTP step finishes.
        newPassword = updateRequest.getNewPassword();
        ProfileRequest request = new ProfileRequest();
        request.setData(updateRequest);
        new ApiCallback(this, this, CallType.FORGOT_PASSWORD, request);
    }

    /**
     * The answer is handled in onSuccess under GET_COUNTRY_CODE.
     */
    public void requestCountryCodes() {
        new ApiCallback(this, this, CallType.GET_COUNTRY_CODE, null);
    }


    /**
     * Needs a country selected in the spinner, because its position indexes countries. The number
     * sent is the phone code joined directly to the trimmed number: code 91 and "9876543210" give
     * "919876543210".
     */
    public void checkMobileNumber() {

        showLoading();

        RetrofitClient.createClient().create(ApiService.class).checkMobile(countries.get(countryCodeSpinner.getSelectedItemPosition()).getPhoneCode() + mobileNumber.getText().toString().trim()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    // Status 1 moves to the login step and replaces the account list with the
                    // users returned for this number.
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        backImage.setVisibility(View.VISIBLE);
                        loginTab.setVisibility(View.VISIBLE);
                        loginNextImage.setVisibility(View.VISIBLE);
                        mobileNext.setVisibility(View.GONE);
                        mobileTab.setVisibility(View.GONE);
                        loginImage.setVisibility(View.GONE);
                        // The users of this number replace those of an earlier check.
                        userNames.clear();
                        userNames.addAll(apiResponse.getUsers());
                        userNameAdapter = new UsernameAdapter(getApplicationContext(), userNames);
                        userNameSpinner.setAdapter(userNameAdapter);
                    } else if (apiResponse != null && apiResponse.getStatus() == 0) {
                        loginTab.setVisibility(View.GONE);
                        mobileNext.setVisibility(View.VISIBLE);
                        loginNextImage.setVisibility(View.GONE);
                        mobileTab.setVisibility(View.VISIBLE);
                        loginImage.setVisibility(View.VISIBLE);
                        Toast.makeText(LoginActivity.this, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        loginTab.setVisibility(View.GONE);
                        mobileNext.setVisibility(View.VISIBLE);
                        loginNextImage.setVisibility(View.VISIBLE);
                        mobileTab.setVisibility(View.VISIBLE);
                        loginImage.setVisibility(View.VISIBLE);
                        Toast.makeText(LoginActivity.this, "Try again", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                hideLoading();
                mobileNext.setVisibility(View.VISIBLE);
                mobileTab.setVisibility(View.VISIBLE);
                loginNextImage.setVisibility(View.VISIBLE);
                loginImage.setVisibility(View.VISIBLE);
                loginTab.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Builds the request from the selected country, account and password, together with whatever
     * latitude and longitude are stored at that moment; they may still be "".
     */
    public void submitLogin() {
        LoginRequest loginRequest = new LoginRequest();
        int selectedIndex = countryCodeSpinner.getSelectedItemPosition();
        // Stores the phone code, not the list position, and login saves it after success.
        countryId = countries.get(selectedIndex).getPhoneCode();
        loginRequest.setUsername(userNames.get(userNameSpinner.getSelectedItemPosition()).getUsername());
        loginRequest.setPassword(passwordEditText.getText().toString());
        AppLogger.logDebug("lat",""+latitude);
        loginRequest.setLatitude(latitude);
        loginRequest.setLongitude(longitude);
        login(loginRequest);

    }

    /**
     * The request settings and the callback are created in getLastKnownLocation.
     * stopLocationUpdates uses the client and the callback.
     */
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    private FusedLocationProviderClient locationClient;

    /**
     * Reads the last known location only; when no fix exists, the location is null and the stored
     * coordinates stay as they were. If location permission is missing, the SecurityException is
     * caught and the coordinates are also left unchanged.
     */
    public void getLastKnownLocation() {
        try
        {
            locationClient = LocationServices.getFusedLocationProviderClient(this);
            Task<Location> locationTask = locationClient.getLastLocation();
            // The listener is tied to this activity, so it is dropped if the activity stops before
            // the task completes.
            locationTask.addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        AppLogger.logDebug("Lat " + location.getLatitude(), "Long " + location.getLongitude());
                        latitude = String.valueOf(location.getLatitude());
                        longitude = String.valueOf(location.getLongitude());
                        AppLogger.logDebug("latitude+longitude",latitude+" , "+longitude);
                    }
                }
            });
            // Asks for high accuracy with a 5000 ms interval, allowing updates as often as every
            // 1000 ms.
            locationRequest = LocationRequest.create();
            locationRequest.setInterval(5000L);
            locationRequest.setFastestInterval(1000L);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationCallback = new LocationCallback() {
            };
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Expects showLoading to have created the dialog first. Every call in this class follows one.
     * The dialog is dismissed and cancelled only while it is showing.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
        }
    }

    /**
     * Only the country code, country list and state list calls show a finishing dialog; failures
     * of other calls are ignored here.
     */
    @Override
    public void onApiFailure(ApiEnvelope error, CallType callType) {

        if (callType == CallType.GET_COUNTRY_CODE || callType == CallType.GET_COUNTRY_LIST || callType == CallType.GET_STATE_LIST) {
            FinishingDialogHelper.show(this, "", "try again later", 1, false);
        }
    }

    /**
     * Returns the live list that setCountryCodes installed, the same instance the spinner adapter
     * uses.
     */
    @Override
    public List<Country> getCountryCodes() {
        return countries;
    }

    /**
     * Both child getters return null in this class.
     */
    @Override
    public Integer getChildId() {
        return null;
    }

    @Override
    public String getChildName() {
        return null;
    }

    /**
     * The dialog is created on first use and reused afterwards, and show is skipped while it is
     * already visible.
     */
    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void onError(ErrorResponse errorResponse, CallType callType) {

    }

    /**
     * A FORGOT_PASSWORD response is used as is when it is already a ProfileUpdate. Otherwise its
     * string form is parsed as JSON and mapped with Gson, and a parse error is printed and the OTP
     * dialog is not opened. After VERIFY_OTP_TO_RESET_PASSWORD, the OTP dialog is closed and the
     * response text is shown.
     */
    @Override
    public void onSuccess(Object response, CallType callType) {

        if (callType == CallType.FORGOT_PASSWORD) {
            Gson gson = new Gson();
            try {
                AppLogger.logDebug("Dtaa   ", String.valueOf(response));
                ProfileUpdate data;
                if (response instanceof ProfileUpdate) {
                    data = (ProfileUpdate) response;
                } else {
                    data = gson.fromJson(new JSONObject(String.valueOf(response)).toString(), ProfileUpdate.class);
                }
                showResetPasswordDialog(data);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (callType == CallType.VERIFY_OTP_TO_RESET_PASSWORD) {
            if (resetPasswordDialog.isShowing()) {
                resetPasswordDialog.dismiss();
            }
            FinishingDialogHelper.show(this, "Password reset", response.toString(), 2, false);
        }

        // A separate if, so a country code answer is handled whatever the checks above decided.
        if (callType == CallType.GET_COUNTRY_CODE) {
            Type listType = new TypeToken<ArrayList<Country>>() {
            }.getType();
            // This local list shadows the field until setCountryCodes points the field at it.
            List<Country> countries = Validator.parseList(response, listType);
            setCountryCodes(countries);
        }
    }

    /**
     * Called by the OTP dialog with the OTP data. The password saved in onSubmit fills both the
     * new and the confirm fields before VERIFY_OTP_TO_RESET_PASSWORD is sent.
     */
    @Override
    public void saveRequest(ProfileUpdate resetPassword) {
        resetPassword.setNewPassword(newPassword);
        resetPassword.setConfirmPassword(newPassword);
        ProfileRequest request = new ProfileRequest();
        request.setData(resetPassword);
        new ApiCallback(this, this, CallType.VERIFY_OTP_TO_RESET_PASSWORD, request);
    }


    /**
     * forgetTextView is registered with this listener in initViews. Its dialog is built once,
     * reused, and shown only when it is not already visible.
     */
    @Override
    public void onClick(View v) {
        if (v == backImage) {
            onBackPressed();
        } else if (v == forgetTextView) {
            if (forgotPasswordDialog == null) {
                forgotPasswordDialog = new ForgotPasswordDialog(this, this, true);
            }
            if (!forgotPasswordDialog.isShowing())
                forgotPasswordDialog.show();
        } else if (v == secondaryLink) {
            onSecondaryClick();
        }
    }

    private void onSecondaryClick() {

    }

    /**
     * FLAG_SECURE keeps the window out of screenshots and hides it in the recent apps view.
     * PrefStore is initialised and loaded before initViews, because the country list and the login
     * both write to it. Location permissions are requested once the views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_login);
        ChatDatabase.getInstance(this).open();
        String ip = AppConstants.ipAddress;
        if (ip != null)
            AppLogger.logDebug("IP ADDRSS", ip);

        prefStore = PrefStore.getInstance();
        prefStore.init(this);
        prefStore.load();
        validation = new AwesomeValidation(ValidationStyle.BASIC);

        calendar = Calendar.getInstance();

        signUpText = findViewById(R.id.bText);
        signUpText.setOnClickListener(view -> openSignUp(view));

        initViews();
        startLocationUpdates();
        setNetworkCheckEnabled(false);


    }

    /**
     * Showing dialogs are closed so they do not outlive the activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (resetPasswordDialog != null && resetPasswordDialog.isShowing()) {
            resetPasswordDialog.cancel();
            resetPasswordDialog.dismiss();
        }
        if (forgotPasswordDialog != null && forgotPasswordDialog.isShowing()) {
            forgotPasswordDialog.cancel();
            forgotPasswordDialog.dismiss();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The location is read again on each resume, so coordinates granted or turned on in between
     * are picked up before the next login. Play services are checked on every resume too.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getLastKnownLocation();
        checkPlayServices();
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Removes the location callback when the screen leaves view.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopLocationUpdates();
    }

}
