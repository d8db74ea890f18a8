/*
 * Shows the logged-in user's subscription package as class and board, purchase type and expiry
 * date. onCreate sets the status bar colour, marks the window secure and calls setupViews.
 * setupViews binds the toolbar and text views and only then starts loadPackages, because the
 * response callback writes into those views. loadPackages sends the registration id from
 * SessionPrefs, keeps a loading dialog up while waiting, and fills the text views from the
 * returned subscriptions, preferring paid ones when there are several. ActivityTracker is told
 * about each pause and resume.
 */
package com.zenriro.pieparent.activities.total_packages;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.bean.packages.PackageResponse;
import com.zenriro.pieparent.bean.packages.Subscription;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.ActivityTracker;
import com.zenriro.pieparent.util.DateUtils;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.SessionPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class TotalPackageActivity extends AppCompatActivity {
    LoadingDialog progressDialog;

    public RecyclerView packageRecycler;
    ActivityTracker lifecycleHelper;
    /**
     * Filled by loadPackages with addAll, starting empty with an initial capacity of 0.
     */
    private List<Subscription> packages = new ArrayList<>(0);
    Toolbar toolbar;

    TextView packageClassText;
    TextView purchaseTypeText;
    TextView expiryDateText;

    public void hideProgress()
    {
        // Precondition: progressDialog must already exist, which holds because loadPackages calls
        // showProgress before enqueuing.
        if (progressDialog.isShowing())
        {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
    }

    public void showProgress()
    {
        if (progressDialog == null)
        {
            // Created lazily with the activity as context and kept for later calls.
            progressDialog = new LoadingDialog(this);
        }

        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Only a successful HTTP response with status 1 and non-null data changes the screen. Other
     * successful responses leave it unchanged, and a failure shows a "try again" toast.
     */
    public void loadPackages(Integer registration_id)
    {
        showProgress();

        // Always uses the regular client; unlike the report card screen, there is no login-type
        // branch here.
        ApiService apiService = RetrofitClient.createClient().create(ApiService.class);
        apiService.getPackages(registration_id)
                .enqueue(new Callback<PackageResponse>() {
                    @Override
                    public void onResponse(Call<PackageResponse> call, Response<PackageResponse> response) {
                        hideProgress();
                        if(response.isSuccessful()) {

                            PackageResponse res= response.body();
                            if (res.getStatus() != null && res.getStatus() == 1) {
                                if(res.getData()!=null) {

                                    packages.addAll(res.getData().getRegistrationPackages());
                                    // The no-data text is visible exactly when no subscriptions
                                    // were collected.
                                    noDataText.setVisibility(packages.isEmpty() ? View.VISIBLE : View.GONE);
                                    // With several subscriptions, only those whose purchase type
                                    // equals "paid" (ignoring case) are shown, and each overwrites
                                    // the previous one. For example, trial, paid, Paid leaves the
                                    // third entry on screen, while a list with no paid entry
                                    // leaves the views untouched.
                                    if(packages.size()>1){
                                        for(Subscription s:packages) {
                                            if (s.getPurchaseType().equalsIgnoreCase("paid")) {
                                                packageClassText.setText("Purchased Class : " + SessionPrefs.getClassName(TotalPackageActivity.this)+", "+SessionPrefs.getBoardName(TotalPackageActivity.this));
                                                purchaseTypeText.setText("Purchase Type : " + s.getPurchaseType());
                                                // The ISO expiry string is parsed to a Timestamp,
                                                // and its millisecond value is formatted by
                                                // DateUtils for display.
                                                Timestamp expiryDate = DateUtils.parseIsoDate(s.getExpiryDate());
                                                expiryDateText.setText("Expires At : " + DateUtils.formatDate(expiryDate.getTime()));
                                            }
                                        }
                                    }
                                    else {
                                        // With one subscription the views show it whatever its
                                        // purchase type, and with none this loop does nothing.
                                        for(Subscription s:packages) {
                                            packageClassText.setText("Purchased Class : " + SessionPrefs.getClassName(TotalPackageActivity.this)+", "+SessionPrefs.getBoardName(TotalPackageActivity.this));
                                            purchaseTypeText.setText("Purchase Type : " + s.getPurchaseType());
                                            Timestamp expiryDate = DateUtils.parseIsoDate(s.getExpiryDate());
                                            expiryDateText.setText("Expires At : " + DateUtils.formatDate(expiryDate.getTime()));

                                        }
                                    }
                                }

                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<PackageResponse> call, Throwable throwable) {
                        hideProgress();
                        Toast.makeText(TotalPackageActivity.this, "try again", Toast.LENGTH_LONG).show();
                    }

                });
    }

    TextView noDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marshmallow and later resolve the colour against the current theme and Lollipop uses the
        // older overload. Earlier versions keep the default, since setStatusBarColor exists only
        // from Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2));
        }
        setContentView(R.layout.activity_total_package);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Must exist before onPause and onResume forward to it, which onCreate guarantees by
        // running first.
        lifecycleHelper = new ActivityTracker(this);
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The action bar home item finishes the activity directly, while back_btn goes through
            // onBackPressed.
            case android.R.id.home:
                this.finish();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleHelper.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleHelper.resume();
    }

    public void setupViews(){
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setSubtitleTextColor(Color.BLACK);
        TextView titleToolbar = toolbar.findViewById(R.id.textHeader);
        titleToolbar.setText("My Packages");
        titleToolbar.setTextColor(getResources().getColor(R.color.white));
        ImageView backButton = toolbar.findViewById(R.id.back_btn);

        packageRecycler = findViewById(R.id.totalPackageRecycler);
        packageClassText = findViewById(R.id.packageClass);
        purchaseTypeText = findViewById(R.id.purchaseType);
        expiryDateText = findViewById(R.id.expiryDate);
        noDataText = findViewById(R.id.no_data_textView);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        packageRecycler.setLayoutManager(manager);
        // Started last so every view the callback touches is already bound.
        loadPackages(SessionPrefs.getRegistrationId(this));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
