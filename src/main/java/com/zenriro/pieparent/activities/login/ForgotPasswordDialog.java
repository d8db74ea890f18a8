/*
 * Shows a non-cancellable dialog that collects a username or mobile number and, for a parent, a
 * new password with a confirmation, then hands the result to its listener as a ProfileUpdate. The
 * constructor inflates the layout and, when isParent is false, switches to a child-pin mode that
 * hides both password inputs; show() then writes the child's name, taken from the listener, into
 * the description. On continue, the entry is saved to PrefStore under FORGOT_MOBILE, checked, and
 * built into a request that the listener's onSubmit receives; the dialog makes no network call
 * itself.
 */
package com.zenriro.pieparent.activities.login;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.model2.Country;
import com.zenriro.pieparent.profile.ProfileUpdate;
import com.zenriro.pieparent.util.AppLogger;
import com.zenriro.pieparent.util.PrefStore;

import java.util.ArrayList;
import java.util.List;

public class ForgotPasswordDialog extends Dialog {
    /**
     * Receives the finished request and, in child mode, supplies the child id and the name shown
     * in the description.
     */
    ForgotPasswordListener callback;
    EditText passwordField, confirmPasswordField, mobileField;
    Spinner countrySpinner;
    ImageView keyImage;
    TextView descriptionText;
    List<String> names = new ArrayList<>();
    List<Country> countries = new ArrayList<>();
    Context context;
    String forgotMobile;
    private TextView countdownText, headerText, forgotText;
    private Button resendButton;
    /**
     * True means the password reset flow with both password fields; false means the child-pin
     * flow, where only the mobile field is shown.
     */
    private boolean isParent = false;
    private PrefStore sessionManager;

    /**
     * All views are looked up and wired before setContentView, so every field is non-null once
     * construction returns; callback and isParent are stored here and read later by show() and
     * onContinueClicked.
     */
    public ForgotPasswordDialog(Context context, ForgotPasswordListener callback, boolean isParent) {
        super(context, R.style.ForgotPasswordDialog);
        this.context = context;
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);
        setTitle(null);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back image is the only way out, because back-press and outside-touch cancelling are
        // both turned off.
        setCancelable(false);
        setOnCancelListener(null);
        View layout = getLayoutInflater().inflate(R.layout.forgot_password_dialog, null);
        ((AppCompatButton) layout.findViewById(R.id.dialog_continue)).setOnClickListener(v -> onContinueClicked(v));

        countdownText = layout.findViewById(R.id.countdownTimerText);
        keyImage = layout.findViewById(R.id.keyImg);
        headerText = layout.findViewById(R.id.textViewHeader);
        forgotText = layout.findViewById(R.id.textForgot);
        resendButton = layout.findViewById(R.id.resendBtn);
        ((ImageView) layout.findViewById(R.id.backImage)).setOnClickListener(v -> closeDialog(v));
        // The shared PrefStore is initialised and loaded here so that onContinueClicked can write
        // into it.
        sessionManager = PrefStore.getInstance();
        sessionManager.init(context);
        sessionManager.load();
        this.callback = callback;
        this.isParent = isParent;
        passwordField = layout.findViewById(R.id.passwordEditTxt);
        confirmPasswordField = layout.findViewById(R.id.cPasswordEditTxt);
        mobileField = layout.findViewById(R.id.emailPhnTxt);
        countrySpinner = layout.findViewById(R.id.autoCompleteTextView);
        AppLogger.logDebug("isParent", "" + isParent);
        // Only in child mode is descriptionText looked up; show() touches it only on the same
        // !isParent path, so the parent flow never reads it.
        if (!isParent) {
            ((TextView) layout.findViewById(R.id.head)).setText("Forgot Child Pin");
            descriptionText = layout.findViewById(R.id.description);
            TextInputLayout passwordLayout = layout.findViewById(R.id.passwordEditTxt1);
            TextInputLayout confirmPasswordLayout = layout.findViewById(R.id.cPasswordEditTxt1);
            confirmPasswordLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
        }

        // Disable copy/paste actions on the password fields.
        passwordField.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        // Same blocking callback as above, for the confirm field; the mobile field keeps the
        // normal selection menu.
        confirmPasswordField.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        setContentView(layout);
    }

    private void closeDialog(View view) {
        dismiss();
    }

    /**
     * Reads the inputs, rejects bad entries with a field error or a toast and stops at the first
     * failure; only input that passes reaches callback.onSubmit.
     */
    private void onContinueClicked(View v) {

        String mobile = mobileField.getText().toString().trim();
        forgotMobile = mobile;
        // The trimmed mobile is stored before any check runs, so an empty or rejected value is
        // still written to FORGOT_MOBILE.
        sessionManager.putString("FORGOT_MOBILE", forgotMobile);

        String password = passwordField.getText().toString();
        String confirmPassword = confirmPasswordField.getText().toString();
        if (mobile.isEmpty()) {
            mobileField.setError("Enter valid User name");
            return;
        }
        // Password rules apply to parents only, in this order: not empty, at least 6 characters,
        // confirmation not empty, confirmation equal. For example "abc12" has length 5 and is
        // stopped at the length check.
        if (isParent) {
            if (password.isEmpty()) {
                passwordField.setError("Password should not be empty");
                return;
            } else if (password.length() < 6) {
                passwordField.setError("Password length should be greater then 5");
                return;
            } else if (confirmPassword.isEmpty()) {
                Toast.makeText(context, "Password should not be empt", Toast.LENGTH_LONG).show();
                return;
            } else if (!confirmPassword.equals(password)) {
                Toast.makeText(context, "Password and Confirm Password should be same", Toast.LENGTH_LONG).show();
                return;
            }

        }
        // Parents send the new password in both password fields of the request; children send the
        // student id from the listener instead, and both send the username.
        ProfileUpdate request = new ProfileUpdate();
        if (isParent) {
            request.setConfirmPassword(password);
            request.setNewPassword(password);
            request.setUsername(mobile);

        } else {
            request.setStudentId(callback.getChildId());
            request.setUsername(mobile);
        }
        callback.onSubmit(request);
    }

    /**
     * Clears both password inputs each time the dialog opens, so a reopened dialog never shows the
     * last entry.
     */
    @Override
    public void show() {
        passwordField.setText("");
        confirmPasswordField.setText("");
        if (!isParent) {
            String name = callback.getChildName();
            if (name != null && !name.isEmpty()) {
                String txt = "Enter your registered mobile number to get " + name + " pin.";
                // indexOf gives the first match, so the span covers the first place the name text
                // appears. For the name "Asha" the sentence prefix is 43 characters long, so start
                // is 43 and end is 47.
                int start = txt.indexOf(name);
                int end = start + name.length();
                Spannable wordToSpan = new SpannableString(txt);
                int color = ContextCompat.getColor(getContext(), R.color.colorPrimary2);
                // Colour and a 1.2x size are applied over the same start-end range, with exclusive
                // ends so text typed next to it would not pick up the style.
                wordToSpan.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordToSpan.setSpan(new RelativeSizeSpan(1.2f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                descriptionText.setText(wordToSpan);
            } else {
                descriptionText.setText("Enter your registered mobile number to get child pin.");
            }
        }
        super.show();
    }


    /**
     * Implemented by the screen that opens the dialog; getChildId and getChildName are read only
     * in child mode, and onSubmit is called once for each accepted continue press.
     */
    public interface ForgotPasswordListener {
        void onSubmit(ProfileUpdate request);

        Integer getChildId();

        String getChildName();
    }
}
