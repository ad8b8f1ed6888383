/*
 * Shows a daily calorie figure built from sex, weight, height and work-type codes received as
 * string extras. initParameter reads the extras, sets the title bar and calls computeCalories.
 * computeCalories derives a reference weight and a truncated BMI, picks one of three factor
 * methods by a sex-specific BMI band, and multiplies the two. The factor methods pass their result
 * back only through mLd.
 */
package com.melmera.teldabex.activity.life;

import android.content.Intent;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;

public class LifeAdviceResultActivity extends BaseActivity {
    @ViewInject(R.id.simpleTopBar)
    private NavigationBar topBar;

    @ViewInject(R.id.tv_count)
    private TextView tvCount; // 一天应摄取热量

    private String sex;// 性别参数
    private String weight;// 体重
    private String hight; // 身高
    private String type;// 代表 工种

    private int dWeight = 0; // 差异体重
    private int mBmi = 0; // 身体质量指数
    private int mLd = 0; // 代表热量系数
    private int dayCount = 0;// 一天应摄取热量

    @Override
    protected void initParameter() {
        Intent intent = this.getIntent();
        sex = intent.getStringExtra("sex");
        weight = intent.getStringExtra("weight");
        hight = intent.getStringExtra("hight");
        type = intent.getStringExtra("type");

        topBar.setCenterText("测试结果");
        topBar.setRightImg(R.drawable.selector_life_diet_advice_result_share_bg);

        // 计算一天卡路里
        computeCalories();
    }

    /**
     * 计算一天应摄取热量,公式：卡路里 = 系数 * 体重
     * <p/>
     * (差异体重 = 身高数 - 常数 105) (身体质量指数BMI = 体重 / (身高数 * 身高（单位米)))
     */
    public void computeCalories() {
        // Height must be an integer string in centimetres or parseInt throws; the launching screen
        // rejects heights under 105, which keeps dWeight at zero or above.
        dWeight = Integer.parseInt(hight) - 105;
        // The weight is divided by height in metres twice and the cast truncates, so 60 kg at 170
        // cm gives 60 / 1.7 / 1.7 = 20.76, stored as 20.
        mBmi = (int) (Double.parseDouble(weight) / ((Double.parseDouble(hight) / 100.00)) / (Double
                .parseDouble(hight) / 100.00));
        // Sex "1" splits the bands at 20 and 25, and sex "0" at 19 and 24: below the first split
        // uses the low factor, between the splits the high one, and from the upper split on the
        // mid one; any other sex code leaves mLd unchanged.
        if (sex.equals("1")) {// 代表男
            if (mBmi < 20) {
                applyLowFactor();
            } else if (mBmi < 25 && mBmi >= 20) {
                applyHighFactor();
            } else if (mBmi < 30 && mBmi >= 25) {
                applyMidFactor();
            } else if (mBmi < 35 && mBmi >= 30) {
                applyMidFactor();
            } else if (mBmi >= 35) {
                applyMidFactor();
            }
        } else if (sex.equals("0")) {// 代表女
            if (mBmi < 19) {
                applyLowFactor();
            } else if (mBmi < 24 && mBmi >= 19) {
                applyHighFactor();
            } else if (mBmi < 29 && mBmi >= 24) {
                applyMidFactor();
            } else if (mBmi < 34 && mBmi >= 29) {
                applyMidFactor();
            } else if (mBmi >= 34) {
                applyMidFactor();
            }
        }
        // Continuing the example for a man with type "2": applyHighFactor sets 30, so 30 * (170 -
        // 105) = 1950 and the view shows 1950卡.
        dayCount = mLd * dWeight;
        tvCount.setText(dayCount + "卡");
    }

    /**
     * 该工种下BMI属于消瘦情况下的热量系数
     */
    public void applyLowFactor() {
        // A type code outside "1" to "4" leaves mLd unchanged, as in the other two factor methods.
        if (type.equals("1")) {
            mLd = 25;
        } else if (type.equals("2")) {
            mLd = 35;
        } else if (type.equals("3")) {
            mLd = 40;
        } else if (type.equals("4")) {
            mLd = 50;
        }
    }

    /**
     * 该工种下BMI属于超重、肥胖、中度肥胖、重度肥胖情况下的热量系数
     */
    public void applyMidFactor() {
        if (type.equals("1")) {
            mLd = 15;
        } else if (type.equals("2")) {
            mLd = 25;
        } else if (type.equals("3")) {
            mLd = 30;
        } else if (type.equals("4")) {
            mLd = 35;
        }
    }

    /**
     * 该工种下BMI属于正常情况下的热量系数
     */
    public void applyHighFactor() {
        if (type.equals("1")) {
            mLd = 20;
        } else if (type.equals("2")) {
            mLd = 30;
        } else if (type.equals("3")) {
            mLd = 35;
        } else if (type.equals("4")) {
            mLd = 40;
        }
    }

    @Override
    protected void initView() {
        this.setContentView(R.layout.life_diet_advice_result_activity);
    }

}
