/*
 * Gson model for a massage details response: a status code plus a nested object holding time and
 * allTime values.
 */
package com.teldabex.app.libbusiness.common.model.response;

import com.google.gson.annotations.SerializedName;

public class MassageResponse {
    @SerializedName("m_status")
    private int status;

    @SerializedName("massageDetails")
    private MassageDetails massageDetails;

    public int getStatus() {
        return status;
    }

    public MassageDetails getMassageDetails() {
        return massageDetails;
    }

    public static class MassageDetails {
        @SerializedName("time")
        private int time;

        /**
         * Read from the JSON field "allTime". Both values default to 0 when absent, and
         * massageDetails itself is null when missing.
         */
        @SerializedName("allTime")
        private int totalTime;

        public int getTime() {
            return time;
        }

        public int getTotalTime() {
            return totalTime;
        }
    }
}
