/*
 * Runs the home screen, where a drawer menu, a bottom navigation bar and a four-page ViewPager are
 * kept in step: choosing a bottom item moves the pager, and selecting a page selects the matching
 * bottom item. On creation it fills the header text from the shared preference store through a
 * background task. It also starts a chain of three requests, dashboard then profile then child
 * profile, where each step starts the next once its own HTTP call succeeds. Results go into the
 * AppDataCache singleton. On a status of 1 with data, the dashboard step also builds the pager and
 * sets the avatar list on SplashActivity. All steps share one loading dialog and store their call
 * in pendingCall, so onDestroy can cancel whichever one is in flight.
 */
package com.zenriro.pieparent.activities.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.SplashActivity;
import com.zenriro.pieparent.activities.TermsConditionActivity;
import com.zenriro.pieparent.activities.home.tiles.MenuAdapter;
import com.zenriro.pieparent.activities.home.tiles.MenuClickListener;
import com.zenriro.pieparent.activities.logs.LogsFragment;
import com.zenriro.pieparent.activities.main.MainPagerAdapter;
import com.zenriro.pieparent.activities.total_material_covered.analytics.ReportTabsFragment;
import com.zenriro.pieparent.activities.total_packages.TotalPackageActivity;
import com.zenriro.pieparent.adapter.avatar.AvatarSheet;
import com.zenriro.pieparent.bean.model.ProfileResponse;
import com.zenriro.pieparent.ui.fragments.ProfileFragment;
import com.zenriro.pieparent.model.child.ChildProfileResponse;
import com.zenriro.pieparent.dashboard.DashboardResponse;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.tasks.LogoutTask;
import com.zenriro.pieparent.util.AppDataCache;
import com.zenriro.pieparent.util.AppLogger;
import com.zenriro.pieparent.util.DialogHelper;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.PrefKeys;
import com.zenriro.pieparent.util.PrefStore;
import com.zenriro.pieparent.util.SessionPrefs;
import com.zenriro.pieparent.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeActivity extends AppCompatActivity
        implements AvatarSheet.AvatarPickListener, AppBarLayout.OnOffsetChangedListener, MenuClickListener,
        ViewPager.OnPageChangeListener, BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Static, so it is shared by every HomeActivity instance. onCreate assigns it first, and
     * LoadUserDataTask replaces it through setPreferences once its background work finishes.
     */
    public static PrefStore preferences;
    /**
     * Counts how many times the pager has come to rest; onPageScrollStateChanged increments it on
     * each idle state.
     */
    private int pageSwitchCount;

    public TextView userNameText;
    private TextView mobileText;
    private TextView greetingText;
    public TextView welcomeText;
    public ImageView userImage;
    public ImageView editProfileButton;

    /**
     * Read from the LOGIN_TYPE preference in onCreate. It must be set before any fetch method
     * runs, because each one calls equals on it to pick between the two Retrofit clients ("S" or
     * "C").
     */
    String loginType;
    //================views
    private TextView userClassText, childClassText;
    private ProgressBar progressBar;
    private ViewPager viewPager;
    public RelativeLayout userDataLayout;
    private ImageView menuButton;
    private LinearLayout searchButton;
    //================object
    AvatarSheet avatarDialog;
    /**
     * One dialog instance shared by the background task and all three request steps. Whichever of
     * them calls dismissDialogs first hides it for all of them.
     */
    LoadingDialog loadingDialog;
    LoadingDialog secondaryDialog;
    Toolbar toolbar;
    AppBarLayout appBar;
    RecyclerView navList;
    NavigationView navigationView;
    private BottomNavigationView bottomNavigation;
    DrawerLayout drawerLayout;
    private RecyclerView subjectList;

    public List<?> items = new ArrayList<>();
    ApiService apiService;
    // The request of the home chain in flight; onDestroy cancels it.
    Call<?> pendingCall;
    private ImageView headerImage;
    public TextView childNameText;
    /**
     * Receives the dashboard subjects, the user profile and the child location as each step of the
     * request chain succeeds.
     */
    AppDataCache userInfo = AppDataCache.getInstance();
    /**
     * Null when the intent carries no extras. When extras exist but lack the "verification" key,
     * Bundle.getBoolean gives false.
     */
    Boolean verificationFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 23 and above use the theme-aware getColor overload. API 21 and 22 use the older one.
        // Below API 21 the status bar colour is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary2, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary2));
        }
        setContentView(R.layout.activity_home);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings and blanks it in
        // the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The return value is not used. When offline, the dialog is shown and the rest of setup,
        // including the home requests, still goes ahead.
        isNetworkConnected();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            verificationFlag = bundle.getBoolean("verification");

        } else {
            AppLogger.logDebug("empty email verification", "=====>");
        }

        // Initialised with the activity here so that LOGIN_TYPE can be read further down in
        // onCreate, before LoadUserDataTask re-initialises the store with the application context.
        preferences = PrefStore.getInstance();
        preferences.init(this);
        userNameText = findViewById(R.id.userName);
        greetingText = findViewById(R.id.wishes);
        welcomeText = findViewById(R.id.welcome);
        mobileText = findViewById(R.id.mobile);
        progressBar = findViewById(R.id.progressbar);
        // INVISIBLE keeps the bar's space in the layout, unlike GONE.
        progressBar.setVisibility(View.INVISIBLE);
        searchButton = findViewById(R.id.btn_search);
        menuButton = findViewById(R.id.btn_menu);
        menuButton.setOnClickListener(v -> toggleDrawer(v));
        editProfileButton = findViewById(R.id.editProfile);
        userClassText = findViewById(R.id.userClass);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // Hides the toggle's own drawer icon, so the drawer opens through menuButton or a swipe.
        toggle.setDrawerIndicatorEnabled(false);
        navigationView = findViewById(R.id.nav_view);
        navList = navigationView.findViewById(R.id.nav_list);
        bottomNavigation = findViewById(R.id.navigation);
        viewPager = findViewById(R.id.viewpager);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        // A null tint list draws the bottom icons in their own colours instead of a single tint;
        // the same is done for the drawer at the adapter step below.
        bottomNavigation.setItemIconTintList(null);
        viewPager.addOnPageChangeListener(this);
        // These two views are looked up inside the navigation view, so the class and name text
        // they show belong to the drawer.
        childClassText = navigationView.findViewById(R.id.childClass);
        childNameText = navigationView.findViewById(R.id.childName);
        headerImage = findViewById(R.id.header_img);
        // setupDebugNavigation runs only when the app is built with the debuggable flag.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            setupDebugNavigation(navigationView);
        }
        // The activity is passed as both context and MenuClickListener, which is the interface
        // that onMenuItemClick implements.
        MenuAdapter adapter = new MenuAdapter(this, this);
        navList.setAdapter(adapter);
        navigationView.setItemIconTintList(null);
        loginType = preferences.getString("LOGIN_TYPE");
        userDataLayout = findViewById(R.id.user_data);
        subjectList = findViewById(R.id.subjectList);
        userImage = findViewById(R.id.userimg);
        // A tap on the avatar opens the picker sheet. A tap on the header image closes the drawer
        // and jumps to the profile tab.
        userImage.setOnClickListener(this::showAvatarDialog);
        headerImage.setOnClickListener(this::selectProfileTab);
        // LoadUserDataTask's onPreExecute shows the loading dialog right away on the main thread.
        // fetchHomeData then calls showLoadingDialog again, which reuses the same instance, so
        // only one dialog is on screen.
        new LoadUserDataTask().execute();
        setupDrawerListener();
        fetchHomeData();
    }


    /**
     * setSelectedItemId makes BottomNavigationView call onNavigationItemSelected, and that method
     * moves the pager to page 3.
     */
    private void selectProfileTab(View view) {
        drawerLayout.closeDrawer(GravityCompat.START);
        bottomNavigation.setSelectedItemId(R.id.navigation_profile);
    }

    private void setupDrawerListener() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Every time the drawer opens, the menu list starts again from its first item.
                navList.getLayoutManager().scrollToPosition(0);
            }


            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Matches the tapped name case-insensitively against string resources. A name that matches
     * none of them falls through and just closes the drawer. Logout first asks for confirmation,
     * and only Yes calls logout.
     */
    private void handleDrawerSelection(String itemName) {
        if (itemName.equalsIgnoreCase(getString(R.string.home))) {
            drawerLayout.closeDrawer(GravityCompat.START);
            bottomNavigation.setSelectedItemId(R.id.navigation_home);
        } else if (itemName.equalsIgnoreCase(getString(R.string.my_package))) {
            startActivity(new Intent(this, TotalPackageActivity.class));
        } else if (itemName.equalsIgnoreCase(getString(R.string.terms_condition))) {
            startActivity(new Intent(this, TermsConditionActivity.class));
        } else if (itemName.equalsIgnoreCase(getString(R.string.logout))) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setMessage("Are you sure you want to logout?");
            builder.setCancelable(true);
            builder.setPositiveButton(
                    "Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            logout();
                        }
                    });

            builder.setNegativeButton(
                    "No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            builder.show();
        }
        // Runs after every branch, including unmatched names and the logout prompt, so the drawer
        // closes whatever was tapped.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    private void toggleDrawer(View view) {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public void logout() {
        new LogoutTask(this, true).execute();
    }

    @Override
    public void onMenuItemClick(int adapterPosition, String itemName) {
        navList.getLayoutManager().scrollToPosition(adapterPosition);
        navList.getLayoutManager().scrollToPosition(0);
        new Handler().postDelayed(() -> handleDrawerSelection(itemName), 200);
    }

    @Override
    public void onAvatarPicked(String avatarUrl) {
        // The avatar key is the child_img string plus "_" and the student id, as in ProfileFragment.
        // loadAvatar reads the same key, so both must change together.
        String imageKey = getString(R.string.child_img) + "_" + SessionPrefs.getStudentId(this);
        // The URL is stored under the per-student key. For a student id of 42, the key is the
        // child_img string followed by _42. refreshAvatar then reads it back and redraws both
        // images.
        preferences.put(imageKey, avatarUrl);
        refreshAvatar();
    }

    private void refreshAvatar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
            loadAvatar();
        } else {
            loadAvatar();
        }
    }

    /**
     * A null URL means no avatar has been saved for this student, and both images keep their
     * current drawable. Otherwise Glide shows choose_avatar while loading and on error.
     * DiskCacheStrategy.ALL caches both the original and the resized image.
     */
    private void loadAvatar() {
        String imageKey = getString(R.string.child_img) + "_" + SessionPrefs.getStudentId(this);
        String userImageUrl = preferences.getString(imageKey);
        AppLogger.logDebug("user_url", userImageUrl + "");
        if (null != userImageUrl) {
            Glide.with(this)
                    .load(Uri.parse(userImageUrl))
                    .apply(new RequestOptions().placeholder(R.drawable.choose_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.choose_avatar))
                    .into(userImage);
            Glide.with(this)
                    .load(Uri.parse(userImageUrl))
                    .apply(new RequestOptions().placeholder(R.drawable.choose_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.choose_avatar))
                    .into(headerImage);
        }
    }

    /**
     * First step of the home chain. A new ApiService is built from the client that matches
     * loginType, and pendingCall is pointed at this call before it is enqueued.
     */
    public void fetchHomeData() {
        showLoadingDialog();
        if (loginType.equals("S")) {
            apiService = RetrofitClient.createClient().create(ApiService.class);
        } else if (loginType.equals("C")) {
            apiService = RetrofitClient.createKidsClient().create(ApiService.class);
        }
        Call<DashboardResponse> dashboardCall = apiService.getDashboard(SessionPrefs.getStudentId(this));
        pendingCall = dashboardCall;
        dashboardCall.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                if (response.isSuccessful()) {
                    DashboardResponse dashboardResponse = response.body();
                    // Status 1: the dialog closes, and if data is present the subjects are cached,
                    // the avatar list is set and the pager is built. Null status: the dialog just
                    // closes. Any other status: an alert is shown and the dialog stays up until
                    // the profile step dismisses it.
                    if (dashboardResponse.getStatus() != null && dashboardResponse.getStatus() == 1
                            && response.body().getStatus() == 1) {
                        dismissDialogs();
                        if (dashboardResponse.getData() != null) {
                            userInfo.setSubjectList(dashboardResponse.getData().getDashboardSubjects());
                            SplashActivity.avatarList = dashboardResponse.getData().getAvatars();
                            setupPagerAdapter();
                        }
                    } else if (dashboardResponse.getStatus() == null) {
                        dismissDialogs();
                    } else {
                        DialogHelper.show(HomeActivity.this, "Alert", "No data available , please try again later", 1, false);
                    }
                    // Reached on every successful HTTP response, whatever the status. An HTTP
                    // error or a network failure ends the chain here.
                    fetchStudentInfo();
                } else {
                    dismissDialogs();
                }
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                dismissDialogs();
            }
        });
    }

    /**
     * The page order sets the indices used elsewhere: 0 home, 1 logs, 2 reports, 3 profile.
     * onNavigationItemSelected and onPageSelected rely on these same numbers, so reordering the
     * fragments means changing both methods.
     */
    public void setupPagerAdapter() {
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(HomeFragment.getInstance());
        adapter.addFragment(new LogsFragment());
        adapter.addFragment(new ReportTabsFragment());
        adapter.addFragment(new ProfileFragment());
        viewPager.setAdapter(adapter);
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.navigation_home) {
            userDataLayout.setVisibility(View.VISIBLE);
            welcomeText.setText("Home");
            editProfileButton.setVisibility(View.GONE);
            setCurrentPage(0);
            return true;
        } else if (id == R.id.navigation_subject) {
            userDataLayout.setVisibility(View.GONE);
            welcomeText.setText("Activity Logs");
            editProfileButton.setVisibility(View.GONE);
            setCurrentPage(1);
            return true;

        } else if (id == R.id.navigation_activity) {
            userDataLayout.setVisibility(View.GONE);
            editProfileButton.setVisibility(View.GONE);
            welcomeText.setText("Total Material Covered");
            setCurrentPage(2);
            return true;
        } else if (id == R.id.navigation_profile) {
            userDataLayout.setVisibility(View.GONE);
            welcomeText.setText("Profile");
            editProfileButton.setVisibility(View.VISIBLE);
            setCurrentPage(3);
            return true;
        }
        return false;
    }

    /**
     * Dismisses only loadingDialog. The isShowing guard makes repeated calls from several
     * callbacks harmless. The instance is kept, so showLoadingDialog can show it again.
     */
    public void dismissDialogs() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
        }
    }

    public void setCurrentPage(int page) {
        // Skipping the page that is already current avoids a second smooth scroll and stops the
        // loop between the pager and the bottom bar.
        if (viewPager.getCurrentItem() > -1 && viewPager.getCurrentItem() != page) {
            viewPager.setCurrentItem(page, true);
        }
    }

    public void showLoadingDialog() {
        // Created once and reused. It is made non-cancelable so the back key cannot hide it while
        // a request is running.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void onBackPressed() {
        Integer currentIndex = viewPager.getCurrentItem();
        DrawerLayout drawerLayout = this.findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (currentIndex != null) {
            if (currentIndex == 0) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(HomeActivity.this);
                builder.setMessage("Are you sure you want to exit from the parent application?");
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                            }
                        });
                builder.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                builder.show();
            } else {
                setCurrentPage(0);
            }
        }
    }

    /**
     * Offers only a close button, with no retry.
     */
    public void showNoInternetDialog() {
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(this);
        alertDialogBuilder.setTitle("No internet Connection");
        alertDialogBuilder.setMessage("Please turn on internet connection to continue");
        alertDialogBuilder.setNegativeButton("close", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.show();
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network and a network that is present but not connected are both treated
        // as offline, and both show the dialog.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null || !ni.isConnected()) {
            // There is no connected network.
            showNoInternetDialog();
            Log.d("Network", "Not Connected");
            return false;
        } else {
            Log.d("Network", "Connected");
            return true;
        }

    }

    /**
     * secondaryDialog is closed if showing; otherwise loadingDialog is. Both references are
     * cleared so no window outlives the activity, and the home request in flight is cancelled so
     * its answer reaches no destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pendingCall != null) {
            // Retrofit reports a cancelled call through onFailure, which calls dismissDialogs.
            // That method checks for null, so it is harmless after the references below are
            // cleared.
            pendingCall.cancel();
        }
        if (secondaryDialog != null && secondaryDialog.isShowing()) {
            secondaryDialog.dismiss();
            secondaryDialog.cancel();
        } else {
            dismissDialogs();
        }
        secondaryDialog = null;
        loadingDialog = null;
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread.
     * The store is re-initialised off the main thread, and the header text is filled in
     * afterwards. Any exception while filling the views is caught: the dialog is dismissed, and
     * the views after the failing step are left as they were.
     */
    class LoadUserDataTask extends AsyncTask<Void, PrefStore, PrefStore> {
        @Override
        protected PrefStore doInBackground(Void... voids) {
            preferences = PrefStore.getInstance();
            preferences.init(getApplicationContext());
            return preferences;
        }

        @Override
        protected void onPostExecute(PrefStore pref) {
            setPreferences(pref);
            try {
                // The class id is only read and logged here.
                int classId = preferences.getInt(PrefKeys.classIdKey);
                childNameText.setVisibility(View.VISIBLE);
                AppLogger.logDebug("class", String.valueOf(classId));
                // The stored mobile number is shown with a leading plus sign, so 15550001 shows as
                // +15550001.
                mobileText.setText("+" + SessionPrefs.getMobileNumber(HomeActivity.this));
                // A class name of 5 with board name B gives "Class 5, B".
                userClassText.setText("Class " + SessionPrefs.getClassName(HomeActivity.this) + ", " + SessionPrefs.getBoardName(HomeActivity.this));
                // A class name that is not a whole number throws NumberFormatException here. The
                // catch below then skips the suffix text and the visibility change.
                Integer classNumber = Integer.parseInt(SessionPrefs.getClassName(HomeActivity.this));
                // Suffixes are chosen per number: 1 gives "1st Class", 2 "2nd Class", 3 "3rd
                // Class", and any other value such as 4 gives "4th Class".
                if (classNumber == 1) {
                    childClassText.setText(classNumber + "st Class");
                } else if (classNumber == 2) {
                    childClassText.setText(classNumber + "nd Class");
                } else if (classNumber == 3) {
                    childClassText.setText(classNumber + "rd Class");
                } else {
                    childClassText.setText(classNumber + "th Class");
                }

                childClassText.setVisibility(View.VISIBLE);

                new EmptyStringTask().execute();

            } catch (Exception e) {
                e.printStackTrace();
                dismissDialogs();
                AppLogger.logDebug("Exe", e.toString());
            }
        }

        @Override
        protected void onPreExecute() {
            // Shows the shared loading dialog before the background work starts; fetchHomeData
            // later reuses the same instance.
            showLoadingDialog();
            if (secondaryDialog != null) {
                secondaryDialog.isShowing();
            }
        }
    }

    class EmptyStringTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            return "";
        }
    }

    public void setPreferences(PrefStore pref) {
        // Replaces the static store with the instance the background task prepared, for every
        // HomeActivity that reads the field.
        preferences = pref;
    }

    /**
     * The avatar sheet opens only when the avatar list on SplashActivity is non-empty. isAdded
     * stops a second copy from showing on a double tap.
     */
    private void showAvatarDialog(View view) {
        if (!SplashActivity.avatarList.isEmpty()) {
            if (avatarDialog == null) {
                avatarDialog = new AvatarSheet();
            }
            if (!avatarDialog.isAdded()) {
                avatarDialog.show(getSupportFragmentManager(), AvatarSheet.class.getName());
            }
        } else {
            Toast.makeText(this, "No avatar available at this moment", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onPageSelected(int index) {

        // Maps page index to bottom item. An index above 3 also selects profile. Selecting the
        // item calls onNavigationItemSelected, whose setCurrentPage finds the page already
        // current.
        if (index == 0) {
            bottomNavigation.setSelectedItemId(R.id.navigation_home);
        } else if (index == 1) {
            bottomNavigation.setSelectedItemId(R.id.navigation_subject);
        } else if (index == 2) {
            bottomNavigation.setSelectedItemId(R.id.navigation_activity);
        } else if (index == 3) {
            bottomNavigation.setSelectedItemId(R.id.navigation_profile);
        } else {
            bottomNavigation.setSelectedItemId(R.id.navigation_profile);
        }
    }

    @Override
    protected void onResume() {
        // The greeting and name are refreshed every time the activity returns to the foreground,
        // so the greeting follows the clock across visits.
        super.onResume();
        updateGreeting();
    }

    private void updateGreeting() {
        Date time = Calendar.getInstance().getTime();
        // "HH" gives the hour of day from 00 to 23. Hours 0 to 11 show morning, 12 to 16
        // afternoon, and 17 to 23 evening. For example, 16:59 reads as 16 and shows afternoon,
        // while 17:00 shows evening.
        String hourText = new SimpleDateFormat("HH").format(time);
        String userName = SessionPrefs.getUserName(this);
        userNameText.setText(userName);
        // The same stored user name fills both the toolbar and the drawer.
        childNameText.setText(userName);
        Integer hour = Integer.parseInt(hourText);
        if (hour >= 0 && hour < 12) {
            greetingText.setText(getString(R.string.good_mrng));
        } else if (hour >= 12 && hour < 17) {
            greetingText.setText(getString(R.string.good_afternoon));
        } else {
            greetingText.setText(getString(R.string.good_evening));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.e("onPageScrollState==", "state--" + state);
        // Each state change is logged. Only the idle state, when the pager has come to rest,
        // increments pageSwitchCount.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            Log.e("onPageScrollState==", "curr--" + viewPager.getCurrentItem() + "=====lastReal--" + (viewPager.getAdapter().getCount() - 1));
            pageSwitchCount++;
        }
    }

    /**
     * Second step of the chain, started from the dashboard callback. The registration id is turned
     * into text by the empty-string prefix, so 42 is sent as "42".
     */
    public void fetchStudentInfo() {
        showLoadingDialog();
        if (loginType.equals("S")) {
            apiService = RetrofitClient.createClient().create(ApiService.class);
        } else if (loginType.equals("C")) {
            apiService = RetrofitClient.createKidsClient().create(ApiService.class);
        }
        Call<ProfileResponse> profileCall = apiService.getProfile("" + SessionPrefs.getRegistrationId((this)));
        pendingCall = profileCall;
        profileCall.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                if (response.isSuccessful()) {
                    // The dialog closes before the status is handled, and fetchChildProfile opens
                    // it again right after. The profile is cached only on status 1. A null status
                    // shows a toast and any other status an alert. The chain continues in all
                    // three cases.
                    dismissDialogs();
                    ProfileResponse profileResponse = response.body();
                    if (profileResponse.getStatusCode() != null && profileResponse.getStatusCode() == 1
                            && response.body().getStatusCode() == 1) {
                        userInfo.setUserProfile(profileResponse.getProfile());
                    } else if (profileResponse.getStatusCode() == null) {
                        ToastUtil.showToast(HomeActivity.this, "please try again later");
                    } else {
                        DialogHelper.show(HomeActivity.this, "Alert", "No data available , please try again later", 1, false);
                    }
                    fetchChildProfile();
                } else {
                    dismissDialogs();
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                dismissDialogs();
            }
        });
    }

    /**
     * Last step of the chain. It has no follow-up request and only caches the child's location.
     */
    private void fetchChildProfile() {
        showLoadingDialog();
        if (loginType.equals("S")) {
            apiService = RetrofitClient.createClient().create(ApiService.class);
        } else if (loginType.equals("C")) {
            apiService = RetrofitClient.createKidsClient().create(ApiService.class);
        }
        Call<ChildProfileResponse> childCall = apiService.getChildProfile(SessionPrefs.getStudentId(this));
        // Replaces the profile call in pendingCall, so onDestroy cancels this request if it is
        // still running.
        pendingCall = childCall;
        childCall.enqueue(new Callback<ChildProfileResponse>() {
            @Override
            public void onResponse(Call<ChildProfileResponse> call, Response<ChildProfileResponse> response) {
                if (response.isSuccessful()) {
                    dismissDialogs();
                    ChildProfileResponse childProfileResponse = response.body();
                    // The location is cached only when the status is 1. Other statuses leave the
                    // previous cached value in place.
                    if (childProfileResponse.getStatus() != null && childProfileResponse.getStatus() == 1) {
                        userInfo.setChildLocation(childProfileResponse.getChildLocation());
                        AppLogger.logDebug("lat", "" + userInfo.getChildLocation().getLatitude());
                    }
                } else {
                    dismissDialogs();
                }
            }

            @Override
            public void onFailure(Call<ChildProfileResponse> call, Throwable t) {
                // On a network failure the chain ends here, and whatever child location was cached
                // before stays in place.
                AppLogger.logDebug("Error", t.getMessage());
                dismissDialogs();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The toolbar is coloured only when the app bar is fully collapsed, which happens when the
        // absolute offset equals the total scroll range. With a range of 200, an offset of -200
        // gives colorPrimary2, while -100 or 0 gives transparent.
        if (Math.abs(verticalOffset) == appBar.getTotalScrollRange()) {
            //Collapsed
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        } else if (verticalOffset == 0) {
            //Expanded
            toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            //Somewhere in between
            toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    // Hook for debuggable builds; currently does nothing.
    private void setupDebugNavigation(View navigationView) {
    }
}
