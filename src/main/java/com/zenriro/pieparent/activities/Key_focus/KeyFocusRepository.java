/*
 * Fetches one month's chapter statistics asynchronously through Retrofit and reports the result to
 * the KeyFocusCallback. A successful HTTP reply with status 1 goes to onSuccess. Any other status
 * goes to onError with the body's error text. A non-2xx reply reports the server_response_error
 * string, and a transport failure reports network_error.
 */
package com.zenriro.pieparent.activities.Key_focus;

import android.content.Context;
import android.util.Log;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.chapters.ChapterListResponse;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KeyFocusRepository {
    Context context;
    KeyFocusCallback resultListener;
    ApiService apiService;

    public KeyFocusRepository(Context context, KeyFocusCallback resultListener) {
        this.context = context;
        this.resultListener = resultListener;
    }

    public void fetchData(String authToken, String studentId, String year, String month) {

        // The ApiService is built on the first fetch and reused for later fetches by this
        // repository.
        if (apiService == null)
            apiService =
                    RetrofitClient.createClient().create(ApiService.class);
        Call<ChapterListResponse> call = apiService.getKeyFocus(authToken,studentId,year,month);


        call.enqueue(new Callback<ChapterListResponse>() {
            @Override
            public void onResponse(Call<ChapterListResponse> call,
                                   Response<ChapterListResponse> response) {
                if (response.isSuccessful()) {
                    ChapterListResponse body = response.body();
                    // The null check comes first because status is a boxed value, and comparing a
                    // null with 1 would throw on unboxing.
                    if (body.getStatus() != null && body.getStatus() == 1) {
                        resultListener.onSuccess(body);
                    } else {
                        resultListener.onError(body.getError());
                    }

                } else {
                    resultListener.onError(context.getString(R.string.server_response_error));

                }
            }

            @Override
            public void onFailure(Call<ChapterListResponse> call, Throwable t) {
                // Logging is wrapped so that any problem while logging still lets the error
                // callback below run.
                try {
                    Log.e("Erorr Message", t.getMessage());
                    t.printStackTrace();
                } catch (Exception e) {
                }
                resultListener.onError(context.getString(R.string.network_error));
            }
        });


    }
}
