/*
 * Saves one examination result for the current date, using the same save request as
 * PhysicalResultApi, and reports through SaveCallback. The date comes from today(), so the result
 * is filed under the device's local day at the moment of the call. A successful response yields
 * the saved record and the month list from PhysicalData. A failed response yields the server's
 * message or a fixed text, and a network error yields a fixed network text.
 */
package com.melmera.teldabex.phasetwo.physical.result.save;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.model.PhysicalResult;
import com.h.a.request.PhysicalSaveCall;
import com.h.a.request.PhysicalSaveRequest;
import com.h.a.response.PhysicalData;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 把一次体检结果保存到服务器，记为今天的数据。
 */
public class DataSaver {

    public interface SaveCallback {
        /**
         * todayResult is the saved record; lastMonth the user's records of the last month, either
         * may be null.
         */
        void onSaved(PhysicalResult todayResult, List<PhysicalResult> lastMonth);

        void onFailed(String msg);
    }

    public static void saveToday(Context context, float minValue, float maxValue, int type, final SaveCallback callback) {
        PhysicalSaveRequest request = new PhysicalSaveRequest(SharePreference.getTokenString(context));
        request.setMinValue(minValue);
        request.setMaxValue(maxValue);
        request.setType(type);
        request.setTime(today());
        MyApplication.getInstance().addToRequestQueue(new PhysicalSaveCall(request, new Response.Listener<PhysicalData>() {
            @Override
            public void onResponse(PhysicalData response) {
                if (response != null && response.isSuccess()) {
                    callback.onSaved(response.getPhysical(), response.getPhysicalArr());
                } else {
                    // A response that exists but failed passes on its own message, which may
                    // itself be null.
                    callback.onFailed(response == null ? "保存失败" : response.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailed("网络连接失败");
            }
        }));
    }

    /**
     * Today as yyyy-MM-dd, the date form the physical records use.
     */
    static String today() {
        // A new SimpleDateFormat is made on each call, so no instance is shared. The device's
        // default time zone decides which day it is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
