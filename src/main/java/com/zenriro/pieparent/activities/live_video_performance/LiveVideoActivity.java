/*
 * Shows, for one subject, how many live video classes were released in a chosen month and year and
 * how many of them the student watched, with the released classes listed in a RecyclerView.
 * initViews reads the subject from the launching Intent, sets the selection to the current month
 * and year, highlights that month's chip and starts the first request. Tapping a month chip, or
 * confirming a year through onclickbuttonMethod, updates the shared selectedMonth or selectedYear
 * field and calls loadLiveClasses again. That method sends both fields with session values and,
 * when the reply arrives, either refills the list and counters or switches to the notice view. The
 * loading dialog is shown before each request and hidden in both callbacks.
 */
package com.zenriro.pieparent.activities.live_video_performance;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.bean.VideoWatcherData;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.FinishingDialogHelper;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.SessionPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Registers itself as the click listener for all twelve month chips, so onClick receives every
 * chip tap and tells the chips apart by view id.
 */
public class LiveVideoActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Configured first by setupRecyclerView, then given a fresh layout manager, animator and
     * adapter on every reply with status 1.
     */
    private RecyclerView liveClassesRecycler;
    /**
     * Replaced on each reply with status 1. The instance created by setupRecyclerView must already
     * exist when any other reply arrives, because that branch calls clearVideos on it.
     */
    private VideoWatcherAdapter adapter;
    private ImageView backImage;
    /**
     * Read from the launching Intent and defaults to 0 when the SUBJECT_ID extra is absent.
     */
    int subjectId;
    /**
     * Sent as the subject parameter of every request, and null when the Intent has no SUBJECTNAME
     * extra.
     */
    String subjectName;

    /**
     * Reassigned from the group's checked id each time onclickbuttonMethod runs.
     */
    RadioButton selectedRadio;
    RadioGroup yearRadioGroup;

    /**
     * Labelled in initViews with the year before the current one, so its text parses back into
     * that year in onclickbuttonMethod.
     */
    RadioButton previousYearRadio;
    /**
     * Labelled with the current year and checked at start, which matches the initial value of
     * selectedYear.
     */
    RadioButton currentYearRadio;

    /**
     * Month sent to the server, 1 to 12 with January as 1, not the zero-based Calendar value.
     * initViews sets it first, and each chip case in onClick sets it again before reloading.
     */
    int selectedMonth;
    /**
     * Year sent to the server. It starts at the current year and changes only when
     * onclickbuttonMethod finds a checked radio button.
     */
    int selectedYear;

    /**
     * Container for the result section. It is shown on a reply with status 1 and hidden on any
     * other reply.
     */
    LinearLayout resultLayout;

    /**
     * Twelve month chips. The selected chip uses the filled background with white text, and the
     * others use the outlined background with black text.
     */
    TextView chipJan;
    TextView chipFeb;
    TextView chipMar;
    TextView chipApr;
    TextView chipMay;
    TextView chipJune;
    TextView chipJuly;
    TextView chipAug;
    TextView chipSep;
    TextView chipOct;
    TextView chipNov;
    TextView chipDec;


    /**
     * Created lazily by showLoading, so it stays null until the first request starts.
     */
    LoadingDialog loadingDialog;

    /**
     * Zero-based Calendar month, with January as 0, used only to derive the initial selectedMonth.
     */
    int currentMonth;
    int currentYear;

    TextView totalClassText;
    TextView seenClassText;
    /**
     * Shown instead of the results whenever a reply does not carry status 1.
     */
    TextView noticeText;

    /**
     * Starts empty and backs the adapter built in setupRecyclerView. A reply with status 1
     * replaces the reference with the list from the response, and any other reply clears whatever
     * list the field points to at that moment.
     */
    private List<VideoWatcherData> videoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar colouring is only available from API 21. From API 23 the theme-aware getColor
        // overload is used; below API 21 the default colour stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2));
        }

        // The layout must be inflated before initViews, because every findViewById call there
        // looks up views in it.
        setContentView(R.layout.activity_live_video_scroll);
        initViews();
    }

    /**
     * Wires every view, derives the initial month and year from the device calendar, highlights
     * the matching chip, and ends by starting the first request and attaching the list.
     */
    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbarLive);
        setSupportActionBar(toolbar);
        AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // Kept as a field of the anonymous listener because each callback receives only the
            // current offset, so the collapsed state must persist between calls.
            boolean collapsed = false;

            // The value -1 means the range has not been read yet. The scroll range is fetched on
            // the first callback and reused for every later one.
            int totalScrollRange = -1;

            // Tracks whether the app bar is fully collapsed
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }

                // verticalOffset runs from 0 when the bar is expanded down to minus the scroll
                // range when it is collapsed. With a range of 300, an offset of -300 gives 300 +
                // (-300) = 0 and sets collapsed; a later offset of -150 gives 150 and clears it.
                if (totalScrollRange + verticalOffset == 0) {
                    collapsed = true;

                } else if (collapsed) {
                    collapsed = false;
                }
            }
        });

        if (getIntent() != null) {
            subjectId = getIntent().getIntExtra("SUBJECT_ID", 0);
            subjectName = getIntent().getStringExtra("SUBJECTNAME");
        }

        Calendar calendar = Calendar.getInstance();

        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so in March it returns 2 and the next line makes
        // selectedMonth 3, which is the numbering the chips and the server use.
        currentMonth = calendar.get(Calendar.MONTH);

        selectedMonth = currentMonth+1;
        selectedYear = currentYear;

        resultLayout = findViewById(R.id.llResult);
        liveClassesRecycler = findViewById(R.id.rvLiveClasses);
        totalClassText = findViewById(R.id.tvTotalClass);
        seenClassText = findViewById(R.id.tvSeenClass);
        noticeText = findViewById(R.id.tvNotice);

        backImage = findViewById(R.id.backImage);

        yearRadioGroup = findViewById(R.id.radioGroup);
        previousYearRadio = findViewById(R.id.rbTwoZero);
        currentYearRadio = findViewById(R.id.rbTwoOne);

        // The radio labels are built from the calendar year: a current year Y gives the labels Y-1
        // and Y. onclickbuttonMethod later parses these labels with Integer.valueOf, so they must
        // stay plain digits.
        previousYearRadio.setText(""+ (calendar.get(Calendar.YEAR)-1));
        currentYearRadio.setText(""+ calendar.get(Calendar.YEAR));

        // Checking the current-year button keeps the radio group consistent with selectedYear,
        // which was set to the current year above.
        currentYearRadio.setChecked(true);

        chipJan = findViewById(R.id.choice_chip_jan);
        chipFeb = findViewById(R.id.choice_chip_feb);
        chipMar = findViewById(R.id.choice_chip_mar);
        chipApr = findViewById(R.id.choice_chip_apr);
        chipMay = findViewById(R.id.choice_chip_may);
        chipJune = findViewById(R.id.choice_chip_june);
        chipJuly = findViewById(R.id.choice_chip_july);
        chipAug = findViewById(R.id.choice_chip_aug);
        chipSep = findViewById(R.id.choice_chip_sep);
        chipOct = findViewById(R.id.choice_chip_oct);
        chipNov = findViewById(R.id.choice_chip_nov);
        chipDec = findViewById(R.id.choice_chip_dec);
        
        // All chips share this activity as their listener, and the switch in onClick maps each
        // chip id to its month number.
        chipJan.setOnClickListener(this);
        chipFeb.setOnClickListener(this);
        chipMar.setOnClickListener(this);
        chipApr.setOnClickListener(this);
        chipMay.setOnClickListener(this);
        chipJune.setOnClickListener(this);
        chipJuly.setOnClickListener(this);
        chipAug.setOnClickListener(this);
        chipSep.setOnClickListener(this);
        chipOct.setOnClickListener(this);
        chipNov.setOnClickListener(this);
        chipDec.setOnClickListener(this);

        // Highlights only the chip for the starting month. The other chips keep the background and
        // text colour given by the layout, because nothing resets them at this point.
        if (selectedMonth==1){
            chipJan.setBackgroundResource(R.drawable.rectangle_border_fill);
            chipJan.setTextColor(getResources().getColor(R.color.white));
        }else if (selectedMonth==2){
            chipFeb.setBackgroundResource(R.drawable.rectangle_border_fill);
            chipFeb.setTextColor(getResources().getColor(R.color.white));
        }else if (selectedMonth==3){
            chipMar.setBackgroundResource(R.drawable.rectangle_border_fill);
            chipMar.setTextColor(getResources().getColor(R.color.white));
        }else if (selectedMonth==4){
            chipApr.setBackgroundResource(R.drawable.rectangle_border_fill);
            chipApr.setTextColor(getResources().getColor(R.color.white));
        }else if (selectedMonth==5){
            chipMay.setBackgroundResource(R.drawable.rectangle_border_fill);
            chipMay.setTextColor(getResources().getColor(R.color.white));
        }else if (selectedMonth==6){
            chipJune.setBackgroundResource(R.drawable.rectangle_border_fill);
            chipJune.setTextColor(getResources().getColor(R.color.white));
        }else if (selectedMonth==7){
            chipJuly.setBackgroundResource(R.drawable.rectangle_border_fill);
            chipJuly.setTextColor(getResources().getColor(R.color.white));
        }else if (selectedMonth==8){
            chipAug.setBackgroundResource(R.drawable.rectangle_border_fill);
            chipAug.setTextColor(getResources().getColor(R.color.white));
        }else if (selectedMonth==9){
            chipSep.setBackgroundResource(R.drawable.rectangle_border_fill);
            chipSep.setTextColor(getResources().getColor(R.color.white));
        }else if (selectedMonth==10){
            chipOct.setBackgroundResource(R.drawable.rectangle_border_fill);
            chipOct.setTextColor(getResources().getColor(R.color.white));
        }else if (selectedMonth==11){
            chipNov.setBackgroundResource(R.drawable.rectangle_border_fill);
            chipNov.setTextColor(getResources().getColor(R.color.white));
        }else if (selectedMonth==12){
            chipDec.setBackgroundResource(R.drawable.rectangle_border_fill);
            chipDec.setTextColor(getResources().getColor(R.color.white));
        }


        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the toolbar's back image through onBackPressed, so it behaves the same as
                // the system back key.
                onBackPressed();
            }
        });

        // The request is enqueued rather than run inline. setupRecyclerView on the next line
        // therefore completes before onResponse can run and use the adapter field.
        loadLiveClasses();
        setupRecyclerView();
    }

    /**
     * Each chip case follows the same three steps: store the month number, give the tapped chip
     * the filled style and every other chip the outlined style, then reload. The month must be
     * stored before loadLiveClasses, because the request reads selectedMonth when it is built.
     * Tapping the chip that is already selected still sends a new request.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // January is 1 here, not Calendar's 0, which matches the value initViews derives with
            // currentMonth + 1.
            case R.id.choice_chip_jan:
                selectedMonth = 1;
                chipJan.setBackgroundResource(R.drawable.rectangle_border_fill);
                chipJan.setTextColor(getResources().getColor(R.color.white));

                // The other eleven chips are reset explicitly whichever one was highlighted
                // before, so exactly one chip is filled after this case.
                chipFeb.setBackgroundResource(R.drawable.rectangle_border);
                chipFeb.setTextColor(getResources().getColor(R.color.black));

                chipMar.setBackgroundResource(R.drawable.rectangle_border);
                chipMar.setTextColor(getResources().getColor(R.color.black));

                chipApr.setBackgroundResource(R.drawable.rectangle_border);
                chipApr.setTextColor(getResources().getColor(R.color.black));

                chipMay.setBackgroundResource(R.drawable.rectangle_border);
                chipMay.setTextColor(getResources().getColor(R.color.black));

                chipJune.setBackgroundResource(R.drawable.rectangle_border);
                chipJune.setTextColor(getResources().getColor(R.color.black));

                chipJuly.setBackgroundResource(R.drawable.rectangle_border);
                chipJuly.setTextColor(getResources().getColor(R.color.black));

                chipAug.setBackgroundResource(R.drawable.rectangle_border);
                chipAug.setTextColor(getResources().getColor(R.color.black));

                chipSep.setBackgroundResource(R.drawable.rectangle_border);
                chipSep.setTextColor(getResources().getColor(R.color.black));

                chipOct.setBackgroundResource(R.drawable.rectangle_border);
                chipOct.setTextColor(getResources().getColor(R.color.black));

                chipNov.setBackgroundResource(R.drawable.rectangle_border);
                chipNov.setTextColor(getResources().getColor(R.color.black));

                chipDec.setBackgroundResource(R.drawable.rectangle_border);
                chipDec.setTextColor(getResources().getColor(R.color.black));

                // Reloads with the new month and the unchanged selectedYear.
                loadLiveClasses();
                break;
            case R.id.choice_chip_feb:
                selectedMonth = 2;
                chipFeb.setBackgroundResource(R.drawable.rectangle_border_fill);
                chipFeb.setTextColor(getResources().getColor(R.color.white));

                chipJan.setBackgroundResource(R.drawable.rectangle_border);
                chipJan.setTextColor(getResources().getColor(R.color.black));

                chipMar.setBackgroundResource(R.drawable.rectangle_border);
                chipMar.setTextColor(getResources().getColor(R.color.black));

                chipApr.setBackgroundResource(R.drawable.rectangle_border);
                chipApr.setTextColor(getResources().getColor(R.color.black));

                chipMay.setBackgroundResource(R.drawable.rectangle_border);
                chipMay.setTextColor(getResources().getColor(R.color.black));

                chipJune.setBackgroundResource(R.drawable.rectangle_border);
                chipJune.setTextColor(getResources().getColor(R.color.black));

                chipJuly.setBackgroundResource(R.drawable.rectangle_border);
                chipJuly.setTextColor(getResources().getColor(R.color.black));

                chipAug.setBackgroundResource(R.drawable.rectangle_border);
                chipAug.setTextColor(getResources().getColor(R.color.black));

                chipSep.setBackgroundResource(R.drawable.rectangle_border);
                chipSep.setTextColor(getResources().getColor(R.color.black));

                chipOct.setBackgroundResource(R.drawable.rectangle_border);
                chipOct.setTextColor(getResources().getColor(R.color.black));

                chipNov.setBackgroundResource(R.drawable.rectangle_border);
                chipNov.setTextColor(getResources().getColor(R.color.black));

                chipDec.setBackgroundResource(R.drawable.rectangle_border);
                chipDec.setTextColor(getResources().getColor(R.color.black));

                loadLiveClasses();
                break;
            case R.id.choice_chip_mar:
                selectedMonth = 3;
                chipMar.setBackgroundResource(R.drawable.rectangle_border_fill);
                chipMar.setTextColor(getResources().getColor(R.color.white));

                chipJan.setBackgroundResource(R.drawable.rectangle_border);
                chipJan.setTextColor(getResources().getColor(R.color.black));

                chipFeb.setBackgroundResource(R.drawable.rectangle_border);
                chipFeb.setTextColor(getResources().getColor(R.color.black));

                chipApr.setBackgroundResource(R.drawable.rectangle_border);
                chipApr.setTextColor(getResources().getColor(R.color.black));

                chipMay.setBackgroundResource(R.drawable.rectangle_border);
                chipMay.setTextColor(getResources().getColor(R.color.black));

                chipJune.setBackgroundResource(R.drawable.rectangle_border);
                chipJune.setTextColor(getResources().getColor(R.color.black));

                chipJuly.setBackgroundResource(R.drawable.rectangle_border);
                chipJuly.setTextColor(getResources().getColor(R.color.black));

                chipAug.setBackgroundResource(R.drawable.rectangle_border);
                chipAug.setTextColor(getResources().getColor(R.color.black));

                chipSep.setBackgroundResource(R.drawable.rectangle_border);
                chipSep.setTextColor(getResources().getColor(R.color.black));

                chipOct.setBackgroundResource(R.drawable.rectangle_border);
                chipOct.setTextColor(getResources().getColor(R.color.black));

                chipNov.setBackgroundResource(R.drawable.rectangle_border);
                chipNov.setTextColor(getResources().getColor(R.color.black));

                chipDec.setBackgroundResource(R.drawable.rectangle_border);
                chipDec.setTextColor(getResources().getColor(R.color.black));

                loadLiveClasses();
                break;
            case R.id.choice_chip_apr:
                selectedMonth = 4;
                chipApr.setBackgroundResource(R.drawable.rectangle_border_fill);
                chipApr.setTextColor(getResources().getColor(R.color.white));

                chipJan.setBackgroundResource(R.drawable.rectangle_border);
                chipJan.setTextColor(getResources().getColor(R.color.black));

                chipFeb.setBackgroundResource(R.drawable.rectangle_border);
                chipFeb.setTextColor(getResources().getColor(R.color.black));

                chipMar.setBackgroundResource(R.drawable.rectangle_border);
                chipMar.setTextColor(getResources().getColor(R.color.black));

                chipMay.setBackgroundResource(R.drawable.rectangle_border);
                chipMay.setTextColor(getResources().getColor(R.color.black));

                chipJune.setBackgroundResource(R.drawable.rectangle_border);
                chipJune.setTextColor(getResources().getColor(R.color.black));

                chipJuly.setBackgroundResource(R.drawable.rectangle_border);
                chipJuly.setTextColor(getResources().getColor(R.color.black));

                chipAug.setBackgroundResource(R.drawable.rectangle_border);
                chipAug.setTextColor(getResources().getColor(R.color.black));

                chipSep.setBackgroundResource(R.drawable.rectangle_border);
                chipSep.setTextColor(getResources().getColor(R.color.black));

                chipOct.setBackgroundResource(R.drawable.rectangle_border);
                chipOct.setTextColor(getResources().getColor(R.color.black));

                chipNov.setBackgroundResource(R.drawable.rectangle_border);
                chipNov.setTextColor(getResources().getColor(R.color.black));

                chipDec.setBackgroundResource(R.drawable.rectangle_border);
                chipDec.setTextColor(getResources().getColor(R.color.black));

                loadLiveClasses();
                break;
            // Same steps as the January case with month 5. The resets appear in a different order
            // but still cover all eleven other chips, and the same holds for every later case.
            case R.id.choice_chip_may:
                selectedMonth = 5;
                chipMay.setBackgroundResource(R.drawable.rectangle_border_fill);
                chipMay.setTextColor(getResources().getColor(R.color.white));

                chipJan.setBackgroundResource(R.drawable.rectangle_border);
                chipJan.setTextColor(getResources().getColor(R.color.black));

                chipFeb.setBackgroundResource(R.drawable.rectangle_border);
                chipFeb.setTextColor(getResources().getColor(R.color.black));

                chipApr.setBackgroundResource(R.drawable.rectangle_border);
                chipApr.setTextColor(getResources().getColor(R.color.black));

                chipMar.setBackgroundResource(R.drawable.rectangle_border);
                chipMar.setTextColor(getResources().getColor(R.color.black));

                chipJune.setBackgroundResource(R.drawable.rectangle_border);
                chipJune.setTextColor(getResources().getColor(R.color.black));

                chipJuly.setBackgroundResource(R.drawable.rectangle_border);
                chipJuly.setTextColor(getResources().getColor(R.color.black));

                chipAug.setBackgroundResource(R.drawable.rectangle_border);
                chipAug.setTextColor(getResources().getColor(R.color.black));

                chipSep.setBackgroundResource(R.drawable.rectangle_border);
                chipSep.setTextColor(getResources().getColor(R.color.black));

                chipOct.setBackgroundResource(R.drawable.rectangle_border);
                chipOct.setTextColor(getResources().getColor(R.color.black));

                chipNov.setBackgroundResource(R.drawable.rectangle_border);
                chipNov.setTextColor(getResources().getColor(R.color.black));

                chipDec.setBackgroundResource(R.drawable.rectangle_border);
                chipDec.setTextColor(getResources().getColor(R.color.black));

                loadLiveClasses();
                break;
            case R.id.choice_chip_june:
                selectedMonth = 6;
                chipJune.setBackgroundResource(R.drawable.rectangle_border_fill);
                chipJune.setTextColor(getResources().getColor(R.color.white));

                chipJan.setBackgroundResource(R.drawable.rectangle_border);
                chipJan.setTextColor(getResources().getColor(R.color.black));

                chipFeb.setBackgroundResource(R.drawable.rectangle_border);
                chipFeb.setTextColor(getResources().getColor(R.color.black));

                chipApr.setBackgroundResource(R.drawable.rectangle_border);
                chipApr.setTextColor(getResources().getColor(R.color.black));

                chipMay.setBackgroundResource(R.drawable.rectangle_border);
                chipMay.setTextColor(getResources().getColor(R.color.black));

                chipMar.setBackgroundResource(R.drawable.rectangle_border);
                chipMar.setTextColor(getResources().getColor(R.color.black));

                chipJuly.setBackgroundResource(R.drawable.rectangle_border);
                chipJuly.setTextColor(getResources().getColor(R.color.black));

                chipAug.setBackgroundResource(R.drawable.rectangle_border);
                chipAug.setTextColor(getResources().getColor(R.color.black));

                chipSep.setBackgroundResource(R.drawable.rectangle_border);
                chipSep.setTextColor(getResources().getColor(R.color.black));

                chipOct.setBackgroundResource(R.drawable.rectangle_border);
                chipOct.setTextColor(getResources().getColor(R.color.black));

                chipNov.setBackgroundResource(R.drawable.rectangle_border);
                chipNov.setTextColor(getResources().getColor(R.color.black));

                chipDec.setBackgroundResource(R.drawable.rectangle_border);
                chipDec.setTextColor(getResources().getColor(R.color.black));

                loadLiveClasses();
                break;
            case R.id.choice_chip_july:
                selectedMonth = 7;
                chipJuly.setBackgroundResource(R.drawable.rectangle_border_fill);
                chipJuly.setTextColor(getResources().getColor(R.color.white));

                chipJan.setBackgroundResource(R.drawable.rectangle_border);
                chipJan.setTextColor(getResources().getColor(R.color.black));

                chipFeb.setBackgroundResource(R.drawable.rectangle_border);
                chipFeb.setTextColor(getResources().getColor(R.color.black));

                chipApr.setBackgroundResource(R.drawable.rectangle_border);
                chipApr.setTextColor(getResources().getColor(R.color.black));

                chipMay.setBackgroundResource(R.drawable.rectangle_border);
                chipMay.setTextColor(getResources().getColor(R.color.black));

                chipJune.setBackgroundResource(R.drawable.rectangle_border);
                chipJune.setTextColor(getResources().getColor(R.color.black));

                chipMar.setBackgroundResource(R.drawable.rectangle_border);
                chipMar.setTextColor(getResources().getColor(R.color.black));

                chipAug.setBackgroundResource(R.drawable.rectangle_border);
                chipAug.setTextColor(getResources().getColor(R.color.black));

                chipSep.setBackgroundResource(R.drawable.rectangle_border);
                chipSep.setTextColor(getResources().getColor(R.color.black));

                chipOct.setBackgroundResource(R.drawable.rectangle_border);
                chipOct.setTextColor(getResources().getColor(R.color.black));

                chipNov.setBackgroundResource(R.drawable.rectangle_border);
                chipNov.setTextColor(getResources().getColor(R.color.black));

                chipDec.setBackgroundResource(R.drawable.rectangle_border);
                chipDec.setTextColor(getResources().getColor(R.color.black));

                loadLiveClasses();
                break;
            case R.id.choice_chip_aug:
                selectedMonth = 8;
                chipAug.setBackgroundResource(R.drawable.rectangle_border_fill);
                chipAug.setTextColor(getResources().getColor(R.color.white));

                chipJan.setBackgroundResource(R.drawable.rectangle_border);
                chipJan.setTextColor(getResources().getColor(R.color.black));

                chipFeb.setBackgroundResource(R.drawable.rectangle_border);
                chipFeb.setTextColor(getResources().getColor(R.color.black));

                chipApr.setBackgroundResource(R.drawable.rectangle_border);
                chipApr.setTextColor(getResources().getColor(R.color.black));

                chipMay.setBackgroundResource(R.drawable.rectangle_border);
                chipMay.setTextColor(getResources().getColor(R.color.black));

                chipJune.setBackgroundResource(R.drawable.rectangle_border);
                chipJune.setTextColor(getResources().getColor(R.color.black));

                chipJuly.setBackgroundResource(R.drawable.rectangle_border);
                chipJuly.setTextColor(getResources().getColor(R.color.black));

                chipMar.setBackgroundResource(R.drawable.rectangle_border);
                chipMar.setTextColor(getResources().getColor(R.color.black));

                chipSep.setBackgroundResource(R.drawable.rectangle_border);
                chipSep.setTextColor(getResources().getColor(R.color.black));

                chipOct.setBackgroundResource(R.drawable.rectangle_border);
                chipOct.setTextColor(getResources().getColor(R.color.black));

                chipNov.setBackgroundResource(R.drawable.rectangle_border);
                chipNov.setTextColor(getResources().getColor(R.color.black));

                chipDec.setBackgroundResource(R.drawable.rectangle_border);
                chipDec.setTextColor(getResources().getColor(R.color.black));

                loadLiveClasses();
                break;
            case R.id.choice_chip_sep:
                selectedMonth = 9;
                chipSep.setBackgroundResource(R.drawable.rectangle_border_fill);
                chipSep.setTextColor(getResources().getColor(R.color.white));

                chipJan.setBackgroundResource(R.drawable.rectangle_border);
                chipJan.setTextColor(getResources().getColor(R.color.black));

                chipFeb.setBackgroundResource(R.drawable.rectangle_border);
                chipFeb.setTextColor(getResources().getColor(R.color.black));

                chipApr.setBackgroundResource(R.drawable.rectangle_border);
                chipApr.setTextColor(getResources().getColor(R.color.black));

                chipMay.setBackgroundResource(R.drawable.rectangle_border);
                chipMay.setTextColor(getResources().getColor(R.color.black));

                chipJune.setBackgroundResource(R.drawable.rectangle_border);
                chipJune.setTextColor(getResources().getColor(R.color.black));

                chipJuly.setBackgroundResource(R.drawable.rectangle_border);
                chipJuly.setTextColor(getResources().getColor(R.color.black));

                chipAug.setBackgroundResource(R.drawable.rectangle_border);
                chipAug.setTextColor(getResources().getColor(R.color.black));

                chipMar.setBackgroundResource(R.drawable.rectangle_border);
                chipMar.setTextColor(getResources().getColor(R.color.black));

                chipOct.setBackgroundResource(R.drawable.rectangle_border);
                chipOct.setTextColor(getResources().getColor(R.color.black));

                chipNov.setBackgroundResource(R.drawable.rectangle_border);
                chipNov.setTextColor(getResources().getColor(R.color.black));

                chipDec.setBackgroundResource(R.drawable.rectangle_border);
                chipDec.setTextColor(getResources().getColor(R.color.black));

                loadLiveClasses();
                break;
            case R.id.choice_chip_oct:
                selectedMonth = 10;
                chipOct.setBackgroundResource(R.drawable.rectangle_border_fill);
                chipOct.setTextColor(getResources().getColor(R.color.white));

                chipJan.setBackgroundResource(R.drawable.rectangle_border);
                chipJan.setTextColor(getResources().getColor(R.color.black));

                chipFeb.setBackgroundResource(R.drawable.rectangle_border);
                chipFeb.setTextColor(getResources().getColor(R.color.black));

                chipApr.setBackgroundResource(R.drawable.rectangle_border);
                chipApr.setTextColor(getResources().getColor(R.color.black));

                chipMay.setBackgroundResource(R.drawable.rectangle_border);
                chipMay.setTextColor(getResources().getColor(R.color.black));

                chipJune.setBackgroundResource(R.drawable.rectangle_border);
                chipJune.setTextColor(getResources().getColor(R.color.black));

                chipJuly.setBackgroundResource(R.drawable.rectangle_border);
                chipJuly.setTextColor(getResources().getColor(R.color.black));

                chipAug.setBackgroundResource(R.drawable.rectangle_border);
                chipAug.setTextColor(getResources().getColor(R.color.black));

                chipSep.setBackgroundResource(R.drawable.rectangle_border);
                chipSep.setTextColor(getResources().getColor(R.color.black));

                chipMar.setBackgroundResource(R.drawable.rectangle_border);
                chipMar.setTextColor(getResources().getColor(R.color.black));

                chipNov.setBackgroundResource(R.drawable.rectangle_border);
                chipNov.setTextColor(getResources().getColor(R.color.black));

                chipDec.setBackgroundResource(R.drawable.rectangle_border);
                chipDec.setTextColor(getResources().getColor(R.color.black));

                loadLiveClasses();
                break;
            case R.id.choice_chip_nov:
                selectedMonth = 11;
                chipNov.setBackgroundResource(R.drawable.rectangle_border_fill);
                chipNov.setTextColor(getResources().getColor(R.color.white));

                chipJan.setBackgroundResource(R.drawable.rectangle_border);
                chipJan.setTextColor(getResources().getColor(R.color.black));

                chipFeb.setBackgroundResource(R.drawable.rectangle_border);
                chipFeb.setTextColor(getResources().getColor(R.color.black));

                chipApr.setBackgroundResource(R.drawable.rectangle_border);
                chipApr.setTextColor(getResources().getColor(R.color.black));

                chipMay.setBackgroundResource(R.drawable.rectangle_border);
                chipMay.setTextColor(getResources().getColor(R.color.black));

                chipJune.setBackgroundResource(R.drawable.rectangle_border);
                chipJune.setTextColor(getResources().getColor(R.color.black));

                chipJuly.setBackgroundResource(R.drawable.rectangle_border);
                chipJuly.setTextColor(getResources().getColor(R.color.black));

                chipAug.setBackgroundResource(R.drawable.rectangle_border);
                chipAug.setTextColor(getResources().getColor(R.color.black));

                chipSep.setBackgroundResource(R.drawable.rectangle_border);
                chipSep.setTextColor(getResources().getColor(R.color.black));

                chipOct.setBackgroundResource(R.drawable.rectangle_border);
                chipOct.setTextColor(getResources().getColor(R.color.black));

                chipMar.setBackgroundResource(R.drawable.rectangle_border);
                chipMar.setTextColor(getResources().getColor(R.color.black));

                chipDec.setBackgroundResource(R.drawable.rectangle_border);
                chipDec.setTextColor(getResources().getColor(R.color.black));

                loadLiveClasses();
                break;
            // December closes the range at 12. Like every case, it changes only the month, so the
            // year chosen earlier is kept for the request.
            case R.id.choice_chip_dec:
                selectedMonth = 12;
                chipDec.setBackgroundResource(R.drawable.rectangle_border_fill);
                chipDec.setTextColor(getResources().getColor(R.color.white));

                chipJan.setBackgroundResource(R.drawable.rectangle_border);
                chipJan.setTextColor(getResources().getColor(R.color.black));

                chipFeb.setBackgroundResource(R.drawable.rectangle_border);
                chipFeb.setTextColor(getResources().getColor(R.color.black));

                chipApr.setBackgroundResource(R.drawable.rectangle_border);
                chipApr.setTextColor(getResources().getColor(R.color.black));

                chipMay.setBackgroundResource(R.drawable.rectangle_border);
                chipMay.setTextColor(getResources().getColor(R.color.black));

                chipJune.setBackgroundResource(R.drawable.rectangle_border);
                chipJune.setTextColor(getResources().getColor(R.color.black));

                chipJuly.setBackgroundResource(R.drawable.rectangle_border);
                chipJuly.setTextColor(getResources().getColor(R.color.black));

                chipAug.setBackgroundResource(R.drawable.rectangle_border);
                chipAug.setTextColor(getResources().getColor(R.color.black));

                chipSep.setBackgroundResource(R.drawable.rectangle_border);
                chipSep.setTextColor(getResources().getColor(R.color.black));

                chipOct.setBackgroundResource(R.drawable.rectangle_border);
                chipOct.setTextColor(getResources().getColor(R.color.black));

                chipNov.setBackgroundResource(R.drawable.rectangle_border);
                chipNov.setTextColor(getResources().getColor(R.color.black));

                chipMar.setBackgroundResource(R.drawable.rectangle_border);
                chipMar.setTextColor(getResources().getColor(R.color.black));

                loadLiveClasses();
                break;
            // Reached for any view id other than the twelve chip ids. It shows a toast and sends
            // no request.
            default:
                Toast.makeText(this, "Default", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends one request for the current selection and handles the reply asynchronously. It reads
     * selectedMonth and selectedYear when the call is built, so callers must update those fields
     * before calling it.
     */
    private void loadLiveClasses() {
        // The dialog is shown before enqueueing and both callbacks hide it, so it stays up until
        // the reply or the failure arrives.
        showLoading();
        // A new service proxy is built from RetrofitClient on every call instead of being kept in
        // a field.
        ApiService api = RetrofitClient.createClient().create(ApiService.class);
        // Parameters in order: the session registration id turned into text by string
        // concatenation, the subject name from the Intent, the session class name, the month from
        // 1 to 12, and the selected year.
        Call<LiveVideoWatcherResponse>call = api.getLiveVideoWatchers(""+SessionPrefs.getRegistrationId(LiveVideoActivity.this),subjectName,SessionPrefs.getClassName(LiveVideoActivity.this),selectedMonth,selectedYear);
        // enqueue returns at once. Retrofit on Android delivers onResponse and onFailure on the
        // main thread, which is why both callbacks can update views directly.
        call.enqueue(new Callback<LiveVideoWatcherResponse>() {
            @Override
            public void onResponse(Call<LiveVideoWatcherResponse> call, Response<LiveVideoWatcherResponse> response) {
                hideLoading();
                // An unsuccessful HTTP status, a missing body or status and every status but 1
                // are treated as "no classes for this month", so the previous request's list
                // and counters are not left under the newly chosen month.
                LiveVideoWatcherResponse watcherResponse = response.isSuccessful() ? response.body() : null;
                // getStatus is checked against null before the comparison with 1. It returns an
                // object, and comparing it with the int 1 unboxes it, which would throw on null.
                if (watcherResponse != null && watcherResponse.getStatus() != null && watcherResponse.getStatus() == 1) {
                    // The field now references the server's list rather than the one the previous
                    // adapter was built over, which is why a new adapter is created below.
                    videoList = watcherResponse.getData().getStreamingDetailsList();

                    // The layout manager and animator are set again exactly as setupRecyclerView
                    // sets them, together with a new adapter over the new list.
                    LinearLayoutManager manager = new LinearLayoutManager(LiveVideoActivity.this, LinearLayoutManager.VERTICAL, false);
                    liveClassesRecycler.setLayoutManager(manager);
                    liveClassesRecycler.setItemAnimator(new DefaultItemAnimator());
                    adapter = new VideoWatcherAdapter(LiveVideoActivity.this, videoList);
                    liveClassesRecycler.setAdapter(adapter);

                    noticeText.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.VISIBLE);
                    totalClassText.setVisibility(View.VISIBLE);
                    seenClassText.setVisibility(View.VISIBLE);

                    // The total comes from the size of the returned list, while the watched count
                    // comes from the server's totalWatched. With 8 listed classes and totalWatched
                    // 5, the two texts end in "8 Video" and "5 Video".
                    totalClassText.setText("Total Live Classes Released : " + videoList.size() + " Video");
                    seenClassText.setText("Student Attend Live Classes : " + watcherResponse.getData().getTotalWatched() + " Video");
                } else {
                    // clear() empties whichever list the field references, which after an earlier
                    // reply with status 1 is that reply's list. clearVideos is then called on the
                    // current adapter, which relies on setupRecyclerView having created one before
                    // any reply.
                    videoList.clear();
                    adapter.clearVideos();
                    // Only the notice stays visible in this state, and the two counters and the
                    // result section are hidden together.
                    noticeText.setVisibility(View.VISIBLE);
                    totalClassText.setVisibility(View.GONE);
                    seenClassText.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<LiveVideoWatcherResponse> call, Throwable t) {
                hideLoading();
                // A call that never produces a response lands here instead of in onResponse. The
                // list and counters keep whatever they showed before, and the dialog text is the
                // throwable's toString followed by its message.
                FinishingDialogHelper.show(LiveVideoActivity.this,"Message",t.toString()+t.getMessage(), 0, true);
            }
        });
    }

    /**
     * Attaches a vertical, non-reversed list with the default item animator and an adapter over
     * videoList, which is still empty at this point in initViews. The first reply with status 1
     * then swaps in a new adapter over the server's list.
     */
    private void setupRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        liveClassesRecycler.setLayoutManager(manager);
        liveClassesRecycler.setItemAnimator(new DefaultItemAnimator());

        adapter = new VideoWatcherAdapter(LiveVideoActivity.this,videoList);
        liveClassesRecycler.setAdapter(adapter);

    }

    /**
     * Requires showLoading to have run first, because that is where loadingDialog is created. The
     * callbacks in loadLiveClasses meet this requirement, since the request starts only after
     * showLoading. The isShowing check means a second call does nothing once the dialog is already
     * gone.
     */
    public void hideLoading() {
        if (loadingDialog.isShowing()){
            loadingDialog.dismiss();
            loadingDialog.cancel();
        }
    }

    /**
     * Creates the dialog on first use and reuses it afterwards. The isShowing check keeps a
     * request started while another is pending from showing the same dialog again.
     */
    public void showLoading() {
        if (loadingDialog==null){
            loadingDialog = new LoadingDialog(LiveVideoActivity.this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Adds nothing to the default behaviour. The back image and the system back key both end here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Its public void method taking a View is the form Android requires for a handler named in a
     * layout's onClick attribute. It applies the checked year radio button and reloads using the
     * current selectedMonth.
     */
    public void onclickbuttonMethod(View v) {
        int id = yearRadioGroup.getCheckedRadioButtonId();
        // findViewById runs before the NO_ID check, so selectedRadio can be null here. It is read
        // only in the else branch, where a button is checked.
        selectedRadio = findViewById(id);
        // View.NO_ID (-1) means no button in the group is checked. In that case no request is made, and
        // selectedYear keeps its previous value.
        if(id == View.NO_ID){
            Toast.makeText(this,"Please select Year",Toast.LENGTH_SHORT).show();
        }else{
            // The radio button's text was set to a bare year number in initViews, so parsing it
            // gives that year; the current-year button, for example, gives currentYear.
            selectedYear = Integer.valueOf(selectedRadio.getText().toString());
            loadLiveClasses();
        }
    }
}
