/*
 * Sends the chapter-log request for one student through Retrofit and turns each outcome into a
 * listener call. The ApiService is built on the first request and reused afterward. A successful
 * HTTP reply with status 1 goes to onSuccess. A reply with any other status passes the server's
 * error text to onError. A non-2xx reply passes a server-error string, and a transport failure
 * passes a network-error string, both to onError.
 */
package com.zenriro.pieparent.recent;

import android.content.Context;
import android.util.Log;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.model.activity.ChapterLogResponse;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoteFetcher {
    RecentListener listener;
    Context context;
    ApiService service;

    public RemoteFetcher(Context context, RecentListener listener) {
        this.listener = listener;
        this.context = context;
    }


    public void request(final String token,String studentId) {
        if (service == null) {
            service = RetrofitClient.createClient().create(ApiService.class);
        }

        // The call runs in the background, and this method returns before either callback fires.
        service.getChapterLogs(token,studentId).enqueue(new Callback<ChapterLogResponse>() {
            @Override
            public void onResponse(Call<ChapterLogResponse> call, Response<ChapterLogResponse> response) {
                if (response.isSuccessful()) {

                    ChapterLogResponse logResponse = response.body();
                    // A null status counts as failure, the same as any value other than 1.
                    if (logResponse.getStatus() != null && logResponse.getStatus() == 1) {
                        listener.onSuccess(logResponse);
                    } else {
                        listener.onError(logResponse.getError());
                    }

                } else {
                    listener.onError(context.getString(R.string.server_response_error));
                }
            }

            @Override
            public void onFailure(Call<ChapterLogResponse> call, Throwable t) {

                try {
                    // Any exception thrown while logging is swallowed, so the error callback below
                    // still runs.
                    Log.e("Erorr Message",t.getMessage());
                    t.printStackTrace();
                } catch (Exception e) {
                }

                listener.onError(context.getString(R.string.network_error));

            }
        });
    }


}
