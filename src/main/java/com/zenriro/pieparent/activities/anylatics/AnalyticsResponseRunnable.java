/*
 * Reads the analytics JSON on the UI thread and decides what the screen shows. A status of -1
 * shows an expiry toast and logs out, -2 shows the server's error text and starts a redirect task,
 * and 0 shows a "no assessment" dialog; each of these ends the work early. Any other status, or
 * none, goes on to read data.subjects into RegistrationForm objects appended to the activity's
 * subjects list. A non-empty list is then passed to AnalyticsResponseCallback.showSubjects to
 * build the grid, and an empty one gets the same dialog as status 0.
 */
package com.zenriro.pieparent.activities.anylatics;

import android.widget.Toast;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.bean.RegistrationForm;
import com.zenriro.pieparent.tasks.ErrorRedirectTask;
import com.zenriro.pieparent.tasks.LogoutTask;
import com.zenriro.pieparent.util.FinishingDialogHelper;
import com.zenriro.pieparent.util.SessionPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AnalyticsResponseRunnable implements Runnable {
    final AnalyticsResponseCallback callback;
    final String body;

    AnalyticsResponseRunnable(AnalyticsResponseCallback callback, String body) {
        this.callback = callback;
        this.body = body;
    }

    @Override
    public void run() {
        // The loading dialog is hidden before parsing, so it is gone whichever branch follows,
        // including the JSONException catch.
        callback.activity.hideLoading();
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.has("status") && jsonObject.getInt("status") == -1) {
                String pkgId = SessionPrefs.getPackageStatus(callback.activity.getApplicationContext());
                Toast.makeText(callback.activity, "Your " + pkgId + " Subscription is expired.", Toast.LENGTH_LONG).show();
                new LogoutTask(callback.activity, false).execute();
                return;
            }
            if (jsonObject.has("status") && jsonObject.getInt("status") == -2) {
                Toast.makeText(callback.activity, jsonObject.getString("error"), Toast.LENGTH_LONG).show();
                new ErrorRedirectTask(callback.activity).execute();
                return;
            }
            if (jsonObject.has("status") && jsonObject.getInt("status") == 0) {

                FinishingDialogHelper.show(callback.activity, callback.activity.getString(R.string.pra_edu), "No assesment performed yet", 1, false);
                return;
            }
            // Reached for any status other than -1, -2 and 0, for example 1, or when status is
            // absent; a missing data or subjects key throws JSONException and ends in the catch
            // below with nothing shown.
            JSONObject dataObject = new JSONObject(String.valueOf(jsonObject.getJSONObject("data")));
            JSONArray jsonArray = new JSONArray(String.valueOf(dataObject.getJSONArray("subjects")));
            for (int i = 0; i < jsonArray.length(); i++) {
                final JSONObject result = (JSONObject) jsonArray.get(i);
                final RegistrationForm registrationForm = new RegistrationForm();

                // Fields are set in order and a failure skips the rest, yet the form is still
                // added below: if pcm is missing, the item keeps id, name and image fields but
                // gets no subject flags or icon.
                try {
                    registrationForm.setId(result.getInt("id"));
                    registrationForm.setName(result.getString("name"));
                    if (result.has("imgPath") && !result.isNull("imgPath"))
                        registrationForm.setImgPath(result.getString("imgPath"));

                    if (result.has("imgType") && !result.isNull("imgType"))
                        registrationForm.setImgType(result.getInt("imgType"));
                    registrationForm.setPcm(result.getBoolean("pcm"));
                    registrationForm.setPcb(result.getBoolean("pcb"));
                    registrationForm.setCommerce(result.getBoolean("commerce"));
                    registrationForm.setArts(result.getBoolean("arts"));
                    if (result.has("icon") && !result.isNull("icon"))
                        registrationForm.setIcon(result.getString("icon"));
                } catch (Exception e) {
                    e.printStackTrace();

                }

                // Appends to the activity's list, which is never cleared, so every response adds
                // to it.
                callback.activity.subjects.add(registrationForm);
            }


            if (callback.activity.subjects == null || callback.activity.subjects.isEmpty() || callback.activity.subjects.size() == 0) {

                FinishingDialogHelper.show(callback.activity, callback.activity.getString(R.string.pra_edu), "No assesment performed yet", 1, false);
                return;
            }
            callback.showSubjects(callback.activity.subjects);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
