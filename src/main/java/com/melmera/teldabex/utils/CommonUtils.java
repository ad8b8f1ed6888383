/*
 * Static helpers for an Android app: they read and write small SharedPreferences values, format
 * dates and durations, strip HTML, check the device and network, show dialogs, toasts and progress
 * overlays, prompt for login, route ad taps and build view animations. Login handling turns on the
 * token held by MyApplication. With no token stored, popupLoginIfTokenInvalidatedOfList shows a
 * login-method picker. A server code "2" while a token is present leads to popupLoginDialog, which
 * clears the token before reopening that picker. Overlays sit in the static colaProgress and
 * colaProgressTip fields of MyApplication and the image dialog in this class's dlg, so all callers
 * share them. The ad path runs from the GlideDrawable overload of showShareServiceAlert through
 * skipSwitch to skipToAdAlert or the private skipType, driven by MainActivity.adConfig, and each
 * method that saves to SharedPreferences has a getter opening the same file.
 */
package com.melmera.teldabex.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.api.base.BaseModel;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.model.FeedItem;
import com.teldabex.app.libbusiness.common.model.FeedItem.FeedType;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.utils.ColaProgress;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.teldabex.app.libbusiness.common.utils.ColaProgressTip;
import com.melmera.teldabex.activity.HotelActivity;
import com.melmera.teldabex.activity.JuanPiActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.PersonalBasicInfoActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    private static final String SHARE_URL;
    /**
     * Matches any single tag, opening or closing, from '<' to the next '>'. delHTMLTag applies it
     * after the script and style passes, so those blocks' bodies are already gone before their
     * tags are matched.
     */
    private static final String regEx_html = "<[^>]+>";
    /**
     * The lazy [\s\S]*? stops at the first closing tag, so two script blocks with text between
     * them are removed separately and that text survives. It is compiled case-insensitively, so
     * <SCRIPT> matches too.
     */
    private static final String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>";
    /**
     * The \s* alternative already covers tabs, returns and newlines, and an empty match replaced
     * by "" changes nothing, so replaceAll removes every whitespace run: "a b\n c" becomes "abc".
     */
    private static final String regEx_space = "\\s*|\t|\r|\n";
    /**
     * Same lazy block match as regEx_script, applied to style elements.
     */
    private static final String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>";
    /**
     * Shared by the GlideDrawable overload of showShareServiceAlert. While the dialog held here is
     * showing, further calls to that method do nothing, so it never shows a second one on top.
     */
    public static AlertDialog dlg = null;

    /**
     * Callback for the login-prompt helpers. onCancel comes from the negative button of
     * popupLoginDialog, and onLoggedOn from checkNeedLogin or popupLoginIfTokenInvalidated when
     * they find no login is needed.
     */
    public static interface OnLoginDialogCancelListener {
        void onCancel();

        void onLoggedOn();
    }

    static {
        // Read once when the class loads, so a later change to UrlConfig.mobileBaseSlash does not
        // reach SHARE_URL.
        SHARE_URL = UrlConfig.mobileBaseSlash + "/redpackage_wx_note.htm";
    }

    /**
     * getPackageInfo throws when the package is not installed, and the catch turns that, or any
     * other failure, into false.
     */
    public static boolean CheckInstall(Context context, String packageName) {
        boolean installed = false;
        try {
            if (context.getPackageManager().getPackageInfo(packageName, 0) != null) {
                installed = true;
            }
        } catch (Exception e) {
        }
        return installed;
    }

    /**
     * The value first passes through getPhoneNumber, so a leading "86" or "+86" is cut before
     * matching. The pattern wants a local part of letters, digits, '_' or '-' with optional single
     * separators, an '@', a domain, and a final label of two or three letters.
     */
    public static boolean IsEmail(String value) {
        return Pattern.matches("^([a-zA-Z0-9_-]+[_|\\_|\\.]?)*[a-zA-Z0-9]+@([a-zA-Z0-9]+[_|\\_|\\.]?)*[a-zA-Z0-9]+\\.[a-zA-Z]{2,3}$", getPhoneNumber(value));
    }

    /**
     * After a leading "86" or "+86" is removed, only exactly eleven digits starting with 1 pass.
     * "+8612345678901" passes as "12345678901", while the ten digits "2345678901" fail.
     */
    public static boolean IsMobileNum(String value) {
        return Pattern.matches("^(^1\\d{10}$)", getPhoneNumber(value));
    }

    /**
     * The literal "vibrator" is the value of Context.VIBRATOR_SERVICE. The device vibrates once
     * for the given number of milliseconds.
     */
    public static void Vibrate(Context context, long milliseconds) {
        ((Vibrator) context.getSystemService("vibrator")).vibrate(milliseconds);
    }

    /**
     * The pattern alternates off and on durations, starting with a delay. A repeat index of 1
     * loops it from its second element until cancelled, and -1 plays it once.
     */
    public static void Vibrate(Context context, long[] pattern, boolean isRepeat) {
        ((Vibrator) context.getSystemService("vibrator")).vibrate(pattern, isRepeat ? 1 : -1);
    }

    public static void cancleAlarmClock(Context context, int hour, int Minute) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // Calendar fields 11, 12, 13 and 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so c
        // ends at today's hour:Minute:00.000 in the default zone: 14 and 30 give today at
        // 14:30:00.000.
        c.set(11, hour);
        c.set(12, Minute);
        c.set(13, 0);
        c.set(14, 0);
        AlarmManager systemService = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public static String changeColorToString(Context context, int color) {
        StringBuffer sb = new StringBuffer();
        int maskBlue = context.getResources().getColor(color);
        // Resolves the resource to an ARGB int, drops alpha and writes red, green and blue as two
        // lowercase hex digits each, so 0xFF3F51B5 gives "#3f51b5".
        sb.append('#').append(String.format("%02x", (maskBlue & 16711680) >> 16)).append(String.format("%02x", (maskBlue & 65280) >> 8)).append(String.format("%02x", maskBlue & 255));
        return sb.toString();
    }

    /**
     * Server code "2" marks a request that needed login. With no stored token the login-method
     * picker opens. With a token present the server rejected it, so a timed-out prompt offers
     * re-login. Any other code does nothing.
     */
    public static void checkIsNeedLogin(Context context, BaseModel model) {
        if ("2".equals(model.getCode())) {
            if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                // Picker messages "1", "2" and "3" start the three social logins on
                // MainActivity.loginFragment, and other messages are ignored. Every picker
                // listener in this class repeats this mapping.
                popupLoginIfTokenInvalidatedOfList(context, new CommentUtil.OnLoginDialogCancelListListener() {
                    public void onCancel(String message) {
                        if ("1".equals(message)) {
                            MainActivity.loginFragment.loginByWeChat();
                        } else if ("2".equals(message)) {
                            MainActivity.loginFragment.loginBySinaWeibo();
                        } else if ("3".equals(message)) {
                            MainActivity.loginFragment.loginByQQ();
                        }
                    }

                    public void onLoggedOn() {
                    }
                });
            } else {
                popupLoginDialog(context, "", "登录已超时，请重新登录", null);
            }
        }
    }

    /**
     * Same branching as checkIsNeedLogin, but the caller hears back. Any code other than "2" calls
     * onLoggedOn, so cancelListener must be non-null then. The timed-out prompt's cancel button
     * calls onCancel. The picker path never reaches cancelListener.
     */
    public static void checkNeedLogin(Context context, BaseModel model, OnLoginDialogCancelListener cancelListener) {
        if ("2".equals(model.getCode())) {
            if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                popupLoginIfTokenInvalidatedOfList(context, new CommentUtil.OnLoginDialogCancelListListener() {
                    public void onCancel(String message) {
                        if ("1".equals(message)) {
                            MainActivity.loginFragment.loginByWeChat();
                        } else if ("2".equals(message)) {
                            MainActivity.loginFragment.loginBySinaWeibo();
                        } else if ("3".equals(message)) {
                            MainActivity.loginFragment.loginByQQ();
                        }
                    }

                    public void onLoggedOn() {
                    }
                });
            } else {
                popupLoginDialog(context, "", "登录已超时，请重新登录", cancelListener);
            }
        } else {
            cancelListener.onLoggedOn();
        }
    }

    public static void clearPersonalInfo(Context context) {
        // commit() finishes the disk write before returning, unlike the apply() used by
        // savePersonalInfo.
        Editor editor = context.getSharedPreferences("personal_info_sp", Context.MODE_PRIVATE).edit();
        editor.remove("sex");
        editor.remove("height");
        editor.remove("weight");
        editor.remove("birthday");
        editor.commit();
    }

    /**
     * Takes a count of minutes and returns "HH:MM:00", padding each part to two digits. 45 gives
     * "00:45:00". 125 gives hour 2 and remainder 5, so "02:05:00". Hours of 100 or more print in
     * full: 6000 gives "100:00:00".
     */
    public static String computerMinute(int time) {
        String result;
        if (time < 60) {
            result = "00:" + (time < 10 ? "0" + time : String.valueOf(time)) + ":00";
        } else {
            int hour = time / 60;
            int surplusTime = time - hour * 60;
            result = (hour < 10 ? "0" + hour : String.valueOf(hour)) + ":"
                    + (surplusTime < 10 ? "0" + surplusTime : String.valueOf(surplusTime)) + ":00";
        }
        return result;
    }

    public static String[] convertStrToArray(String str) {
        // String.split drops trailing empty pieces, so "a,b,," gives [a, b], while "" gives one
        // empty string.
        return str.split(",");
    }

    /**
     * Returns -1 if either date is null. Otherwise it returns the number of calendar days (in the
     * default time zone) from fDate's day to oDate's day, negative when oDate is earlier, across
     * years too. For example, 3 March to 10 March gives 7 and 31 December to 1 January gives 1.
     */
    public static int daysOfTwo(Date fDate, Date oDate) {
        if (fDate == null || oDate == null) {
            return -1;
        }
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(fDate);
        // Adding the zone and daylight offsets turns UTC milliseconds into local wall-clock
        // milliseconds, so dividing by the 86400000 ms of a day counts local midnights rather than
        // UTC ones.
        long day1 = aCalendar.getTimeInMillis() + aCalendar.get(Calendar.ZONE_OFFSET) + aCalendar.get(Calendar.DST_OFFSET);
        aCalendar.setTime(oDate);
        long day2 = aCalendar.getTimeInMillis() + aCalendar.get(Calendar.ZONE_OFFSET) + aCalendar.get(Calendar.DST_OFFSET);
        // Flooring each value before subtracting counts day boundaries crossed, not elapsed
        // 24-hour spans, so 23:00 to 01:00 the next day gives 1 though only two hours pass.
        return (int) (Math.floor(day2 / 86400000d) - Math.floor(day1 / 86400000d));
    }

    /**
     * Strips script blocks, then style blocks, then the remaining tags, then all whitespace, each
     * case-insensitively (flag 2). "<p>Hi <b>there</b></p>" becomes "Hithere". Entities such as
     * "&nbsp;" stay, unlike in removeHtmlTag.
     */
    public static String delHTMLTag(String htmlStr) {
        Matcher m_script = Pattern.compile(regEx_script, 2).matcher(htmlStr);
        htmlStr = m_script.replaceAll("");
        m_script = Pattern.compile(regEx_style, 2).matcher(htmlStr);
        htmlStr = m_script.replaceAll("");
        m_script = Pattern.compile(regEx_html, 2).matcher(htmlStr);
        htmlStr = m_script.replaceAll("");
        // The literal is the same pattern as regEx_space.
        Matcher m_space = Pattern.compile("\\s*|\t|\r|\n", 2).matcher(htmlStr);
        return m_space.replaceAll("").trim();
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which becomes 28.
        return (int) ((dpValue * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Parses dateStr with the given format and returns a relative Chinese label. A null string, a
     * parse failure or any other exception gives "". The checks run in order, so a date before
     * this year always gets the full year-month-day label.
     */
    public static String formatDisplayTime(String dateStr, String format) {
        String res = "";
        if (dateStr != null) {
            try {
                Date date = new SimpleDateFormat(format).parse(dateStr);
                Date now = new Date();
                SimpleDateFormat d = new SimpleDateFormat("yyyy");
                SimpleDateFormat d2 = new SimpleDateFormat("yyyy-MM-dd");
                // Formatting now with only the year, or only the date, and parsing it back
                // truncates it to local midnight of 1 January and of today.
                Date thisYear = new Date(d.parse(d.format(now)).getTime());
                Date today = new Date(d2.parse(d2.format(now)).getTime());
                // Midnight at the start of yesterday, taken as a 24-hour day before today's
                // midnight.
                Date yesTday = new Date(today.getTime() - 86400000);
                if (date != null) {
                    // A date in the future gives a negative delta and falls into the first
                    // relative branch below.
                    long delta = now.getTime() - date.getTime();
                    if (date.before(thisYear)) {
                        res = new SimpleDateFormat("yyyy年MM月dd日").format(date);
                    } else if (delta < 60000) {
                        res = "刚刚";
                    } else if (delta < 3600000) {
                        // delta / 60000 is long division, so the value is already truncated before
                        // Math.ceil: 150000 ms gives 2, and anything from 60000 to 119999 ms gives
                        // 1.
                        res = ((int) Math.ceil((double) (delta / 60000))) + "分钟前";
                    } else if (delta < 86400000 && date.after(today)) {
                        // Hours are shown only for times since today's midnight, truncated the
                        // same way: 2 h 30 min ago gives 2.
                        res = ((int) Math.ceil((double) (delta / 3600000))) + "小时前";
                    } else if (date.after(yesTday) && date.before(today)) {
                        SimpleDateFormat d3 = new SimpleDateFormat("HH:mm");
                        res = "昨天" + d3.format(date);
                    } else {
                        res = new SimpleDateFormat("MM月dd日").format(date);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    public static String getCurrentActivityName(Context context) {
        // Reads the class name of the top activity in the most recent running task.
        return ((ActivityManager) context.getSystemService("activity")).getRunningTasks(1).get(0).topActivity.getClassName();
    }

    public static String getCurrentDate() {
        Date date = new Date();
        // Month and day are not zero-padded, so a date of 5 March prints month 3 and day 5.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日");
        return format.format(date) + "";
    }

    public static long getCurrentDateShortTimes() throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The format-and-parse round trip drops the time of day, giving the millisecond value of
        // today's local midnight.
        return sdf.parse(sdf.format(c.getTime())).getTime();
    }

    public static long getCurrentHour() throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // The round trip through a seconds-precision pattern keeps the wall-clock time, so the
        // result is the current hour of day, 0 to 23, in the default zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime())).getHours();
    }

    public static long getCurrentMinute() throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // Same round trip as getCurrentHour, returning the minute of the hour, 0 to 59.
        return (long) new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime())).getMinutes();
    }

    public static SharedPreferences getDrinkAlarmSp(Context context) {
        // Same file that saveDrinkAlarmsSp writes, with its set under key "time".
        return context.getSharedPreferences("drink_alarm_sp", Context.MODE_PRIVATE);
    }

    public static String getFirstImg(Context context) {
        // Each string getter from here to getOpenShowStatus reads the file and key written by its
        // save counterpart (saveHasFirstImg, saveHasFootImg, saveHasHeadImg, saveCode,
        // saveOpenNumber, saveShowNumber, saveOpenShow) and returns "" when nothing is stored.
        return context.getSharedPreferences("firstimg", Context.MODE_PRIVATE).getString("firstimg", "");
    }

    public static String getFootImg(Context context) {
        return context.getSharedPreferences("footimg", Context.MODE_PRIVATE).getString("footimg", "");
    }

    public static String getHeadImg(Context context) {
        return context.getSharedPreferences("headimg", Context.MODE_PRIVATE).getString("headimg", "");
    }

    public static boolean getIsHasLaunch(Context context) {
        // Returns the flag written by saveHasLauncheSP, which is false until that method stores
        // true.
        return context.getSharedPreferences("isFirst_sp", Context.MODE_PRIVATE).getBoolean("isFirstLaunch", false);
    }

    public static String getOpenCode(Context context) {
        // Reads the "imgCode" value stored by saveCode. showShareServiceAlert with an ImageView
        // acts only when this is non-empty.
        return context.getSharedPreferences("imgCode", Context.MODE_PRIVATE).getString("imgCode", "");
    }

    public static String getOpenNumber(Context context) {
        return context.getSharedPreferences("openNumber", Context.MODE_PRIVATE).getString("openNumber", "");
    }

    public static String getOpenShowNumber(Context context) {
        return context.getSharedPreferences("opshownumber", Context.MODE_PRIVATE).getString("opshownumber", "");
    }

    public static String getOpenShowStatus(Context context) {
        return context.getSharedPreferences("opshow", Context.MODE_PRIVATE).getString("opshow", "");
    }

    public static SharedPreferences getPersonalInfoSp(Context context) {
        // Shared by savePersonalInfo, clearPersonalInfo and goToSmartDevicesActivity.
        return context.getSharedPreferences("personal_info_sp", Context.MODE_PRIVATE);
    }

    /**
     * Removes one leading "86" or "+86", and null passes through unchanged. Any string starting
     * with "86" loses those digits, so "8612" becomes "12". Both checks can never apply, since
     * "+86" never starts with "86".
     */
    public static String getPhoneNumber(String phoneNumber) {
        if (phoneNumber != null) {
            if (phoneNumber.startsWith("86")) {
                phoneNumber = phoneNumber.substring(2);
            } else if (phoneNumber.startsWith("+86")) {
                phoneNumber = phoneNumber.substring(3);
            }
        }
        return phoneNumber;
    }

    public static SharedPreferences getSedentarySp(Context context) {
        // Read side of saveSedentarySp, with keys startTime, endTime, sedentaryTime and isOpen.
        return context.getSharedPreferences("sedentary_sp", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSleepInfoSp(Context context) {
        // Read side of saveSleepInfoSp, with int keys sleep, deep_sleep and light_sleep.
        return context.getSharedPreferences("sleep_info_sp", Context.MODE_PRIVATE);
    }

    public static int getTodayWhichDay() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Field 7 is Calendar.DAY_OF_WEEK, 1 for Sunday to 7 for Saturday, read in GMT+8 whatever
        // the device zone. The chain below maps it to 0 for Sunday through 6 for Saturday, so a
        // Monday gives 1.
        String currentDay = String.valueOf(cal.get(7));
        if ("1".equals(currentDay)) {
            return 0;
        }
        if ("2".equals(currentDay)) {
            return 1;
        }
        if ("3".equals(currentDay)) {
            return 2;
        }
        if ("4".equals(currentDay)) {
            return 3;
        }
        if ("5".equals(currentDay)) {
            return 4;
        }
        if ("6".equals(currentDay)) {
            return 5;
        }
        if ("7".equals(currentDay)) {
            return 6;
        }
        return 0;
    }

    public static String getTopActivity(Context context) {
        // Like getCurrentActivityName, but returns "" when the task list is null.
        List<RunningTaskInfo> runningTaskInfos = ((ActivityManager) context.getSystemService("activity")).getRunningTasks(1);
        if (runningTaskInfos != null) {
            return ((RunningTaskInfo) runningTaskInfos.get(0)).topActivity.getClassName();
        }
        return "";
    }

    /**
     * versionCode is returned as text, and an unknown package or any other failure gives "".
     */
    public static String getVersionCode(Context context, String packageName) {
        String versionCode = "";
        try {
            versionCode = "" + context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    public static SharedPreferences getWakeAlarmSp(Context context) {
        // Read side of saveWakeAlarmsSp, with the set under key "time".
        return context.getSharedPreferences("wake_alarm_sp", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getWalkStepSp(Context context) {
        // Read side of saveWalkStepSp, with the count under int key "step".
        return context.getSharedPreferences("walk_step_sp", Context.MODE_PRIVATE);
    }

    public static void goToSmartDevicesActivity(Context context) {
        // API level 18 is the threshold. Below it, a long toast says the feature needs a newer
        // system version. At or above it, a height stored as "" or as the text "null" first sends
        // the user to PersonalBasicInfoActivity.
        if (Build.VERSION.SDK_INT >= 18) {
            String height = getPersonalInfoSp(context).getString("height", "");
            if ("".equals(height) || "null".equals(height)) {
                context.startActivity(new Intent(context, PersonalBasicInfoActivity.class));
                return;
            }
            return;
        }
        Toast.makeText(context, "此功能仅支持4.3或以上的系统版本", Toast.LENGTH_LONG).show();
    }

    public static void gotoLogin(Context mContext) {
        // Does nothing when a token is already stored.
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            popupLoginIfTokenInvalidatedOfList(mContext, new CommentUtil.OnLoginDialogCancelListListener() {
                public void onCancel(String message) {
                    if ("1".equals(message)) {
                        MainActivity.loginFragment.loginByWeChat();
                    } else if ("2".equals(message)) {
                        MainActivity.loginFragment.loginBySinaWeibo();
                    } else if ("3".equals(message)) {
                        MainActivity.loginFragment.loginByQQ();
                    }
                }

                public void onLoggedOn() {
                }
            });
        }
    }

    public static void hideLoading() {
        // Dismisses the overlay showLoading keeps in MyApplication.colaProgress. The field keeps
        // its value, so the next showLoading sees it hidden and replaces it.
        if (MyApplication.colaProgress != null) {
            MyApplication.colaProgress.dismiss();
        }
    }

    public static boolean isApkInDebug(Context context) {
        boolean isDebuggable = false;
        try {
            // Bit 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE, set when the manifest marks the
            // app debuggable.
            if ((context.getApplicationInfo().flags & 2) != 0) {
                isDebuggable = true;
            }
        } catch (Exception e) {
        }
        return isDebuggable;
    }

    public static void isDelDailog(Context context, OnLoginDialogCancelListener cancelListener) {
        // Shows the delete-confirmation text through popupLoginDialog, so its buttons behave as
        // that dialog's, and the cancel button calls cancelListener.onCancel.
        popupLoginDialog(context, "", "您确认要删除此条信息吗？", cancelListener);
    }

    public static boolean isExitsSdcard() {
        // "mounted" is Environment.MEDIA_MOUNTED. Read-only media report another state and give
        // false.
        return Environment.getExternalStorageState().equals("mounted");
    }

    public static boolean isNetWorkConnected(Context mContext) {
        // A null context or no active network gives false. Otherwise the active network's
        // isAvailable() decides.
        if (mContext != null) {
            NetworkInfo mNetworkInfo = ((ConnectivityManager) mContext.getSystemService("connectivity")).getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * True only for a String that has a non-whitespace character: "  " gives false, and so does
     * any non-String object such as an Integer.
     */
    public static boolean isNotNull(Object value) {
        boolean flag = false;
        if (value != null) {
            try {
                if ((value instanceof String) && value.toString().trim().length() > 0) {
                    flag = true;
                }
            } catch (Exception e) {
            }
        }
        return flag;
    }

    public static final boolean isOPen(Context context) {
        // The literals name the GPS and network location providers, and either one enabled is
        // enough for true.
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        boolean gps = locationManager.isProviderEnabled("gps");
        boolean network = locationManager.isProviderEnabled("network");
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * Builds, but does not start, a 500 ms horizontal shake. translationX swings between minus and
     * plus the spacing_medium offset at fractions 0.1 to 0.9 and ends back at 0. The caller must
     * call start().
     */
    public static ObjectAnimator nope(View view) {
        int delta = view.getResources().getDimensionPixelOffset(R.dimen.spacing_medium);
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, new Keyframe[]{Keyframe.ofFloat(0.0f, 0.0f), Keyframe.ofFloat(0.1f, (float) (-delta)), Keyframe.ofFloat(0.26f, (float) delta), Keyframe.ofFloat(0.42f, (float) (-delta)), Keyframe.ofFloat(0.58f, (float) delta), Keyframe.ofFloat(0.74f, (float) (-delta)), Keyframe.ofFloat(0.9f, (float) delta), Keyframe.ofFloat(1.0f, 0.0f)});
        return ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{pvhTranslateX}).setDuration(500);
    }

    /**
     * Two-button prompt used for timed-out logins and by isDelDailog. The positive button finishes
     * the hosting activity when the context is one, empties the token in MyApplication and in
     * SharePreference, then opens the picker. Clearing the token first matters:
     * popupLoginIfTokenInvalidatedOfList shows the picker only for an empty token and would
     * otherwise just call onLoggedOn.
     */
    private static void popupLoginDialog(final Context context, String title, String content, final OnLoginDialogCancelListener cancelListener) {
        new MaterialDialog.Builder(context).title(title).content(content).positiveText("现在登录").positiveColorRes(R.color.them_color).onPositive((dialog, action) -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            MyApplication.getInstance().saveToken("");
            SharePreference.updateTokenString(context, "");
            popupLoginIfTokenInvalidatedOfList(context, new CommentUtil.OnLoginDialogCancelListListener() {
                public void onCancel(String message) {
                    if ("1".equals(message)) {
                        MainActivity.loginFragment.loginByWeChat();
                    } else if ("2".equals(message)) {
                        MainActivity.loginFragment.loginBySinaWeibo();
                    } else if ("3".equals(message)) {
                        MainActivity.loginFragment.loginByQQ();
                    }
                }

                public void onLoggedOn() {
                }
            });
        }).negativeText("取消").negativeColorRes(R.color.them_color).onNegative((dialog, action) -> {
            // cancelListener is optional here; checkIsNeedLogin passes null.
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        }).show();
    }

    /**
     * With a token stored, it calls onLoggedOn at once, so cancelListener must then be non-null.
     * Without one it opens the picker, whose result never reaches cancelListener.
     */
    public static void popupLoginIfTokenInvalidated(Context context, OnLoginDialogCancelListener cancelListener) {
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            popupLoginIfTokenInvalidatedOfList(context, new CommentUtil.OnLoginDialogCancelListListener() {
                public void onCancel(String message) {
                    if ("1".equals(message)) {
                        MainActivity.loginFragment.loginByWeChat();
                    } else if ("2".equals(message)) {
                        MainActivity.loginFragment.loginBySinaWeibo();
                    } else if ("3".equals(message)) {
                        MainActivity.loginFragment.loginByQQ();
                    }
                }

                public void onLoggedOn() {
                }
            });
        } else {
            cancelListener.onLoggedOn();
        }
    }

    /**
     * Builds six labels in a fixed order and hands them with the listener to
     * CommentUtil.publicPopupWindow. The listeners in this class read messages "1", "2" and "3" as
     * social login choices. With a token stored, no popup appears and onLoggedOn is called
     * instead.
     */
    public static void popupLoginIfTokenInvalidatedOfList(Context context, CommentUtil.OnLoginDialogCancelListListener cancelListener) {
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            List<String> ls = new ArrayList<>();
            ls.add(context.getString(R.string.login_name_login));
            ls.add(context.getString(R.string.login_name_wx));
            ls.add(context.getString(R.string.login_name_sina));
            ls.add(context.getString(R.string.login_name_qq));
            ls.add(context.getString(R.string.login_name_mobile));
            ls.add(context.getString(R.string.login_name_cn));
            CommentUtil.publicPopupWindow(context, ls, cancelListener);
            return;
        }
        cancelListener.onLoggedOn();
    }

    /**
     * A null source gives "". Script and style blocks, then all tags, then entities such as
     * "&nbsp;" are removed. Whitespace is kept, unlike in delHTMLTag. If any pattern throws, "" is
     * returned.
     */
    public static String removeHtmlTag(String source) {
        if (source == null) {
            return "";
        }
        String result = "";
        try {
            // Unlike regEx_script, this pattern allows whitespace inside the tags, so "< script
            // >x< / script >" is removed too.
            String html = Pattern.compile("<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>", 2).matcher(source).replaceAll("");
            html = Pattern.compile("<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>", 2).matcher(html).replaceAll("");
            html = Pattern.compile("<[^>]+>", 2).matcher(html).replaceAll("");
            // Named entities of 1 to 10 letters between '&' and ';' are dropped. Numeric forms
            // such as "&#160;" contain '#' and stay.
            result = Pattern.compile("\\&[a-zA-Z]{1,10};", 2).matcher(html).replaceAll("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static SharedPreferences saveCode(Context context, String openCode) {
        // Writes the value getOpenCode reads. commit() has finished the disk write by the time the
        // preferences object is returned, as in the other commit-based savers below.
        SharedPreferences preferences = context.getSharedPreferences("imgCode", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString("imgCode", openCode);
        editor.commit();
        return preferences;
    }

    /**
     * Writes data plus a line separator to fileName at the root of external storage, but only when
     * that storage is mounted. isFirst does double duty: true appends to an existing file and
     * turns on auto-flush, and false truncates the file first. A file that cannot be opened ends
     * the call after the stack trace is printed.
     */
    public static void saveDataToLocal(String fileName, String data, boolean isFirst) {
        if (Environment.getExternalStorageState().equals("mounted")) {
            File file = new File(Environment.getExternalStorageDirectory(), fileName);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file, isFirst);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            PrintWriter pw = new PrintWriter(fos, isFirst);
            pw.println(data);
            pw.close();
            pw.flush();
        }
    }

    public static SharedPreferences saveDrinkAlarmsSp(Context context, Set<String> set) {
        // Stores the whole set under "time", replacing any earlier set. getDrinkAlarmSp reads it
        // back.
        SharedPreferences sp = context.getSharedPreferences("drink_alarm_sp", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putStringSet("time", set);
        editor.commit();
        return sp;
    }

    public static SharedPreferences saveHasFirstImg(Context context, String value) {
        // Counterpart of getFirstImg. The footimg and headimg savers below follow the same pattern
        // with their own file and key.
        SharedPreferences pref = context.getSharedPreferences("firstimg", Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putString("firstimg", value);
        editor.commit();
        return pref;
    }

    public static SharedPreferences saveHasFootImg(Context context, String value) {
        SharedPreferences pref = context.getSharedPreferences("footimg", Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putString("footimg", value);
        editor.commit();
        return pref;
    }

    public static SharedPreferences saveHasHeadImg(Context context, String value) {
        SharedPreferences pref = context.getSharedPreferences("headimg", Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putString("headimg", value);
        editor.commit();
        return pref;
    }

    public static SharedPreferences saveHasLauncheSP(Context context, boolean saveFlag) {
        // Stores the flag that getIsHasLaunch returns.
        SharedPreferences pref = context.getSharedPreferences("isFirst_sp", Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putBoolean("isFirstLaunch", saveFlag);
        editor.commit();
        return pref;
    }

    public static SharedPreferences saveOpenNumber(Context context, String value) {
        // Read back by getOpenNumber.
        SharedPreferences pref = context.getSharedPreferences("openNumber", Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putString("openNumber", value);
        editor.commit();
        return pref;
    }

    public static SharedPreferences saveOpenShow(Context context, String value) {
        // Read back by getOpenShowStatus.
        SharedPreferences pref = context.getSharedPreferences("opshow", Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putString("opshow", value);
        editor.commit();
        return pref;
    }

    public static void savePersonalInfo(Context context, int sex, String height, String weight, String birthday) {
        // Delegates with an empty nickname, which the six-argument overload skips, so a stored
        // nickName stays as it was.
        if (context != null) {
            savePersonalInfo(context, sex, height, weight, birthday, "");
        }
    }

    /**
     * sex is always written. height, weight, birthday and nickname are written only when
     * non-empty, so passing "" or null keeps the stored value. The nickname goes under key
     * "nickName". A null context makes the call do nothing.
     */
    public static void savePersonalInfo(Context context, int sex, String height, String weight, String birthday, String nickname) {
        if (context != null) {
            Editor editor = getPersonalInfoSp(context).edit();
            editor.putInt("sex", sex);
            if (!TextUtils.isEmpty(height)) {
                editor.putString("height", height);
            }
            if (!TextUtils.isEmpty(weight)) {
                editor.putString("weight", weight);
            }
            if (!TextUtils.isEmpty(birthday)) {
                editor.putString("birthday", birthday);
            }
            if (!TextUtils.isEmpty(nickname)) {
                editor.putString("nickName", nickname);
            }
            // apply() updates memory at once and writes to disk in the background, unlike the
            // commit() used by every other saver here.
            editor.apply();
        }
    }

    /**
     * A null startTime, endTime or tips leaves that key unchanged, while isOpen is always written.
     * tips is stored under "sedentaryTime".
     */
    public static SharedPreferences saveSedentarySp(Context context, String startTime, String endTime, String tips, boolean isOpen) {
        SharedPreferences sp = context.getSharedPreferences("sedentary_sp", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        if (startTime != null) {
            editor.putString("startTime", startTime);
        }
        if (endTime != null) {
            editor.putString("endTime", endTime);
        }
        if (tips != null) {
            editor.putString("sedentaryTime", tips);
        }
        editor.putBoolean("isOpen", isOpen);
        editor.commit();
        return sp;
    }

    public static SharedPreferences saveShowNumber(Context context, String value) {
        // Read back by getOpenShowNumber.
        SharedPreferences pref = context.getSharedPreferences("opshownumber", Context.MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putString("opshownumber", value);
        editor.commit();
        return pref;
    }

    public static SharedPreferences saveSleepInfoSp(Context context, int sleep, int deepSleep, int lightSleep) {
        // All three values are overwritten together, and getSleepInfoSp reads them back.
        SharedPreferences sp = context.getSharedPreferences("sleep_info_sp", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt("sleep", sleep);
        editor.putInt("deep_sleep", deepSleep);
        editor.putInt("light_sleep", lightSleep);
        editor.commit();
        return sp;
    }

    public static SharedPreferences saveWakeAlarmsSp(Context context, Set<String> set) {
        // Same layout as saveDrinkAlarmsSp but in its own file, read back by getWakeAlarmSp.
        SharedPreferences sp = context.getSharedPreferences("wake_alarm_sp", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putStringSet("time", set);
        editor.commit();
        return sp;
    }

    public static SharedPreferences saveWalkStepSp(Context context, int step) {
        // Overwrites the int under "step", which getWalkStepSp reads.
        SharedPreferences sp = context.getSharedPreferences("walk_step_sp", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt("step", step);
        editor.commit();
        return sp;
    }

    public static void sendSms(String phoneNumber, String content) {
        SmsManager smsManager = SmsManager.getDefault();
        // Content longer than 70 characters is split by SmsManager.divideMessage, and each part
        // goes out as its own text with no sent or delivery callbacks. Content of 70 characters or
        // fewer goes as one message.
        if (content.length() > 70) {
            for (String msg : smsManager.divideMessage(content)) {
                smsManager.sendTextMessage(phoneNumber, null, msg, null, null);
            }
            return;
        }
        smsManager.sendTextMessage(phoneNumber, null, content, null, null);
    }

    public static AlertDialog showAlertSelfDefind(Context context, String msg) {
        AlertDialog mImgDlg = new AlertDialog.Builder(context).create();
        // show() comes before setContentView because AlertDialog builds its own layout when first
        // shown, and that layout would replace a content view set earlier. Back presses and
        // outside taps do not close the dialog, so the caller must dismiss the returned instance.
        mImgDlg.show();
        mImgDlg.setCancelable(false);
        Window window = mImgDlg.getWindow();
        window.setContentView(R.layout.alert_window_activity);
        ((TextView) window.findViewById(R.id.tvText)).setText(msg);
        return mImgDlg;
    }

    public static void showDialog(final View.OnClickListener confirmListener, String str, Context context) {
        View contentView = View.inflate(context, R.layout.delete_favorite_dialog, null);
        ((TextView) contentView.findViewById(R.id.msg)).setText(str);
        final Dialog dialog = new android.app.AlertDialog.Builder(context).create();
        // Shown before setContentView for the same reason as in showAlertSelfDefind. Outside taps
        // do not close it, but back still does.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        // The view held in mConfirmBtn is cancle_tv and only dismisses. ok_tv runs
        // confirmListener, if there is one, and then dismisses.
        TextView mConfirmBtn = (TextView) contentView.findViewById(R.id.cancle_tv);
        TextView okBtn = (TextView) contentView.findViewById(R.id.ok_tv);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public static void showLoading(Context context, String message) {
        try {
            // Builds a new ColaProgress when none exists or the stored one is hidden, and stores
            // it for hideLoading. If one is already showing, show() is called on it again. Any
            // exception falls back to a short toast with the message.
            if (MyApplication.colaProgress == null || !MyApplication.colaProgress.isShowing()) {
                MyApplication.colaProgress = new ColaProgress(context, R.style.ColaProgress).show(context, message, true, false, null);
            } else {
                MyApplication.colaProgress.show();
            }
        } catch (Exception e) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing unless saveCode stored a non-empty code. Closing with the button or tapping the
     * image both clear the image's drawables and make iv visible before the dialog goes away; only
     * the order of those steps differs.
     */
    public static void showShareServiceAlert(final Context context, final ImageView iv) {
        if (getOpenCode(context) != null && getOpenCode(context).length() != 0) {
            final AlertDialog dlg = new AlertDialog.Builder(context).create();
            dlg.show();
            dlg.setCancelable(false);
            Window window = dlg.getWindow();
            window.setContentView(R.layout.share_exit_dialog);
            final ImageView imagecontent = (ImageView) window.findViewById(R.id.imagecontent);
            ((ImageView) window.findViewById(R.id.btnClosed)).setOnClickListener(new View.OnClickListener() {
                private void releaseImageView() {
                    Drawable drawable = imagecontent.getDrawable();
                    if (drawable != null) {
                        // Clearing the callback stops the drawable from keeping a reference to the
                        // view once the dialog is gone.
                        drawable.setCallback(null);
                    }
                    imagecontent.setImageDrawable(null);
                    imagecontent.setBackgroundDrawable(null);
                }

                public void onClick(View v) {
                    releaseImageView();
                    iv.setVisibility(View.VISIBLE);
                    dlg.dismiss();
                }
            });
            imagecontent.setOnClickListener(new View.OnClickListener() {
                private void releaseImageView() {
                    Drawable drawable = imagecontent.getDrawable();
                    if (drawable != null) {
                        drawable.setCallback(null);
                    }
                    imagecontent.setImageDrawable(null);
                    imagecontent.setBackgroundDrawable(null);
                }

                public void onClick(View v) {
                    iv.setVisibility(View.VISIBLE);
                    dlg.dismiss();
                    releaseImageView();
                }
            });
        }
    }

    /**
     * Full-screen image dialog driven by MainActivity.adConfig, kept in dlg so a second call while
     * it shows does nothing. The close button only dismisses. Tapping the image follows the ad
     * through skipSwitch, first asking for login when adConfig.checked is set.
     */
    public static void showShareServiceAlert(final Context context, com.bumptech.glide.load.resource.drawable.GlideDrawable drawable) {
        // Sized to the whole screen as recorded in MyApplication.screenWidth and screenHeight.
        RelativeLayout.LayoutParams beforeParams = new RelativeLayout.LayoutParams(MyApplication.screenWidth, MyApplication.screenHeight);
        if (dlg == null || !dlg.isShowing()) {
            dlg = new AlertDialog.Builder(context, R.style.CustomDialog).create();
            // The show-then-dismiss pair makes the dialog build its window layout now, so the
            // setContentView below is not replaced. The dialog is shown for real at the end, once
            // the image is set.
            dlg.show();
            dlg.dismiss();
            dlg.setCancelable(true);
            Window window = dlg.getWindow();
            window.setContentView(R.layout.share_exit_dialog);
            final ImageView imagecontent = (ImageView) window.findViewById(R.id.imagecontent);
            ((ImageView) window.findViewById(R.id.btnClosed)).setOnClickListener(new View.OnClickListener() {
                private void releaseImageView() {
                    Drawable drawable = imagecontent.getDrawable();
                    if (drawable != null) {
                        drawable.setCallback(null);
                    }
                    imagecontent.setImageDrawable(null);
                    imagecontent.setBackgroundDrawable(null);
                }

                public void onClick(View v) {
                    CommonUtils.dlg.dismiss();
                }
            });
            imagecontent.setOnClickListener(new View.OnClickListener() {
                private void releaseImageView() {
                    Drawable drawable = imagecontent.getDrawable();
                    if (drawable != null) {
                        drawable.setCallback(null);
                    }
                    imagecontent.setImageDrawable(null);
                    imagecontent.setBackgroundDrawable(null);
                }

                public void onClick(View v) {
                    // With checked set, the ad opens only through onLoggedOn, which
                    // popupLoginIfTokenInvalidatedOfList calls at once when a token is already
                    // stored.
                    if (MainActivity.adConfig.checked) {
                        CommonUtils.popupLoginIfTokenInvalidatedOfList(context, new CommentUtil.OnLoginDialogCancelListListener() {
                            public void onCancel(String value) {
                                if ("1".equals(value)) {
                                    MainActivity.loginFragment.loginByWeChat();
                                } else if ("2".equals(value)) {
                                    MainActivity.loginFragment.loginBySinaWeibo();
                                } else if ("3".equals(value)) {
                                    MainActivity.loginFragment.loginByQQ();
                                }
                            }

                            public void onLoggedOn() {
                                CommonUtils.skipSwitch(context);
                            }
                        });
                    } else {
                        CommonUtils.dlg.dismiss();
                        CommonUtils.skipSwitch(context);
                    }
                }
            });
            imagecontent.setLayoutParams(beforeParams);
            imagecontent.setImageDrawable(drawable);
            dlg.show();
        }
    }

    public static void showToast(Context context, int resId) {
        // Reuses a tip that is already showing and creates one only when none is; either way
        // showTip runs with 900 ms. The latest tip stays in MyApplication.colaProgressTip. Any
        // exception falls back to a short system toast.
        try {
            if (MyApplication.colaProgressTip == null || !MyApplication.colaProgressTip.isShowing()) {
                MyApplication.colaProgressTip = new ColaProgressTip(context, R.style.ColaProgress).show(context, resId, false, true, null, null);
            }
            if (MyApplication.colaProgressTip != null) {
                ColaProgressTip.showTip(900L, MyApplication.colaProgressTip);
            }
        } catch (Exception e) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context mContext, int messageId, long time) {
        // Always builds a fresh tip, replacing the one in MyApplication.colaProgressTip, and shows
        // it for time ms.
        try {
            MyApplication.colaProgressTip = new ColaProgressTip(mContext, R.style.ColaProgress).show(mContext, messageId, false, true, null, null);
            ColaProgressTip.showTip(time, MyApplication.colaProgressTip);
        } catch (Exception e) {
            Toast.makeText(mContext, messageId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, CharSequence message) {
        // Like the resource-id version with its fixed 900 ms, but it always builds a new tip
        // instead of reusing one that is showing.
        try {
            MyApplication.colaProgressTip = new ColaProgressTip(context, R.style.ColaProgress).show(context, message, false, true, null, null);
            if (MyApplication.colaProgressTip != null) {
                ColaProgressTip.showTip(900L, MyApplication.colaProgressTip);
            }
        } catch (Exception e) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context mContext, String message, long time) {
        // String counterpart of the messageId overload, with a duration chosen by the caller.
        try {
            MyApplication.colaProgressTip = new ColaProgressTip(mContext, R.style.ColaProgress).show(mContext, message, false, true, null, null);
            ColaProgressTip.showTip(time, MyApplication.colaProgressTip);
        } catch (Exception e) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void skipSwitch(Context context) {
        // An adConfig.likeCount of 1 turns the ad into a FeedItem and routes it through skipType.
        // Any other value opens the ad page in HotelActivity through skipToAdAlert. Every
        // exception, including one from a null adConfig or shareCount, is swallowed, so a failed
        // jump does nothing.
        try {
            switch (MainActivity.adConfig.likeCount) {
                case 1:
                    FeedItem feedItem = new FeedItem();
                    // A code with no branch below, such as "3", leaves feedType as FeedItem sets
                    // it.
                    String type = MainActivity.adConfig.shareCount.toString();
                    if ("1".equals(type)) {
                        feedItem.feedType = FeedType.news;
                    } else if ("2".equals(type)) {
                        feedItem.feedType = FeedType.commodity;
                    } else if ("4".equals(type)) {
                        feedItem.feedType = FeedType.news_jg;
                    } else if ("5".equals(type)) {
                        feedItem.feedType = FeedType.merchant;
                    } else if ("6".equals(type)) {
                        feedItem.feedType = FeedType.mc_service;
                    } else if ("7".equals(type)) {
                        feedItem.feedType = FeedType.app;
                    }
                    // content becomes the target that skipType parses as an id or opens as a URL,
                    // and iconUrl2 becomes the page title.
                    feedItem.title = MainActivity.adConfig.content;
                    feedItem.adTitle = MainActivity.adConfig.iconUrl2;
                    skipType(context, feedItem);
                    return;
                default:
                    // Here iconUrl2 is passed as the title and content as the url.
                    skipToAdAlert(context, MainActivity.adConfig.iconUrl2, MainActivity.adConfig.content);
                    return;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens HotelActivity with the title, url and an isBack marker in its extras, plus a top-bar
     * color. That color comes from SharePreference.getInfo with the default topbar color, as
     * "#rrggbb", given as its fallback, and a blank result is replaced by the same default. Any
     * exception is swallowed.
     */
    public static void skipToAdAlert(Context context, String title, String url) {
        try {
            Intent intent = new Intent(context, HotelActivity.class);
            Bundle b = new Bundle();
            b.putString("title", title);
            b.putString("url", url);
            b.putString("isBack", "isBack");
            String info = SharePreference.getInfo(context, "bgColor", changeColorToString(context, R.color._v_blue_topbar_bg));
            if (info != null && info.trim().length() == 0) {
                info = changeColorToString(context, R.color._v_blue_topbar_bg);
            }
            b.putString("isbg", info);
            intent.putExtras(b);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Only skipSwitch calls this. commodity, mc_service and merchant parse title as a long id for
     * the matching navigator, and mc_service also passes the current city's entityId. A null
     * feedType throws at the switch, and skipSwitch swallows that.
     */
    private static void skipType(Context mContext, FeedItem feedItem) {
        switch (feedItem.feedType) {
            case commodity:
                Navigators.getQuickTestNavigator().openCommodity(mContext, DataConverter.toLong(feedItem.title));
                return;
            case mc_service:
                Navigators.getNavigatorFactory().openMcService(mContext, DataConverter.toLong(feedItem.title), SharePreference.getCurrentCity(mContext).entityId);
                return;
            case merchant:
                Navigators.getNavigatorFactory().openMerchant(mContext, DataConverter.toLong(feedItem.title));
                return;
            case news:
                // A title containing "YSJuanPiGoodsID" opens JuanPiActivity, with the account user
                // id appended as subchannel and proId taken after the last '=':
                // "p?YSJuanPiGoodsID=42" gives "42". Other news titles open HotelActivity with
                // adTitle as the title.
                if (feedItem.title.contains("YSJuanPiGoodsID")) {
                    Intent intent1 = new Intent(mContext, JuanPiActivity.class);
                    Bundle b1 = new Bundle();
                    b1.putString("title", "商品详情");
                    b1.putString("url", feedItem.title + "&subchannel=" + MyApplication.getInstance().getAccountUserId());
                    try {
                        b1.putString("proId", feedItem.title.substring(feedItem.title.lastIndexOf("=") + 1));
                    } catch (Exception e) {
                    }
                    intent1.putExtras(b1);
                    mContext.startActivity(intent1);
                    return;
                }
                Intent intent = new Intent(mContext, HotelActivity.class);
                Bundle b = new Bundle();
                b.putString("title", feedItem.adTitle);
                b.putString("url", feedItem.title);
                b.putString("isBack", "isBack");
                intent.putExtras(b);
                mContext.startActivity(intent);
                return;
            case app:
                // A title containing "chunyuyisheng" opens the health fragment's H5 page and
                // stops. Other titles launch an implicit intent whose action is
                // "action.teldabex.html." followed by the title, logging event "003" first when
                // the title contains "yitiji". With no matching activity, startActivity throws and
                // skipSwitch swallows it.
                if (feedItem.title.contains("chunyuyisheng")) {
                    MainActivity.healthManageFragment.skipDoctorH5(true, feedItem.adTitle);
                    return;
                }
                if (feedItem.title.toString().contains("yitiji")) {
                    com.umeng.analytics.MobclickAgent.onEvent(mContext, "003");
                }
                Intent intent2 = new Intent("action.teldabex.html." + feedItem.title);
                mContext.startActivity(intent2);
                return;
            default:
                return;
        }
    }

    /**
     * Uses a shake factor of 1, giving a rotation of ±3°.
     */
    public static ObjectAnimator tada(View view) {
        return tada(view, 1.0f);
    }

    /**
     * Builds, without starting, a 1000 ms tada. Both scales dip to 0.9 until fraction 0.2, hold at
     * 1.1 from 0.3 to 0.9, and return to 1.0. Rotation swings by 3 × shakeFactor degrees, so a
     * factor of 2 gives ±6°.
     */
    public static ObjectAnimator tada(View view, float shakeFactor) {
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, new Keyframe[]{Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.1f, 0.9f), Keyframe.ofFloat(0.2f, 0.9f), Keyframe.ofFloat(0.3f, 1.1f), Keyframe.ofFloat(0.4f, 1.1f), Keyframe.ofFloat(0.5f, 1.1f), Keyframe.ofFloat(0.6f, 1.1f), Keyframe.ofFloat(0.7f, 1.1f), Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f), Keyframe.ofFloat(1.0f, 1.0f)});
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, new Keyframe[]{Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.1f, 0.9f), Keyframe.ofFloat(0.2f, 0.9f), Keyframe.ofFloat(0.3f, 1.1f), Keyframe.ofFloat(0.4f, 1.1f), Keyframe.ofFloat(0.5f, 1.1f), Keyframe.ofFloat(0.6f, 1.1f), Keyframe.ofFloat(0.7f, 1.1f), Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f), Keyframe.ofFloat(1.0f, 1.0f)});
        PropertyValuesHolder pvhRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION, new Keyframe[]{Keyframe.ofFloat(0.0f, 0.0f), Keyframe.ofFloat(0.1f, (-3.0f * shakeFactor)), Keyframe.ofFloat(0.2f, (-3.0f * shakeFactor)), Keyframe.ofFloat(0.3f, (3.0f * shakeFactor)), Keyframe.ofFloat(0.4f, (-3.0f * shakeFactor)), Keyframe.ofFloat(0.5f, (3.0f * shakeFactor)), Keyframe.ofFloat(0.6f, (-3.0f * shakeFactor)), Keyframe.ofFloat(0.7f, (3.0f * shakeFactor)), Keyframe.ofFloat(0.8f, (-3.0f * shakeFactor)), Keyframe.ofFloat(0.9f, (3.0f * shakeFactor)), Keyframe.ofFloat(1.0f, 0.0f)});
        return ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{pvhScaleX, pvhScaleY, pvhRotate}).setDuration(1000);
    }
}
