/*
 * Shows the signed-in parent's profile as read-only fields and lets the user edit and save it,
 * including a list of siblings and a form for adding one more. On the first onResume,
 * LoadProfileTask loads the preference store off the main thread. It then binds the views, draws
 * the stored avatar and fills the fields from the profile cached in AppDataCache. The host
 * HomeActivity's edit button unlocks the fields, and the update button validates them and builds a
 * UserProfile that updateProfile posts through Retrofit. A successful save triggers fetchProfile,
 * whose OkHttp response repopulates the screen. bindViews must run before any method that touches
 * the fields it looks up.
 */
package com.zenriro.pieparent.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.zenriro.pieparent.ApiConfig;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.SplashActivity;

import com.zenriro.pieparent.activities.home.HomeActivity;
import com.zenriro.pieparent.adapter.avatar.AvatarSheet;
import com.zenriro.pieparent.bean.model.ChildInfo;
import com.zenriro.pieparent.bean.model.GenericResponse;
import com.zenriro.pieparent.bean.model.UserProfile;
import com.zenriro.pieparent.bean.model.UserProfileResponse;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.tasks.ErrorRedirectTask;
import com.zenriro.pieparent.tasks.LogoutTask;
import com.zenriro.pieparent.listener.ItemSelectionListener;
import com.zenriro.pieparent.child.ChildAdapter;
import com.zenriro.pieparent.util.AppDataCache;
import com.zenriro.pieparent.util.AppLogger;
import com.zenriro.pieparent.util.DateUtils;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.PrefStore;
import com.zenriro.pieparent.util.ServerErrorDialog;
import com.zenriro.pieparent.util.SessionPrefs;
import com.zenriro.pieparent.util.Validator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the AvatarSheet's pick listener (onAvatarPicked) and as the ChildAdapter's selection
 * listener, since populateProfile passes this fragment to each adapter it builds.
 */
public class ProfileFragment extends Fragment implements AvatarSheet.AvatarPickListener, ItemSelectionListener {
    /**
     * Created lazily by showProgress and reused; hideProgress is only reached after showProgress
     * on the same request path, so it is set by then.
     */
    LoadingDialog progressDialog;
    ImageView addChildButton, dobIcon;
    /**
     * Process-wide cache whose stored UserProfile is the first data shown, before any network call
     * from this screen.
     */
    AppDataCache session;
    private RecyclerView childsRecycler;
    private ChildAdapter childAdapter;
    private LinearLayout childForm;
    private RelativeLayout addChildLayout;
    private RecyclerView.LayoutManager layoutManager;
    TextView childsLabel;
    /**
     * Sibling count drives the add-child limit in onCreateView and the update-button wiring in
     * bindViews; validateAndSubmit checks every entry before sending.
     */
    private List<ChildInfo> siblings = new ArrayList<>();
    private UserProfile profile;
    /**
     * Stays null until LoadProfileTask's background step assigns it; loadAvatar, onAvatarPicked
     * and the success path of updateProfile all read it and so depend on that task having run.
     */
    private PrefStore prefs;
    /**
     * Inflated once and kept, so a later onCreateView returns the same view tree and its listeners
     * are not attached twice.
     */
    private View rootView;
    TextView childDobText, verifyEmailText;
    EditText childSchool, childName;
    EditText fullName, userName, email, phoneNumber, street, pinCode, city, state, schoolName, motherName;
    EditText fatherName, country;
    TextView birthDate;
    private AvatarSheet avatarDialog;
    private ImageView userImage;
    Calendar calendar = Calendar.getInstance();
    /**
     * Holds the single load task for this fragment instance; onResume starts it only while this is
     * null.
     */
    private LoadProfileTask loadTask;
    ScrollView scrollView;
    AppCompatActivity activity;
    private HomeActivity homeActivity;
    AppCompatButton updateButton;
    private ImageView verifyEmailIcon;

    public ProfileFragment() {
        // Only the cache singleton is taken here; every view and preference field is filled later
        // in the lifecycle.
        this.session = AppDataCache.getInstance();
    }

    /**
     * Each field gets the profile value as text when usable, or the hint "Not available". The
     * tests differ: name and user name reject the literal "null" in any case, parents' names
     * reject blank values, address fields and email reject values containing lowercase "not
     * available", and school name rejects both. A null profile changes nothing.
     */
    private void populateProfile(UserProfile profile) {
        if (profile != null) {
            // The sibling list is replaced by the server's list (empty when it sends none), so any
            // child added locally but not yet saved is dropped on every repopulate.
            siblings = profile.getChilds() != null ? profile.getChilds() : new ArrayList<>();
            AppLogger.logDebug("detail profile==", new Gson().toJson(profile));
            if (profile.getName() != null && !profile.getName().equalsIgnoreCase("null"))
                fullName.setText(profile.getName());
            else
                fullName.setHint("Not available");
            if (profile.getUserName() != null && !profile.getUserName().equalsIgnoreCase("null"))
                userName.setText(profile.getUserName());
            else
                userName.setHint("Not available");
            // A null flag leaves both indicators as the layout set them. False offers the "Verify
            // Email" link. True locks the email field, which disableField may also use to switch
            // the edit and update buttons, and shows the check icon.
            if (profile.getEmailVerified()!=null){
                if (!profile.getEmailVerified()) {
                    verifyEmailText.setText("Verify Email");
                    verifyEmailText.setVisibility(View.VISIBLE);
                    verifyEmailIcon.setVisibility(View.GONE);
                }
                else {
                    disableField(email);
                    verifyEmailText.setVisibility(View.GONE);
                    verifyEmailIcon.setVisibility(View.VISIBLE);
                    verifyEmailIcon.setImageResource(R.drawable.correct_check);
                }
            }

            if (profile.getFatherName() != null && !profile.getFatherName().trim().isEmpty()) {
                if (profile.getFatherName() != null)
                    fatherName.setText(profile.getFatherName());
            } else
                fatherName.setHint("Not available");
            if (profile.getMotherName() != null && !profile.getMotherName().trim().isEmpty()) {
                if (profile.getMotherName() != null)
                    motherName.setText(profile.getMotherName());
            } else
                motherName.setHint("Not available");
            if (profile.getDob() == null)
                birthDate.setHint("Not available");
            else
                birthDate.setText(profile.getDob());
            // The stored number is shown with a leading plus, for example 919876543210 becomes
            // "+919876543210"; a null number shows an empty field rather than the hint.
            String mobile = profile.getMobile() == null ? "" : "+" + profile.getMobile();
            phoneNumber.setText(mobile);
            if (profile.getEmail() != null && !profile.getEmail().contains("not available"))
                email.setText(profile.getEmail());
            else
                email.setHint("Not available");
            if (profile.getCountry() != null && !profile.getCountry().contains("not available"))
                country.setText(profile.getCountry());
            else
                country.setHint("Not available");
            if (profile.getState() != null && !profile.getState().contains("not available"))
                state.setText(profile.getState());
            else
                state.setHint("Not available");
            if (profile.getCity() != null && !profile.getCity().contains("not available"))
                city.setText(profile.getCity());
            else
                city.setHint("Not available");
            if (profile.getPincode() != null && !profile.getPincode().contains("not available"))
                pinCode.setText(profile.getPincode());
            else
                pinCode.setHint("Not available");
            if (profile.getSchoolName() != null && !profile.getSchoolName().trim().isEmpty() && !profile.getSchoolName().contains("not available"))
                schoolName.setText(profile.getSchoolName());
            else
                schoolName.setHint("Not available");
            if (profile.getStreet() != null && !profile.getStreet().contains("not available"))
                street.setText(profile.getStreet());
            else
                street.setHint("Not available");

            // A fresh adapter and layout manager are built on each populate with siblings; an
            // empty list leaves the recycler and label in whatever state they had.
            if (siblings != null && !siblings.isEmpty() && siblings.size() > 0) {
                childsRecycler.setVisibility(View.VISIBLE);
                childsLabel.setVisibility(View.VISIBLE);
                childAdapter = new ChildAdapter(getActivity(), siblings, this);
                childsRecycler.setItemAnimator(new DefaultItemAnimator());
                layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                childsRecycler.setLayoutManager(layoutManager);
                childsRecycler.setAdapter(childAdapter);
            }

        }
    }


    /**
     * The key is the child_img string resource joined by "_" to the student id, so with id 42 it
     * ends in "_42"; onAvatarPicked writes under the same key. Glide loads the stored URI with
     * choose_avatar as placeholder and error image, and with no stored value the image is left
     * alone.
     */
    private void loadAvatar() {
        String key = getString(R.string.child_img) + "_" + SessionPrefs.getStudentId(getActivity());
        String uri = prefs.getString(key);

        if (uri != null) {
            Glide.with(this)
                    .load(Uri.parse(uri))
                    .apply(RequestOptions.placeholderOf(R.drawable.choose_avatar).error(R.drawable.choose_avatar))
                    .into(userImage);
        }

    }

    /**
     * An inner class, so it reaches the fragment's fields directly: disk loading happens in
     * doInBackground and all view work in onPostExecute on the main thread.
     */
    class LoadProfileTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The store must be initialised with a context before load reads its saved values.
            prefs = PrefStore.getInstance();
            prefs.init(getActivity());

            prefs.load();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // Any exception here is printed and swallowed, which can leave the screen partly bound
            // and partly filled.
            try {

                // The views must be looked up before the avatar is drawn and before
                // populateProfile writes into the fields.
                bindViews();
                loadAvatar();
                // The first display comes from the cache; the network copy is fetched only after a
                // successful update.
                profile = session.getUserProfile();
                populateProfile(profile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a GET with the registration id as query parameter and the access token as the
     * Authorization header, on a new OkHttpClient each call. The response becomes one of three
     * outcomes: status -1 shows an expiry toast and starts LogoutTask, -2 shows the server's error
     * and starts ErrorRedirectTask, and otherwise a non-null "data" object is parsed by Gson into
     * the profile field and shown.
     */
    private void fetchProfile() {
        OkHttpClient client = new OkHttpClient();
        String url = ApiConfig.getBaseUrl(getActivity()) + "parent/profile_screen?registrationId=" + SessionPrefs.getRegistrationId(getActivity());
        Request request = new Request.Builder().url(url).addHeader("Authorization", SessionPrefs.getAccessToken(getActivity())).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // OkHttp callbacks run off the main thread, so UI work is posted back to the
                // activity. If the fragment has already detached, there is none to show it on.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ServerErrorDialog.showServerUnavailableDialog(getActivity());
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                try {
                    // The body is read on OkHttp's background thread, before the UI hand-off,
                    // because string() blocks and can be read only once.
                    String data = response.body().string();
                    AppLogger.logDebug("Data22", data);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject object = new JSONObject(data);
                                // Status codes are checked before data, so a -1 or -2 reply never
                                // reaches populateProfile even if it carries data.
                                if (object.has("status") && object.getInt("status") == -1) {
                                    String packStatus = SessionPrefs.getPackageStatus(getActivity());
                                    Toast.makeText(getActivity(), "Your " + packStatus + " subscription is expired.", Toast.LENGTH_LONG).show();
                                    new LogoutTask(activity, false).execute();
                                } else if (object.has("status") && object.getInt("status") == -2) {
                                    Toast.makeText(getActivity(), object.getString("error"), Toast.LENGTH_LONG).show();
                                    new ErrorRedirectTask(activity).execute();
                                } else if (object.has("data") && !object.get("data").equals(null)) {
                                    JSONObject dataObject = new JSONObject(String.valueOf(object.getJSONObject("data")));
                                    Gson gson = new Gson();
                                    profile = gson.fromJson(dataObject.toString(), UserProfile.class);
                                    populateProfile(profile);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server to mail a verification link to the given address. Statuses -1 and -2 follow
     * the same logout and redirect handling as fetchProfile. Status 0 shows the server's message,
     * status 1 a check-your-inbox toast, and any other status shows nothing. The progress dialog
     * is hidden on every branch.
     */
    private void requestVerifyEmail(String email){
        showProgress();
        ApiService apiService = RetrofitClient.createClient().create(ApiService.class);
        apiService.sendVerificationEmail(SessionPrefs.getRegistrationId(getContext()),email).enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                if (response.isSuccessful()) {
                   hideProgress();
                    GenericResponse genericResponse = response.body();
                    if (genericResponse.getStatus() != null && genericResponse.getStatus() == -1) {
                        String packStatus = SessionPrefs.getPackageStatus(getActivity());
                        Toast.makeText(getActivity(), "Your " + packStatus + " subscription is expired.", Toast.LENGTH_LONG).show();
                        new LogoutTask(activity, false).execute();
                    } else if (genericResponse.getStatus() != null && genericResponse.getStatus() == -2) {
                        Toast.makeText(getActivity(), genericResponse.getMessage().toString(), Toast.LENGTH_LONG).show();
                        new ErrorRedirectTask(activity).execute();
                    } else if (genericResponse.getStatus() != null && genericResponse.getStatus() == 0) {
                        Toast.makeText(getContext(),genericResponse.getMessage() , Toast.LENGTH_LONG).show();
                    } else if (genericResponse.getStatus() != null && genericResponse.getStatus() == 1) {
                        Toast.makeText(getActivity(), "Please check your email for the verification link", Toast.LENGTH_LONG).show();
                    }

                } else {
                    hideProgress();
                    Toast.makeText(getActivity(), "Somthing went wrong", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                ServerErrorDialog.showServerUnavailableDialog(getActivity());
                hideProgress();

            }
        });
    }

    /**
     * Looks up the remaining views, hides the update button, records the host activity and wires
     * the verify, update and edit listeners. It ends by locking every field, so the screen always
     * opens read-only.
     */
    private void bindViews() {
        fullName = rootView.findViewById(R.id.useSet);
        userName = rootView.findViewById(R.id.userNameSet);
        email = rootView.findViewById(R.id.userEmail);
        phoneNumber = rootView.findViewById(R.id.phoneNo);
        street = rootView.findViewById(R.id.userStreet);
        pinCode = rootView.findViewById(R.id.userPIN);
        city = rootView.findViewById(R.id.userCity);
        state = rootView.findViewById(R.id.userState);
        schoolName = rootView.findViewById(R.id.userSchoolSet);
        birthDate = rootView.findViewById(R.id.userBirthSet);
        motherName = rootView.findViewById(R.id.userMotherNameSet);
        fatherName = rootView.findViewById(R.id.userFatherNameSet);
        country = rootView.findViewById(R.id.userCountry);

        childSchool = rootView.findViewById(R.id.childSchoolSet);
        childName = rootView.findViewById(R.id.childNameSet);
        childsRecycler = rootView.findViewById(R.id.childsView);
         childsLabel = rootView.findViewById(R.id.childs);
        verifyEmailIcon = rootView.findViewById(R.id.verifyEmailImg);
        verifyEmailText = rootView.findViewById(R.id.verify_email);

        country = rootView.findViewById(R.id.userCountry);
        updateButton = rootView.findViewById(R.id.updateBtn);
        scrollView = rootView.findViewById(R.id.scrollUp);
        updateButton.setVisibility(View.GONE);
        if (getActivity() instanceof HomeActivity) homeActivity = (HomeActivity) getActivity();
        // Kept for the LogoutTask and ErrorRedirectTask started from the response handlers.
        activity = (AppCompatActivity) getActivity();

        // Sends whatever is currently typed in the email field, even an unsaved edit.
        verifyEmailText.setOnClickListener(v -> {
            String mail = email.getText().toString();
            if (mail!=null){
                requestVerifyEmail(mail);
            }
        });

        // bindViews runs before populateProfile in LoadProfileTask, so siblings is still the
        // initial empty list here and the handler is attached.
        if (siblings.size() <= 3) {
            updateButton.setOnClickListener(this::validateAndSubmit);
        }
        // The edit button belongs to the hosting HomeActivity; under another host there is none.
        if (homeActivity != null) homeActivity.editProfileButton.setOnClickListener((this::enableEditing));
        disableAllFields();

    }

    /**
     * DateUtils writes the chosen date straight into birthDate, which validateAndSubmit later
     * sends as the profile's date of birth.
     */
    private void openDatePicker(View view) {
        DateUtils.showDatePicker((AppCompatActivity) getActivity(), birthDate);
    }

    private void openAvatarPicker(View view) {
        // The avatar sheet opens only when SplashActivity's avatar list is non-empty. One sheet
        // instance is reused, and it is not shown twice while already added.
        if (!SplashActivity.avatarList.isEmpty()){
        if (avatarDialog == null) {
            avatarDialog = new AvatarSheet();
        }
        if (!avatarDialog.isAdded())
            avatarDialog.show(getFragmentManager(), AvatarSheet.class.getName());
        }
        else
            Toast.makeText(getActivity(),"No avatar available at this moment",Toast.LENGTH_LONG).show();
    }

    /**
     * Reached only from the HomeActivity edit button, so homeActivity is set here. Full name and
     * phone number are not unlocked and stay read-only. Besides the fields, it puts the child
     * adapter into edit mode, makes the birth date open a picker, retitles the host and shows the
     * add-child row.
     */
    private void enableEditing(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(userName, InputMethodManager.SHOW_IMPLICIT);
        enableField(userName);
        enableField(email);
        enableField(street);
        enableField(pinCode);
        enableField(city);
        enableField(state);
        enableField(country);
        enableField(fatherName);
        enableField(motherName);
        enableField(schoolName);
        if (childAdapter != null)
            childAdapter.setEnabled(true);
        birthDate.setClickable(true);
        birthDate.setOnClickListener(v -> openDatePicker(v));
        homeActivity.welcomeText.setText("Edit Profile");
        homeActivity.editProfileButton.setVisibility(View.GONE);
        addChildLayout.setVisibility(View.VISIBLE);


    }

    /**
     * Places the cursor after the existing text, for example at 5 for "Delhi", so typing continues
     * at the end.
     */
    private void enableField(EditText text) {
        int pos = text.getText() != null ? text.getText().length() : 0;
        Editable editable = text.getText();
        text.setEnabled(true);
        text.setCursorVisible(true);
        if (editable != null) {
            Selection.setSelection(editable, pos);
        }
        if (homeActivity.editProfileButton.getVisibility() == View.VISIBLE) {
            homeActivity.editProfileButton.setVisibility(View.INVISIBLE);
            updateButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Locks the field and draws it as black text on a transparent background. If the edit button
     * is INVISIBLE, it is shown again and the update button hidden, which returns the host to view
     * mode.
     */
    private void disableField(EditText text) {
        text.setEnabled(false);
        text.setBackground(null);
        text.setTextColor(Color.BLACK);
        text.setBackgroundResource(android.R.color.transparent);

        if (homeActivity != null && homeActivity.editProfileButton.getVisibility() == View.INVISIBLE) {
            homeActivity.editProfileButton.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.GONE);
        }
    }

    /**
     * Also hides the add-child row and the child form; text typed into the form stays until the
     * add button clears it.
     */
    private void disableAllFields() {
        disableField(userName);
        disableField(email);
        disableField(phoneNumber);
        disableField(street);
        disableField(pinCode);
        disableField(city);
        disableField(state);
        disableField(country);
        disableField(schoolName);
        disableField(motherName);
        disableField(fatherName);

        if (childAdapter != null)
            childAdapter.setEnabled(false);

        birthDate.setClickable(false);
        // Sibling rows already in the adapter stay listed; only adding new ones is hidden.
        addChildLayout.setVisibility(View.GONE);
        childForm.setVisibility(View.GONE);
    }

    /**
     * Required fields are checked in the order user name, email, school name, mobile number, and
     * only the first empty one gets an error. For example, a blank user name with a malformed
     * email shows only the user name error. After that the email format, each existing sibling and
     * any open child form are checked, and any failure returns without sending.
     */
    private void validateAndSubmit(View v) {
        // The edit button is shown before validation, so it reappears even when a check below
        // fails and nothing is sent.
        homeActivity.editProfileButton.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(userName.getText()) || userName.getText().toString().trim().length() == 0) {
            userName.setError("User name is required.");

        } else if (TextUtils.isEmpty(email.getText()) || email.getText().toString().trim().length() == 0) {
            email.setError("Email Id is required.");

        } else if (TextUtils.isEmpty(schoolName.getText()) || schoolName.getText().toString().trim().length() == 0) {
            schoolName.setError("School name is required.");

        } else if (TextUtils.isEmpty(phoneNumber.getText()) || phoneNumber.getText().toString().trim().length() == 0) {
            phoneNumber.setError("Mobile number is required.");

        } else {
            final UserProfile profile = new UserProfile();
            final ChildInfo childInfo = new ChildInfo();
            profile.setName(fullName.getText().toString());
            profile.setUserName(userName.getText().toString());
            profile.setFatherName(fatherName.getText().toString());
            profile.setMotherName(motherName.getText().toString());
            profile.setDob(birthDate.getText().toString());
            // Email is already known to be non-empty here, so a malformed address stops the
            // submit; a valid one is stored trimmed while the other fields are sent as typed.
            if (!TextUtils.isEmpty(email.getText()) && Validator.isValidEmail(email.getText().toString().trim())) {
                profile.setEmail(email.getText().toString().trim());
            } else if (!TextUtils.isEmpty(email.getText()) && !Validator.isValidEmail(email.getText().toString().trim())) {
                email.setError("Enter valid email.");
                return;
            }
            profile.setSchoolName(schoolName.getText().toString().isEmpty() ? "" : schoolName.getText().toString());
            profile.setStreet(street.getText().toString().isEmpty() ? "" : street.getText().toString());
            profile.setPincode(pinCode.getText().toString().isEmpty() ? "" : pinCode.getText().toString());
            profile.setCity(city.getText().toString().isEmpty() ? "" : city.getText().toString());
            profile.setState(state.getText().toString().isEmpty() ? "" : state.getText().toString());
            profile.setCountry(country.getText().toString().isEmpty() ? "" : country.getText().toString());
            // The registration id identifies the account the server should update.
            profile.setRegistrationId(SessionPrefs.getRegistrationId(getActivity()));
            if (siblings != null && !siblings.isEmpty() && siblings.size() > 0) {


                // Every existing sibling must have a name, date of birth and school; the first gap
                // stops the whole submit with a toast.
                for (ChildInfo sibling : siblings) {

                    if (!Validator.isNotEmpty(sibling.getName())) {
                        Toast.makeText(getActivity(), "Enter sibling name.", Toast.LENGTH_LONG).show();
                        return;
                    } else if (!Validator.isNotEmpty(sibling.getDob())) {
                        Toast.makeText(getActivity(), "Enter sibling date of birth.", Toast.LENGTH_LONG).show();
                        return;
                    } else if (!Validator.isNotEmpty(sibling.getSchoolName())) {
                        Toast.makeText(getActivity(), "Enter school name", Toast.LENGTH_LONG).show();
                        return;
                    }

                }
            }
            // A visible child form means a new sibling is being added. It is validated like the
            // existing siblings and appended to a copy of their list that is sent to the server.
            List<ChildInfo> childs = new ArrayList<>(siblings);
            if (childForm.getVisibility() == View.VISIBLE) {
                if (!Validator.isNotEmpty(childName.getText().toString())) {
                    Toast.makeText(getActivity(), "Enter sibling name.", Toast.LENGTH_LONG).show();
                    return;
                } else if (!Validator.isNotEmpty(childDobText.getText().toString())) {
                    Toast.makeText(getActivity(), "Enter sibling date of birth.", Toast.LENGTH_LONG).show();
                    return;
                } else if (!Validator.isNotEmpty(childSchool.getText().toString())) {
                    Toast.makeText(getActivity(), "Enter school name", Toast.LENGTH_LONG).show();
                    return;
                }
                childInfo.setName(childName.getText().toString().isEmpty() ? "" : childName.getText().toString());
                childInfo.setDob(childDobText.getText().toString().isEmpty() ? "" : childDobText.getText().toString());
                childInfo.setSchoolName(childSchool.getText().toString().isEmpty() ? "" : childSchool.getText().toString());
                childInfo.setRegistrationId(SessionPrefs.getRegistrationId(getActivity()));

                // The live list takes the new child only from the profile read again after a
                // successful update, so a retry after a refusal does not send it twice.
                childs.add(childInfo);
            }

            // The list sent holds the existing siblings plus the new child when the form is open.
            profile.setChilds(childs);
            updateProfile(profile);
        }
    }

    /**
     * Requires showProgress to have created the dialog first.
     */
    public void hideProgress() {
        progressDialog.dismiss();
        progressDialog.cancel();
    }

    /**
     * Open a date picker dialog, and bind the date on child
     */
    public void openChildDobPicker() {
        DateUtils.showDatePicker((AppCompatActivity) getActivity(), childDobText);

    }

    /**
     * One dialog is reused across requests; it is made non-cancelable so it stays up until a
     * response handler hides it.
     */
    public void showProgress() {
        if (progressDialog == null)
            progressDialog = new LoadingDialog(getActivity());
        progressDialog.show();
        progressDialog.setCancelable(false);

    }

    /**
     * The dialog is hidden before the result is handled. Status 1 saves the trimmed user name
     * under USER_NAME, refetches the profile, hides the update button and locks the fields. Any
     * other status only toasts "try again" and leaves the fields editable for a retry. An HTTP
     * error or network failure toasts and locks the fields.
     */
    public void updateProfile(UserProfile profile) {
        showProgress();
        ApiService apiService = RetrofitClient.createClient().create(ApiService.class);
        apiService.updateProfile(profile).enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {

                    UserProfileResponse profileResponse = response.body();
                    if (profileResponse.getStatus() != null && profileResponse.getStatus() == 1) {
                        if (!TextUtils.isEmpty(userName.getText()) && userName.getText().toString().trim().length() > 0) {
                            prefs.putString("USER_NAME", userName.getText().toString().trim());
                        }
                        // The refetch is asynchronous: the server copy replaces the profile and
                        // siblings only after the fields below have already been locked.
                        fetchProfile();
                        updateButton.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Successfully updated your profile", Toast.LENGTH_LONG).show();

                        disableAllFields();

                    } else {

                        Toast.makeText(getActivity(), "try again", Toast.LENGTH_LONG).show();

                    }
                } else {

                    Toast.makeText(getActivity(), " try later", Toast.LENGTH_LONG).show();
                    disableAllFields();
                }
            }

            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                hideProgress();
                Toast.makeText(getActivity(), " try later", Toast.LENGTH_LONG).show();
                disableAllFields();
            }
        });

    }

    @Override
    public void onItemSelected(int siblingsLeft) {
        // ChildAdapter passes the number of siblings left: with none, the children label hides;
        // the add-child row stays, since a delete happens in edit mode.
        if (siblingsLeft == 0) {
            childsLabel.setVisibility(View.GONE);

        }

    }

    @Override
    public void onAvatarPicked(String uri) {
        String key = getString(R.string.child_img) + "_" + SessionPrefs.getStudentId(getActivity());
        prefs.putString(key, uri);
        loadAvatar();
    }

    /**
     * On the first call it inflates the layout and wires the avatar, add-child and child
     * date-of-birth views. The other views are looked up later by bindViews, and later calls just
     * return the kept view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frament_profile, container, false);
            userImage = rootView.findViewById(R.id.userImg);
            addChildLayout = rootView.findViewById(R.id.add_child_layout);
            childForm = rootView.findViewById(R.id.childFourm);
            addChildButton = rootView.findViewById(R.id.add_child);
            dobIcon = rootView.findViewById(R.id.dobImg);
            childDobText = rootView.findViewById(R.id.childDobSet);
            userImage.setOnClickListener(v -> openAvatarPicker(v));

            addChildButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Up to three existing siblings the form opens, so a fourth can be added; at
                    // four or more it is refused. The count is the loaded list, not including a
                    // child still in the form.
                    if (siblings.size() > 3) {
                        Toast.makeText(v.getContext(), "You can not add more than four siblings.", Toast.LENGTH_LONG).show();
                    } else {
                        // The form is cleared each time it opens, so values from an earlier
                        // attempt do not carry over.
                        childName.setText("");
                        childDobText.setText("");
                        childSchool.setText("");
                        childForm.setVisibility(View.VISIBLE);
                        addChildLayout.setVisibility(View.GONE);
                    }
                }
            });
            childDobText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChildDobPicker();

                }
            });
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume starts the load; returning to the fragment later keeps the fields
        // as they are.
        if (loadTask == null) {
            loadTask = new LoadProfileTask();
            loadTask.execute();
        }
    }

}
