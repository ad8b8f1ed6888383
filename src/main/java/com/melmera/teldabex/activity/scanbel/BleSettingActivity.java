/*
 * A settings screen for a connected device, with two animated toggle switches and an unbind
 * action: one switch for incoming-call alerts and one for loss alerts. The switch state lives in
 * the phone and diu fields of the IphoneSettingActivity instance read from that class's static
 * context field. initParameter paints each switch from those fields. change_switch flips a switch,
 * updates the matching field and calls that activity's registerIt, unregisterIt or sendDiu. Each
 * switch's state is also stored as the tag "open_yes" or "open_no" on its knob view, and the
 * toggle methods read that tag to decide which way to flip.
 */
package com.melmera.teldabex.activity.scanbel;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrotix.mvp.prefs.SharedPrefs;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.utils.CommonUtils;

public class BleSettingActivity extends BaseActivity {

    public static final String B_PHONE_STATE = "android.intent.action.PHONE_STATE";


    private RelativeLayout rlBinding;
    private RelativeLayout switchWrapper;     // 来电
    private RelativeLayout switchTrigger;
    private TextView switchLabel;
    private RelativeLayout switchWrapper1;    // 丢失
    private RelativeLayout switchTrigger1;
    private TextView switchLabel1;
    private AlertDialog alertDialog = null;
    private TextView tvDevicesName;

    private NavigationBar simpleTopBar;

    /**
     * All switch changes and the unbind go through this instance, so it must be non-null when
     * initParameter runs.
     */
    private IphoneSettingActivity iphoneSettingActivity;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The findViewById lookups here need the content view that initView sets, so initView must
     * already have run.
     */
    @Override
    protected void initParameter() {
        // 获取顶部上的文本
        simpleTopBar = (NavigationBar) findViewById(R.id.simpleTopBar);
        simpleTopBar.setCenterText("设置");

        // 来电
        switchWrapper = (RelativeLayout) findViewById(R.id.switchWrapper);
        switchTrigger = (RelativeLayout) findViewById(R.id.switchTrigger);
        switchLabel = (TextView) findViewById(R.id.switchLabel);


        tvDevicesName = (TextView) findViewById(R.id.tvDevicesName);
        // Shows the saved device address, or only the label when no address was saved.
        String deviceAddress = (String) SharedPrefs.getValue(this, "device_address", "");
        tvDevicesName.setText("已连接设备: " + deviceAddress);


        iphoneSettingActivity = IphoneSettingActivity.context;

        switchWrapper1 = (RelativeLayout) findViewById(R.id.switchWrapper1);
        switchTrigger1 = (RelativeLayout) findViewById(R.id.switchTrigger1);
        switchLabel1 = (TextView) findViewById(R.id.switchLabel1);

        // 来电
        GradientDrawable background = (GradientDrawable) switchWrapper.getBackground();
        // 丢失
        GradientDrawable background1 = (GradientDrawable) switchWrapper1.getBackground();


        // A value of 0 means off. The switch is painted gray, tagged "open_no" and its knob is
        // moved 12 dp left without animation. Any other value shows it blue, with the knob in
        // place.
        if (iphoneSettingActivity.phone == 0) {
            background.setColor(getResources().getColor(R.color.gray));
            switchLabel.setTextColor(getResources().getColor(R.color.gray));
            switchTrigger.setTag("open_no");
            switchTrigger.setTranslationX(-CommonUtils.dip2px(BleSettingActivity.this, 12));
        } else {
            background.setColor(getResources().getColor(R.color._v_blue_topbar_bg_temp));
            switchLabel.setTextColor(getResources().getColor(R.color._v_blue_topbar_bg_temp));
            switchTrigger.setTag("open_yes");
        }

        // The same rule for the loss-alert switch, driven by diu.
        if (iphoneSettingActivity.diu == 0) {
            background1.setColor(getResources().getColor(R.color.gray));
            switchLabel1.setTextColor(getResources().getColor(R.color.gray));
            switchTrigger1.setTag("open_no");
            switchTrigger1.setTranslationX(-CommonUtils.dip2px(BleSettingActivity.this, 12));
        } else {
            background1.setColor(getResources().getColor(R.color._v_blue_topbar_bg_temp));
            switchLabel1.setTextColor(getResources().getColor(R.color._v_blue_topbar_bg_temp));
            switchTrigger1.setTag("open_yes");
        }

    }

    @Override
    protected void initView() {
        // Sets the layout that the lookups in initParameter rely on.
        setContentView(R.layout.activity_ble_setting);
    }


    /**
     * 来电
     */
    private void isLocalChange1() {
        // Flips the incoming-call switch. Turning it off paints it gray, animates the knob from 0
        // to -12 dp over 300 ms, stores 0 and calls unregisterIt. Turning it on reverses each
        // step, stores 1 and calls registerIt.
        GradientDrawable background = (GradientDrawable) switchWrapper.getBackground();
        // The tag, not the color, decides the current state. initParameter sets the tag, so this
        // method must not run before it.
        String str = switchTrigger.getTag().toString();
        // The knob travel in pixels, the same 12 dp offset that initParameter uses.
        float a = CommonUtils.dip2px(BleSettingActivity.this, 12);
        if ("open_yes".equals(str)) {
            background.setColor(getResources().getColor(R.color.gray));
            switchLabel.setTextColor(getResources().getColor(R.color.gray));
            switchTrigger.setTag("open_no");
            ObjectAnimator o = ObjectAnimator.ofFloat(switchTrigger, "translationX", 0, -a);
            o.setDuration(300);
            o.start();
            iphoneSettingActivity.phone = 0;
            iphoneSettingActivity.unregisterIt();
        } else {
            background.setColor(getResources().getColor(R.color._v_blue_topbar_bg_temp));
            switchLabel.setTextColor(getResources().getColor(R.color._v_blue_topbar_bg_temp));
            switchTrigger.setTag("open_yes");
            ObjectAnimator o = ObjectAnimator.ofFloat(switchTrigger, "translationX", -a, 0);
            o.setDuration(300);
            o.start();
            iphoneSettingActivity.phone = 1;
            iphoneSettingActivity.registerIt();
        }

    }

    /**
     * 丢失
     */
    private void isLocalChange2() {

        // The loss-alert counterpart of the same toggle; it stores diu and calls sendDiu with
        // false when turning off and true when turning on.
        GradientDrawable background1 = (GradientDrawable) switchWrapper1.getBackground();
        String str1 = switchTrigger1.getTag().toString();
        float b = CommonUtils.dip2px(BleSettingActivity.this, 12);
        if ("open_yes".equals(str1)) {
            background1.setColor(getResources().getColor(R.color.gray));
            switchLabel1.setTextColor(getResources().getColor(R.color.gray));
            switchTrigger1.setTag("open_no");
            ObjectAnimator o1 = ObjectAnimator.ofFloat(switchTrigger1, "translationX", 0, -b);
            o1.setDuration(300);
            o1.start();
            iphoneSettingActivity.diu = 0;
            iphoneSettingActivity.sendDiu(false);
        } else {
            background1.setColor(getResources().getColor(R.color._v_blue_topbar_bg_temp));
            switchLabel1.setTextColor(getResources().getColor(R.color._v_blue_topbar_bg_temp));
            switchTrigger1.setTag("open_yes");
            ObjectAnimator o1 = ObjectAnimator.ofFloat(switchTrigger1, "translationX", -b, 0);
            o1.setDuration(300);
            o1.start();
            iphoneSettingActivity.diu = 1;
            iphoneSettingActivity.sendDiu(true);
        }

    }

    /**
     * Click handler that receives the tapped view. Only the two wrapper ids act, and any other id
     * is ignored.
     */
    public void change_switch(View v) {
        switch (v.getId()) {
            case R.id.switchWrapper:
                isLocalChange1();
                break;
            case R.id.switchWrapper1:
                isLocalChange2();
                break;


        }

    }

    // 去解绑
    public void gotoUnDevices(View v) {

        // Builds a custom dialog from ble_dialog with the unbind icon, a message, a visible close
        // area and a confirm button.
        View contentview = LayoutInflater.from(this).inflate(R.layout.ble_dialog, null ,false);
        ImageView ivSrc = (ImageView) contentview.findViewById(R.id.IvSrc) ;
        ivSrc.setBackgroundResource(R.drawable._v_blue_unbind);
        TextView tvMsg = (TextView) contentview.findViewById(R.id.tvMsg) ;
        tvMsg.setText("确定解绑该设备吗？解绑之后再使用需\n要重新绑定哦！");
        LinearLayout ivClose = (LinearLayout) contentview.findViewById(R.id.ivClose) ;
        ivClose.setVisibility(View.VISIBLE);
        alertDialog = new AlertDialog.Builder(this).setView(contentview).create();
        // Because the dialog cannot be cancelled, back presses and outside taps do not close it;
        // only the close area or confirm dismisses it.
        alertDialog.setCancelable(false);

        ivClose.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });


        TextView btnOpenBle = (TextView) contentview.findViewById(R.id.btnOpenBle);
        btnOpenBle.setText("确定");
        btnOpenBle.setOnClickListener(new View.OnClickListener() {
            // 确认解绑
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so that it is not left attached to a
                // finishing activity. Then stopRuned is called on the settings activity and this
                // screen closes.
                alertDialog.dismiss();

                iphoneSettingActivity.stopRuned();
                finish();


            }
        });
        alertDialog.show();

    }
}
