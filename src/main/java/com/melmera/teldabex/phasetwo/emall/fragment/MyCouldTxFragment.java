/*
 * Lets the user withdraw balance to a bank card or to an account of the "alipay" type, filling in
 * the hooks that BaseMyCouldTxFragment declares. The chosen account is held in the temp_*
 * TextViews. getControlForm loads a saved account into them, and the account dialog from showAlert
 * overwrites them and keeps the typed values in SharePreference for next time. A TextWatcher on
 * the amount field caps the amount at 10000 and shows a fee worked out from freeVal and lineCount,
 * which queryFreeCount supplies. Pressing pay checks the amount and account before calling the
 * base getPassword; nextInputPassword then opens the password dialog, and getRightYes builds the
 * request entity from the temp_* views for saveDataforDailog.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h.a.response.PdRecordResponse;
import com.teldabex.app.libbusiness.common.activity.service.mall.MallCommonActivity;
import com.teldabex.app.libbusiness.common.model.cash.CloudPredepositCashEntity;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.net.VolleyRequestQueue;
import com.teldabex.app.libbusiness.common.net.api.ApiService;
import com.teldabex.app.libbusiness.common.net.api.ApiServiceImpl;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseMyCouldTxFragment;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.widget.BottomImageListDialog;
import com.teldabex.app.libbusiness.data.db.mgr.UserDataMgr;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.personalcenter.RuleActivity;
import com.melmera.teldabex.widget.DialogWidget;
import com.melmera.teldabex.widget.PayPasswordView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCouldTxFragment extends BaseMyCouldTxFragment {
    /**
     * Preference key, also used as its own stored value, marking that the withdrawal notes dialog
     * has been shown. Any non-empty value counts: initLayout only fetches the notes while it is
     * empty, and tixianShuoming writes it.
     */
    private static final String READ_TIXIAN_SHUOMING = "READ_TIXIAN_SHUOMING";
    private TextView tvCurrentCouldValue;
    private EditText et_currentMoney;
    /**
     * The temp_* views hold the chosen account and request values between dialogs.
     * setCoudPredepositCashEntity reads every one of them back, trimmed, when the request is
     * built.
     */
    private TextView temp_cashAmount;
    private TextView temp_cashPassword;
    private TextView temp_cashBank;
    private TextView temp_cashSn;
    private TextView temp_cashStatus;
    private TextView temp_cashUserName;
    private TextView temp_cashInfo;
    private TextView temp_cashAccount;
    private TextView temp_cashSubbranch;
    /**
     * Holds "chinabank", "alipay" or whatever type getControlForm loaded. Empty means no account
     * is chosen, which makes btn_pay show tx_bank, and its value decides which of llBack1 and
     * rlBack2 is restored after a failed confirm.
     */
    private TextView temp_cashPayment;
    private TextView temp_cashUserName_aipl;
    private TextView temp_cashAccount_aipl;
    private ImageView pic;//图片
    private TextView store_name;//卡名称
    /**
     * llBack1 is the row shown when no account is chosen and rlBack2 shows the chosen one. Both
     * open showAlert when tapped.
     */
    private LinearLayout llBack1;
    private RelativeLayout rlBack2;

    /**
     * Static, so the dialog tab choice is shared by every instance of this fragment and survives
     * after one closes. "yhk" sends the dialog's confirm button into the bank-card branch, "zfb"
     * into the other branch, and any other value clears both sets of inputs.
     */
    private static String cashPayment = "yhk";

    private Button btn_pay;

    /**
     * Id passed to saveDataforDailog with the request. getControlForm sets it from the loaded
     * entity, and confirming new details in the account dialog resets it to 0.
     */
    private long cashId;
    private TextView tv_price;//卡号
    private TextView temp_store_name;
    private TextView temp_pic;
    private EditText et_currentMoneyDes;
    private TextView temp_et_select_bank;
    /**
     * Free withdrawal amount from queryFreeCount. While lineCount is below 2 the amount watcher
     * charges a fee only on the part of the amount above this value.
     */
    private float freeVal = 0;
    /**
     * Set only in queryFreeCount and unboxed by the amount watcher whenever a positive amount is
     * typed, so queryFreeCount has to have run first.
     */
    private Integer lineCount;
    private TextView tvFlag;
    private RelativeLayout rlLineCount;
    private TextView tvFreeVal;
    private TextView tvsxf;
    /**
     * Static copy of the last amount parsed in afterTextChanged; in this file it is only compared
     * with 0 right after being set.
     */
    private static double zfje = 0.00;
    /**
     * The password dialog on screen. Both PayPasswordView callbacks dismiss it and set it to null,
     * so nextInputPassword and the retry button in errorPassword each build a new DialogWidget.
     */
    private DialogWidget mDialogWidget;
    /**
     * Entity from the latest getRightYes call, kept after it is handed to saveDataforDailog.
     */
    private CloudPredepositCashEntity cloudPredepositCashEntity = null;

    /**
     * Builds the content view of the password dialog. A loginType of "6" switches the title to
     * pay_cn_title and sets isCnTitle. The amount shown is built from et_currentMoney the same way
     * nextInputPassword builds temp_cashAmount, so the two match.
     */
    protected View getDecorViewDialog() {
        Boolean isCnTitle = false;
        String title = getString(R.string.pay_title);
        if (TextUtils.equals("6", loginType)) {
            title = getString(R.string.pay_cn_title);
            isCnTitle = true;
        }
        String userMoney = et_currentMoney.getText() + "00.00";
        return PayPasswordView.getInstance(isCnTitle, title, userMoney, getActivity(), new PayPasswordView.OnPayListener() {

            @Override
            public void onSurePay(String password) {
                // The dialog is dismissed and released before validatePassword runs, so nothing
                // here still holds it when the password result comes back.
                mDialogWidget.dismiss();
                mDialogWidget = null;
                validatePassword(password);
            }

            @Override
            public void onCancelPay() {
                mDialogWidget.dismiss();
                mDialogWidget = null;
            }
        }).getView();
    }

    /**
     * Opens the account dialog, which has a bank-card tab and a second tab for the "alipay" type.
     * The static cashPayment tracks the tab in use and decides how the confirm button reads the
     * inputs. The dialog cannot be cancelled by tapping outside it, so it closes only through
     * btnClosed or btn_back_open.
     */
    public void showAlert(Context context) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_cloud_tx_bank_open,
                null);
        alertDialog.setView(linearLayout);
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        //此处必须设置对话框内容之后设置对话框大小才有效
        window.setContentView(R.layout.activity_cloud_tx_bank_open);
        window.setLayout(MyApplication.screenWidth, CommentUtil.dip2px(getActivity(), 550));
        Button btn_back_open = (Button) window.findViewById(R.id.btn_back_open);
        ImageView btnClosed = (ImageView) window.findViewById(R.id.btnClosed);
        final EditText et_cashUserName = (EditText) window.findViewById(R.id.et_cashUserName);// 开户名称
        final EditText et_zfbName_Mobile = (EditText) window.findViewById(R.id.et_zfbName_Mobile);// 支付宝手机号
        final EditText et_zfbName = (EditText) window.findViewById(R.id.et_zfbName);// 支付宝姓名
        final EditText et_cashAccount = (EditText) window.findViewById(R.id.et_cashAccount);// 银行卡号
        final EditText et_cashSubbranch = (EditText) window.findViewById(R.id.et_cashSubbranch);// 开户行名称
        final TextView tv_select_bank = (TextView) window.findViewById(R.id.tv_select_bank);// 选择银行

        //如果填写银行卡的必填信息不为空，那么提现的时候直接填写。
        if (validateBank()) {
            et_cashUserName.setText(temp_cashUserName.getText().toString());
            et_cashAccount.setText(temp_cashAccount.getText().toString());
            tv_select_bank.setText(temp_cashBank.getText().toString());
            et_cashSubbranch.setText(temp_cashSubbranch.getText());
        }

        if (validateZfb()) {
            et_zfbName.setText(temp_cashUserName_aipl.getText());
            et_zfbName_Mobile.setText(temp_cashAccount_aipl.getText());
        }

        // Each key is read once for the check and again for setText. An empty saved string means
        // nothing was saved or the field was cleared on the last confirm, and it leaves the field
        // as it was.
        if (SharePreference.getInfo(getActivity(), "et_cashUserName", "") != null
                && !"".equals(SharePreference.getInfo(getActivity(), "et_cashUserName", ""))) {
            et_cashUserName.setText(SharePreference.getInfo(getActivity(), "et_cashUserName", ""));
        }

        if (SharePreference.getInfo(getActivity(), "et_zfbName_Mobile", "") != null
                && !"".equals(SharePreference.getInfo(getActivity(), "et_zfbName_Mobile", ""))) {
            et_zfbName_Mobile.setText(SharePreference.getInfo(getActivity(), "et_zfbName_Mobile", ""));
        }

        if (SharePreference.getInfo(getActivity(), "et_zfbName", "") != null
                && !"".equals(SharePreference.getInfo(getActivity(), "et_zfbName", ""))) {
            et_zfbName.setText(SharePreference.getInfo(getActivity(), "et_zfbName", ""));
        }

        if (SharePreference.getInfo(getActivity(), "et_cashAccount", "") != null
                && !"".equals(SharePreference.getInfo(getActivity(), "et_cashAccount", ""))) {
            et_cashAccount.setText(SharePreference.getInfo(getActivity(), "et_cashAccount", ""));
        }

        if (SharePreference.getInfo(getActivity(), "et_cashSubbranch", "") != null
                && !"".equals(SharePreference.getInfo(getActivity(), "et_cashSubbranch", ""))) {
            et_cashSubbranch.setText(SharePreference.getInfo(getActivity(), "et_cashSubbranch", ""));
        }

        if (SharePreference.getInfo(getActivity(), "et_select_bank", "") != null
                && !"".equals(SharePreference.getInfo(getActivity(), "et_select_bank", ""))) {
            tv_select_bank.setText(SharePreference.getInfo(getActivity(), "et_select_bank", ""));
        }
        //银行选择
        tv_select_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Choosing a bank forces the bank-card branch even if the second tab is open, so
                // the next confirm checks the bank fields.
                cashPayment = "yhk";
                // Each map holds a single pair of drawable id and bank-name string, and the
                // sixteen maps are passed to BottomImageListDialog in this order.
                List<Map<Integer, String>> data = new ArrayList<>();
                Map<Integer, String> map1 = new HashMap<Integer, String>();
                map1.put(R.drawable.icbc, getString(R.string.back_icbc));
                Map<Integer, String> map2 = new HashMap<Integer, String>();
                map2.put(R.drawable.cmb, getString(R.string.back_cmb));
                Map<Integer, String> map3 = new HashMap<Integer, String>();
                map3.put(R.drawable.abc, getString(R.string.back_abc));
                Map<Integer, String> map4 = new HashMap<Integer, String>();
                map4.put(R.drawable.jsyh, getString(R.string.back_js));
                Map<Integer, String> map5 = new HashMap<Integer, String>();
                map5.put(R.drawable.zgyh, getString(R.string.back_zg));
                Map<Integer, String> map6 = new HashMap<Integer, String>();
                map6.put(R.drawable.yzyh, getString(R.string.back_yz));
                Map<Integer, String> map7 = new HashMap<Integer, String>();
                map7.put(R.drawable.zxyh, getString(R.string.back_zx));
                Map<Integer, String> map8 = new HashMap<Integer, String>();
                map8.put(R.drawable.gdyh, getString(R.string.back_gd));
                Map<Integer, String> map9 = new HashMap<Integer, String>();
                map9.put(R.drawable.xyyh, getString(R.string.back_xy));
                Map<Integer, String> map10 = new HashMap<Integer, String>();
                map10.put(R.drawable.shyh, getString(R.string.back_sh));
                Map<Integer, String> map11 = new HashMap<Integer, String>();
                map11.put(R.drawable.bjyh, getString(R.string.back_bj));
                Map<Integer, String> map12 = new HashMap<Integer, String>();
                map12.put(R.drawable.gfyh, getString(R.string.back_gf));
                Map<Integer, String> map13 = new HashMap<Integer, String>();
                map13.put(R.drawable.hxyh, getString(R.string.back_hx));
                Map<Integer, String> map14 = new HashMap<Integer, String>();
                map14.put(R.drawable.jtyh, getString(R.string.back_jt));
                Map<Integer, String> map15 = new HashMap<Integer, String>();
                map15.put(R.drawable.zgms, getString(R.string.back_ms));
                Map<Integer, String> map16 = new HashMap<Integer, String>();
                map16.put(R.drawable.shpdfz, getString(R.string.back_shbd));

                data.add(map1);
                data.add(map2);
                data.add(map3);
                data.add(map4);
                data.add(map5);
                data.add(map6);
                data.add(map7);
                data.add(map8);
                data.add(map9);
                data.add(map10);
                data.add(map11);
                data.add(map12);
                data.add(map13);
                data.add(map14);
                data.add(map15);
                data.add(map16);
                BottomImageListDialog dialog = new BottomImageListDialog(context, data);
                List<String> selections = new ArrayList<>();
                selections.add(getString(R.string.back_icbc));
                selections.add(getString(R.string.back_cmb));
                selections.add(getString(R.string.back_abc));
                dialog.setOnItemSelectedListener(new BottomImageListDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(final int pos, final String selection) {
                        // setIocPic copies the name into the dialog's bank field and into
                        // temp_et_select_bank when it matches a known bank string. temp_store_name
                        // takes the picked name in every case.
                        setIocPic(selection, tv_select_bank);
                        temp_store_name.setText(selection);
                    }
                });
                dialog.show();
            }
        });

        btnClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without confirming resets the tab mode to "yhk" and leaves the temp_*
                // views and the saved preferences as they were.
                cashPayment = "yhk";
                alertDialog.dismiss();
            }
        });

        btn_back_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handles the active branch and then saves all six dialog fields to
                // SharePreference, whatever the branch. Fields cleared on failure are therefore
                // saved as empty and will not prefill next time. If anything in the block throws,
                // the dialog is dismissed without saving.
                try {
                    if (cashPayment.equals("yhk")) {
                        // The bank branch needs name, account, bank and subbranch all non-empty;
                        // the name is checked without trimming. If any is missing, the bank inputs
                        // are cleared and the visible row goes back to what temp_cashPayment
                        // already holds: rlBack2 for "alipay" or "chinabank", llBack1 otherwise.
                        if (et_cashUserName.getText() == null || et_cashAccount.getText() == null
                                || tv_select_bank.getText() == null || et_cashSubbranch.getText() == null
                            ||
                                et_cashUserName.getText().toString().length() <= 0 || et_cashAccount.getText().toString().trim().length() <= 0
                            || tv_select_bank.getText().toString().trim().length() <= 0 || et_cashSubbranch.getText().toString().trim().length() <= 0) {
                            clearBankInfo();
                            if (temp_cashPayment.getText() != null && temp_cashPayment.getText().equals("alipay")) {
                                rlBack2.setVisibility(View.VISIBLE);
                                llBack1.setVisibility(View.GONE);
                            } else if (temp_cashPayment.getText() != null && temp_cashPayment.getText().equals("chinabank")) {
                                rlBack2.setVisibility(View.VISIBLE);
                                llBack1.setVisibility(View.GONE);
                            } else {
                                llBack1.setVisibility(View.VISIBLE);
                                rlBack2.setVisibility(View.GONE);
                            }
                        } else {//银行卡的信息填写合格
                            // Spaces are removed before the length check, so the account needs
                            // more than 6 other characters. A shorter account only shows
                            // tx_bank_error, but the dialog still closes and the fields are still
                            // saved.
                            if (et_cashAccount.getText() != null && et_cashAccount.getText().toString().replace(" ", "").length() > 6) {

                                //切换银行卡号
                                String tv_card = getResources().getString(R.string.bank_info, et_cashAccount.getText().toString().replace(" ", "").trim().substring(et_cashAccount.getText().toString().replace(" ", "").trim().length() - 4));
                                tv_price.setText(tv_card);

                                if (et_cashUserName.getText() == null || et_cashUserName.getText().toString().trim().length() <= 0) {
                                    clearBankInfo();
                                    llBack1.setVisibility(View.VISIBLE);
                                    rlBack2.setVisibility(View.GONE);
                                } else {
                                    llBack1.setVisibility(View.GONE);
                                    rlBack2.setVisibility(View.VISIBLE);
                                    // A confirmed bank account replaces the current choice. The
                                    // type becomes "chinabank", the temp_* bank fields take the
                                    // trimmed inputs (the account also without spaces), and cashId
                                    // becomes 0 in place of any id that getControlForm loaded.
                                    temp_cashPayment.setText("chinabank");
                                    temp_cashBank.setText(tv_select_bank.getText().toString().trim());
                                    temp_cashUserName.setText(et_cashUserName.getText().toString().trim());
                                    temp_cashAccount.setText(et_cashAccount.getText().toString().trim().replace(" ", ""));//去除空格
                                    temp_cashSubbranch.setText(et_cashSubbranch.getText().toString().trim());
                                    cashId = 0;
                                    temp_store_name.setText(tv_select_bank.getText().toString().trim());
                                    store_name.setText(temp_store_name.getText());
                                    // Shows the logo that matches the bank name; a name outside
                                    // setSwitchPic's list keeps the previous image.
                                    setSwitchPic(temp_store_name.getText().toString());
                                }
                            } else {
                                showToast(R.string.tx_bank_error);
                            }
                        }
                    } else if (cashPayment.equals("zfb")) {
                        // The second branch needs both the name and the mobile field to be
                        // non-empty, with lengths checked before trimming. The trimmed values then
                        // go to the *_aipl views, tv_price and store_name, and the type becomes
                        // "alipay".
                        if (et_zfbName.getText() != null && et_zfbName.getText().toString().length() > 0
                                && et_zfbName_Mobile.getText() != null && et_zfbName_Mobile.getText().toString().length() > 0) {
                            temp_cashPayment.setText("alipay");
                            temp_cashUserName_aipl.setText(et_zfbName.getText().toString().trim());
                            temp_cashAccount_aipl.setText(et_zfbName_Mobile.getText().toString().trim());
                            cashId = 0;
                            pic.setImageDrawable(getResources().getDrawable(R.drawable.zfb_pay));
                            tv_price.setText(et_zfbName_Mobile.getText().toString().trim());
                            store_name.setText(et_zfbName.getText().toString().trim());
                            llBack1.setVisibility(View.GONE);
                            rlBack2.setVisibility(View.VISIBLE);
                            temp_store_name.setText(et_zfbName.getText().toString().trim());
                        } else {
                            // On missing input only the "alipay" fields are cleared; the bank
                            // inputs stay and are saved below as they are.
                            clearZfbInfo();
                            if (temp_cashPayment.getText() != null && temp_cashPayment.getText().equals("alipay")) {
                                rlBack2.setVisibility(View.VISIBLE);
                                llBack1.setVisibility(View.GONE);
                            } else if (temp_cashPayment.getText() != null && temp_cashPayment.getText().equals("chinabank")) {
                                rlBack2.setVisibility(View.VISIBLE);
                                llBack1.setVisibility(View.GONE);
                            } else {
                                llBack1.setVisibility(View.VISIBLE);
                                rlBack2.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Any other mode clears both sets of inputs and only restores the row that
                        // matches temp_cashPayment.
                        clearZfbInfo();
                        clearBankInfo();
                        if (temp_cashPayment.getText() != null && temp_cashPayment.getText().equals("alipay")) {
                            rlBack2.setVisibility(View.VISIBLE);
                            llBack1.setVisibility(View.GONE);
                        } else if (temp_cashPayment.getText() != null && temp_cashPayment.getText().equals("chinabank")) {
                            rlBack2.setVisibility(View.VISIBLE);
                            llBack1.setVisibility(View.GONE);
                        } else {
                            llBack1.setVisibility(View.VISIBLE);
                            rlBack2.setVisibility(View.GONE);
                        }
                    }
                    SharePreference.saveInfo(getActivity(), "et_cashUserName", et_cashUserName.getText() + "");
                    SharePreference.saveInfo(getActivity(), "et_zfbName_Mobile", et_zfbName_Mobile.getText() + "");
                    SharePreference.saveInfo(getActivity(), "et_zfbName", et_zfbName.getText() + "");
                    SharePreference.saveInfo(getActivity(), "et_cashAccount", et_cashAccount.getText() + "");
                    SharePreference.saveInfo(getActivity(), "et_cashSubbranch", et_cashSubbranch.getText() + "");
                    SharePreference.saveInfo(getActivity(), "et_select_bank", tv_select_bank.getText() + "");
                    alertDialog.dismiss();
                } catch (Exception ex) {
                    alertDialog.dismiss();
                }
            }

            //清空自动填写的银行信息
            private void clearBankInfo() {
                // Besides emptying the dialog, this makes the save step after the branch store
                // empty strings for these four keys.
                tv_select_bank.setText("");
                et_cashUserName.setText("");
                et_cashAccount.setText("");
                et_cashSubbranch.setText("");
            }

            //清空自动填写支付宝信息
            private void clearZfbInfo() {
                et_zfbName.setText("");
                et_zfbName_Mobile.setText("");
            }
        });

        //拿到支付宝选项的布局
        final TextView tv_one = (TextView) window.findViewById(R.id.tv_one);
        final TextView tv_two = (TextView) window.findViewById(R.id.tv_two);
        final LinearLayout llswitch_one = (LinearLayout) window.findViewById(R.id.llswitch_one);
        final LinearLayout llswitch_two = (LinearLayout) window.findViewById(R.id.llswitch_two);
        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchView(true, tv_one, tv_two);
                llswitch_one.setVisibility(View.VISIBLE);
                llswitch_two.setVisibility(View.GONE);
                cashPayment = "yhk";
            }
        });

        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchView(true, tv_two, tv_one);
                llswitch_two.setVisibility(View.VISIBLE);
                llswitch_one.setVisibility(View.GONE);
                cashPayment = "zfb";
            }
        });
        // Reopening with a saved type other than "chinabank" starts on the second tab and sets
        // cashPayment to "zfb". "chinabank" or an empty type keeps the layout's default tab and
        // leaves cashPayment as it stands.
        if (temp_cashPayment.getText().toString().trim().length() > 0) {
            if (temp_cashPayment.getText().toString().equals("chinabank")) {
            } else {
                switchView(true, tv_two, tv_one);
                llswitch_two.setVisibility(View.VISIBLE);
                llswitch_one.setVisibility(View.GONE);
                cashPayment = "zfb";
            }
        }


    }

    /**
     * Shows the withdrawal notes inside a dialog. The parameter is loaded into the WebView as HTML
     * content through loadData, not as an address, which matches the response text that initLayout
     * passes in.
     */
    void tixianShuoming(String url) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_cloud_tx_sm, null, false);
        WebView wv_about = (WebView) view.findViewById(R.id.wv_about);
        wv_about.loadData(url, "text/html; charset=UTF-8", null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        view.findViewById(R.id.bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The flag is written once the dialog is shown, so the notes count as read even if the
        // dialog is closed at once.
        SharePreference.saveInfo(getActivity(), READ_TIXIAN_SHUOMING, READ_TIXIAN_SHUOMING);
    }

    /**
     * Compares the picked name with each bank string in turn and writes the matching string to
     * views and to temp_et_select_bank. A name that matches none leaves both unchanged.
     */
    private void setIocPic(String ico, TextView views) {
        if (TextUtils.equals(ico, getString(R.string.back_icbc))) {//如果是相等的话
            views.setText(getString(R.string.back_icbc));
            temp_et_select_bank.setText(getString(R.string.back_icbc));
        } else if (TextUtils.equals(ico, getString(R.string.back_cmb))) {
            views.setText(getString(R.string.back_cmb));
            temp_et_select_bank.setText(getString(R.string.back_cmb));
        } else if (TextUtils.equals(ico, getString(R.string.back_abc))) {
            views.setText(getString(R.string.back_abc));
            temp_et_select_bank.setText(getString(R.string.back_abc));
        } else if (TextUtils.equals(ico, getString(R.string.back_js))) {
            views.setText(getString(R.string.back_js));
            temp_et_select_bank.setText(getString(R.string.back_js));
        } else if (TextUtils.equals(ico, getString(R.string.back_zg))) {
            views.setText(getString(R.string.back_zg));
            temp_et_select_bank.setText(getString(R.string.back_zg));
        } else if (TextUtils.equals(ico, getString(R.string.back_yz))) {
            views.setText(getString(R.string.back_yz));
            temp_et_select_bank.setText(getString(R.string.back_yz));
        } else if (TextUtils.equals(ico, getString(R.string.back_zx))) {
            views.setText(getString(R.string.back_zx));
            temp_et_select_bank.setText(getString(R.string.back_zx));
        } else if (TextUtils.equals(ico, getString(R.string.back_gd))) {
            views.setText(getString(R.string.back_gd));
            temp_et_select_bank.setText(getString(R.string.back_gd));
        } else if (TextUtils.equals(ico, getString(R.string.back_xy))) {
            views.setText(getString(R.string.back_xy));
            temp_et_select_bank.setText(getString(R.string.back_xy));
        } else if (TextUtils.equals(ico, getString(R.string.back_sh))) {
            views.setText(getString(R.string.back_sh));
            temp_et_select_bank.setText(getString(R.string.back_sh));
        } else if (TextUtils.equals(ico, getString(R.string.back_shbd))) {
            views.setText(getString(R.string.back_shbd));
            temp_et_select_bank.setText(getString(R.string.back_shbd));
        } else if (TextUtils.equals(ico, getString(R.string.back_bj))) {
            views.setText(getString(R.string.back_bj));
            temp_et_select_bank.setText(getString(R.string.back_bj));
        } else if (TextUtils.equals(ico, getString(R.string.back_gf))) {
            views.setText(getString(R.string.back_gf));
            temp_et_select_bank.setText(getString(R.string.back_gf));
        } else if (TextUtils.equals(ico, getString(R.string.back_hx))) {
            views.setText(getString(R.string.back_hx));
            temp_et_select_bank.setText(getString(R.string.back_hx));
        } else if (TextUtils.equals(ico, getString(R.string.back_jt))) {
            views.setText(getString(R.string.back_jt));
            temp_et_select_bank.setText(getString(R.string.back_jt));
        } else if (TextUtils.equals(ico, getString(R.string.back_ms))) {
            views.setText(getString(R.string.back_ms));
            temp_et_select_bank.setText(getString(R.string.back_ms));
        }
    }

    /**
     * Uses the same name matching as setIocPic to choose the logo drawable for pic, with the same
     * name-to-drawable pairs as the bank picker. An unknown name leaves the current image.
     */
    private void setSwitchPic(String ico) {
        if (TextUtils.equals(ico, getString(R.string.back_icbc))) {//如果是相等的话
            pic.setImageDrawable(getResources().getDrawable(R.drawable.icbc));
        } else if (TextUtils.equals(ico, getString(R.string.back_cmb))) {
            pic.setImageDrawable(getResources().getDrawable(R.drawable.cmb));
        } else if (TextUtils.equals(ico, getString(R.string.back_abc))) {
            pic.setImageDrawable(getResources().getDrawable(R.drawable.abc));
        } else if (TextUtils.equals(ico, getString(R.string.back_js))) {
            pic.setImageDrawable(getResources().getDrawable(R.drawable.jsyh));
        } else if (TextUtils.equals(ico, getString(R.string.back_zg))) {
            pic.setImageDrawable(getResources().getDrawable(R.drawable.zgyh));
        } else if (TextUtils.equals(ico, getString(R.string.back_yz))) {
            pic.setImageDrawable(getResources().getDrawable(R.drawable.yzyh));
        } else if (TextUtils.equals(ico, getString(R.string.back_zx))) {
            pic.setImageDrawable(getResources().getDrawable(R.drawable.zxyh));
        } else if (TextUtils.equals(ico, getString(R.string.back_gd))) {
            pic.setImageDrawable(getResources().getDrawable(R.drawable.gdyh));
        } else if (TextUtils.equals(ico, getString(R.string.back_xy))) {
            pic.setImageDrawable(getResources().getDrawable(R.drawable.xyyh));
        } else if (TextUtils.equals(ico, getString(R.string.back_sh))) {
            pic.setImageDrawable(getResources().getDrawable(R.drawable.shyh));
        } else if (TextUtils.equals(ico, getString(R.string.back_shbd))) {
            pic.setImageDrawable(getResources().getDrawable(R.drawable.shpdfz));
        } else if (TextUtils.equals(ico, getString(R.string.back_bj))) {
            pic.setImageDrawable(getResources().getDrawable(R.drawable.bjyh));
        } else if (TextUtils.equals(ico, getString(R.string.back_gf))) {
            pic.setImageDrawable(getResources().getDrawable(R.drawable.gfyh));
        } else if (TextUtils.equals(ico, getString(R.string.back_hx))) {
            pic.setImageDrawable(getResources().getDrawable(R.drawable.hxyh));
        } else if (TextUtils.equals(ico, getString(R.string.back_jt))) {
            pic.setImageDrawable(getResources().getDrawable(R.drawable.jtyh));
        } else if (TextUtils.equals(ico, getString(R.string.back_ms))) {
            pic.setImageDrawable(getResources().getDrawable(R.drawable.zgms));
        }
    }

    /**
     * Copies every temp_* value, trimmed, into a new entity, so bank and "alipay" fields are both
     * sent whatever the type. cashAmount goes through Double.parseDouble and throws
     * NumberFormatException unless nextInputPassword has first filled temp_cashAmount with a
     * number.
     */
    private CloudPredepositCashEntity setCoudPredepositCashEntity() {
        CloudPredepositCashEntity info = new CloudPredepositCashEntity();
        //提现方式
        info.cashPayment = temp_cashPayment.getText().toString().trim();
        // 提现金额
        info.cashAmount = Double.parseDouble(temp_cashAmount.getText().toString().trim());
        //提现密码
        info.cashPassword = temp_cashPassword.getText().toString().trim();
        //银行账号
        info.cashAccount = temp_cashAccount.getText().toString().trim();
        //开户姓名
        info.cashUserName = temp_cashUserName.getText().toString().trim();
        //开户银行,支付宝
        info.cashBank = temp_cashBank.getText().toString().trim();
        // 支付宝账号
        info.cashAlipayAccount = temp_cashAccount_aipl.getText().toString().trim();
        // 支付宝用户名
        info.cashAlipayUserName = temp_cashUserName_aipl.getText().toString().trim();
        //银行支行（开户支行）
        info.cashSubbranch = temp_cashSubbranch.getText().toString().trim();
        //备注
        info.cashInfo = temp_cashInfo.getText().toString().trim();

        return info;
    }

    //切换两个选项的背景样式
    private void switchView(boolean mode, View v1, View v2) {
        if (mode) {
            v1.setBackground(getResources().getDrawable(R.drawable.et_tx_type_two));
            v2.setBackground(getResources().getDrawable(R.drawable.et_tx_type_one));
            v1.setPadding(20, 20, 20, 20);
            v2.setPadding(20, 20, 20, 20);
        }
    }

    //当都不要等于空的时候就返回true
    private boolean validateBank() {
        return !(temp_cashPayment.getText() == null || temp_cashBank.getText() == null ||
                temp_cashUserName.getText() == null || temp_cashAccount.getText() == null) &&
                (temp_cashPayment.getText().length() > 0 && temp_cashBank.getText().length() > 0 &&
                        temp_cashUserName.getText().length() > 0 && temp_cashAccount.getText().length() > 0);
    }

    //当都不要等于空的时候就返回true
    private boolean validateZfb() {
        return !(temp_cashPayment.getText() == null || temp_cashAccount_aipl.getText() == null ||
                temp_cashUserName_aipl.getText() == null) &&
                (temp_cashPayment.getText().length() > 0 && temp_cashUserName_aipl.getText().length() > 0 && temp_cashAccount_aipl.getText().length() > 0);
    }

    @Override
    protected void getRightYes(String password) {
        temp_cashPassword.setText(password);
        cloudPredepositCashEntity = setCoudPredepositCashEntity();
        saveDataforDailog(cashId, cloudPredepositCashEntity);

    }
    //初始化view的布局模板
    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_cloud_tx, container, false);
    }

    @Override
    protected void initLayout(View view) {
        temp_cashBank = (TextView) view.findViewById(R.id.temp_cashBank);
        tvFlag = (TextView) view.findViewById(R.id.tvFlag);
        temp_cashPayment = (TextView) view.findViewById(R.id.temp_cashPayment);
        temp_cashSn = (TextView) view.findViewById(R.id.temp_cashSn);
        temp_cashStatus = (TextView) view.findViewById(R.id.temp_cashStatus);
        temp_cashUserName = (TextView) view.findViewById(R.id.temp_cashUserName);
        temp_cashInfo = (TextView) view.findViewById(R.id.temp_cashInfo);
        temp_cashSubbranch = (TextView) view.findViewById(R.id.temp_cashSubbranch);
        temp_cashAccount = (TextView) view.findViewById(R.id.temp_cashAccount);
        temp_cashAmount = (TextView) view.findViewById(R.id.temp_cashAmount);
        temp_cashPassword = (TextView) view.findViewById(R.id.temp_cashPassword);
        temp_cashUserName_aipl = (TextView) view.findViewById(R.id.temp_cashUserName_aipl);
        temp_cashAccount_aipl = (TextView) view.findViewById(R.id.temp_cashAccount_aipl);
        temp_pic = (TextView) view.findViewById(R.id.temp_pic);
        temp_store_name = (TextView) view.findViewById(R.id.temp_store_name);
        temp_et_select_bank = (TextView) view.findViewById(R.id.temp_et_select_bank);
        rlLineCount = (RelativeLayout) view.findViewById(R.id.rlLineCount);


        tvCurrentCouldValue = (TextView) view.findViewById(R.id.tvCurrentCouldValue);
        tvFreeVal = (TextView) view.findViewById(R.id.tvFreeVal);
        tvsxf = (TextView) view.findViewById(R.id.tvsxf);
        llBack1 = (LinearLayout) view.findViewById(R.id.llBack1);
        rlBack2 = (RelativeLayout) view.findViewById(R.id.rlBack2);

        tv_price = (TextView) view.findViewById(R.id.tv_price);
        pic = (ImageView) view.findViewById(R.id.pic);// 账户图标
        store_name = (TextView) view.findViewById(R.id.store_name);// 账户名称

        et_currentMoney = (EditText) view.findViewById(R.id.et_currentMoney);// 提现金额
        et_currentMoneyDes = (EditText) view.findViewById(R.id.et_currentMoneyDes);// 提现备注

        //点击选择提现账户
        llBack1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlert(getActivity());
            }
        });

        rlBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlert(getActivity());
            }
        });

        btn_pay = (Button) view.findViewById(R.id.btn_pay);

        tvFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping tvFlag only moves the cursor to the end of the amount text.
                et_currentMoney.setSelection(et_currentMoney.getText().length());
            }
        });
        //监听金额输入，限制单笔金额并计算手续费
        et_currentMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence input, int start, int before, int count) {
                // A parsed value above 10000 shows a toast, resets the fee labels to the full free
                // amount and zero, and empties the field. Emptying it runs this watcher again, and
                // the empty field passes the check.
                String tempDouble = input + "00.00";
                if ("".equals(tempDouble) || !(DataConverter.toFloat(tempDouble) <= 10000)) {
                    showToast("单笔体现金额最高限10000元");
                    tvFreeVal.setText("" + DataConverter.formatPrice(freeVal));
                    tvsxf.setText("0.00元");
                    et_currentMoney.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable input) {
                String tempDouble = input + "00.00";
                zfje = DataConverter.toFloat(tempDouble);
                //金额大于0且不超过10000时计算手续费
                if (zfje > 0 && DataConverter.toFloat(tempDouble) <= 10000) {
                    if (lineCount >= 2) {
                        double sxf = DataConverter.toFloat(tempDouble) * 0.01;
                        if (sxf < 3) {
                            tvsxf.setText("2.00元");
                        } else {
                            tvsxf.setText(sxf + "元");
                        }
                    } else {
                        if (!"".equals(tempDouble) && DataConverter.toFloat(tempDouble) <= freeVal) {
                            double sxf = freeVal - DataConverter.toFloat(tempDouble);//当前免费的减去填现金额就等于了免费金额
                            tvFreeVal.setText(sxf + "元");
                            tvsxf.setText("0.00元");
                        } else {
                            double sxf = (DataConverter.toFloat(tempDouble) - freeVal) * 0.01;
                            if (sxf < 3) {
                                tvsxf.setText("2.00元");
                            } else {
                                tvsxf.setText(sxf + "元");
                            }
                            tvFreeVal.setText("0.00元");
                        }
                    }
                } else {
                    // A zero or negative value, or one over 10000, shows the full free amount and
                    // a zero fee.
                    tvFreeVal.setText("" + DataConverter.formatPrice(freeVal));
                    tvsxf.setText("0.00元");
                }
            }
        });
        //点击提现的时候
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: the amount must be non-empty, then parse above 0, then
                // temp_cashPayment must hold a type. Each failure shows its own toast, and only
                // when all pass is the base getPassword called.
                if (et_currentMoney.getText () == null || et_currentMoney.getText ().toString ().trim ().length () <= 0) {
                    showToast(R.string.tx_money);
                } else {
                    if (DataConverter.toFloat(et_currentMoney.getText().toString().trim()) > 0) {
                        if (temp_cashPayment.getText() == null || temp_cashPayment.getText ().toString ().trim ().length () <= 0) {
                            showToast(R.string.tx_bank);
                        } else {
                            getPassword();
                        }
                    } else {
                        showToast(R.string.tx_money_val);
                    }
                }

            }
        });
        // The host's action button opens RuleActivity with RuleType.cloudTXSM in the "from" extra.
        final MallCommonActivity activity = (MallCommonActivity) getActivity();
        activity.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle arguments = new Bundle();
                arguments.putSerializable("from", RuleActivity.RuleType.cloudTXSM);
                Intent intent = new Intent(getActivity(), RuleActivity.class);
                intent.putExtras(arguments);
                startActivity(intent);
            }
        });
        // The notes text is fetched only while the flag is unset. Errors are ignored and leave the
        // flag empty, so the fetch runs again on the next visit.
        if (TextUtils.isEmpty(SharePreference.getInfo(getActivity(), READ_TIXIAN_SHUOMING, ""))) {
            VolleyRequestQueue.getInstance().add(ApiServiceImpl.getInstance().getListService().loadDetail(
                    new ApiService.Callback1<String>() {
                        @Override
                        public void onSuccess(String text) {
                            tixianShuoming(text);
                        }

                        @Override
                        public void onError(String errCode, String errMsg) {
                        }
                    }), "");
        }
    }
    //显示免手续费额度
    @Override
    protected void queryFreeCount(float freeCount, Integer lineCount) {
        // tvFreeVal shows the formatted free amount. rlLineCount is visible only when freeCount is
        // above 0 and lineCount is under 2. Both values are stored for the amount watcher's fee
        // rules.
        tvFreeVal.setText("" + DataConverter.formatPrice(freeCount));
        this.lineCount = lineCount;
        if (!(freeCount <= 0) && lineCount < 2) {
            rlLineCount.setVisibility(View.VISIBLE);
        } else {
            rlLineCount.setVisibility(View.GONE);
        }
        this.freeVal = freeCount;
    }


    @Override
    protected void setPassword() {
        // Opens the pay-password screen with 0; the forgot link in errorPassword opens the same
        // screen with 1.
        Navigators.getQuickTestNavigator().toPayPassword(0, getActivity());
    }

    @Override
    protected void nextInputPassword() {
        // The amount and remark are copied into temp_cashAmount and temp_cashInfo before the
        // password dialog opens, because setCoudPredepositCashEntity reads them from there after
        // the password is confirmed.
        temp_cashAmount.setText(et_currentMoney.getText() + "00.00");
        temp_cashInfo.setText(et_currentMoneyDes.getText());
        mDialogWidget = new DialogWidget(getActivity(), getDecorViewDialog());
        mDialogWidget.show();
    }

    //保存提现成功之后的用户的信息
    @Override
    protected void saveTxSuccessFully(PdRecordResponse backInfo) {
        // On failure only the server message is shown. On success the add time is formatted as
        // yyyy-M-dd HH:mm:ss. If formatting throws, the date stays empty and the success screen
        // still opens with account, amount and payment type.
        if (!backInfo.isSuccess()) {
            showToast(backInfo.getMessage());
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
            String date = "";
            try {
                date = sdf.format(backInfo.getAddTime()) + "";
            } catch (Exception e) {
            }
            finishActivityAttached();
            Navigators.getQuickTestNavigator().toTxSuccess(backInfo.getCashAccount(), backInfo.getPayAmount(), backInfo.getPaymentType(), date, getActivity());
        }
    }
    //当密码错误的时候会出现这种情况
    @Override
    protected void errorPassword() {
        // Shown after a wrong password, with no cancel by outside tap. For loginType "6" the
        // forgot-password link and its divider are hidden; otherwise both are shown.
        final AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
        LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) getActivity().getSystemService(Context
                .LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_tx_nopassword, null);
        alert.setView(linearLayout);
        alert.show();
        alert.setCancelable(false);
        Window window = alert.getWindow();
        window.setContentView(R.layout.activity_tx_nopassword);
        if (TextUtils.equals("6", loginType)) {
            window.findViewById(R.id.tvWjpass).setVisibility(View.GONE);
            window.findViewById(R.id.v_center).setVisibility(View.GONE);
        } else {
            window.findViewById(R.id.tvWjpass).setVisibility(View.VISIBLE);
            window.findViewById(R.id.v_center).setVisibility(View.VISIBLE);
        }
        window.findViewById(R.id.tvWjpass).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alert.dismiss();
                // The forgot link closes this dialog and opens the pay-password screen with 1.
                Navigators.getQuickTestNavigator().toPayPassword(1, getActivity());
            }
        });
        window.findViewById(R.id.tvTry).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alert.dismiss();
                // Retrying builds a new password dialog, because the previous one was dismissed
                // and set to null in its callback.
                mDialogWidget = new DialogWidget(getActivity(), getDecorViewDialog());
                mDialogWidget.show();
            }
        });
        window.findViewById(R.id.btnClosed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
    }

    @Override
    //如果没有填写过呢么就是添加，如果填写了呢么就是查询
    protected void getControlForm(CloudPredepositCashEntity cashInfo) {
        if (cashInfo == null) {
            //冲过来的是空的
            llBack1.setVisibility(View.VISIBLE);
            rlBack2.setVisibility(View.GONE);
        } else {
            llBack1.setVisibility(View.GONE);
            cashId = cashInfo.id;
            rlBack2.setVisibility(View.VISIBLE);
            temp_cashBank.setText(cashInfo.cashBank);
            temp_cashSubbranch.setText(cashInfo.cashSubbranch);
            // For "alipay" the entity's cashUserName and cashAccount fill the *_aipl views, pic,
            // tv_price and store_name. temp_cashBank and temp_cashSubbranch are still set from the
            // entity just above.
            if (cashInfo.cashPayment.equals("alipay")) {
                temp_cashUserName_aipl.setText(cashInfo.cashUserName);
                temp_cashAccount_aipl.setText(cashInfo.cashAccount);
                pic.setImageDrawable(getResources().getDrawable(R.drawable.zfb_pay));
                tv_price.setText(cashInfo.cashAccount);
                store_name.setText(cashInfo.cashUserName);
            } else {
                // Any other type is shown as a bank card. bank_info gets the last four characters
                // of cashAccount, so an account ending in 5678 shows 5678, and store_name shows
                // the bank name.
                String tv_card = getResources().getString(R.string.bank_info, cashInfo.cashAccount.substring(cashInfo.cashAccount.trim().length() - 4));
                tv_price.setText(tv_card);
                store_name.setText(cashInfo.cashBank);
                //赋值
                temp_cashUserName.setText(cashInfo.cashUserName);
                setSwitchPic(cashInfo.cashBank);
                temp_et_select_bank.setText(cashInfo.cashBank);
                temp_cashAccount.setText(cashInfo.cashAccount);
            }
            // The type is set last, after the fields that validateBank and validateZfb read
            // together with it.
            temp_cashPayment.setText(cashInfo.cashPayment);
        }
        // 初始化可用金额
        double currentCouldValue = UserDataMgr.getUserYunCoin();
        // The balance is shown with two decimals; for example 12.5 is shown as "可提现余额: 12.50元".
        tvCurrentCouldValue.setText("可提现余额: " + String.format("%.2f", currentCouldValue) + "元");
        // The remark field accepts at most 20 characters, and that text becomes temp_cashInfo in
        // nextInputPassword.
        et_currentMoneyDes.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});//限定输入的字符数
    }
}
