/*
 * Hosts the sign-up flow in one container and swaps one fragment in at a time: details entry, then
 * OTP verification, then subscription. If the intent has extras, it starts on the subscription
 * step with the "responseFromServer" token. Without extras, it starts on
 * MobileVerificationFragment. It implements both fragment listeners, so each step reports back
 * here and the next fragment replaces it. ActivityTracker is paused and resumed along with the
 * activity.
 */
package com.zenriro.pieparent.activities.signup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.util.ActivityTracker;
import com.zenriro.pieparent.util.BaseActivity;

public class SignUpActivity extends BaseActivity implements MobileVerificationFragment.MobileVerificationListener, OtpVerificationFragment.OtpFragmentListener {

    FragmentManager fragmentManager;

    TextView headerText;

    /**
     * Matched in onActivityResult; a "done" result closes the whole sign-up flow.
     */
    public static final Integer REQUEST_CODE = 1552;
    ActivityTracker connectionMonitor;
    ImageView backButton;
    /**
     * Set just from the presence of the extra, whatever its value.
     */
    boolean childAlreadyAvailable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(v -> onBackClicked(v));
        headerText = findViewById(R.id.textViewHeader);

        fragmentManager = getSupportFragmentManager();
        // FLAG_SECURE keeps the screens out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String token = bundle.getString("responseFromServer");
            if(bundle.containsKey("isChildAlreadyAvailable")){
                childAlreadyAvailable = true;
            }
            headerText.setText("Subscription");
            // A recreated activity keeps the step (and header) it had: the fragment manager restores it.
            if (savedInstanceState == null)
                showFragment(SubscriptionFragment.newInstance(token, childAlreadyAvailable));

        } else {
            headerText.setText("Registration");
            if (savedInstanceState == null)
                showFragment(MobileVerificationFragment.newInstance("", ""));
        }
        connectionMonitor = new ActivityTracker(this);
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replaced without adding to the back stack, so back does not return to an earlier step;
        // onBackPressed finishes the activity instead.
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }


    //BACKPRESS
    private void onBackClicked(View view) {
        onBackPressed();
    }


    @Override
    public void onRegistrationIdReceived(String registrationId) {
        // The registration id from the OTP step becomes the subscription token, and the header
        // switches to match.
        headerText.setText("Subscription");
        showFragment(SubscriptionFragment.newInstance(registrationId, childAlreadyAvailable));
    }

    @Override
    public void onDetailsSubmitted(String mobileNumber, String countrycode, String name, String userName, String email) {
        showFragment(OtpVerificationFragment.newInstance(mobileNumber, countrycode, name, userName, email));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // Compared ignoring case; this reads the "result" extra from data.
            if (data.getStringExtra("result").equalsIgnoreCase("done")) {
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        connectionMonitor.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        connectionMonitor.resume();
    }

    @Override
    public void onBackPressed() {
        // finish is called after the default handling so back always leaves the sign-up flow.
        super.onBackPressed();
        finish();
    }


}
