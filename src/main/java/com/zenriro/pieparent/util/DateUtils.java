/*
 * Provides date and time helpers: parsers that turn day-month-year or year-month-day text into
 * Timestamps and return null on ParseException, formatters for millisecond spans and stamps, the
 * gap between two 12-hour clock times, and a birth-date picker. The picker writes dd-MM-yyyy text,
 * the same pattern parseDayMonthYear and parseDashDate read back, and its lower bound comes from
 * getMinBirthDate.
 */
package com.zenriro.pieparent.util;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static Timestamp parseDayMonthYear(String date) {
        try {

            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing, and the result is local midnight of that day.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Timestamp timeStampDate;
            Date parsedate = sdf.parse(date);
            timeStampDate = new Timestamp(parsedate.getTime());
            AppLogger.logDebug("Date11",""+timeStampDate.toString().split(" ")[0]);
            return timeStampDate;
        } catch (ParseException ex) {
            System.out.println("Exception :" + ex);
            return null;
        }
    }
    /**
     * Same pattern and result as parseDayMonthYear.
     */
    public static Timestamp parseDashDate(String string) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

            Timestamp timeStampDate;

            Date parsedate = sdf.parse(string);
            timeStampDate = new Timestamp(parsedate.getTime());
            AppLogger.logDebug("Date11",""+timeStampDate.toString().split(" ")[0]);

            return timeStampDate;
        } catch (ParseException ex) {
            System.out.println("Exception :" + ex);
            return null;
        }
    }

    public static Timestamp parseIsoDate(String string) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            Timestamp timeStampDate;

            Date parsedate = sdf.parse(string);
            timeStampDate = new Timestamp(parsedate.getTime());
            AppLogger.logDebug("Date11",""+timeStampDate.toString().split(" ")[0]);

            return timeStampDate;
        } catch (ParseException ex) {
            System.out.println("Exception :" + ex);
            return null;
        }
    }
    public static long getMinBirthDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        // Falls back to 1 ms after the epoch if parsing fails; otherwise the value is negative,
        // since local midnight of the fixed earliest date precedes 1970.
        long epoch = 1;
        try {
            Date date = formatter.parse("1/01/1950");
            epoch = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return epoch;
    }

    public static String formatDurationHms(long difference) {
        String duration = null;

        try {
            difference = Math.abs(difference);

            // Worked example: 3723000 ms gives 1 hour, 62 % 60 = 2 minutes and 3723 % 60 = 3
            // seconds, so "1:2:3"; fields are not zero-padded and hours are not wrapped at 24.
            int elapsedHours = (int) (difference / (1000 * 60 * 60));

            long elapsedMinutes = (int) (difference / (1000 * 60)) % 60;

            long elapsedSeconds = (int) (difference / (1000)) % 60;
            duration = elapsedHours + ":" + elapsedMinutes + ":" + elapsedSeconds;


        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }
    /**
     * Same computation and output as formatDurationHms.
     */
    public static String formatElapsedHms(long elapsedTime) {
        String duration = null;

        try {
            elapsedTime = Math.abs(elapsedTime);

            int hours = (int) (elapsedTime / (1000 * 60 * 60));

            long minutes = (int) (elapsedTime / (1000 * 60)) % 60;

            long seconds = (int) (elapsedTime / (1000)) % 60;

            duration = hours + ":" + minutes + ":" + seconds;


        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    public static String getTimeDifference(String time1, String time2) {
        String duration = null;

        try {
            // hh:mm a reads 12-hour times with an AM/PM marker; both times parse onto the same
            // base day, so the gap is measured within one day.
            SimpleDateFormat format = new SimpleDateFormat("hh:mm a");


            Date d1 = format.parse(time1);
            Date d2 = format.parse(time2);


            //in milliseconds
            long diff = Math.abs(d2.getTime() - d1.getTime());

            long diffHours = (int) (diff / (60 * 60 * 1000));
            long diffMinutes = (int) (diff / (60 * 1000)) % 60;
            long diffSeconds = (int) (diff / 1000) % 60;


            // Only hours and minutes are returned: 10:15 AM and 12:45 PM are 9000000 ms apart,
            // which is 2 hours and 150 % 60 = 30 minutes, so "2:30". Unparseable input leaves
            // null.
            duration = "" + diffHours + ":" + diffMinutes;


        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    public static void showDatePicker(AppCompatActivity activity, TextView dateView) {

        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // month is zero-based, hence the + 1 below; day and month are zero-padded to two
                // digits, so the seventh day of the third month gives 07-03 followed by the year.
                calendar.set(year, month, day);

                String dateText = "";
                if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
                    dateText = "0" + calendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    dateText = "" + calendar.get(Calendar.DAY_OF_MONTH);
                }
                if (month + 1 < 10) {
                    dateText = dateText + "-0" + (month + 1);
                } else {
                    dateText = dateText + "-" + (month + 1);

                }

                dateText = dateText + "-" + year;

                dateView.setText(dateText);


            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The selectable range runs from getMinBirthDate up to now, and the picker opens on today.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.getDatePicker().setMinDate(DateUtils.getMinBirthDate());
        dialog.show();
    }



    public static String formatDate(long stamp) {
        Date date = new Date(stamp);
        // Full month name in the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
        return sdf.format(date);
    }
}
