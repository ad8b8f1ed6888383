/*
 * Collects sex, weight, height and a work type, then starts the calorie result screen with them as
 * string extras. initParameter prefills the form from the saved personal-info preferences and
 * routes clicks on the start button and the work-type row to startMeasureOnClick, which tells them
 * apart by view id. The work-type row opens the selection dialog for a result, and
 * onActivityResult stores the returned label and type code; tapping the avatar toggles the sex.
 * The start button validates and range-checks the input before launching the result screen.
 */
package com.melmera.teldabex.activity.life;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.utils.CommonUtils;

public class LifeDietAdviceActivity extends BaseActivity {
    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;

    @ViewInject(R.id.start_measure_btn)
    private Button startMeasureButton;

    @ViewInject(R.id.labour)
    private LinearLayout labourLayout;

    @ViewInject(R.id.sex)
    private ImageView sex;

    @ViewInject(R.id.et_weight)
    private EditText et_weight;

    @ViewInject(R.id.et_hight)
    private EditText et_hight;

    @ViewInject(R.id.tv_nd)
    private TextView tv_labour;

    private int iSex;
    private String weight = "";
    private String hight = "";
    private String labour = "";
    /**
     * Sex code sent to the result screen, "1" for male and "0" for female; it is always updated
     * together with flagSex.
     */
    private String strsex = "";
    /**
     * Work-type code "1" to "4" sent to the result screen; initView sets it to "1" and a dialog
     * result replaces it.
     */
    private String type = "";
    private boolean flagSex = true; // flag 代表性别，true代表男性，false代表女性
    private static final int requestCodeLabour = 1; // 工种requestCode

    @Override
    protected void initParameter() {

        topBar.setCenterText("膳食建议");

        iSex = CommonUtils.getPersonalInfoSp(this).getInt("sex", 0);
        weight = CommonUtils.getPersonalInfoSp(this).getString("weight", "");
        hight = CommonUtils.getPersonalInfoSp(this).getString("height", "");

        // Profile sex 1 maps to code "1" and 2 to code "0"; any other value, including the default
        // 0, keeps code "1" and flagSex true but sets no avatar drawable.
        if (String.valueOf(iSex).equals("1")) {
            sex.setBackgroundResource(R.drawable.life_boy);// 男的头像
            strsex = "1";
        } else if (String.valueOf(iSex).equals("2")) {
            sex.setBackgroundResource(R.drawable.life_girl);// 女的头像
            flagSex = false;
            strsex = "0";
        } else {
            strsex = "1";
        }

        // Empty values and the literal text "null" leave the field unfilled.
        if (!TextUtils.isEmpty(weight) && !"null".equals(weight)) {
            et_weight.setText(weight);
        }

        if (!TextUtils.isEmpty(hight) && !"null".equals(hight)) {
            et_hight.setText(hight);
        }

        // One listener serves both views, and startMeasureOnClick branches on the clicked view's
        // id.
        View.OnClickListener mStartMeasurerListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMeasureOnClick(v);
            }

        };
        startMeasureButton.setOnClickListener(mStartMeasurerListener);
        labourLayout.setOnClickListener(mStartMeasurerListener);
    }

    @Override
    protected void initView() {
        this.setContentView(R.layout.life_diet_advice_activity);

        type = "1";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeLabour && resultCode == Activity.RESULT_OK) {
            // The dialog returns the option's label under KEY_USER_ID and its code under TYPE; the
            // label fills tv_labour, which validateInput checks for emptiness.
            labour = data.getStringExtra("KEY_USER_ID");
            type = data.getStringExtra("TYPE");
            tv_labour.setText(labour);
        }
    }

    /**
     * Flips flagSex and keeps strsex and the avatar in step with it.
     */
    @OnClick(R.id.sex)
    public void sexChange(View v) {
        if (flagSex) {
            sex.setBackgroundResource(R.drawable.life_girl);// 女的头像
            flagSex = !flagSex;
            strsex = "0";
        } else {
            sex.setBackgroundResource(R.drawable.life_boy);// 男的头像
            flagSex = !flagSex;
            strsex = "1";
        }
    }

    /**
     * 下一步 按钮点击事件
     * 
     * @param v
     *            控制层视图
     */
    public void startMeasureOnClick(View v) {
        switch (v.getId()) {
            case R.id.labour:// 工种选中事件
                Intent nextIntent = new Intent(LifeDietAdviceActivity.this,
                        LifeDietAdviceDialogActivity.class);
                startActivityForResult(nextIntent, requestCodeLabour);
                break;
            case R.id.start_measure_btn:// 下一步按钮的点击事件
                if (validateInput()) {
                    try {
                        // The height is parsed before the length checks, so a non-integer height
                        // such as 170.5 throws here; the catch only prints the trace, so that tap
                        // shows no message and opens nothing.
                        int hight = Integer.parseInt(et_hight.getText().toString().trim());
                        // Lengths count the untrimmed text, so a weight such as 60.5, four
                        // characters, is rejected.
                        if (et_weight.length() > 3) {
                            Toast.makeText(this, "体重不能超过3位数", Toast.LENGTH_LONG).show();
                        } else if (et_hight.length() > 3) {
                            Toast.makeText(this, "身高不能超过3位数", Toast.LENGTH_LONG).show();
                        } else if (hight < 105) {
                            Toast.makeText(this, "身高不能低于105cm", Toast.LENGTH_LONG).show();
                        } else {
                            Intent intent = new Intent(LifeDietAdviceActivity.this,
                                    LifeAdviceResultActivity.class);
                            intent.putExtra("sex", strsex);
                            intent.putExtra("weight", et_weight.getText().toString().trim());
                            intent.putExtra("hight", et_hight.getText().toString().trim());
                            intent.putExtra("type", type);
                            startActivity(intent);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

    /**
     * 验证用户输入的是否合法
     * <p/>
     * 体重，身高，劳动 不能为空
     *
     * @return true合法, false非法
     */
    public boolean validateInput() {
        // Checks weight, then height, then the work-type label, and toasts only for the first
        // empty one.
        boolean isValid = false;
        if (TextUtils.isEmpty(et_weight.getText().toString())) {
            Toast.makeText(LifeDietAdviceActivity.this, "请输入体重", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(et_hight.getText().toString())) {
            Toast.makeText(LifeDietAdviceActivity.this, "请输入身高", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(tv_labour.getText().toString())) {
            Toast.makeText(LifeDietAdviceActivity.this, "请选择劳动", Toast.LENGTH_LONG).show();
        } else {
            isValid = true;
        }
        return isValid;
    }
}
