/*
 * Holds the raw string until parse() runs. Before that, getResultStatus returns null and
 * getResultInfo returns "".
 */
package com.teldabex.app.libbusiness.common.pay.alipay;

/**
 * The result string of an Alipay payment, "resultStatus={9000};memo={...};result={...}", taken apart by parse().
 */
public class PayResultMessage {

    private final String raw;
    private String resultStatus;
    private String memo;

    public PayResultMessage(String raw) {
        this.raw = raw;
    }

    public void parse() {
        if (raw == null) return;
        // Example: "resultStatus={9000};memo={}" gives status "9000" and memo "". Parts with no
        // '=' are skipped, and keys other than these two, such as result, are ignored.
        for (String part : raw.split(";")) {
            int eq = part.indexOf('=');
            if (eq < 0) continue;
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            // Braces are stripped only when both ends have them.
            if (value.startsWith("{") && value.endsWith("}")) value = value.substring(1, value.length() - 1);
            if ("resultStatus".equals(key)) resultStatus = value;
            else if ("memo".equals(key)) memo = value;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /** The text Alipay gives for the outcome (its memo). */
    public String getResultInfo() {
        return memo == null ? "" : memo;
    }

    public String getMessage() {
        return getResultInfo();
    }
}
