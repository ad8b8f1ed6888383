/*
 * Wraps two Volley requests, each placed on the application's request queue and carrying the token
 * stored in the preferences. submitData sends a PhysicalSaveRequest, and queryData sends a
 * RecordsRequest to /v1/physical/list with the date as "time". Each response is unpacked in a
 * listener and handed to the ApiService callback. A null or unsuccessful response becomes onError
 * with its code and message, both null when the response is missing. A network failure becomes
 * onError with a fixed message and no code.
 */
package com.melmera.teldabex.phasetwo.physical.result.api;

import android.support.v4.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.app.api.base.ApiParams;
import com.app.api.base.ApiRequest;
import com.app.api.base.BaseModel;
import com.google.gson.annotations.SerializedName;
import com.h.a.request.PhysicalSaveCall;
import com.h.a.request.PhysicalSaveRequest;
import com.h.a.response.PhysicalData;
import com.remote.api.model.PhysicalRecord;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;

import java.util.List;

/**
 * The user's examination results of one day (yyyy-MM-dd): submits one typed in by hand and reads
 * them back. A type is the server's examination type (6 blood pressure, 7 heart rate, ...).
 */
public class PhysicalResultApi {

    /** Saves a result for the date: low goes as the minimum value, high as the maximum. */
    public static void submitData(FragmentActivity activity, String date, float high, float low, int type,
                                  final ApiService.Callback1<String> callback) {
        PhysicalSaveRequest request = new PhysicalSaveRequest(SharePreference.getTokenString(activity));
        request.setMinValue(low);
        request.setMaxValue(high);
        request.setType(type);
        request.setTime(date);
        MyApplication.getInstance().addToRequestQueue(new PhysicalSaveCall(request, new Response.Listener<PhysicalData>() {
            @Override
            public void onResponse(PhysicalData response) {
                if (response != null && response.isSuccess()) {
                    // On success the callback gets the server's message text, not the saved
                    // record.
                    callback.onSuccess(response.getMessage());
                } else {
                    callback.onError(response == null ? null : response.getErrorCode(), response == null ? null : response.getMessage());
                }
            }
        }, errorListener(callback)));
    }

    /** The results saved for the date, one per examination type (the latest). */
    public static void queryData(FragmentActivity activity, String date, final ApiService.Callback1<List<PhysicalRecord>> callback) {
        RecordsRequest request = new RecordsRequest(SharePreference.getTokenString(activity));
        request.addParam("time", date);
        MyApplication.getInstance().addToRequestQueue(new ApiRequest<Records>(request, new Response.Listener<Records>() {
            @Override
            public void onResponse(Records response) {
                if (response != null && response.isSuccess()) {
                    // records is null if the body has no physicalRecords field, and is passed on
                    // as it is.
                    callback.onSuccess(response.records);
                } else {
                    callback.onError(response == null ? null : response.getErrorCode(), response == null ? null : response.getMessage());
                }
            }
        }, errorListener(callback)));
    }

    /**
     * Shared by both requests and typed to the ErrorCallback side of the callback. The VolleyError
     * detail is dropped, and only a fixed network message goes out.
     */
    private static Response.ErrorListener errorListener(final ApiService.ErrorCallback callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(null, "网络连接失败");
            }
        };
    }

    /**
     * Parameters for the list call; getResponseClass makes the request layer parse the body into
     * Records.
     */
    static class RecordsRequest extends ApiParams {
        RecordsRequest(String token) {
            super(token);
        }

        @Override
        public Class<Records> getResponseClass() {
            return Records.class;
        }

        @Override
        public String getApiPath() {
            return "/v1/physical/list";
        }
    }

    static class Records extends BaseModel {
        /**
         * Maps the JSON field physicalRecords, while the success flag, error code and message come
         * from BaseModel.
         */
        @SerializedName("physicalRecords")
        List<PhysicalRecord> records;
    }
}
