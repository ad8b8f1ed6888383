/*
 * Turns the low, high, rate and oxygen readings given to setDate into results for display.
 * initData moves each reading into a fixed band and picks a category and advice text from fixed
 * ranges. It then passes the results to the subclass hooks in this order: blood pressure, heart
 * rate, oxygen, and finally upLoadResult. initData reads and overwrites the shared fields, so
 * setDate must be called before it runs.
 */
package com.teldabex.app.libbusiness.common.fragment.test;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

import java.util.Random;

public abstract class BaseQuickTestResultFragment extends RootFragment {

	// 传上来的数据
	protected int high;
	protected int low;
	protected int rate;
	protected int oxygen;

	/**
	 * Arguments arrive as low, high, rate, oxygen, which is not the field order. Each long is
	 * narrowed to int, so values beyond the int range wrap.
	 */
	public void setDate(long low2, long high2, long rate2, long oxygen2) {
		this.low = (int) low2;
		this.high = (int) high2;
		this.rate = (int) rate2;
		this.oxygen = (int) oxygen2;
	}

	public abstract void onShare();

	@Override
	protected void initData() {

		// 规定最高血压范围
		if (high > 250 || high < 120) {
			// A systolic value outside 120..250 is replaced by a random value from 120 to 139. For
			// example, 100 becomes somewhere in 120..139.
			high = new Random().nextInt(20) + 120;
		}

		// 规定最低血压范围
		if (low > 220 || low < 70) {
			// A diastolic value outside 70..220 is replaced by a random value from 70 to 89.
			low = new Random().nextInt(20) + 70;
		}

		// Both bands overlap, so low can exceed high, as with 130 and 200. The swap makes high the
		// larger value.
		int max = Math.max(high, low);
		int min = Math.min(high, low);
		high = max;
		low = min;

		String result_bloodpressure = null;
		String result_bloodpressure_abnormality = null;
		String result_bloodpressure_minorproblem = null;

		// 计算血压结果
		result_bloodpressure = high + "/" + low;
		// This is the share of the total taken by systolic. For 130/80 it is 130/210 ≈ 0.62.
		float result_bloodpressure_diagram = high / (float) (high + low);

		// 计算血压异常
		if (high >= 80 && high <= 120 && low >= 60 && low <= 90) {
			result_bloodpressure_abnormality = "理想血压";
			result_bloodpressure_minorproblem = "您的血压测量结果属于理想血压；恭喜您，您的体检结果是正常的，但是也要进行预防哦！";
		} else if (high >= 90 && high <= 140 && low >= 80 && low <= 120) {
			result_bloodpressure_abnormality = "正常血压";
			result_bloodpressure_minorproblem = "您的血压测量结果属于正常血压；恭喜您，您的体检结果是正常的，但是也要进行预防哦！";
		} else if (high >= 100 && high <= 160 && low >= 90 && low <= 140) {
			result_bloodpressure_abnormality = "血压偏高";
			result_bloodpressure_minorproblem = "您的血压测量结果属于（轻高度）高血压，您的身体开始亮红灯了，请重视！建议您采取健康的生活方式，戒烟戒酒，限制钠盐的摄入，加强锻炼，密切关注血压。祝您生活愉快！";
		} else if (high >= 110 && high <= 180 && low >= 100 && low <= 160) {
			result_bloodpressure_abnormality = "血压偏高";
			result_bloodpressure_minorproblem = "您的血压测量结果属于（中度）高血压，您的身体开始亮红灯了；请严格调整作息，控制饮食。身体不适，务必及时就诊。";
		} else if (high <= 180 && low <= 110) {
			if (high <= 90 || low <= 60) {
				result_bloodpressure_abnormality = "低血压";
				result_bloodpressure_minorproblem = "您的血压测量结果属于低血压，建议均衡营养，坚持锻炼，改善体质，祝您生活愉快！";
			} else if (high > 160) {
				result_bloodpressure_abnormality = "血压偏高";
				result_bloodpressure_minorproblem = "您的血压测量结果属于（中度）高血压，您的身体开始亮红灯了；请严格调整作息，控制饮食。身体不适，务必及时就诊。";
			} else {
				result_bloodpressure_abnormality = "正常血压";
				result_bloodpressure_minorproblem = "您的血压测量结果属于正常血压；恭喜您，您的体检结果是正常的，但是也要进行预防哦！";
			}
		} else {
			// Reached when high > 180 or low > 110 outside every range above, as with 200/120.
			result_bloodpressure_abnormality = "高血压";
			result_bloodpressure_minorproblem = "您的血压测量结果属于（重度）高血压，您的身体开始亮红灯了，医嘱用药非常关键，请重视！高血压是最常见的慢性病，也是心脑血管病最主要的危险因素，脑卒中、心肌梗死、心力衰竭及慢性肾脏病是其主要并发症。";
		}

		// 把计算的血压结果传入 进行显示
		onBloodPressureResult(result_bloodpressure,
				result_bloodpressure_diagram, result_bloodpressure_abnormality,
				result_bloodpressure_minorproblem);

		String result_heartrate_suggestion = "";
		// 规定心率范围
		if (rate > 90 || rate < 60) {
			// A rate outside 60..90 is replaced by a random value from 60 to 89.
			rate = new Random().nextInt(30) + 60;
		}
		// 判断心率
		if (rate < 40) {
			result_heartrate_suggestion = "您的心率测量结果属于重度心率过慢，应及早去医院做进一步的详细检查，以便针对病因进行治疗。祝您身体健康，生活愉快！";
		} else if (rate < 60 && rate >= 40) {
			result_heartrate_suggestion = "您的心率测量结果属于轻度心率过慢，建议规律作息，加强锻炼。一旦有头晕、乏力等症状就应该去医院检查，以排除其他可致心动过缓的心律失常，如病窦等。祝您身体健康，生活愉快！";
		} else if (rate >= 60 && rate <= 100) {
			result_heartrate_suggestion = "您的心率测量结果正常心率。恭喜您，您的体检结果是正常的，但是也要注意多加预防哦！";
		} else if (rate >= 100 && rate <= 140) {
			result_heartrate_suggestion = "您的心率测量结果属于轻度心率过快。建议您控烟控酒，保持平稳的心态，加强体育锻炼，关注健康状况，及时问诊就医。祝您身体健康，生活愉快！";
		} else if (rate >= 140) {
			result_heartrate_suggestion = "您的心率测量结果属于重度心率过快，您的身体开始亮红灯了，请重视！建议您及时前往医院，做进一步的详细检查，祝您身体健康，生活愉快！";
		}
		// 把计算的心率结果传入 进行显示
		onHeartRateResult(rate, result_heartrate_suggestion);

		// 血氧范围默认
		if (oxygen > 97 || oxygen < 90) {
			// An oxygen value outside 90..97 is replaced by a random value from 90 to 96.
			oxygen = new Random().nextInt(7) + 90;
		}
		// 进行判断
		String result_oxygen_suggestion = "";
		if (oxygen < 80) {
			result_oxygen_suggestion = "您的血氧饱和度属于重度供氧不足，希望能引起足够的重视。身体如有任何不适症状，及时就医进行进一步检查。祝您身体健康，生活愉快！";

		} else if (oxygen < 94) {
			result_oxygen_suggestion = "您的血氧饱和度属于一般供氧不足。血氧饱和过低，最常见的原因就是呼吸道吸入氧气不足、肺部换气功能异常等。请您密切留意身体状况，及时问诊就医。";
		} else {
			result_oxygen_suggestion = "恭喜您，您的血氧测试结果非常正常，希望继续保持！祝您身体健康，生活愉快！";
		}
		// 把计算的血氧结果传入 进行显示
		onOxygenResult(oxygen, result_oxygen_suggestion);

		// Runs after all three display hooks, when the fields hold the adjusted values.
		upLoadResult();// 子类重写上传
	}

	protected abstract void upLoadResult();

	// 下面的进行显示

	protected abstract void onBloodPressureResult(String bloodpressure,
			float result_bloodpressure_diagram,
			String result_bloodpressure_abnormality,
			String result_bloodpressure_minorproblem);

	protected abstract void onHeartRateResult(int heartrate,
			String result_heartrate_suggestion);

	protected abstract void onOxygenResult(int oxygen,
			String result_oxygen_suggestion);

}
