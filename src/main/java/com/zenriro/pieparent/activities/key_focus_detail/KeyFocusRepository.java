/*
 * Fetches the key-focus topic report over Retrofit and turns each outcome into exactly one
 * callback. A response that is HTTP-successful with status 1 goes to showData. Any other status
 * sends the body's own error text. A non-2xx response gets the server-error string, and a
 * transport failure gets the network-error string.
 */
package com.zenriro.pieparent.activities.key_focus_detail;

import android.content.Context;
import android.util.Log;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.topicreport.TopicResponse;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KeyFocusRepository {

    ApiService apiService;
    Context context;
    KeyFocusCallback callback;

    public KeyFocusRepository(Context context, KeyFocusCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void fetchKeyFocusData(String authToken, String studentId, String chapterId, String year, String month) {
        // The API service is created on the first fetch and reused by later fetches on this
        // repository.
        if (apiService == null) {
            apiService = RetrofitClient.createClient().create(ApiService.class);
        }
        // enqueue runs the request off the calling thread. On Android, Retrofit delivers these
        // callbacks on the main thread, so the view can be updated directly.
        apiService.getKeyFocusReport(authToken, studentId, chapterId, year, month).enqueue(new Callback<TopicResponse>() {
            @Override
            public void onResponse(Call<TopicResponse> apiCall, Response<TopicResponse> apiResponse) {
                if (apiResponse.isSuccessful()) {
                    TopicResponse topicResponse = apiResponse.body();
                    // A null status is handled the same way as any value other than 1.
                    if (topicResponse.getStatus() != null && topicResponse.getStatus() == 1) {
                        callback.showData(topicResponse);
                    } else
                        callback.showError(topicResponse.getError());
                } else {
                    callback.showError(context.getString(R.string.server_response_error));
                }
            }

            @Override
            public void onFailure(Call<TopicResponse> apiCall, Throwable t) {
                // The catch stops any exception thrown while logging from skipping the error
                // callback below.
                try {
                    Log.e("Erorr Message", t.getMessage());
                    t.printStackTrace();
                } catch (Exception e) {
                }
                callback.showError(context.getString(R.string.network_error));
            }
        });
    }

}
