/*
 * Lets the user pick a month and lists the stored student's per-chapter focus statistics for that
 * month. onCreate reads the token and student id from SessionPrefs and wires up the presenter,
 * adapter and date field. Nothing is loaded until a date is picked. The date listener then records
 * the month and year and asks the presenter to load. The presenter answers through the
 * KeyFocusView methods, which refill keyAreaList in place; that list is shared with the adapter.
 * Tapping a row opens KeyFocusDetailActivity with the credentials, the picked month and year, and
 * that row's stats.
 */
package com.zenriro.pieparent.activities.Key_focus;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.key_focus_detail.KeyFocusDetailActivity;
import com.zenriro.pieparent.chapters.ChapterListResponse;
import com.zenriro.pieparent.chapters.ChapterStats;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.SessionPrefs;
import com.zenriro.pieparent.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class KeyFocusAreaActivity extends AppCompatActivity implements KeyFocusView ,KeyFocusAdapter.OnItemClickListener {
    private RecyclerView keyAreaRecycler;
    private KeyFocusAdapter adapter;
    private KeyFocusPresenter presenter;
    private LoadingDialog progressDialog;
    /**
     * Taken from the stored session in onCreate; requests and detail intents carry them.
     */
    private String authToken;
    private String studentId;
    private ImageView backImage;
    /**
     * This is the same list object the adapter reads, so it is cleared and refilled, never
     * reassigned.
     */
    List<ChapterStats> keyAreaList = new ArrayList<ChapterStats>(0);
    EditText calendarInput;
    /**
     * Holds the last picked date and seeds the picker's initial year, month and day.
     */
    Calendar calendar;
    /**
     * month is 1-based. Both values stay 0 until a date is picked, and those values are what the
     * detail intent carries.
     */
    int month, year;
    /**
     * Only year and month matter. The picked day is set too, so a shorter month does not roll the
     * calendar into the next one, and the field is shown as "MM/yyyy".
     */
    final DatePickerDialog.OnDateSetListener dateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/yyyy", Locale.UK);
                    calendarInput.setText(dateFormat.format(calendar.getTime()));

                    // DatePicker months are 0-based: picking March gives monthOfYear 2, which is
                    // stored and sent as 3.
                    month = monthOfYear + 1;
                    // The field must be qualified because the parameter named year shadows it.
                    KeyFocusAreaActivity.this.year = year;
                    presenter.loadKeyFocus(authToken, studentId, year + "", (monthOfYear + 1) + "");

                }

            };
    TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_focus_area);
        calendar = Calendar.getInstance();
        authToken = SessionPrefs.getAccessToken(this);
        // Concatenating with an empty string turns the stored id into the String that the requests
        // and extras use.
        studentId = "" + SessionPrefs.getStudentId(this);
        presenter = new KeyFocusPresenter(this, this);
        keyAreaRecycler = findViewById(R.id.keyAreaRecycle);
        emptyText = findViewById(R.id.txt_data);
        backImage = findViewById(R.id.backImg);
        // The adapter gets keyAreaList itself, so showData and showError only need to notify it
        // after changing the list.
        adapter = new KeyFocusAdapter(this, keyAreaList,this);
        keyAreaRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        keyAreaRecycler.setAdapter(adapter);
        calendarInput= findViewById(R.id.calendarBtn);
        calendarInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePickerDialog datePickerDialog = new DatePickerDialog(KeyFocusAreaActivity.this, dateSetListener, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                // Setting the maximum date to now keeps future months out of the picker.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });

        backImage.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(ChapterStats chapterStats) {
        Intent intent = new Intent(KeyFocusAreaActivity.this, KeyFocusDetailActivity.class);
        intent.putExtra("studentId", studentId);
        intent.putExtra("Auth_token", authToken);
        // Both values are the last picked ones and stay 0 if the user never picked a date.
        intent.putExtra("MONTH", month);
        intent.putExtra("YEAR",  year);
        intent.putExtra("KEY_FOCUS_DATA",  chapterStats);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused. It is non-cancelable, so back cannot dismiss it
        // while a load is running.
        if(progressDialog == null) {
    progressDialog = new LoadingDialog(this);
    progressDialog.setCancelable(false);
}
        progressDialog.show();

            }

    @Override
    public void showError(String message) {

        emptyText.setVisibility(View.VISIBLE);
        // Old rows are cleared so an error does not leave the previous month's data on screen
        // under the message.
        if (keyAreaList.size() > 0) {
            keyAreaList.clear();
        }
        emptyText.setVisibility(View.VISIBLE);
      // With a null message, the empty view keeps whatever text it already had.
      if(message!=null) {
          emptyText.setText(message);
      }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        // The check lets this run even if showLoading never created or showed the dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
    }

    }
    @Override
    public void showData(ChapterListResponse data) {

        // A null list and an empty list are handled the same way: rows are cleared, the empty text
        // is shown and a toast appears.
        if (data.getData() != null && data.getData().size() > 0) {
            if (keyAreaList.size() > 0) {
                keyAreaList.clear();
            }
            keyAreaList.addAll(data.getData());
            emptyText.setVisibility(View.GONE);
        } else {
            if (keyAreaList.size() > 0) {
                keyAreaList.clear();
            }
            emptyText.setVisibility(View.VISIBLE);

            ToastUtil.showToast(this, "No data available");
        }
        // A single notify after either branch redraws the list from its new contents.
        adapter.notifyDataSetChanged();
    }
}
