/*
 * Static helpers for UI and device checks: an installed-package lookup, a login-type test read
 * from SharePreference, null-like string checks, an app-wide click debounce, showing the soft
 * keyboard, and masking phone and ID numbers for display.
 */
package com.teldabex.app.libbusiness.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    public static boolean isAvilible(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> infors = packageManager.getInstalledPackages(0);

        // All installed package names are gathered first, so the test is an exact, case-sensitive
        // match on the whole name.
        List<String> pName = new ArrayList<String>();
        if (infors != null) {
            for (int i = 0; i < infors.size(); i++) {
                String pn = infors.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    public static boolean isCn(Context context) {
        // True only when the stored "loginType" equals "6"; a missing value defaults to "0" and
        // gives false.
        return SharePreference.getInfo(context, "loginType", "0").equals("6");
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(String str) {
        // The literal text "null" also counts as empty, besides null and "".
        return TextUtils.isEmpty(str) || str.equals("null");
    }

    /**
     * Time of the last accepted click, shared by every caller of notManyTimesClick, so an accepted
     * click through one caller blocks a fast click through any other.
     */
    private static long firstTime = 0;


    /**
     * 防止多次点击
     *
     * @return true 不属于多次点击, false 属于快速多次点击
     */
    public static boolean notManyTimesClick() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        // Only accepted clicks move firstTime: with a click accepted at 0 ms, one at 1000 ms is
        // rejected and one at 1600 ms is accepted, since 1600 > 1500.
        if (currentTime - firstTime > 1500) {
            flag = true;
            firstTime = currentTime;
        } else {
            flag = false;
        }
        return flag;
    }

    public static void showSoftInput(Context context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 1 is InputMethodManager.SHOW_IMPLICIT; focus is requested first so the keyboard attaches
        // to this field.
        inputManager.showSoftInput(editText, 1);
    }

    // 隐藏手机号中间四位数
    public static String formatPhone(String string) {
        String phone = "";
        if (TextUtils.isEmpty(string)) {
            phone = "";
        } else {
            // A trimmed length of 10 or less returns ""; an 11-digit number keeps 3 leading and 4
            // trailing characters, e.g. 13800001234 becomes 138****1234.
            if (string.trim().length() > 10) {
                phone = string.substring(0, 3) + "****"
                        + string.substring(string.length() - 4, string.length());
            }
        }
        return phone;
    }

    // 隐藏身份证中间10位数
    public static String formatIdCard(String string) {
        String idCard = "";
        if (TextUtils.isEmpty(string)) {
            idCard = "";
        } else {
            // A trimmed length of 15 or less returns ""; an 18-character ID keeps its first 4 and
            // last 4 characters around 10 asterisks, so the length stays 18.
            if (string.trim().length() > 15) {
                idCard = string.substring(0, 4)
                        + "**********"
                        + string.substring(string.length() - 4,
                        string.length());
            }
        }
        return idCard;
    }

}
