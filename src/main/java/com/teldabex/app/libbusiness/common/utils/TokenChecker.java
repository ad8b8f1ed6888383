/*
 * Gates actions on the login token stored in SharePreference: when it is empty, a login prompt is
 * shown through CommentUtil and the caller gets false. The prompt either opens the login screen
 * or, on cancel, sends a "MAIN_BROADCAST_ACTION" broadcast tagged with the cancel type.
 */
package com.teldabex.app.libbusiness.common.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

public class TokenChecker {


    public static boolean checkToken(Context context) {
        boolean flag;

        // A null or empty token counts as logged out; unlike isNull, this path also pops up the
        // prompt.
        if (TextUtils.isEmpty(SharePreference.getTokenString(context))) {
            popupLoginNotice(context);
            flag = false;
        } else {
            flag = true;
        }

        return flag;
    }

    public static boolean isNull(Context context) {
        return TextUtils.isEmpty(SharePreference.getTokenString(context));
    }

    public static void popupLoginNotice(final Context context) {
        // A new Intent is made for each prompt and captured by the callback, so the extra set in
        // onCancel travels with that broadcast.
        final Intent intentFilters = new Intent();
        intentFilters.setAction("MAIN_BROADCAST_ACTION");

        CommentUtil.popupLoginIfTokenInvalidatedOfList(context, new CommentUtil.OnLoginDialogCancelListListener() {

            @Override
            public void onLoggedOn() {
                Navigators.getQuickTestNavigator().enterLogin(context);
            }

            @Override
            public void onCancel(String loginType) {
                // Only "1", "2" and "3" are copied into the login_type extra; any other value
                // still sends the broadcast, just without the extra. loginType must not be null,
                // since a switch on a null String throws.
                switch (loginType) {
                    case "1":
                        intentFilters.putExtra("login_type", "1");
                        break;
                    case "2":
                        intentFilters.putExtra("login_type", "2");
                        break;
                    case "3":
                        intentFilters.putExtra("login_type", "3");
                        break;
                    default:
                        break;
                }
                context.sendBroadcast(intentFilters);
            }
        });
    }

    public interface CallToken{
        public void successfully();
        public void failed();
    }
}
