/*
 * Runs a five-level selection of country, state, class, package type and package, then asks the
 * server to switch the user's subscription to the chosen package. Each level is a spinner backed
 * by one of the lists below, and index 0 of every list is a placeholder with id -1, so a spinner
 * position above 0 always means a real entry. A choice at one level starts an asynchronous request
 * (loadStates, loadClasses or loadPackages) that refills the levels beneath it through resetFrom,
 * and onItemSelected routes each spinner change by its view id. validateAndSubmit checks every
 * level before submitSwitch posts the request. On success, submitSwitch stores the new
 * subscription in preferences and restarts the home screen in a fresh task.
 */
package com.zenriro.pieparent.activities.switch_class;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.home.HomeActivity;
import com.zenriro.pieparent.activities.signup.spinner.ClassSpinnerAdapter;
import com.zenriro.pieparent.activities.signup.spinner.CountrySpinnerAdapter;
import com.zenriro.pieparent.activities.signup.spinner.RegionSpinnerAdapter;
import com.zenriro.pieparent.activities.signup.spinner.StateSpinnerAdapter;
import com.zenriro.pieparent.activities.switch_class.adapter.ContentSpinnerAdapter;
import com.zenriro.pieparent.bean.school.ApiResponse;
import com.zenriro.pieparent.bean.school.PackageTypeSummary;
import com.zenriro.pieparent.bean.school.Registration;
import com.zenriro.pieparent.bean.school.RegistrationWrapper;
import com.zenriro.pieparent.bean.school.School;
import com.zenriro.pieparent.bean.school.SchoolClass;
import com.zenriro.pieparent.bean.school.SchoolData;
import com.zenriro.pieparent.bean.school.SchoolListResponse;
import com.zenriro.pieparent.bean.school.Subject;
import com.zenriro.pieparent.bean.school.SubjectListResponse;
import com.zenriro.pieparent.bean.school.Subscription;
import com.zenriro.pieparent.bean.school.SubscriptionListResponse;
import com.zenriro.pieparent.model2.PackageSubscription;
import com.zenriro.pieparent.model2.SubscriptionResponse;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.ActivityTracker;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.PrefKeys;
import com.zenriro.pieparent.util.PrefStore;
import com.zenriro.pieparent.util.ServerErrorDialog;
import com.zenriro.pieparent.util.SessionPrefs;
import com.zenriro.pieparent.util.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.toast.styled.widget.StyledToast;

import java.util.ArrayList;
import java.util.List;

/**
 * One onItemSelected method serves all five spinners and branches on the spinner's view id. The
 * class also reacts to app bar scrolling by recoloring the toolbar.
 */
public class ChangePackageActivty extends AppCompatActivity implements Spinner.OnItemSelectedListener, AppBarLayout.OnOffsetChangedListener {
    Toolbar toolbar;
    private Spinner countrySpinner;
    private Spinner stateSpinner;

    private Spinner classSpinner;
    private Spinner packageSpinner;
    private Spinner packageTypeSpinner;
    private Button nextButton;
    private TextView stateLine, headingText, stateNameText;
    private ImageView backImage;

    private CountrySpinnerAdapter countryAdapter;
    private RegionSpinnerAdapter stateAdapter;
    private ClassSpinnerAdapter classAdapter;
    private StateSpinnerAdapter packageAdapter;
    private ContentSpinnerAdapter packageTypeAdapter;
    /**
     * loadingDialog covers the list requests and switchDialog covers the switch submission. Both
     * are created on first use by their show methods.
     */
    LoadingDialog loadingDialog;
    LoadingDialog switchDialog;

    /**
     * The adapters are built on these same list objects. The load methods therefore clear and add
     * in place and then call notifyDataSetChanged, and a spinner position maps directly to a list
     * index.
     */
    private List<Subject> countries = new ArrayList<>(0);
    private List<School> states = new ArrayList<>(0);
    private List<SchoolClass> classes = new ArrayList<>(0);
    private List<PackageTypeSummary> packageTypes = new ArrayList<>(0);
    private List<Subscription> packages = new ArrayList<>(0);
    /**
     * Holds the data of the last successful class response. It is only assigned and logged here.
     */
    private SchoolData classData;
    /**
     * Set by the class spinner and read when a package type is picked. It is null while the class
     * placeholder is selected.
     */
    SchoolClass selectedClass;
    AppBarLayout appBarLayout;
    ActivityTracker activityTracker;

    /**
     * Finds the views, wires the listeners and adapters, seeds every level with its placeholder,
     * and then starts the country request.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(R.layout.titleview, null);
        headingText = findViewById(R.id.headingTextView);
        headingText.setText("Switch Package");
        countrySpinner = findViewById(R.id.countryChangeSpinner);
        stateSpinner = findViewById(R.id.stateChangeSpinner);
        classSpinner = findViewById(R.id.ClassChangeSpinner);
        packageSpinner = findViewById(R.id.changePackageSpinner);
        packageTypeSpinner = findViewById(R.id.packageTypeSpinner);
        nextButton = findViewById(R.id.nextButton);
        stateLine = findViewById(R.id.stateLine);
        stateNameText = findViewById(R.id.stateName);
        backImage = findViewById(R.id.backImage);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndSubmit();
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // All five spinners share this activity as their listener. onItemSelected tells them apart
        // by view id.
        countrySpinner.setOnItemSelectedListener(this);
        stateSpinner.setOnItemSelectedListener(this);
        classSpinner.setOnItemSelectedListener(this);
        packageSpinner.setOnItemSelectedListener(this);
        packageTypeSpinner.setOnItemSelectedListener(this);

        // Each adapter wraps the list field itself, not a copy made here, so later changes to the
        // list show up after a notify.
        stateAdapter = new RegionSpinnerAdapter(this, states);
        stateSpinner.setAdapter(stateAdapter);

        countryAdapter = new CountrySpinnerAdapter(this, countries);
        countrySpinner.setAdapter(countryAdapter);

        classAdapter = new ClassSpinnerAdapter(this, classes);
        classSpinner.setAdapter(classAdapter);
        packageAdapter = new StateSpinnerAdapter(this, packages);
        packageSpinner.setAdapter(packageAdapter);
        packageTypeAdapter = new ContentSpinnerAdapter(this, packageTypes);
        packageTypeSpinner.setAdapter(packageTypeAdapter);
        // Must run after every adapter exists, because resetFrom notifies each adapter it touches.
        // It leaves one placeholder per level, and loadCountries then appends the real countries
        // after the country placeholder.
        resetFrom(1);
        loadCountries();

    }

    // Resets the given level and every level below it to a single placeholder entry
    public void resetFrom(int start) {
        // Each block raises start before the next check, so the levels cascade downward. For
        // example, resetFrom(3) skips country and state, then rebuilds classes (start becomes 4),
        // package types (5) and packages. resetFrom(5) rebuilds only packages.
        int unselectedId = -1;
        if (start == 1) {
            countries.clear();
            Subject subject = new Subject();
            subject.setId(unselectedId);
            subject.setName("Country");
            countries.add(subject);
            countryAdapter.notifyDataSetChanged();
            start++;
        }
        if (start == 2) {
            states.clear();
            School school = new School();
            school.setId(unselectedId);
            school.setName("State");
            states.add(school);
            stateAdapter.notifyDataSetChanged();
            start++;
        }
        if (start == 3) {
            classes.clear();
            SchoolClass class_ = new SchoolClass();
            class_.setId(unselectedId);
            class_.setName("Class");
            classes.add(class_);
            classAdapter.notifyDataSetChanged();
            start++;
        }
        if (start == 4) {
            packageTypes.clear();
            PackageTypeSummary packageType = new PackageTypeSummary();
            packageType.setId(unselectedId);
            packageType.setName("Package Type");
            packageTypes.add(packageType);
            packageTypeAdapter.notifyDataSetChanged();
            start++;
        }
        // Packages are the lowest level, so nothing follows this block and start is not raised.
        if (start == 5) {
            packages.clear();
            Subscription package_ = new Subscription();
            package_.setId(unselectedId);
            package_.setName("Package");
            packages.add(package_);
            packageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One request returns both the classes and the package types for the state, so both spinners
     * are filled from the same response.
     */
    public void loadClasses(School state) {
        showLoading();

        RetrofitClient.createClient().create(ApiService.class).getClasses(state.getId()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                hideLoading();
                // Clearing before adding makes the response replace the earlier entries instead of
                // appending to them. The package list is also cleared, since it depended on the
                // old class. On an error response only the placeholders remain.
                resetFrom(3);
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    // A status of 1 marks success. Any other status shows the server's message and
                    // leaves just the placeholders.
                    if (apiResponse.getStatus().intValue() == 1 && response.body().getStatus().intValue() == 1) {
                        classData = apiResponse.getData();

                        classes.addAll(apiResponse.getData().getClasses());
                        packageTypes.addAll(apiResponse.getData().getPackageTypes());
                        Log.e("Class", classData.toString());
                    } else {
                        Toast.makeText(ChangePackageActivty.this, apiResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ChangePackageActivty.this, " try again later", Toast.LENGTH_LONG).show();
                }

                // These notifies are needed after addAll, because resetFrom's own notifies ran
                // before the new entries were added.
                classAdapter.notifyDataSetChanged();
                packageTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                hideLoading();
                resetFrom(3);
                Toast.makeText(ChangePackageActivty.this, " try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fetches the states of a country and rebuilds the state level and everything below it.
     */
    public void loadStates(Subject country) {
        showLoading();
        RetrofitClient.createClient().create(ApiService.class).getStates(country.getId()).enqueue(new Callback<SchoolListResponse>() {
            @Override
            public void onResponse(Call<SchoolListResponse> call, Response<SchoolListResponse> response) {
                // Runs for every outcome, so a failed or rejected response still clears the stale
                // states, classes, package types and packages.
                resetFrom(2);
                hideLoading();
                if (response.isSuccessful()) {
                    SchoolListResponse schoolListResponse = response.body();
                    if (schoolListResponse.getStatus().intValue() == 1 && response.body().getStatus().intValue() == 1) {
                        states.addAll(schoolListResponse.getData());
                        // A single real state is picked automatically and its spinner hidden
                        if (states.size() == 2) {
                            stateSpinner.setVisibility(View.GONE);
                            stateLine.setVisibility(View.GONE);
                            stateNameText.setVisibility(View.GONE);
                            // Index 1 is the single real state, since index 0 is the placeholder.
                            // Classes load for it straight away, with no user selection.
                            loadClasses(states.get(1));
                        } else {
                            stateSpinner.setVisibility(View.VISIBLE);
                            stateLine.setVisibility(View.VISIBLE);
                            stateNameText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(ChangePackageActivty.this, schoolListResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ChangePackageActivty.this, " try again later", Toast.LENGTH_LONG).show();
                }

                stateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<SchoolListResponse> call, Throwable t) {
                hideLoading();
                resetFrom(2);
                // resetFrom(2) has just left only the placeholder, so size is 1 here and the state
                // row is hidden.
                if (states.size() <= 2) {
                    stateSpinner.setVisibility(View.GONE);
                    stateLine.setVisibility(View.GONE);
                    stateNameText.setVisibility(View.GONE);

                } else {
                    stateSpinner.setVisibility(View.VISIBLE);
                    stateLine.setVisibility(View.VISIBLE);
                    stateNameText.setVisibility(View.VISIBLE);
                }
                Toast.makeText(ChangePackageActivty.this, " try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Packages depend on both the class id and the package type id, so both are sent.
     */
    public void loadPackages(SchoolClass class_, PackageTypeSummary packageType) {
        showLoading();
        RetrofitClient.createClient().create(ApiService.class).getPackages(class_.getId(), packageType.getId()).enqueue(new Callback<SubscriptionListResponse>() {
            @Override
            public void onResponse(Call<SubscriptionListResponse> call, Response<SubscriptionListResponse> response) {
                hideLoading();
                // Only the package list is rebuilt, which keeps the current class and package type
                // choices.
                resetFrom(5);
                if (response.isSuccessful()) {
                    SubscriptionListResponse packageListResponse = response.body();
                    if (packageListResponse.getStatus().intValue() == 1 && response.body().getStatus().intValue() == 1) {
                        packages.addAll(packageListResponse.getData());
                    } else {
                        Toast.makeText(ChangePackageActivty.this, "No class available", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ChangePackageActivty.this, " try again later", Toast.LENGTH_LONG).show();
                }

                packageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<SubscriptionListResponse> call, Throwable t) {
                hideLoading();
                resetFrom(5);
                Toast.makeText(ChangePackageActivty.this, " try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Nothing is cleared on success. The request relies on initViews having already set the
     * country placeholder, and the results are appended after it.
     */
    public void loadCountries() {
        showLoading();
        RetrofitClient.createClient().create(ApiService.class).getCountries().enqueue(new Callback<SubjectListResponse>() {
            @Override
            public void onResponse(Call<SubjectListResponse> call, Response<SubjectListResponse> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    SubjectListResponse countryListResponse = response.body();
                    if (countryListResponse.getStatus().intValue() == 1 && response.body().getStatus().intValue() == 1) {
                        countries.addAll(countryListResponse.getData());
                        Log.e("country", countries.toString());
                    } else {
                        Toast.makeText(ChangePackageActivty.this, countryListResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ChangePackageActivty.this, " try again later", Toast.LENGTH_LONG).show();
                }

                countryAdapter.notifyDataSetChanged();
                // Called only from initViews, so states hold just the placeholder at this point
                // and the state row starts hidden. It is shown later by loadStates when a country
                // has more than one state.
                if (states.size() <= 2) {
                    stateSpinner.setVisibility(View.GONE);
                    stateLine.setVisibility(View.GONE);
                    stateNameText.setVisibility(View.GONE);
                } else {
                    stateSpinner.setVisibility(View.VISIBLE);
                    stateLine.setVisibility(View.VISIBLE);
                    stateNameText.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<SubjectListResponse> call, Throwable t) {
                hideLoading();
                // On failure the country list drops back to its placeholder, which also clears
                // every lower level.
                resetFrom(1);
                if (states.size() <= 2) {
                    stateSpinner.setVisibility(View.GONE);
                    stateLine.setVisibility(View.GONE);
                    stateNameText.setVisibility(View.GONE);
                } else {
                    stateSpinner.setVisibility(View.VISIBLE);
                    stateLine.setVisibility(View.VISIBLE);
                    stateNameText.setVisibility(View.VISIBLE);
                }
                Toast.makeText(ChangePackageActivty.this, " try again", Toast.LENGTH_LONG).show();
            }
        });
    }



    /**
     * The dialog is dismissed only while showing, so a second call after it is hidden, or after
     * onDestroy dropped it, does nothing.
     */
    public void hideSwitchDialog() {
        if (switchDialog != null && switchDialog.isShowing()) {
            switchDialog.dismiss();
            switchDialog.cancel();
        }
    }
    /**
     * Posts the wrapped registration. The switch dialog stays up until the callback closes it on
     * any outcome.
     */
    public void submitSwitch(RegistrationWrapper registrationWrapper) {
        showSwitchDialog();

        RetrofitClient.createClient().create(ApiService.class).switchPackage(registrationWrapper).enqueue(new Callback<SubscriptionResponse>() {
            @Override
            public void onResponse(Call<SubscriptionResponse> call, Response<SubscriptionResponse> response) {
                hideSwitchDialog();
                if (response.isSuccessful()) {
                    SubscriptionResponse registrationResponse = response.body();
                    // The status is checked for null before intValue is called on it.
                    if (registrationResponse.getStatus() != null && response.body().getStatus().intValue() == 1) {
                        Toast.makeText(ChangePackageActivty.this, "Successfully switched package", Toast.LENGTH_LONG).show();
                        // Only the first subscription in the response is used to update the stored
                        // class, package and board.
                        PackageSubscription subscription = registrationResponse.getData().getSubscriptions().get(0);
                        PrefStore prefStore = PrefStore.getInstance();
                        // The store is given this context and then edit is called, before any of
                        // the put calls below.
                        prefStore.init(ChangePackageActivty.this);
                        prefStore.edit();
                        prefStore.putInt("student_id", subscription.getStudentId());
                        prefStore.putInt("package_id", subscription.getPackageDetail().getId());
                        prefStore.putString("packageStatus", subscription.getStatus());
                        prefStore.putInt(PrefKeys.classIdKey, subscription.getClassDetail().getId());
                        prefStore.putString(PrefKeys.classNameLabelKey, subscription.getClassDetail().getName());
                        prefStore.putString(PrefKeys.boardKey, subscription.getPackageDetail().getBoard());
                        // Validator.reset runs before the home screen starts, so the new package
                        // takes effect there.
                        Validator.reset();
                        Intent startHome = new Intent(ChangePackageActivty.this, HomeActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes this activity and everything
                        // below it from the task, so Back from home cannot return to this screen.
                        startHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(startHome);
                    } else {
                        String message = registrationResponse.getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A non-success HTTP code shows the server-unavailable dialog. A network
                    // failure in onFailure only closes the dialog and shows no message.
                    ServerErrorDialog.showServerUnavailableDialog(ChangePackageActivty.this);

                }
            }

            @Override
            public void onFailure(Call<SubscriptionResponse> call, Throwable t) {
                hideSwitchDialog();
            }
        });
    }

    /**
     * Checks the levels in order (country, state, class, package type, package) and reports the
     * first one without a real selection. Position above 0 means a real entry, and only when every
     * level passes is the request built and sent.
     */
    public void validateAndSubmit() {
        if (!countries.isEmpty() && countrySpinner.getSelectedItemPosition() > 0) {
            if (!states.isEmpty()) {
                // A list of size 2 or less counts as chosen even at position 0. That covers the
                // single-state case, where the state is hidden and picked automatically. For
                // example, states [placeholder, A] give size 2, which passes while the spinner
                // still sits at 0.
                if (states.size() <= 2 || stateSpinner.getSelectedItemPosition() > 0) {
                    if (!classes.isEmpty() && classSpinner.getSelectedItemPosition() > 0) {
                        if (!packageTypes.isEmpty() && packageTypeSpinner.getSelectedItemPosition() > 0) {
                            if (!packages.isEmpty() && packageSpinner.getSelectedItemPosition() > 0) {
                                Registration registration = new Registration();
                                registration.setDeviceId(Validator.getDeviceId(ChangePackageActivty.this));
                                // The device type is fixed and no device token is sent.
                                registration.setDeviceType("ANDROID");

                                registration.setDeviceToken(null);
                                // Positions equal list indices because each adapter is built on
                                // its list, so the ids come straight from the chosen entries.
                                registration.setPackageId(packages.get(packageSpinner.getSelectedItemPosition()).getId());
                                registration.setPackageTypeId(packageTypes.get(packageTypeSpinner.getSelectedItemPosition()).getId());
                                registration.setClassId(classes.get(classSpinner.getSelectedItemPosition()).getId());

                                // The user id comes from the saved session, not from anything on
                                // this screen.
                                registration.setUserId(SessionPrefs.getRegistrationId(this));
                                RegistrationWrapper registrationWrapper = new RegistrationWrapper();
                                registrationWrapper.setRegistration(registration);

                                submitSwitch(registrationWrapper);
                            } else {
                                if (packageSpinner.getSelectedView() != null) {
                                    StyledToast.makeText(ChangePackageActivty.this, "Curriculum not selected", Toast.LENGTH_LONG).show();
                                } else {
                                    StyledToast.makeText(ChangePackageActivty.this, "Curriculum not selected", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            if (packageSpinner.getSelectedView() != null) {
                                StyledToast.makeText(ChangePackageActivty.this, "Package type is not selected", Toast.LENGTH_LONG).show();
                            } else {
                                StyledToast.makeText(ChangePackageActivty.this, "Package type is not selected", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        if (classSpinner.getSelectedView() != null) {
                            StyledToast.makeText(ChangePackageActivty.this, "Class is not selected", Toast.LENGTH_LONG).show();
                        } else {
                            StyledToast.makeText(ChangePackageActivty.this, "Class is not selected", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    if (stateSpinner.getSelectedView() != null) {
                        StyledToast.makeText(ChangePackageActivty.this, "State is not selected", Toast.LENGTH_LONG).show();
                    } else {
                        StyledToast.makeText(ChangePackageActivty.this, "State is not selected", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                if (stateSpinner.getSelectedView() != null) {
                    StyledToast.makeText(ChangePackageActivty.this, "State is not selected", Toast.LENGTH_LONG).show();
                } else {
                    StyledToast.makeText(ChangePackageActivty.this, "State is not selected", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            if (countrySpinner.getSelectedView() != null) {
                StyledToast.makeText(ChangePackageActivty.this, "Country is not selected", Toast.LENGTH_LONG).show();
            } else {
                StyledToast.makeText(ChangePackageActivty.this, "Country is not selected", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The second constructor argument is fixed at true for this dialog. Showing only when not
     * already visible keeps repeated submits from stacking dialogs.
     */
    public void showSwitchDialog() {
        if (switchDialog == null)
            switchDialog = new LoadingDialog(this, true);
        if (!switchDialog.isShowing()) {
            switchDialog.show();
        }
    }
    /**
     * Dismisses and cancels only while the dialog is showing, so it can be called from every
     * callback path.
     */
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
        }
    }

    /**
     * Reuses one dialog across requests. For example, when loadStates auto-loads classes it hides
     * the dialog and then loadClasses shows it again.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_package);

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The tracker is paused and resumed alongside the activity in onPause and onResume.
        activityTracker = new ActivityTracker(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference means hideSwitchDialog does nothing if a switch callback arrives
        // after destruction.
        if (switchDialog != null) {
            switchDialog = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        int adapterId = adapterView.getId();
        switch (adapterId) {
            case R.id.countryChangeSpinner:
                // A real country loads its states, which rebuild level 2 down when they arrive.
                // The placeholder clears the state level and below at once.
                if (position > 0)
                    loadStates(countries.get(position));
                else {
                    resetFrom(2);
                }
                break;
            // Only the class is remembered here; packages load when a package type is picked,
            // using this class. The package type goes back to its placeholder, which resets the
            // packages listed for the previous class.
            case R.id.ClassChangeSpinner:
                if (position > 0)
                    selectedClass = classes.get(position);
                else {
                    selectedClass = null;
                }
                // Resetting to position 0 runs this method again for the package type spinner
                // whenever its selection changes, and that path calls resetFrom(5).
                packageTypeSpinner.setSelection(0);
                break;
            case R.id.stateChangeSpinner:
                // A real state loads its classes and package types. The placeholder clears class,
                // package type and package.
                if (position > 0)
                    loadClasses(states.get(position));
                else {
                    resetFrom(3);
                }
                break;
            case R.id.changePackageSpinner:
                // The chosen package is not used here. validateAndSubmit reads it from the spinner
                // position at submit time.
                if (position > 0) {
                    Subscription selectedPackage = packages.get(position);
                }
                break;
            case R.id.packageTypeSpinner:
                if (position > 0) {
                    PackageTypeSummary packageTypeSummary = packageTypes.get(position);
                    // Packages need a class. Without one, the type spinner returns to its
                    // placeholder, which clears the packages when that change is dispatched.
                    if (selectedClass != null)
                        loadPackages(selectedClass, packageTypeSummary);
                    else {
                        packageTypeSpinner.setSelection(0);
                        Toast.makeText(ChangePackageActivty.this, "Class is not selected", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Choosing the type placeholder leaves only the package placeholder.
                    resetFrom(5);
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's home (up) item behaves like the back button.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    protected void onPause() {
        super.onPause();
        activityTracker.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityTracker.resume();
    }

    @Override
    public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and equals minus the total scroll
        // range when fully collapsed. Only the fully collapsed state gets the solid color, and
        // every other offset keeps the toolbar transparent.
        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        } else if (verticalOffset == 0) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }
}
