/*
 * Builds Intents and starts activities for navigation: the main screen with a chosen fragment, a
 * detail page or web view filled from a Bundle, and the physical examination screen with a type
 * code.
 */
package com.melmera.teldabex.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.js.FromHelper;
import com.melmera.teldabex.phasetwo.physical.activity.PhysicalExamineActivity;

public class PagerUtils {

    public static void gotoMainActivity(Context context, String showFragmentName) {
        Intent intent = new Intent(context, MainActivity.class);
        // The fragment name travels under the "showFragment" extra key, so the receiving activity
        // must read that same key.
        intent.putExtra("showFragment", showFragmentName);
        context.startActivity(intent);
    }

    /**
     *显示于所有婷子的showAll 页面，type=1，使用普通的婷子详情界面
     * type=4，使用精钢界面
     *
     */
    public static void showAllTz(Context context,String type ,String img ,
                                 String shareId ,String shareUrl,String headLogo,Class<?> clazz){
        Intent intent = new Intent(context, clazz);
        Bundle bundle = new Bundle();
        bundle.putString("title", headLogo);
        bundle.putString("url",img);
        bundle.putString("invitationId",shareId);
        bundle.putString("",shareUrl);
        // type.equals throws on a null type. For "1" the from flag goes into the Bundle, and for
        // "4" straight onto the Intent. putExtras then merges the Bundle, which in the "4" case
        // holds no "from", so the Intent's value survives. Any other type sends no "from".
        if (type.equals("1")){
            bundle.putInt("from", FromHelper.TIEZI);
        }else if (type.equals("4")){
            intent.putExtra("from", FromHelper.JING_GANG);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * 显示webview
     */
    public static void showWebViewFromUrl(Context context ,String type ,String img ,
                                   String shareId ,String shareUrl,String headLogo,String headName,Class<?> clazz){
        Intent intent = new Intent(context, clazz);
        Bundle bundle = new Bundle();
        // Unlike showAllTz, no from flag is set, and headName is added under "txt".
        bundle.putString("title", headLogo);
        bundle.putString("txt", headName);
        bundle.putString("url",img);
        bundle.putString("invitationId",shareId);
        bundle.putString("",shareUrl);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * 用于体检服务变于界面的路由
     *
     * @param context
     * @param type
     */
    public static void startExamine(Context context, int type) {
        Intent intent = new Intent(context, PhysicalExamineActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

}
