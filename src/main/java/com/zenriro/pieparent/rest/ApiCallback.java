/*
 * Runs one request against the main server: constructing an ApiCallback shows a non-cancelable
 * loader, picks the endpoint from callType, casts requestParam to the type that endpoint takes and
 * enqueues itself as the Retrofit callback. When the reply or failure arrives on the main thread,
 * the loader is closed and exactly one listener method runs. That is onSuccess for a 2xx reply
 * with status 1, onApiFailure for any other 2xx reply, and onError for a non-2xx reply or a failed
 * call. The context must be an Activity, since the loader needs one.
 */
package com.zenriro.pieparent.rest;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.bean.ApiEnvelope;
import com.zenriro.pieparent.model3.User;
import com.zenriro.pieparent.model3.Coupon;
import com.zenriro.pieparent.profile.ProfileRequest;
import com.zenriro.pieparent.util.AppLogger;
import com.zenriro.pieparent.util.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCallback implements Callback<ApiEnvelope> {

    private Context context;
    private LoadingDialog progressDialog;
    private ApiCallListener listener;

    private Call<ApiEnvelope> call;
    /**
     * Its runtime type must match callType: String for GET_STATE_LIST, Integer for the class, plan
     * and plan-detail lookups, User for IS_MBL_ALREADY_EXIST, Coupon for GET_PROMO_CODE and
     * ProfileRequest for the password and OTP calls; otherwise enqueueCall throws
     * ClassCastException.
     */
    private Object requestParam;
    private CallType callType;
    private String loaderMessage="";

    public ApiCallback(Context context, ApiCallListener listener, CallType callType, Object data) {
        this.callType = callType;
        this.context = context;
        this.requestParam = data;
        this.listener = listener;
        loaderMessage=context.getString(R.string.loader);
        // The request is sent from the constructor, so every field it reads is assigned above
        // first.
        this.enqueueCall();

    }

    public interface ApiCallListener {
        void onSuccess(Object data, CallType callType);

        /**
         * errorResponse is null when no HTTP reply was received at all.
         */
        void onError(ErrorResponse errorResponse, CallType callType);

        void onApiFailure(ApiEnvelope data, CallType callType);
    }

    @Override
    public void onResponse(Call<ApiEnvelope> call, Response<ApiEnvelope> response) {
        dismissProgressDialog();
        if (response.isSuccessful()) {
            ApiEnvelope apiEnvelope = response.body();
            // status is boxed; testing for null first keeps the == 1 comparison from unboxing
            // null.
            if (apiEnvelope.getStatus() != null && apiEnvelope.getStatus() == 1) {
                listener.onSuccess(apiEnvelope.getData(), callType);
            } else {
                if (apiEnvelope.getError() != null) {
                    // Both OTP error codes show the same fixed text; any other non-null error is
                    // shown as sent, and onApiFailure follows either way.
                    if(apiEnvelope.getError().equalsIgnoreCase("otp_not_verified"))
                    {
                        Toast.makeText(context, "Invalid OTP", Toast.LENGTH_LONG).show();
                    }else if(apiEnvelope.getError().equalsIgnoreCase("max_limit_reached_for_this_otp_verification"))
                    {
                        Toast.makeText(context, "Invalid OTP", Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(context, apiEnvelope.getError() + "", Toast.LENGTH_LONG).show();
                    }
                }
                listener.onApiFailure(apiEnvelope, callType);
            }
        } else {
            // An IOException while converting the error body yields an empty ErrorResponse
            // instead.
            ErrorResponse error = ErrorParser.parseError(response);
            listener.onError(error, callType);
        }
    }

    @Override
    public void onFailure(Call<ApiEnvelope> call, Throwable t) {
        dismissProgressDialog();
        this.listener.onError(null, callType);

        try {
            AppLogger.logDebug("Erorr Message",t.getMessage());
            t.printStackTrace();
        } catch (Exception ex) {
        }

    }

    public void enqueueCall() {
        showProgressDialog((Activity) context);
        // A fresh Retrofit instance is built for every request.
        ApiService webService = RetrofitClient.createClient().create(ApiService.class);

        if (callType == CallType.GET_COUNTRY_CODE) {
            call = webService.getCountryCode();
        } else if (callType == CallType.GET_COUNTRY_LIST) {
            call = webService.getCountryList();
        } else if (callType == CallType.GET_STATE_LIST) {
            call = webService.getStateList((String) requestParam);
        } else if (callType == CallType.GET_PORTAL) {
            call = webService.getPortal();
        } else if (callType == CallType.GET_BOARDS) {
            call = webService.getBoards();
        } else if (callType == CallType.GET_CLASS_ACCORDING_TO_BOARD) {
            call = webService.getClassAccordingToBoard((Integer) requestParam);
        } else if (callType == CallType.IS_MBL_ALREADY_EXIST) {
            call = webService.isMobileAlreadyExist(((User) requestParam).getMobile().toString());
        } else if (callType == CallType.GET_PLAN_PACKAGE) {
            call = webService.getPlanPackage((Integer) requestParam);
        } else if (callType == CallType.GET_PLAN_PACKAGE_DETAILS) {
            call = webService.getPlanPackageDetails((Integer) requestParam);
        } else if (callType == CallType.GET_PROMO_CODE) {
            Coupon coupon = (Coupon) requestParam;
            call = webService.getPromoCode(coupon.getCoupon(), coupon.getId());
        }
        else if (callType == CallType.FORGOT_PASSWORD) {
            call = webService.forgotPassword((ProfileRequest)requestParam);
        }
        else if (callType == CallType.VERIFY_OTP_TO_RESET_PASSWORD) {
            call = webService.verifyOtpToResetPassword((ProfileRequest)requestParam);
        }
        else if (callType == CallType.FORGOT_CHILD_PASSWORD) {
            call = webService.forgotChildPassword((ProfileRequest)requestParam);
        }
        else if (callType == CallType.VERIFY_OTP_TO_RESET_CHILD_PIN) {
            call = webService.verifyOtpToResetChildPin((ProfileRequest)requestParam);
        }
        // call is assigned only in the branches above, so callType must be one of them.
        call.enqueue(this);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog.cancel();

        }
    }

    public void showProgressDialog(Activity context) {
        // Created once per ApiCallback and reused on a repeated enqueueCall.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
        }
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // Only dismissProgressDialog closes the loader; the back key cannot close it while the
        // request runs.
        progressDialog.setCancelable(false);
    }
}
