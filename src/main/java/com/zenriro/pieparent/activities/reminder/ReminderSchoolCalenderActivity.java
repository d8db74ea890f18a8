/*
 * Lets a parent create a school reminder and shows the student's saved reminders. onCreate binds
 * the views, wires the listeners and fetches the list. The date and time pickers fill the shared
 * day, month, year, hour and minute fields. Submit checks these fields and then hands them to
 * addToCalendar. addToCalendar posts the reminder to the server through submitReminder and
 * saveReminder, and passes the same values to a calendar app as an insert intent. A successful
 * save reloads the list, and both network paths show a subscription dialog when the server answers
 * with status -2.
 */
package com.zenriro.pieparent.activities.reminder;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.reminder.adapter.ReminderAdapter;
import com.zenriro.pieparent.activities.total_packages.TotalPackageActivity;
import com.zenriro.pieparent.model.reminder.Reminder;
import com.zenriro.pieparent.model.reminder.ReminderListResponse;
import com.zenriro.pieparent.model.reminder.ReminderRequest;
import com.zenriro.pieparent.model.reminder.ReminderResponse;
import com.zenriro.pieparent.model.reminder.ReminderSummary;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.AppLogger;
import com.zenriro.pieparent.util.DialogHelper;
import com.zenriro.pieparent.util.SessionPrefs;
import com.zenriro.pieparent.util.Validator;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReminderSchoolCalenderActivity extends AppCompatActivity {

    /**
     * Holds the dialog most recently built by showDatePicker; each click on the date button builds
     * a new one.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Starts at the current moment and is shared. onDateSet writes the chosen date into it, so the
     * next date picker opens on the last choice. setupListeners reads the picker's starting hour
     * and minute from it.
     */
    Calendar calendar = Calendar.getInstance();

    private ImageView backImage;

    public Reminder reminder;
    Button selectDateButton, selectTimeButton;
    AppCompatButton submitButton;

    public EditText titleField, descriptionField, locationField, mailField;
    TextView dateView,timeView, noticeView;

    Date currentDate = new Date();
    /**
     * Set true only in onTimeSet. Submit checks it because hour and minute stay null until a time
     * is picked, and addToCalendar unboxes them.
     */
    Boolean timeSelected = false;

    String dateText;
    String seconds;
    /**
     * day, month and year stay null until a date is picked, and month is stored 1-based. hour and
     * minute come from the time picker as 0-23 and 0-59. startHour and startMinute only seed that
     * picker.
     */
    Integer startHour, startMinute, day, month, year, hour, minute;
    String emailAddress;




    public RecyclerView reminderRecycler ;
    public ReminderAdapter adapter;
    /**
     * loadReminders replaces this list with the server's list.
     */
    public List<ReminderSummary> reminders = new ArrayList<>();

    /**
     * Must run after setContentView, because findViewById searches the layout set there;
     * setupListeners then relies on every view found here.
     */
    private void init() {
        backImage = findViewById(R.id.backImage);

        selectDateButton = findViewById(R.id.selectDate);
        selectTimeButton = findViewById(R.id.selectTime);
        submitButton = findViewById(R.id.submitReminderBtn);
        titleField = findViewById(R.id.calenderTitle);
        descriptionField = findViewById(R.id.calenderDescription);
        locationField = findViewById(R.id.calenderLocation);
        noticeView = findViewById(R.id.notice);
        mailField = findViewById(R.id.calenderMail);
        dateView = findViewById(R.id.displayDate);
        timeView =  findViewById(R.id.displayTime);
        reminderRecycler = findViewById(R.id.reminderRecycle);
    }

    private void onDateClick(View view){
        showDatePicker();
    }

    private void onTimeClick(View view) {
        showTimePicker();
    }

    private void setupListeners() {
        backImage.setOnClickListener(view -> finish());

        // The checks run in the order date, email, time, and only the first failure is reported.
        // addToCalendar runs only when all three pass, so the fields it unboxes all hold values.
        submitButton.setOnClickListener(view -> {

            // onDateSet assigns all three fields together, so they are null together only when no
            // date was chosen.
            if(null == year && null == month && null == day)
            {
                Toast.makeText(getApplicationContext(), "Please select date",Toast.LENGTH_LONG).show();
            }
            else if(!Validator.isValidEmail(mailField.getText().toString()))
            {
                mailField.setError("Invalid Email Address");
            }
            else if(!timeSelected)
            {
                Toast.makeText(getApplicationContext(), "Please select time",Toast.LENGTH_LONG).show();
            }
            else {
                addToCalendar();
            }


        });

        selectDateButton.setOnClickListener(this::onDateClick);


        selectTimeButton.setOnClickListener(this::onTimeClick);

        // setupListeners runs before any date is picked, so these hold the hour and minute at
        // which the activity was created.
        startHour = calendar.get(Calendar.HOUR_OF_DAY);
        startMinute = calendar.get(Calendar.MINUTE);
        // The seconds part is fixed at "00" and appended to the remind time that submitReminder
        // sends.
        seconds = "00";

    }


    private void showDatePicker() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
        // The dialog opens on the year, month and day currently held in calendar.
        datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectedyear,
                                          int selectedmonth, int selectedday) {
                        // This three-argument set changes only the date; calendar keeps its
                        // time-of-day fields.
                        calendar.set(selectedyear, selectedmonth, selectedday);
                        simpleDateFormat.applyPattern("dd");
                        day = selectedday;
                        simpleDateFormat.applyPattern("MM");
                        month = selectedmonth + 1;
                        simpleDateFormat.applyPattern("yyyy");
                        year = selectedyear;
                        // Day and month are zero-padded to two digits; for example, day 7 and
                        // month 9 give "Date: 07-09-" followed by the year.
                        dateText =  "Date: " + (day < 10 ? "0" + day : day) + "-" + (month < 10 ? "0" + month : month) + "-" + year;
                        dateView.setText(dateText);

                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();

        dateView.setVisibility(View.VISIBLE);

    }

    public void addToCalendar() {
        emailAddress = mailField.getText().toString();
        // Creates calendar instance for the start and end of the desired event date you'd like to pull up
        // month holds the 1-based value, Calendar expects it 0-based

        Calendar startTime = Calendar.getInstance();
        // The five-argument set leaves the seconds and milliseconds that getInstance took from the
        // current moment.
        startTime.set(year, month - 1, day, hour, minute);

        Calendar endTime = Calendar.getInstance();
        // The end starts equal to the start. The intent below adds 60 * 60 * 1000 = 3,600,000 ms,
        // so the calendar event lasts one hour.
        endTime.set(year, month - 1, day, hour, minute);

        // Sets up an intent for Google Calendar with all the event details
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime.getTimeInMillis())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis() + (60 * 60 * 1000))
                .putExtra(CalendarContract.Events.TITLE, titleField.getText().toString())
                .putExtra(CalendarContract.Events.DESCRIPTION, descriptionField.getText().toString())
                .putExtra(CalendarContract.Events.EVENT_LOCATION, locationField.getText().toString())
                .putExtra(CalendarContract.Events.AVAILABILITY,CalendarContract.Events.AVAILABILITY_BUSY)
                .putExtra(Intent.EXTRA_EMAIL, emailAddress);

        // The server save starts before the calendar app is launched, so the reminder is posted
        // even when no calendar app can be opened.
        submitReminder();

        // startActivity throws ActivityNotFoundException when no installed app handles the insert
        // intent; the catch turns that into a toast.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {

            Toast.makeText(this, "Install Google Calender App", Toast.LENGTH_LONG).show();
        }
    }

    public void loadReminders() {
        ApiService apiService = RetrofitClient.createClient().create(ApiService.class);
        // The student id stored in SessionPrefs selects whose reminders are fetched.
        Call<ReminderListResponse> call = apiService.getStudentReminders(SessionPrefs.getStudentId(this));
        call.enqueue(new Callback<ReminderListResponse>() {
            @Override
            public void onResponse(Call<ReminderListResponse> call, Response<ReminderListResponse> response) {
                // A response with an unsuccessful HTTP status falls through without any message.
                if(response.isSuccessful()){
                    ReminderListResponse reminderResponse = response.body();
                    // Status 1 carries the list and status -2 means the subscription has expired.
                    // Any other status is treated as no data.
                    if (reminderResponse.getStatus() == 1) {
                        reminders = reminderResponse.getData();
                        if (reminders.size() > 0) {
                            noticeView.setVisibility(View.GONE);
                            // A new adapter is built on each load and replaces the one the
                            // recycler held.
                            adapter= new ReminderAdapter(ReminderSchoolCalenderActivity.this,reminders);
                            reminderRecycler.setAdapter(adapter);
                        }else{
                            noticeView.setVisibility(View.VISIBLE);
                            Toast.makeText(ReminderSchoolCalenderActivity.this, "No  Remindar Found", Toast.LENGTH_LONG).show();
                        }
                        AppLogger.logDebug("size",reminders.size()+"");
                    }
                    else if(reminderResponse.getStatus()== -2){
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ReminderSchoolCalenderActivity.this);
                        alertDialogBuilder.setTitle("Subscription Expired!");
                        alertDialogBuilder.setMessage("Your Subscription is expired, please buy the subscription to continue.");
                        // Ok opens TotalPackageActivity and leaves this screen open. Cancel closes
                        // this screen instead.
                        alertDialogBuilder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                Intent intent=new Intent(getApplicationContext(), TotalPackageActivity.class);
                                startActivity(intent);
                            }
                        });

                        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                               finish();
                            }
                        });
                        alertDialogBuilder.show();

                    }
                    else {
                        // Empties the list this activity holds before showing the no-data message.
                        reminders.clear();
                        DialogHelper.show(ReminderSchoolCalenderActivity.this,
                                "Message", "No data found", 1, false);
                    }
                }
            }

            @Override
            public void onFailure(Call<ReminderListResponse> call, Throwable t) {
                Toast.makeText(ReminderSchoolCalenderActivity.this,
                        "Please try again later.", Toast.LENGTH_LONG).show();
            }


        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_school_calender);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // init must come before setupListeners, which attaches to the views found there.
        // loadReminders runs last so its callback finds noticeView and the recycler already bound.
        init();
        setupListeners();
        loadReminders();
    }

    /**
     * The save result only updates the reminder field and shows a toast. A failed network call
     * asks the user to try again later.
     */
    public void saveReminder(ReminderRequest reminderRequest) {
        ApiService apiService = RetrofitClient.createClient().create(ApiService.class);
        Call<ReminderResponse> call = apiService.addReminder(reminderRequest);
        call.enqueue(new Callback<ReminderResponse>() {
            @Override
            public void onResponse(Call<ReminderResponse> call, Response<ReminderResponse> response) {
                if(response.isSuccessful()){
                    ReminderResponse reminderResponse = response.body();
                    // After the toast, loadReminders runs again so the newly saved reminder
                    // appears in the list.
                    if(reminderResponse.getStatus() == 1){
                        reminder = reminderResponse.getData();
                        Toast.makeText(ReminderSchoolCalenderActivity.this,
                                "Your reminder has been successfully saved ", Toast.LENGTH_SHORT).show();
                        loadReminders();
                    }
                    else if(reminderResponse.getStatus()== -2){
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ReminderSchoolCalenderActivity.this);
                        alertDialogBuilder.setTitle("Subscription Expired!");
                        alertDialogBuilder.setMessage("Your Subscription is expired, please buy the subscription to continue.");
                        alertDialogBuilder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                Intent intent=new Intent(getApplicationContext(), TotalPackageActivity.class);
                                startActivity(intent);
                            }
                        });

                        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        alertDialogBuilder.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ReminderResponse> call, Throwable t) {
                Toast.makeText(ReminderSchoolCalenderActivity.this,
                        "Please try again later.", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void submitReminder(){
        ReminderRequest reminderRequest = new ReminderRequest();
        reminderRequest.setDescription(descriptionField.getText().toString());
        reminderRequest.setEmailId(mailField.getText().toString());
        // The format is "dd-MM-yyyy H:m:ss". Day and month are padded but hour and minute are not;
        // for example, day 5, month 3, hour 9 and minute 7 give "05-03-" followed by the year and
        // " 9:7:00".
        reminderRequest.setRemindTime((day < 10 ? "0" + day : day) + "-" + (month < 10 ? "0" + month : month) + "-" + year + " " + hour + ":" + minute +":"+ seconds);
        reminderRequest.setTitle(titleField.getText().toString());
        // The student id comes from SessionPrefs, the same source loadReminders uses.
        reminderRequest.setStudentId(SessionPrefs.getStudentId(this));

        saveReminder(reminderRequest);
    }


    public void showTimePicker() {
        // The false argument selects the 12-hour AM/PM display, but onTimeSet still receives the
        // hour as 0-23.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                hour = selectedHour;
                minute = selectedMinute;
                // Only the minute is padded; for example, 14 and 5 show "Time: 14:05", and 9 and
                // 30 show "Time: 9:30".
                timeView.setText("Time: " + selectedHour + ":" + (selectedMinute < 10 ? "0" + selectedMinute : selectedMinute));
                timeView.setVisibility(View.VISIBLE);
                // Setting this flag last, after hour and minute are stored, is what lets submit go
                // on to addToCalendar.
                timeSelected = true;
            }
        }, startHour, startMinute, false).show();

    }
}
