/*
 * Collects weight and height for a BMI check, prefilled from the personal-info preferences, with a
 * tappable icon that switches between male and female. On the measure button it requires both
 * fields and checks them against fixed ranges. It then computes BMI and opens either the
 * standard-weight page or the off-range page. It passes the value as text rounded to two decimals
 * and, for the off-range page, the sex code.
 */
package com.melmera.teldabex.activity.selftest;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.utils.CommonUtils;

/**
 * BMI 计算页面
 */
public class SelfBodyComputeActivity extends BaseActivity {

	@ViewInject(R.id.simpleTopBar)
	private NavigationBar topBar;

	@ViewInject(R.id.sex)
	private ImageView sexImage;

	@ViewInject(R.id.et_weight1)
	private EditText weightInput;

	@ViewInject(R.id.et_higt1)
	private EditText heightInput;

	private String savedWeight = "";

	private String savedHeight = "";

	/**
	 * "1" for male and "0" for female; this code, not isBoy or sex, decides which BMI band
	 * applies.
	 */
	private String sexCode = ""; // 性别

	private boolean isBoy = true; // 当前性别

	private int sex; // 保存性别参数

	private Double bmi; // 测量bmi结果

	@Override
	protected void initParameter() {
		topBar.setCenterText(R.string.bmi_integer);

		sex = CommonUtils.getPersonalInfoSp(this).getInt("sex", 0);
		savedWeight = CommonUtils.getPersonalInfoSp(this).getString("weight", "");
		savedHeight = CommonUtils.getPersonalInfoSp(this).getString("height", "");
		// Stored sex 1 is male and 2 female; any other value, such as the default 0, keeps the
		// male code and icon state without setting an icon.
		if (String.valueOf(sex).equals("1")) {
			sexImage.setBackgroundResource(R.drawable.life_boy);
			sexCode = "1";
		} else if (String.valueOf(sex).equals("2")) {
			sexImage.setBackgroundResource(R.drawable.life_girl);
			sexCode = "0";
			isBoy = false;
		} else {
			sexCode = "1";
		}

		// An absent value gives an empty string, which is simply set; only the literal text "null"
		// is skipped.
		if (!"null".equals(savedWeight)) {
			weightInput.setText(savedWeight);
		}
		if (!"null".equals(savedHeight)) {
			heightInput.setText(savedHeight);
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.self_compute_activity);
	}

	// 切换性别图标
	@OnClick(R.id.sex)
	public void sexChange(View v) {
		if (isBoy) {
			sexImage.setBackgroundResource(R.drawable.life_girl);
			isBoy = !isBoy;
			sexCode = "0";
		} else {
			sexImage.setBackgroundResource(R.drawable.life_boy);
			isBoy = !isBoy;
			sexCode = "1";
		}
	}

	// 开始测量按钮监听
	@OnClick(R.id.iv_smart_body_fat_test)
	public void startMeasureOnClick(View v) {
		if (!validateInput())
			return;

		// Both fields must parse as whole numbers; weight must be 30 to 120 and height 120 to 229,
		// inclusive, before any BMI is computed.
		if (Integer.valueOf(weightInput.getText().toString()) > 120 || Integer.valueOf(weightInput.getText().toString()) < 30) {
			Toast.makeText(this, "体重填写不合理,请重新填写", Toast.LENGTH_LONG).show();
			return;
		}

		if (Integer.valueOf(heightInput.getText().toString()) > 229 || Integer.valueOf(heightInput.getText().toString()) < 120) {
			Toast.makeText(this, "身高填写不合理,请重新填写", Toast.LENGTH_LONG).show();
			return;
		}

		calculateBmi();
	}

	// 计算bmi值并跳转到相应的体重结果评判页面
	public void calculateBmi() {
		// Weight in kilograms divided twice by height in metres: 70 and 175 give 70 / 1.75 / 1.75
		// ≈ 22.86, which lies in the male band 20 to 25 and the female band 19 to 24.
		bmi = Integer.parseInt(weightInput.getText().toString())
				/ (Double.parseDouble(heightInput.getText().toString()) / 100) / (Double.parseDouble(heightInput.getText().toString()) / 100);
		if (sexCode.equals("1")) {
			if (bmi >= 20 && bmi <= 25) {
				navigateToResult(SelfBodyCorrectResultActivity.class, bmi, null);
			} else {
				// Only the off-range page gets the sex code, since it picks its advice by sex; the
				// standard page gets null.
				navigateToResult(SelfBodyWrongResultActivity.class, bmi, sexCode);
			}
		} else if (sexCode.equals("0")) {
			if (bmi >= 19 && bmi <= 24) {
				navigateToResult(SelfBodyCorrectResultActivity.class, bmi, null);
			} else {
				navigateToResult(SelfBodyWrongResultActivity.class, bmi, sexCode);
			}
		}
	}

	// 根据不同的情况跳转到不同的页面，展示测量结果
	public void navigateToResult(Class<?> className, double result, String flag) {
		Intent intent = new Intent(this, className);
		intent.putExtra("result", String.format("%.2f", result));
		intent.putExtra("issex", flag);
		startActivity(intent);
	}

	// 验证输入框
	public boolean validateInput() {
		if (weightInput.getText().toString().trim().equals("")) {
			Toast.makeText(this, "请输入体重", Toast.LENGTH_LONG).show();
			return false;
		}

		if (heightInput.getText().toString().trim().equals("")) {
			Toast.makeText(this, "请输入身高", Toast.LENGTH_LONG).show();
			return false;
		}

		return true;
	}

}
