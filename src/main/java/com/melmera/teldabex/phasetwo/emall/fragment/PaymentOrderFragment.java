/*
 * Drives an order payment screen: overridden BasePaymentFragment callbacks feed balances, password
 * status and order data into this fragment, which then shows or hides payment rows, fills in
 * amounts, and enables or dims each option. The checkbox rows act as a mostly exclusive channel
 * picker through onCheckedChanged, though the cloud coin box can stay checked alongside WeChat or
 * Alipay when a cash remainder exists. For third-party logins, the pay button first asks the
 * server whether a mobile number is bound. play() then reads the checked boxes and password fields
 * and routes to one submit path, chosen by login type, order flags and channel. Requests go
 * through RequestHelper with codes 10, 16 and 18 to the shared handler, and the jiuYe callbacks
 * move on to the success, main or detail screen.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.h.a.request.GenericParams;
import com.h.a.request.GenericRequest;
import com.h.a.response.BindingStatusData;
import com.org.lib.MyChronometer;
import com.teldabex.app.libbusiness.common.activity.service.BaseServiceCommonActivity;
import com.teldabex.app.libbusiness.common.config.ApiUrls;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.navigation.Navigators;
import com.teldabex.app.libbusiness.common.shop.ShopActions;
import com.teldabex.app.libbusiness.common.shop.api.ShopApi;
import com.teldabex.app.libbusiness.common.fragment.BaseMobileBindingFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.BasePaymentFragment;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.utils.IThridBack;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.HotelActivity;
import com.melmera.teldabex.activity.MainActivity;
import com.melmera.teldabex.activity.PaySuccessActivity;
import com.melmera.teldabex.activity.personalcenter.UpdateUserinfoAndPwdActivity;
import com.melmera.teldabex.net.RequestHelper;
import com.melmera.teldabex.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单支付页面
 */
public class PaymentOrderFragment extends BasePaymentFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    /**
     * Set by onHasSetPsd and onMallGetYunCoinPT. onCheckedChanged reads it to pick between the
     * reset-password label and the confirm label on the pay button.
     */
    private boolean hasSetPsd;
    private View mInfoLayout;
    private View ll_yungb;
    private TextView mTvYunMoney;
    private TextView mTvYunGouMoney;
    private TextView mTvAlsoNeedPayPrompt;
    private TextView mTvYunGouNeedPay;
    private TextView mTvAlsoNeedPay;
    private TextView mTvOrderName;
    private TextView mTvOrderMoney;
    private CheckBox mCbYunPay;
    private CheckBox mCbBandCard;
    private CheckBox mCbWeichat;
    private CheckBox mCbYunGb;
    private CheckBox mCbZhipay;
    private LinearLayout ll_yunpay;
    private EditText mEtYunCoinPayPassword;
    private EditText mEtYunGouPayPasswordMoney;
    private View mYunPayLayout;
    private EditText mEtYunGouPayPassword;
    private View mYunGbPayLayout;
    private LinearLayout llDiscount;
    private TextView tv_order_money_name;
    private TextView tv_order_discount;
    private Button mBtnPay;
    private String loginType;//登陆的用户类型
    private View mYunGbPayLayoutMoney;
    private TextView tv_also_need_pay_gou_prompt;
    private TextView tvYunbiName;
    private LinearLayout ll_alipay;
    private LinearLayout ll_weichat;
    private View ll_wagepay;
    private View ll_RechargeWay;
    /**
     * Holds the result of isYGB(), taken once at the end of init. play() passes it unchanged to
     * mallRequestPayment.
     */
    private String payT;
    private String mobile;
    /**
     * Cast from the host in init, so a host that is not a BaseServiceCommonActivity fails there
     * with ClassCastException. Its setPayTitle carries the countdown text.
     */
    private BaseServiceCommonActivity activity;
    private LinearLayout llGouValue;
    private ImageView payIcon;
    private TextView tvWageVal;
    private TextView tvRechargeVal;
    private TextView tvCloudMoneyValue;
    private TextView tvPayVal;
    private TextView tvXJKOU;
    private TextView tv_pay_type;
    private TextView tv_pay_yun_gou_txt;
    private TextView tv_val;
    private TextView tv_val_temp;
    private TextView tvPtYunbiVal;
    private LinearLayout ll_KouXJ;
    private LinearLayout ll_ptYunbi;
    private LinearLayout tvXJZJVALUE;
    private RelativeLayout rlYGBGZ;
    private CheckBox cb_ybptpay;


    /**
     * Records which channel checkbox was checked last. TYPE_NULL stands for the in-app balance
     * boxes. play() builds its channel from the checkboxes themselves, not from this value.
     */
    enum PayMethod {
        TYPE_ALIPAY,
        TYPE_WEICHAT,
        TYPE_BANDCARD,
        TYPE_NULL
    }

    PayMethod mPayTpe = PayMethod.TYPE_NULL;
    /**
     * Cash remainder from onMallGetYunCoinAndRmbCount. While it is 0, its default, or negative,
     * checking WeChat or Alipay also unchecks the cloud coin box.
     */
    private float tempRmg;
    private float rmb_val;
    /**
     * Countdown seconds for zero-shop orders. The initializer block sets it to 180, and the
     * chronometer listener in init takes one off per tick.
     */
    int time;
    {
        time=180;
    }
    /**
     * Shows a loading dialog, then posts the order id as "orderId" with request code 16, so the
     * shared handler can tell this reply from the payment submits (10 and 18).
     */
    private void getOrderDetail(String urlPrix){
        showLoading(getActivity(), "等待确认订单");
        Map<String,String> params = new HashMap<>();
        params.put("orderId",urlPrix);
        RequestHelper.request(getActivity(),Request.Method.POST, handler, 16, ApiUrls.jiuyeOrderDetailUrl,params);
    }
    public PaymentOrderFragment newInstance(){
        return new PaymentOrderFragment();
    }

    @Override
    protected View getLayout(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's returned view is added to the container by
        // the framework, not here.
        return layoutInflater.inflate(R.layout.fragment_phasetwo_emall_payment_order, container, false);
    }

    @Override
    protected void initLayout(View view) {
        init(view);
    }

    private void isShowDiscount(View view) {

        // isNeedBoundPay follows whether a discount exists: false when one is present, true
        // otherwise. The discount rows appear only when hasDiscount() also holds.
        if (!isNullGetDiscount()) {
            isNeedBoundPay = false;//拒绝绑定手机
            if (hasDiscount()) {
                tv_order_money_name.setText("实际金额：");
                llDiscount.setVisibility(View.VISIBLE);
                // This can show the cloud pay row, but init calls isYgbZqShow afterwards, and that
                // method may hide the row again, so the later call decides.
                view.findViewById(R.id.ll_yunpay).setVisibility(View.VISIBLE);
            }
        } else {
            isNeedBoundPay = true;//允许绑定手机
        }
    }

    /**
     * Binds every view, wires the listeners, then applies visibility rules in a fixed order:
     * isShowDiscount, then the service-type and payTypeFlag rules, and last isYgbZqShow. Each step
     * may override the visibility set by an earlier one.
     */
    private void init(View view) {
        activity = (BaseServiceCommonActivity) getActivity();
        // Zero-shop orders get a 180-second countdown in the host title. It keeps running until
        // time goes negative, and then the screen leaves for the main page.
        if (zeroShop) {
            final MyChronometer timeTicker = (MyChronometer) view.findViewById(R.id.timeTicker);
            timeTicker.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    // Trace: the first tick makes time 179 and shows "(179s)". The tick that
                    // reaches 0 shows the timeout toast and the plain title. The next tick makes
                    // it -1, which starts the main action and finishes the host.
                    time--;
                    if (time == 0) {
                        showToast(R.string.payment_order_time_out);
                        activity.setPayTitle(getString(R.string.pay));
                    } else if (time > 0) {
                        activity.setPayTitle(getString(R.string.pay) + "(" + time + "s)");
                        timeTicker.setEnabled(false);
                    } else if (time < 0) {
                        // An implicit intent on a custom action with the showMall extra.
                        // startActivity throws ActivityNotFoundException if no activity handles
                        // that action.
                        Intent params = new Intent("com.carnation.action.main");
                        params.putExtra("showMall", "showMall");
                        getActivity().startActivity(params);
                        finishActivityAttached();
                    }
                }
            });
            timeTicker.start();
        }
        // These lookups must run before any other method in this class touches these fields, since
        // none of them null-checks the views.
        tv_val_temp = (TextView) view.findViewById(R.id.tv_val_temp);

        ll_yunpay = (LinearLayout) view.findViewById(R.id.ll_yunpay);
        ll_alipay = (LinearLayout) view.findViewById(R.id.ll_alipay);
        tvYunbiName = (TextView)view.findViewById(R.id.tvYunbiName);
        tvPtYunbiVal = (TextView)view.findViewById(R.id.tvPtYunbiVal);
        ll_weichat = (LinearLayout) view.findViewById(R.id.ll_weichat);
        mTvOrderName = (TextView) view.findViewById(R.id.tv_order_name);
        tv_also_need_pay_gou_prompt = (TextView) view.findViewById(R.id.tv_also_need_pay_gou_prompt);
        tv_order_discount = (TextView) view.findViewById(R.id.tv_order_discount);
        tv_order_money_name = (TextView) view.findViewById(R.id.tv_order_money_name);
        mTvOrderMoney = (TextView) view.findViewById(R.id.tv_order_money);
        tvWageVal = (TextView) view.findViewById(R.id.tvWageVal);
        tv_val = (TextView) view.findViewById(R.id.tv_val);
        mTvYunMoney = (TextView) view.findViewById(R.id.tv_pay_yun_coin);
        tvRechargeVal = (TextView) view.findViewById(R.id.tvRechargeVal);
        mTvYunGouMoney = (TextView) view.findViewById(R.id.tv_pay_yun_gou);
        tvCloudMoneyValue = (TextView)view.findViewById(R.id.tvCloudMoneyValue);
        tvXJKOU = (TextView) view.findViewById(R.id.tvXJKOU);
        tv_pay_type = (TextView) view.findViewById(R.id.tv_pay_type);
        rlYGBGZ = (RelativeLayout)view.findViewById(R.id.rlYGBGZ);
        tvXJZJVALUE = (LinearLayout) view.findViewById(R.id.tvXJZJVALUE);
        tvPayVal = (TextView) view.findViewById(R.id.tvPayVal);
        llGouValue = (LinearLayout) view.findViewById(R.id.llGouValue);
        llDiscount = (LinearLayout) view.findViewById(R.id.llDiscount);
        payIcon = (ImageView) view.findViewById(R.id.iv_pay_icon);
        tv_pay_yun_gou_txt = (TextView) view.findViewById(R.id.tv_pay_yun_gou_txt);
        mTvAlsoNeedPay = (TextView) view.findViewById(R.id.tv_also_need_pay);
        mTvYunGouNeedPay = (TextView) view.findViewById(R.id.tv_also_need_gou_pay);
        mTvAlsoNeedPayPrompt = (TextView) view.findViewById(R.id.tv_also_need_pay_prompt);
        mCbYunPay = (CheckBox) view.findViewById(R.id.cb_yun);
        mCbWeichat = (CheckBox) view.findViewById(R.id.cb_weichat);
        mCbYunGb = (CheckBox) view.findViewById(R.id.cb_yungb);
        cb_ybptpay = (CheckBox) view.findViewById(R.id.cb_ybptpay);
        mCbZhipay = (CheckBox) view.findViewById(R.id.cb_zhipay);
        mCbBandCard = (CheckBox) view.findViewById(R.id.cb_bandcard);
        mBtnPay = (Button) view.findViewById(R.id.btn_pay);
        mEtYunCoinPayPassword = (EditText) view.findViewById(R.id.tv_yun_coin_password);
        mEtYunGouPayPassword = (EditText) view.findViewById(R.id.tv_yungb_coin_password);
        mEtYunGouPayPasswordMoney = (EditText) view.findViewById(R.id.tv_yungb_coin_password_money);
        mYunPayLayout = view.findViewById(R.id.ll_yun_pwd);
        ll_yungb = view.findViewById(R.id.ll_yungb);
        mYunGbPayLayout = view.findViewById(R.id.ll_yungb_pwd);
        mYunGbPayLayoutMoney = view.findViewById(R.id.ll_yungb_pwd_money);
        ll_RechargeWay = view.findViewById(R.id.ll_RechargeWay);
        ll_wagepay = view.findViewById(R.id.ll_wagepay);
        ll_KouXJ = (LinearLayout) view.findViewById(R.id.ll_KouXJ);
        ll_ptYunbi = (LinearLayout) view.findViewById(R.id.ll_ptYunbi);

        // The cloud coin password row starts hidden. onCheckedChanged shows it when cb_yun is
        // checked.
        mYunPayLayout.setVisibility(View.GONE);

        // All six boxes share one listener, and onCheckedChanged tells them apart. The
        // setChecked(false) calls inside it re-enter the same listener for the other boxes.
        mCbYunPay.setOnCheckedChangeListener(this);
        mCbBandCard.setOnCheckedChangeListener(this);
        mCbWeichat.setOnCheckedChangeListener(this);
        mCbYunGb.setOnCheckedChangeListener(this);
        cb_ybptpay.setOnCheckedChangeListener(this);
        mCbZhipay.setOnCheckedChangeListener(this);
        mBtnPay.setOnClickListener(this);
        // Clicks on a row are passed on to its checkbox in onClick, so the whole row acts as the
        // tap target.
        view.findViewById(R.id.ll_alipay).setOnClickListener(this);
        view.findViewById(R.id.ll_weichat).setOnClickListener(this);
        view.findViewById(R.id.ll_bankcard).setOnClickListener(this);
        view.findViewById(R.id.ll_yunpay).setOnClickListener(this);
        view.findViewById(R.id.ll_yungb).setOnClickListener(this);
        view.findViewById(R.id.ll_ptYunbi).setOnClickListener(this);
        // loginType defaults to "0". The value "6" switches on a separate password and layout flow
        // here, in isYgbZqShow, onHasSetPsd, play and onCheckedChanged.
        loginType = SharePreference.getInfo(getActivity(), "loginType", "0");
        isShowDiscount(view);
        if (mPageType != ShopActions.ShopType.mc_service) {
            // Outside service pages, and for loginType other than "6", an empty or non-positive
            // integral balance zeroes both parts of the order. For example, "0" zeroes them and
            // "12.5" keeps them. A non-numeric balance throws NumberFormatException from
            // parseFloat.
            if (!TextUtils.equals("6", loginType) && (TextUtils.isEmpty(actualIntegralBalance) || Float.parseFloat(actualIntegralBalance) <= 0)) {
                mPayOrder.cashPay = 0;
                mPayOrder.yunGouBiPay = 0;
            }
        } else {
            // Service pages always zero both parts and hide every cloud-purchase-coin row and
            // password field.
            mPayOrder.cashPay = 0;
            mPayOrder.yunGouBiPay = 0;
            ll_yungb.setVisibility(View.GONE);
            mYunGbPayLayout.setVisibility(View.GONE);
            mYunGbPayLayoutMoney.setVisibility(View.GONE);
        }
        // payTypeFlag 0 hides the cloud-purchase-coin row and any other value shows it.
        // isYgbZqShow, which runs next, may change this again.
        if(payTypeFlag==0){
            ll_yungb.setVisibility(View.GONE);
        }else{
            ll_yungb.setVisibility(View.VISIBLE);
        }
        // Cloud pay starts disabled. onViewControlUGB, onMallGetYunCoinAndRmbCount and onHasSetPsd
        // may enable it later.
        mCbYunPay.setEnabled(false);
        ll_yunpay.setEnabled(false);
        payT = isYGB();
        isYgbZqShow();
    }

    /**
     * For loginType "6" on an isYgbOrder order, hides the external channels and the cloud pay row,
     * then turns rows back on by payTypeFlag and payModel. Otherwise payTypeFlag 3 only shows the
     * platform-coin row. A trade entity with channel 4 always hides cloud pay, whichever branch
     * ran.
     */
    private void isYgbZqShow() {
        //用户类型为6时，已叠加支付情况下进行判断
        if (TextUtils.equals("6", SharePreference.getInfo(getActivity(), "loginType", "0")) && isYgbOrder)
        {
            ll_weichat.setVisibility(View.GONE);
            ll_alipay.setVisibility(View.GONE);
            ll_yunpay.setVisibility(View.GONE);
            ll_yungb.setVisibility(View.VISIBLE);
            tvXJZJVALUE.setVisibility(View.GONE);
            rlYGBGZ.setVisibility(View.VISIBLE);
            mYunGbPayLayout.setVisibility(View.VISIBLE);
            mYunGbPayLayoutMoney.setVisibility(View.VISIBLE);
            tvPayVal.setText(mPayOrder.cashPay +"");
            // Flag 1 reopens WeChat and Alipay and uses the single password field
            // mEtYunGouPayPassword. play sends that field to mallReqeustPaymentCxb.
            if(payTypeFlag==1){
                tv_pay_type.setText("重消支付");
                payIcon.setImageResource(R.drawable._v_blue_cxb_pay);
                tvXJZJVALUE.setVisibility(View.VISIBLE);
                mYunGbPayLayoutMoney.setVisibility(View.GONE);
                mYunGbPayLayout.setVisibility(View.VISIBLE);
                ll_weichat.setVisibility(View.VISIBLE);
                ll_alipay.setVisibility(View.VISIBLE);
            }
            else if(payTypeFlag==2 || payTypeFlag==3){
                mYunGbPayLayout.setVisibility(View.GONE);
                tv_pay_type.setText("购物积分支付");
                if(payModel==10){//混合支付
                    ll_KouXJ.setVisibility(View.VISIBLE);
                    ll_wagepay.setVisibility(View.VISIBLE);
                    mYunGbPayLayoutMoney.setVisibility(View.VISIBLE);
                }else if(payModel==20){//自充值
                    ll_RechargeWay.setVisibility(View.VISIBLE);
                    ll_KouXJ.setVisibility(View.VISIBLE);
                    mYunGbPayLayoutMoney.setVisibility(View.VISIBLE);
                }else if(payModel==30){//现金支付
                    tvXJZJVALUE.setVisibility(View.VISIBLE);
                    mYunGbPayLayout.setVisibility(View.VISIBLE);
                    mYunGbPayLayoutMoney.setVisibility(View.GONE);
                    ll_weichat.setVisibility(View.VISIBLE);
                    ll_alipay.setVisibility(View.VISIBLE);
                }
            }
        }else if(payTypeFlag==3){
            ll_ptYunbi.setVisibility(View.VISIBLE);
            ll_yunpay.setVisibility(View.GONE);
            rlYGBGZ.setVisibility(View.VISIBLE);
        }
        // Channel 4 is also the condition play uses to send the order through payJiuYeSubmitOrder.
        if(getTradeOrderFormEntity()!=null && 4 == getTradeOrderFormEntity().channel){
            ll_yunpay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onViewControl() {
        // Keeps cloud pay disabled and always shows the cloud-purchase-coin password field.
        ll_yunpay.setEnabled(false);
        mCbYunPay.setEnabled(false);
        mYunGbPayLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onViewControlCXB(float availablePayMoney, float superiorMoney) {
        mTvYunGouMoney.setText("支付：" + getString(R.string.price_format_with_unit, superiorMoney));
        tvCloudMoneyValue.setText("（余额为："+availablePayMoney+ "）");
        tv_val.setText(superiorMoney + "");
        mYunGbPayLayout.setVisibility(View.VISIBLE);
        tvPayVal.setText(mPayOrder.cashPay +"");
        if(mPayOrder.cashPay<=0){
            mCbWeichat.setEnabled(false);
            ll_weichat.setEnabled(false);
            ll_alipay.setEnabled(false);
            mCbZhipay.setEnabled(false);
            setChildLinear(ll_alipay);
            setChildLinear(ll_weichat);
        }
        // orderStatus 18, or a positive actualYgPrice, marks the coin part as already settled,
        // matching the comment on the same check in onViewControlUGB. The amount then shows 0.00
        // and the password field hides.
        if(orderStatus ==18 || mPayOrder.actualYgPrice>0){
            tv_val.setText("0.00");
            mYunGbPayLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onViewControlPT(float availablePayMoney, float integral, float wage, float recharge,int surplusMoney) {
        mTvYunGouMoney.setText("支付：" + getString(R.string.price_format_with_unit, integral));
        tvCloudMoneyValue.setText("（余额为："+DataConverter.toInt(availablePayMoney)+ "）");
        tvPayVal.setText(mPayOrder.cashPay +"");
        tv_val.setText((DataConverter.toInt(integral)) + "");
        if(orderStatus ==18 || mPayOrder.actualYgPrice>0){
            tv_val.setText("0.00");
            mYunGbPayLayout.setVisibility(View.GONE);
            tv_val_temp.setVisibility(View.VISIBLE);
            tv_val_temp.setText("(已支付:"+(int)integral+")");
        }
    }

    @Override
    protected void onViewControlUGB(float availablePayMoney, float superiorMoney, float appPayMoney) {
        //云付叠加展示
        mCbYunPay.setEnabled(true);
        ll_yunpay.setEnabled(true);
        mTvYunMoney.setText(getString(R.string.price_format_with_unit, appPayMoney));
        mTvYunGouMoney.setText("支付：" + getString(R.string.price_format_with_unit, superiorMoney));
        tvCloudMoneyValue.setText("（余额为："+availablePayMoney+ "）");
        if (Float.compare(availablePayMoney, 0) > 0) {
            if ("1".equals(isYGB())) {
                // Balance exceeds the coin amount, so the coin part is paid in full and only
                // cashPay remains to show.
                if (availablePayMoney > superiorMoney) {//全部为云谷币支付
                    mYunGbPayLayout.setVisibility(View.VISIBLE);
                    tv_val.setText(superiorMoney + "");
                    if (appPayMoney > mPayOrder.cashPay) {//实际显示需要支付现金
                        mTvAlsoNeedPay.setText(mPayOrder.cashPay +"");
                    } else {//云付余额小于实付金额
                        float tempSsum = mPayOrder.cashPay;
                        mTvAlsoNeedPay.setText(tempSsum + "");
                        setChildLinear(ll_yunpay);
                        mCbYunPay.setEnabled(false);
                        ll_yunpay.setEnabled(false);
                    }
                } else {
                    //云谷币余额小于金额
                    if (availablePayMoney > 0) {
                        mYunGbPayLayout.setVisibility(View.VISIBLE);
                    }
                    // Trace: superiorMoney 100 and balance 30 give temp 70, and tv_val shows 30.
                    // With appPayMoney 80 and cashPay 20, 80 > 20, so the screen shows 90. With
                    // appPayMoney 10, it shows 70 and cloud pay is disabled.
                    float temp = superiorMoney - availablePayMoney;
                    tv_val.setText(availablePayMoney + "");
                    if (appPayMoney > mPayOrder.cashPay) {//需要支付现金
                        mTvAlsoNeedPay.setText((temp + mPayOrder.cashPay) + "");
                    } else {
                        mTvAlsoNeedPay.setText(temp + "");
                        mCbYunPay.setEnabled(false);
                        ll_yunpay.setEnabled(false);
                        setChildLinear(ll_yunpay);
                    }
                }
            } else if ("2".equals(isYGB())) {
                //云谷币大于,叠加金额,输入完全部为云谷币
                if (availablePayMoney > superiorMoney) {
                    mCbYunPay.setEnabled(false);
                    ll_yunpay.setEnabled(false);
                    setChildLinear(ll_yunpay);
                    mCbWeichat.setEnabled(false);
                    ll_weichat.setEnabled(false);
                    ll_alipay.setEnabled(false);
                    mCbZhipay.setEnabled(false);
                    setChildLinear(ll_alipay);
                    setChildLinear(ll_weichat);
                    tv_val.setText(superiorMoney + "");
                } else {
                    // Both branches show the same shortfall, superiorMoney minus balance. Only the
                    // second, where appPayMoney does not exceed yunGouBiPay, also disables cloud
                    // pay.
                    if (appPayMoney > mPayOrder.yunGouBiPay) {
                        mTvAlsoNeedPay.setText((superiorMoney - availablePayMoney) + "");
                    } else {
                        mTvAlsoNeedPay.setText((superiorMoney - availablePayMoney) + "");
                        ll_yunpay.setEnabled(false);
                        setChildLinear(ll_yunpay);
                        mCbYunPay.setEnabled(false);
                    }
                    tv_val.setText(availablePayMoney + "");
                }
                mYunGbPayLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // No coin balance. In mode "2" the whole coin amount falls to other channels, and
            // cloud pay stays enabled only while appPayMoney exceeds it.
            if ("2".equals(isYGB())) {
                tv_val.setText("0");
                if (appPayMoney > superiorMoney) {
                    mYunGbPayLayout.setVisibility(View.GONE);
                    mTvAlsoNeedPay.setText(superiorMoney + "");
                } else {//云谷币余额小于金额
                    if (appPayMoney > 0) {
                        mTvAlsoNeedPay.setText(superiorMoney + "");
                    } else {
                        mTvAlsoNeedPay.setText(superiorMoney + "");
                    }
                    mYunGbPayLayout.setVisibility(View.GONE);
                    setChildLinear(ll_yunpay);
                    mCbYunPay.setEnabled(false);
                    ll_yunpay.setEnabled(false);
                }
            } else if ("1".equals(isYGB())) {
                tv_val.setText("0");
                // Trace: superiorMoney 50 and cashPay 10 give temp 60. appPayMoney 100 shows 60
                // and keeps cloud pay enabled, while appPayMoney 40 shows 60 and disables it.
                float temp = superiorMoney + mPayOrder.cashPay;
                if (appPayMoney > temp) {//需要支付金额
                    mTvAlsoNeedPay.setText(temp + "");
                } else {//云谷币余额小于金额
                    if (appPayMoney > 0) {
                        mTvAlsoNeedPay.setText(temp + "");
                    } else {
                        mTvAlsoNeedPay.setText(temp + "");
                    }
                    mCbYunPay.setEnabled(false);
                    ll_yunpay.setEnabled(false);
                    setChildLinear(ll_yunpay);
                }
            }
        }
        //离开页面，并支付成功
        if(orderStatus ==18 || mPayOrder.actualYgPrice>0){
            ll_yunpay.setEnabled(false);
            mCbYunPay.setEnabled(false);
            setChildLinear(ll_yunpay);
            tv_val.setText("0.00");
        }
    }

    @Override
    protected void onViewControlNrecharge(float availablePayMoney, float superiorMoney, float wage, float recharge,int kouxianJinType) {
        mTvYunMoney.setText(getString(R.string.price_format_with_unit, recharge));
        mTvYunGouMoney.setText("支付：" +  ((int) superiorMoney)+"元");
        tvCloudMoneyValue.setText("（余额为："+DataConverter.toInt(availablePayMoney)+"）");
        tvWageVal.setText(wage+"");
        tvRechargeVal.setText(recharge+"");
        tvPayVal.setText(mPayOrder.cashPay +"");
        tv_val.setText((int) superiorMoney+ "");
        if(kouxianJinType==10){
            tvXJKOU.setText("¥ "+mPayOrder.cashPay);
        }else if(kouxianJinType==20){
            tvXJKOU.setText("¥ "+mPayOrder.cashPay);
        }
        if(orderStatus ==18 || mPayOrder.actualYgPrice>0){
            mYunGbPayLayout.setVisibility(View.GONE);
            tv_val.setText("0.00");
        }
    }

    @Override
    protected void onLoginSuccess(String userNumber, boolean success, int code) {
        resumeOrderInfo();
        play();
    }

    @Override
    protected void jiuYePageSkip(String payTime, String orderNo, String indexUrl) {
        finishActivityAttached();
        Intent success = new Intent(getActivity(), PaySuccessActivity.class);
        success.putExtra("orderNo", orderNo);
        success.putExtra("payTime", payTime);
        success.putExtra("orderDetailUrl", getTradeOrderFormEntity().targetUrl);
        success.putExtra("indexUrl", indexUrl);
        startActivity(success);
    }

    @Override
    protected void jiuYePayBackCall() {
        getOrderDetail(mPayOrder.orderId.toString());
    }

    @Override
    protected void skipMainActivity(String status) {
        finishActivityAttached();
        if("0".equals(status)){
            Intent mainIntent = new Intent(getActivity(), MainActivity.class);
            mainIntent.putExtra("showMall", "showMall");
            startActivity(mainIntent);
        }else{
            Intent web = new Intent(getActivity(), HotelActivity.class);
            web.putExtra("title", "订单详情");
            web.putExtra("url", getTradeOrderFormEntity().targetUrl);
            startActivity(web);
        }
    }

    @Override
    protected void onHasSetPsd(boolean psd,String mobile) {
        this.hasSetPsd = psd;
        this.mobile = mobile;
        ll_yunpay.setEnabled(true);
        if (mEtYunCoinPayPassword != null&&!TextUtils.equals("6", loginType)) {
            mEtYunCoinPayPassword.setEnabled(psd);
            if (!psd) {
                mEtYunCoinPayPassword.setHint("您还未设置云豆密码");
            } else {
                mEtYunCoinPayPassword.setHint("请输入云豆密码");
            }
        }
        if(!TextUtils.equals("6", loginType)) {
            boolean showCloudCoinInput = ((mYunPayLayout != null) && (mYunPayLayout.getVisibility() == View.VISIBLE));
            mBtnPay.setText(getString(showCloudCoinInput && !psd ? R.string.reset_cloud_psw : R.string.confirm_pay));
        }else{
            mEtYunCoinPayPassword.setHint("请输入您的二级直销密码");
        }
    }

    @Override
    protected void onMallGetTradeOrderForm(PayOrder result) {
        updateViews(result);
    }

    @Override
    protected void onMallGetYunCoinAndRmbCount(float availablePayMoney_yunbi, float superiorMoney_xianjin) {
        tvYunbiName.setText("云豆支付:");
        tempRmg = superiorMoney_xianjin;
        mTvYunMoney.setText(getString(R.string.price_format_with_unit, availablePayMoney_yunbi));
        mTvAlsoNeedPay.setText(getString(R.string.price_format_with_unit, superiorMoney_xianjin));
        if(payTypeFlag!=3){
            ll_yungb.setVisibility(View.GONE);
        }
        if(availablePayMoney_yunbi<=0){
            mCbYunPay.setEnabled(false);
            ll_yunpay.setEnabled(false);
        }else{
            mCbYunPay.setEnabled(true);
            ll_yunpay.setEnabled(true);
        }
    }

    @Override
    protected void onMallGetYunCoinPT(float availablePayMoney_yunbi, float exchangeRate_yunbi,boolean hasSetPsd) {
        tvPtYunbiVal.setText("云豆余额："+getString(R.string.price_format_with_unit, availablePayMoney_yunbi));
        this.hasSetPsd = hasSetPsd;
        if(Float.compare(availablePayMoney_yunbi, 0)<=0 || exchangeRate_yunbi == 1){
            setChildLinear(ll_ptYunbi);
            cb_ybptpay.setEnabled(false);
            ll_ptYunbi.setEnabled(false);
        }else{
            cb_ybptpay.setEnabled(true);
            ll_ptYunbi.setEnabled(true);
        }
        if(this.hasSetPsd){
            mEtYunGouPayPasswordMoney.setHint(R.string.input_yungb_psw_hint);
            mBtnPay.setText(R.string.confirm_pay);
        }else {
            mEtYunGouPayPasswordMoney.setHint("您还未设置云豆密码");
        }

    }

    /**
     * 点击支付，并判断是否绑定了手机
     */
    @Override
    public void onClick(View view) {
        boolean mTempBoolean = false;
        switch (view.getId()) {
            // The cloud pay and platform-coin rows toggle their boxes. The bank card, Alipay and
            // WeChat rows only check theirs, and those are unchecked only by another box's
            // listener.
            case R.id.ll_yunpay:
                mTempBoolean = mCbYunPay.isChecked();
                mCbYunPay.setChecked(!mTempBoolean);
                break;
            case R.id.ll_bankcard:
                mCbBandCard.setChecked(true);
                break;
            case R.id.ll_alipay:
                mCbZhipay.setChecked(true);
                break;
            case R.id.ll_weichat:
                mCbWeichat.setChecked(true);
                break;
            case R.id.ll_ptYunbi:
                mTempBoolean = cb_ybptpay.isChecked();
                cb_ybptpay.setChecked(!mTempBoolean);
                break;
            // An empty platform preference means no third-party login, so payment starts at once.
            // Otherwise the binding status is fetched first. A non-numeric platform throws
            // NumberFormatException from parseInt.
            case R.id.btn_pay:
                final String platform = SharePreference.getInfo(getActivity(), "platform", "");
                if (TextUtils.isEmpty(platform)) {
                    play();
                    break;
                }
                final String unionid = SharePreference.getInfo(getActivity(), "unionid", "");
                final String userId = SharePreference.getInfo(getActivity(), "userId", "");
                GenericParams params = new GenericParams(MyApplication.getInstance().getToken());
                params.setOpenId(userId);
                params.setType(Integer.parseInt(platform));
                params.setUnionId(unionid);
                //获取绑定手机号的信息
                GenericRequest request = new GenericRequest(params, new Response.Listener<BindingStatusData>() {
                    @Override
                    public void onResponse(BindingStatusData bindingStatus) {
                        // A null response does nothing. If the number is bound, play() runs. If
                        // not, a static callback is stored and the binding page opens with status
                        // 6.
                        if (bindingStatus != null) {
                            if (bindingStatus.getIsBinding()) {
                                play();
                            } else {
                                // The listener sits in a static field on
                                // BaseMobileBindingFragment, shared by the whole process. After
                                // binding, platform "4" logs in with the unionid and the others
                                // with the userId, and onLoginSuccess then calls play().
                                BaseMobileBindingFragment.thridBackListener = new IThridBack() {
                                    @Override
                                    public void callSuccess() {
                                        if(platform.equals("4")){
                                            requestLogin(unionid, unionid, UrlConfig.resourceBucket, UrlConfig.appId, false, Integer.parseInt(platform));
                                        }else{
                                            requestLogin(userId, userId, UrlConfig.resourceBucket, UrlConfig.appId, false, Integer.parseInt(platform));
                                        }
                                    }

                                    @Override
                                    public void failed() {

                                    }
                                };

                                final String platform = SharePreference.getInfo(getActivity(), "platform", "");
                                final String unionid = SharePreference.getInfo(getActivity(), "unionid", "");
                                final String openId = SharePreference.getInfo(getActivity(), "userId", "");
                                final String token = SharePreference.getInfo(getActivity(), "token_tr", "");
                                int status = 6;
                                Navigators.getPageCache().openMobileBind(getActivity(), Integer.parseInt(platform), openId, token, unionid, status);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(error.getMessage());
                    }
                });
                // Volley delivers onResponse and onErrorResponse on the main thread, so the view
                // work in play() and the toast can run directly.
                MyApplication.getInstance().addToRequestQueue(request);

                break;
        }
    }

    /**立即支付*/
    private void play(){
        // Stays none unless WeChat, Alipay or platform coin is checked. A checked bank card box
        // also leaves it none.
        ShopApi.PaymentApi.PaymentChannel channel = ShopApi.PaymentApi.PaymentChannel.none;
        // The button label doubles as state: when it reads the reset-cloud-password text, tapping
        // opens the password screen instead of paying.
        if(TextUtils.equals(mBtnPay.getText(),getString(R.string.reset_cloud_psw))){
            Intent intent = new Intent(getActivity(), UpdateUserinfoAndPwdActivity.class);
            intent.putExtra("to", "cloudPwd");
            startActivity(intent);
        }else {
            String password = null;
            // The password is read only while cloud pay is checked, and stays null otherwise. For
            // loginType "6", an empty cloud field falls back to the cloud-purchase-coin field,
            // which is required only while that field is not GONE.
            if (mCbYunPay.isChecked()) {
                password = mEtYunCoinPayPassword.getText().toString();
                if(TextUtils.isEmpty(password) && !TextUtils.equals("6", loginType)){
                    showToast(getString(R.string.input_cloud_psw_hint));
                    return;
                }else if(TextUtils.isEmpty(password) && TextUtils.equals("6", loginType)){
                    password = mEtYunGouPayPassword.getText().toString();
                    if(mEtYunGouPayPassword.getVisibility()!= View.GONE){
                        if(TextUtils.isEmpty(password)){
                            showToast("请输入您的二级直销密码");
                            return;
                        }
                    }
                }
            }
            // The checks run WeChat, then Alipay, then platform coin, and the first checked box
            // wins. WeChat also needs the com.tencent.mm package installed, or the method stops
            // with a toast.
            if(mCbWeichat.isChecked()){
                if(!CommonUtils.CheckInstall(getActivity(), "com.tencent.mm")){
                    showToast("使用此功能，需要安装微信客户端", 3000L);
                    return;
                }
                channel = ShopApi.PaymentApi.PaymentChannel.wx;
            }else if(mCbZhipay.isChecked()){
                channel = ShopApi.PaymentApi.PaymentChannel.alipay;
            }else if(cb_ybptpay.isChecked()){
                channel = ShopApi.PaymentApi.PaymentChannel.cloud;
            }
            // Routing: loginType "6" on an isYgbOrder order goes to mallReqeustPaymentJXZQ for
            // flag 2 and to mallReqeustPaymentCxb otherwise. Other orders go by trade channel 4,
            // then payTypeFlag 3, and all else falls to mallRequestPayment with the password and
            // payT.
            if (TextUtils.equals("6", SharePreference.getInfo(getActivity(), "loginType", "0")) && isYgbOrder) {
                if(payTypeFlag == 2){
                    String moneyPwd;
                    //现金支付密码
                    if(payModel!=30){
                        moneyPwd=mEtYunGouPayPasswordMoney.getText().toString();
                    }else{
                        moneyPwd=mEtYunGouPayPassword.getText().toString();
                    }
                    mallReqeustPaymentJXZQ(moneyPwd,channel);   //     精选直强
                }else{
                    mallReqeustPaymentCxb(mEtYunGouPayPassword.getText().toString(),channel);    //重消
                }

            }else {
                if(getTradeOrderFormEntity()!=null && 4 == getTradeOrderFormEntity().channel){//极业
                    payJiuYeSubmitOrder(channel);
                }else if(payTypeFlag == 3){
                    payOrderSubmitOfPt(channel);
                }else{
                    mallRequestPayment(password, null, channel,payT);
                }
            }
        }
    }

    /**
     * 提交积分类订单的支付请求
     * @param channel
     */
    private void payOrderSubmitOfPt(ShopApi.PaymentApi.PaymentChannel channel) {
        // A positive mRmbPay with no channel picked means the coin cannot cover the order, so an
        // insufficient-balance toast shows. With no cash due and still no channel, the user is
        // asked to pick one.
        if (Float.compare(mRmbPay, 0) > 0 && channel == ShopApi.PaymentApi.PaymentChannel.none) {
            showToast("云豆不足，请再选择其它支付方式");
        }else {
            if (channel == ShopApi.PaymentApi.PaymentChannel.none) {
                showToast("请选择支付方式");
            } else {
                // The platform-coin channel keeps "balance" and needs a coin password. Alipay and
                // WeChat switch to their app types and skip the password.
                String paymentType = "balance";
                String usePaymentCloud = "true";
                if(channel == ShopApi.PaymentApi.PaymentChannel.alipay){
                    paymentType = "alipay_app";
                    usePaymentCloud = "false";
                }else if(channel == ShopApi.PaymentApi.PaymentChannel.wx){
                    paymentType = "wx_app";
                    usePaymentCloud = "false";
                }
                String pwd_money = "";
                boolean go = true;
                // The password comes from whichever field is visible. If both are visible,
                // mEtYunGouPayPassword wins because it is read last. An empty result stops the
                // submit with a toast.
                if( usePaymentCloud.equals("true")){
                    if(mYunGbPayLayoutMoney.getVisibility()!= View.GONE){
                        pwd_money = mEtYunGouPayPasswordMoney.getText().toString();
                    }
                    if(mYunGbPayLayout.getVisibility()!= View.GONE){
                        pwd_money = mEtYunGouPayPassword.getText().toString();
                    }
                    if(TextUtils.isEmpty(pwd_money)){
                        showToast("请输入云豆密码!");
                        go = false;
                    }else{
                        go = true;
                    }
                }
                if(go){
                    Map<String , String> params = new HashMap<>();
                    // Posts the main order id, pay type and password. The handler receives the
                    // reply under request code 10.
                    params.put("mainOrderId", mPayOrder.orderId.toString());
                    params.put("PayType", paymentType);
                    params.put("paymetPassword", pwd_money);

                    RequestHelper.request(getContext(), Request.Method.POST, handler, 10, ApiUrls.jingxuanPayUrl, params);
                }
            }
        }
    }

    /**
     * 极业订单提交支付
     * @param channel
     */
    private void payJiuYeSubmitOrder(ShopApi.PaymentApi.PaymentChannel channel) {
        // Like the integral submit but without a password. The platform-coin channel maps to
        // "balance", and the reply arrives as request code 18.
        if(channel == ShopApi.PaymentApi.PaymentChannel.none){
            showToast("请选择支付方式");
        }else {
            String paymentType = "balance";
            if(channel == ShopApi.PaymentApi.PaymentChannel.alipay){
                paymentType = "alipay_app";
            }else if(channel == ShopApi.PaymentApi.PaymentChannel.wx){
                paymentType = "wx_app";
            }
            Map<String , String> params = new HashMap<>();
            params.put("paymentType", paymentType);
            params.put("mainOrderId", mPayOrder.orderId.toString());
            RequestHelper.request(getContext(), Request.Method.POST, handler, 18, ApiUrls.jiuyeOrderPayUrl, params);
        }
    }

    /**
     * Trace with a discount: orderPrice 100 and getDiscount() "0.8" give discountMoney 80, shown
     * bold as the amount to pay, and discountPrice 20, shown as the discount. Without a discount,
     * flag 3 shows the integral cut to an int plus mPayOrder.cashPay. Any other flag shows
     * orderPrice.
     */
    private void updateViews(BasePaymentFragment.PayOrder payOrder) {
        if (payOrder != null){
            mTvOrderName.setText(payOrder.orderName);
            if(hasDiscount()){
                float bilv =DataConverter.toFloat(getDiscount());
                float discountMoney = payOrder.orderPrice * bilv;
                float discountPrice = payOrder.orderPrice - discountMoney;
                tv_order_discount.setText(getString(R.string.price_format_without_unit_discount, discountPrice));//折扣金额.
                mTvOrderMoney.setTextColor(getResources().getColor(R.color.them_color));
                mTvOrderMoney.setText(getString(R.string.price_format_without_unit, discountMoney));
                mTvOrderMoney.getPaint().setFakeBoldText(true);//实际支付金额.
            }else{
                if(payTypeFlag == 3){
                    mTvOrderMoney.setText((int)DataConverter.toFloat(actualIntegralBalance)+"积分+"+mPayOrder.cashPay+"元");
                    tv_pay_type.setText("积分支付");
                }else{
                    mTvOrderMoney.setText(getString(R.string.price_format_with_unit, payOrder.orderPrice));
                }
            }
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {

        switch (view.getId()) {
            case R.id.cb_yun:
                if (isChecked) {
                    // For loginType "6", a non-"0" isYGB() uses the cloud-purchase-coin password
                    // field instead of the cloud coin one.
                    if(TextUtils.equals("6", loginType)) {
                        if (!"0".equals(isYGB())) {
                            mYunPayLayout.setVisibility(View.GONE);
                            mYunGbPayLayout.setVisibility(View.VISIBLE);
                        }else{
                            mYunPayLayout.setVisibility(View.VISIBLE);
                        }
                    }else{
                        mYunPayLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                        if(TextUtils.equals("6", loginType)) {
                            if (!"0".equals(isYGB())) {
                                mYunPayLayout.setVisibility(View.GONE);
                                mYunGbPayLayout.setVisibility(View.GONE);
                                if (myYunGouBi <= 0) {
                                    mYunGbPayLayout.setVisibility(View.GONE);
                                }
                            } else {
                                mYunPayLayout.setVisibility(View.GONE);
                            }
                        }else{
                            mYunPayLayout.setVisibility(View.GONE);
                        }
                }

                // loginType "6" always shows confirm. Other users see the reset label when cloud
                // pay is checked and no password is set.
                if(TextUtils.equals("6", loginType)){
                    mBtnPay.setText(R.string.confirm_pay);
                }else {
                    boolean showCloudCoinInput = isChecked;
                    mBtnPay.setText(getString(showCloudCoinInput && !hasSetPsd ? R.string.reset_cloud_psw : R.string.confirm_pay));
                }
                break;
            case R.id.cb_ybptpay:
                if (isChecked) {
                    // Choosing platform coin clears every other box and shows its money password
                    // field with the cloud password hint.
                    mPayTpe = PayMethod.TYPE_NULL;
                    mCbBandCard.setChecked(false);
                    mCbWeichat.setChecked(false);
                    mCbZhipay.setChecked(false);
                    mCbYunPay.setChecked(false);
                    mYunGbPayLayoutMoney.setVisibility(View.VISIBLE);
                    mEtYunGouPayPasswordMoney.setHint(getResources().getString(R.string.input_cloud_psw_hint));

                } else {
                    // Unchecking hides the money password field only when payTypeFlag is 3, where
                    // onCheckedChanged opened it.
                    if (payTypeFlag == 3) {
                        mYunGbPayLayoutMoney.setVisibility(View.GONE);
                    }
                }
                if (!hasSetPsd) {
                    mEtYunGouPayPasswordMoney.setHint("您还未设置云豆密码");
                }
                boolean showCloudCoinInput = (isChecked && !hasSetPsd);
                mBtnPay.setText(getString(showCloudCoinInput ? R.string.reset_cloud_psw : R.string.confirm_pay));
                break;
            default:
                break;
        }

        // Bank card leaves cloud pay checked. WeChat and Alipay clear it only when tempRmg is 0 or
        // below, so cloud coin can be combined with them while a cash remainder exists.
        if (view == mCbBandCard) {
            if (isChecked) {
                mPayTpe = PayMethod.TYPE_BANDCARD;
                mCbWeichat.setChecked(false);
                mCbYunGb.setChecked(false);
                cb_ybptpay.setChecked(false);
                mCbZhipay.setChecked(false);
            }
        } else if (view == mCbWeichat) {
            if (isChecked) {
                mPayTpe = PayMethod.TYPE_WEICHAT;
                mCbBandCard.setChecked(false);
                mCbZhipay.setChecked(false);
                mCbYunGb.setChecked(false);
                cb_ybptpay.setChecked(false);
                try {
                    if(tempRmg<=0){
                        mCbYunPay.setChecked(false);
                    }
                }catch (Exception ex){
                }
            }
        } else if (view == mCbZhipay) {
            if (isChecked) {
                mPayTpe = PayMethod.TYPE_ALIPAY;
                mCbBandCard.setChecked(false);
                mCbWeichat.setChecked(false);
                try {
                    if(tempRmg<=0){
                        mCbYunPay.setChecked(false);
                    }
                }catch (Exception ex){
                }
                mCbYunGb.setChecked(false);
                cb_ybptpay.setChecked(false);
            }
        } else if (view == mCbYunGb) {
            // The cloud-purchase-coin and cloud pay boxes clear all other boxes, because each
            // stands for paying fully from an in-app balance.
            if (isChecked) {
                mPayTpe = PayMethod.TYPE_NULL;
                mCbBandCard.setChecked(false);
                mCbWeichat.setChecked(false);
                mCbZhipay.setChecked(false);
                mCbYunPay.setChecked(false);
                cb_ybptpay.setChecked(false);
            }
        }else if(view == mCbYunPay){
            if(isChecked){
                mPayTpe =PayMethod.TYPE_NULL;
                mCbBandCard.setChecked(false);
                mCbWeichat.setChecked(false);
                mCbZhipay.setChecked(false);
                mCbYunGb.setChecked(false);
                cb_ybptpay.setChecked(false);
            }
        }
    }

    /**
     * Dims only the direct children to 30% alpha. It neither disables them nor restores the alpha
     * later, so callers also disable the row and its checkbox themselves.
     */
    public void setChildLinear(ViewGroup parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = parent.getChildAt(i);
            v.setAlpha((float) 0.3);
        }
    }
}
