/*
 * Shows the result of one physical check, chosen by the intent's integer "type" extra, in the
 * content container and titles the navigation bar to match. Each show method sets the title,
 * builds a ResultFragment from the intent values, swaps it in and returns it. initParameter keeps
 * the returned fragment so the share icon can fetch its ShareData. Sharing builds a link carrying
 * the user's invitation code and the Base64 title, and runs only once BindMoble reports a bound
 * mobile number.
 */
package com.melmera.teldabex.phasetwo.physical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.phasetwo.physical.result.BloodOxygenResultFragment;
import com.melmera.teldabex.phasetwo.physical.result.BloodPressureResultFragment;
import com.melmera.teldabex.phasetwo.physical.result.EarResultFragment;
import com.melmera.teldabex.phasetwo.physical.result.EyesAcuityResultFragment;
import com.melmera.teldabex.phasetwo.physical.result.EyesBlinkResultFragment;
import com.melmera.teldabex.phasetwo.physical.result.EyesColorVisionResultFragment;
import com.melmera.teldabex.phasetwo.physical.result.HeartRateResultFragment;
import com.melmera.teldabex.phasetwo.physical.result.LungVolumeResultFragment;
import com.melmera.teldabex.phasetwo.physical.result.ResultFragment;
import com.melmera.teldabex.userinfo.UserInfoCenter;
import com.melmera.teldabex.utils.BindMoble;
import com.melmera.teldabex.utils.TiezeShare;

public class ExamineResultActivity extends BaseActivity {
	/**
	 * initParameter and every show method write to this bar, so it has to be bound before they
	 * run.
	 */
	@ViewInject(R.id.simpleTopBar)
	private NavigationBar navigationBar;

	private ResultFragment showAcuityResult(float acuity) {
		navigationBar.setCenterText("视力测量结果");
		EyesAcuityResultFragment fragment = EyesAcuityResultFragment.newInstance(acuity);
		showFragment(fragment);
		return fragment;
	}

	private ResultFragment showHeartRateResult(int heartRate) {
		navigationBar.setCenterText("心率测量结果");
		// The heart rate and blood pressure results are built directly and receive their values
		// through the arguments Bundle; the other results use each fragment's newInstance factory.
		ResultFragment fragment = new HeartRateResultFragment();
		Bundle arg = new Bundle();
		arg.putInt("heart_rate", heartRate);
		fragment.setArguments(arg);
		showFragment(fragment);
		return fragment;
	}

	private ResultFragment showBloodPressureResult(int high, int low) {
		navigationBar.setCenterText("血压测量结果");
		ResultFragment fragment = new BloodPressureResultFragment();
		Bundle arg = new Bundle();
		arg.putInt("blood_pressure_high", high);
		arg.putInt("blood_pressure_low", low);
		fragment.setArguments(arg);
		showFragment(fragment);
		return fragment;
	}

	private ResultFragment showBlinkResult(boolean result) {
		navigationBar.setCenterText("散光测量结果");
		EyesBlinkResultFragment fragment = EyesBlinkResultFragment.newInstance(result);
		showFragment(fragment);
		return fragment;
	}

	private ResultFragment showColorVisionResult(int[] flags) {
		navigationBar.setCenterText("色盲测量结果");
		EyesColorVisionResultFragment fragment = EyesColorVisionResultFragment.newInstance(flags);
		showFragment(fragment);
		return fragment;
	}

	private void showFragment(Fragment fragment) {
		FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
		// replace drops any fragment already in R.id.content, so only the latest result stays on
		// screen.
		mFragmentTransaction.replace(R.id.content, fragment);
		mFragmentTransaction.commit();
	}

	@Override
	protected void initParameter() {
		Intent intent = getIntent();
		findViewById(R.id.descriptionView).setVisibility(View.GONE);
		findViewById(R.id.dividerView).setVisibility(View.GONE);
		// Defaults to -1 when the extra is missing, which falls through to the default branch.
		int type = intent.getIntExtra("type", -1);
		ResultFragment resultFragment = null;
		// Codes 0, 1, 3, 4, 5, 20, 21 and 22 map to result screens; any other value, including 2,
		// shows a toast and leaves resultFragment null.
		switch (type) {
		case 0:// 血压
			resultFragment = showBloodPressureResult(intent.getIntExtra("blood_pressure_high", 0),
					intent.getIntExtra("blood_pressure_low", 0));
			break;
		case 1:// 心率
			resultFragment = showHeartRateResult(intent.getIntExtra("heart_rate", 0));
			break;
		case 3:// 听力
			resultFragment = showEarResult(intent.getIntExtra("freq_low", 0), intent.getIntExtra("freq_high", 0));
			break;
		case 4:// 肺活量
			resultFragment = showLungVolumeResult(intent.getIntExtra("lung_volume", 0));
			break;
		case 5:// 血氧
			resultFragment = showBloodOxygenResult(intent.getIntExtra("blood_oxygen", 0));
			break;
		case 20:// 视力
			resultFragment = showAcuityResult(intent.getFloatExtra("acuity", 0));
			break;
		case 21:// 颜色识别
			resultFragment = showColorVisionResult(intent.getIntArrayExtra("flag"));
			break;
		case 22:// 散光
			// Defaults to true when the extra is missing, unlike the numeric results, which
			// default to 0.
			resultFragment = showBlinkResult(intent.getBooleanExtra("blink", true));
			break;
		default:
			Toast.makeText(this, "该功能暂未开放", Toast.LENGTH_SHORT).show();
			break;
		}
		// The share icon is shown for every type; for an unknown type, tapping it does nothing
		// because shownFragment is null.
		navigationBar.setRightImg(R.drawable.icon_physical_examine_result_share);
		// Copied into a final local so the anonymous click listener can capture it.
		final ResultFragment shownFragment = resultFragment;
		navigationBar.setRightIvOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (shownFragment != null) {
					shareResult(shownFragment.getShareData());
				}
			}
		});
	}

	private void shareResult(ResultFragment.ShareData shareData) {
		// A null ShareData from the fragment means nothing is shared.
		if (shareData != null) {
			String headString = UserInfoCenter.getInstance(this).getHeadUrl();
			// Falls back to the default avatar URL when the user has no head image URL.
			if (TextUtils.isEmpty(headString)) {
				headString = UrlConfig.defaultAvatarUrl;
			}
			String shareURL = RequestUtils.getTijian(SharePreference.getInvitationCode(ExamineResultActivity.this));
			final String imageURL = headString;
			final ResultFragment.ShareData share = shareData;
			final String url = shareURL;
			// Sharing starts only in the bind callback; when no mobile number is bound, the
			// bind-mobile flow opens instead.
			BindMoble.checkMobileBinder(this, new BindMoble.ISBindMoble() {
				@Override
				public void bind() {
					// The title bytes, in the platform default charset, are Base64-encoded without
					// line breaks and appended to the invitation link as the tit parameter.
					TiezeShare.startShare(ExamineResultActivity.this, -1L, share.title, share.content,
							url + "&tit=" + Base64.encodeToString(share.title.getBytes(), Base64.NO_WRAP), imageURL);
				}

				@Override
				public void noBind() {
					BindMoble.callBindMobile(ExamineResultActivity.this);
				}
			});
		}
	}

	private ResultFragment showBloodOxygenResult(int bloodOxygen) {
		navigationBar.setCenterText("血氧测验结果");
		BloodOxygenResultFragment fragment = BloodOxygenResultFragment.newInstance(bloodOxygen);
		showFragment(fragment);
		return fragment;
	}

	private ResultFragment showEarResult(int freqLow, int freqHigh) {
		navigationBar.setCenterText("听力测试结果");
		EarResultFragment fragment = EarResultFragment.newInstance(freqLow, freqHigh);
		showFragment(fragment);
		return fragment;
	}

	private ResultFragment showLungVolumeResult(int max) {
		navigationBar.setCenterText("肺活量吹气结果");
		LungVolumeResultFragment fragment = LungVolumeResultFragment.newInstance(max);
		showFragment(fragment);
		return fragment;
	}

	@Override
	protected void initView() {
		// Supplies the descriptionView, dividerView, content and top-bar views that initParameter
		// looks up, so it has to run first.
		setContentView(R.layout.activity_physical_examine);
	}
}
