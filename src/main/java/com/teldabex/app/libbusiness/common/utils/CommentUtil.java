/*
 * Static helpers for the order review and login flows. One helper turns review entries and their
 * cart items into the JSON body for an order's reviews; others check connectivity and convert dp
 * to px. When no token is stored, the login helper shows a bottom list of sign-in choices. It
 * reports the choice through OnLoginDialogCancelListListener, either as a type code or by opening
 * a login screen.
 */
package com.teldabex.app.libbusiness.common.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommentFragment;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.widget.BottomListBlueDialog;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentUtil {
    /**
     * One reviewed product in the JSON; Gson writes these field names as the keys.
     */
    static class Item implements Serializable {
        String goodsGspVal;                 //商品规格值

        int goodsCount;                     //购买数量

        float goodsPrice;                   //商品购买单价

        int evaluateBuyerVal;

        long goodsId;

        int description;        //宝贝描述

        int shipEvaluate;       //物流速度

        int serviceEvaluate;    //服务态度

        String evaluateInfo;    //评论内容

        String imgPath;         //评论图片 ,号分割路径
    }

    /**
     * Top-level JSON object that holds the evaluate list and the order id.
     */
    static class Root implements Serializable {

        List<Item> evaluate;

        long id; //订单号
    }


    /**
     * 将传入的list评论带成json
     *
     * @param list
     */
    public static String commentItemList2Json(List<BaseCommentFragment.CommentItem> list, Long orderId, List<CartItem> fList) {
        // orderId must not be null, because storing it in the long id field unboxes it. A null
        // list throws inside the try and produces an empty evaluate array.
        Root root = new Root();
        root.id=orderId;
        List<Item> commentItemList = new ArrayList<>();
        try {
            Item item ;
            BaseCommentFragment.CommentItem i;
            for (int p = 0; p < list.size(); p++) {
                i = list.get(p);
                item = new Item();
                // Scores are mapped across names: descriptionScore goes to description,
                // logisticsScore to shipEvaluate, rating to serviceEvaluate, and serviceScore to
                // evaluateBuyerVal.
                item.goodsId=i.commodityId;
                item.description = i.descriptionScore;
                item.shipEvaluate = i.logisticsScore;
                item.serviceEvaluate = i.rating;
                item.evaluateBuyerVal = i.serviceScore;
                item.evaluateInfo = i.content;
                item.imgPath = i.images;
                // Comments and cart items are paired by index, and the count is taken from the
                // cart item's position field. With three comments and two cart items, the third
                // item gets count 0, price 0.0 and an empty spec. A null fList gives these values
                // to every item.
                if (fList != null && p < fList.size()) {
                    item.goodsCount = fList.get(p).position;
                    item.goodsPrice = fList.get(p).price;
                    item.goodsGspVal = fList.get(p).description;
                }else{
                    item.goodsCount = 0;
                    item.goodsPrice = 0.0f;
                    item.goodsGspVal = "";
                }
                commentItemList.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        root.evaluate=commentItemList;
        return new Gson().toJson(root).toString();
    }


    /**
     * 将图片路径数组用逗号拼接
     *
     * @param photos
     * @return
     */
    private static String getPhotoStr(String[] photos) {
        // Joins the paths with commas and drops the trailing one, so {"a.jpg", "b.jpg"} becomes
        // "a.jpg,b.jpg". A null array gives an empty string.
        String result;
        if (photos == null) {
            result = "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (String photo : photos) {
                sb.append(photo);
                sb.append(",");
            }
            String joined = new String(sb);
            result = joined.substring(0, joined.length() - 1);
        }
        return result;
    }


    /**
     * 检查网络状态
     * 返回 20000 已连接，20001 无法获取ConnectivityManager，20002 未连接
     *
     * @param c
     */
    public static int isNetworkAvailable(Context c) {
        // Any exception, such as one from a null context, also returns 20002.
        try {
            ConnectivityManager activeNetworkInfo = (ConnectivityManager) c
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (activeNetworkInfo == null) {
                return 20001;
            }

            // Counts as connected if any listed network is in the CONNECTED state, whatever its
            // type.
            NetworkInfo[] info = activeNetworkInfo.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return 20000;
                    }
                }
            }
            return 20002;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 20002;
    }


    /**
     * 根据屏幕密度来指定转换
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest whole number for non-negative values.
        // At density 1.5, 3 dp gives 4.5 + 0.5 = 5 px, and 1 dp gives 1.5 + 0.5 = 2 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * onCancel receives "-1" when the dialog is canceled, or "1", "2" or "3" for the second, third
     * and fourth entries. onLoggedOn fires when a token is already stored.
     */
    public interface OnLoginDialogCancelListListener {
        void onCancel(String type);

        void onLoggedOn();
    }

    public static void popupLoginIfTokenInvalidatedOfList(Context context, OnLoginDialogCancelListListener listener) {
        String token = SharePreference.getTokenString(context);

        // A non-empty stored token skips the dialog entirely.
        if (!TextUtils.isEmpty(token)) {
            listener.onLoggedOn();
        } else {
            // The order of these six entries must match the index checks in the Context overload
            // of publicPopupWindow, which maps each position to an action.
            List<String> menuDisplayLists = new ArrayList<String>();
            menuDisplayLists.add(context.getString(R.string.login_name_login));
            menuDisplayLists.add(context.getString(R.string.login_name_wx));
            menuDisplayLists.add(context.getString(R.string.login_name_sina));
            menuDisplayLists.add(context.getString(R.string.login_name_qq));
            menuDisplayLists.add(context.getString(R.string.login_name_mobile));
            menuDisplayLists.add(context.getString(R.string.login_name_cn));

            publicPopupWindow(context, menuDisplayLists, listener);
        }
    }

    /**
     * 底部弹出列表卡片
     */
    public static void publicPopupWindow(Activity context, final List<String> menuList) {
        // This overload sets no cancel listener, and a selection may read entries up to
        // menuList.get(4).
        final BottomListBlueDialog blackListBottomListDialog = new BottomListBlueDialog(
                context);
        blackListBottomListDialog.setOnItemSelectedListener(new BottomListBlueDialog.OnItemSelectedListener() {

            @Override
            public void onItemSelected(int position, String menuStr) {
                // 各菜单项被选中时不做处理
                if (TextUtils.equals(menuStr, menuList.get(0))) {
                } else if (TextUtils.equals(menuStr, menuList.get(1))) {
                }
                if (TextUtils.equals(menuStr, menuList.get(2))) {

                } else if (TextUtils.equals(menuStr, menuList.get(3))) {

                } else if (TextUtils.equals(menuStr, menuList.get(4))) {

                }
            }
        });
        blackListBottomListDialog.setMenuList(menuList);
        blackListBottomListDialog.show();
    }

        /**
         * Builds a dialog that can't be canceled through setCancelable, and its own cancel
         * callback reports "-1".
         */
        @TargetApi(Build.VERSION_CODES.M)
        public static void publicPopupWindow(final Context context, final List<String> menuDisplayLists, final OnLoginDialogCancelListListener listener){
            final BottomListBlueDialog blackListBottomListDialog = new BottomListBlueDialog(context);
            blackListBottomListDialog.setCancelable(false);
            blackListBottomListDialog.setOnCancleListener(new BottomListBlueDialog.OnCancleListener() {

                @Override
                public void onCancle() {
                    listener.onCancel("-1");

                }
            });
            blackListBottomListDialog.setOnItemSelectedListener(new BottomListBlueDialog.OnItemSelectedListener() {

                @Override
                public void onItemSelected(int position, String menuStr) {
                    // Entry 0 has no action, and entries 1 to 3 report "1", "2" and "3" through
                    // onCancel. Entry 4 calls openBlueLogin and entry 5 calls openCnLogin. The two
                    // if chains are separate, so each selection is checked against both.
                    if (TextUtils.equals(menuStr, menuDisplayLists.get(0))) {
                    } else if (TextUtils.equals(menuStr, menuDisplayLists.get(1))) {//微信登录
                        listener.onCancel("1");
                    }
                    if (TextUtils.equals(menuStr, menuDisplayLists.get(2))) {//新浪登录
                        listener.onCancel("2");

                    } else if (TextUtils.equals(menuStr, menuDisplayLists.get(3))) {//QQ登录
                        listener.onCancel("3");

                    } else if (TextUtils.equals(menuStr, menuDisplayLists.get(4))) {//手机登录
                        Navigators.getNavigator().openBlueLogin(context);
                    }else if (TextUtils.equals(menuStr, menuDisplayLists.get(5))) {
                        Navigators.getMainNavigator().openCnLogin(context);
                    }
                }
            });
            blackListBottomListDialog.setMenuList(menuDisplayLists);
            blackListBottomListDialog.show();
        }


}
