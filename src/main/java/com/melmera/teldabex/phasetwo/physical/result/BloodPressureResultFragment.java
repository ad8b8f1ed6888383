/*
 * Shows one blood pressure reading taken from the fragment arguments. high() and low() read the
 * two keys, and getLayout fills in both numbers and the advice from summary. The systolic and
 * diastolic values also serve as the maximum and minimum under physical type 6.
 */
package com.melmera.teldabex.phasetwo.physical.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmera.teldabex.R;

/**
 * 血压测量结果: the systolic ("blood_pressure_high") and diastolic ("blood_pressure_low") pressure
 * in mmHg and what they mean.
 */
public class BloodPressureResultFragment extends ResultFragment {

    private int high() {
        // The arguments must be set before the view is built; a missing key reads as 0.
        return getArguments().getInt("blood_pressure_high");
    }

    private int low() {
        return getArguments().getInt("blood_pressure_low");
    }

    /**
     * The band of a reading: high when either value reaches 140/90, normal-high from 120/80, low
     * under 90/60, normal otherwise.
     */
    static String summary(int high, int low) {
        // Order matters because the high bands are tested first: 150/50 reads as high rather than
        // low, and 125/55 as normal-high.
        if (high >= 140 || low >= 90) {
            return "您的血压测量结果偏高，属于高血压范围。建议低盐饮食、规律作息、适量运动，并及时前往医院就诊。祝您身体健康，生活愉快！";
        } else if (high >= 120 || low >= 80) {
            return "您的血压测量结果属于正常高值，请注意控制饮食、减少饮酒，定期测量血压。祝您身体健康，生活愉快！";
        } else if (high < 90 || low < 60) {
            return "您的血压测量结果偏低。如有头晕、乏力等症状，请及时前往医院检查。祝您身体健康，生活愉快！";
        }
        return "您的血压测量结果正常。恭喜您，也要注意保持良好的生活习惯哦！";
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_physical_examine_result_blood_pressure, null);
        ((TextView) view.findViewById(R.id.tv_high)).setText(String.valueOf(high()));
        ((TextView) view.findViewById(R.id.tv_low)).setText(String.valueOf(low()));
        ((TextView) view.findViewById(R.id.tv_summary)).setText(summary(high(), low()));
        return view;
    }

    @Override
    public float getMaxValue() {
        return high();
    }

    @Override
    public float getMinValue() {
        return low();
    }

    @Override
    public int getPhysicalType() {
        return 6;
    }

    @Override
    public ShareData getShareData() {
        return new ShareData("血压测试", "手机快速测血压，随时了解您的血压，免费使用分享还能赚钱，打开看看", null);
    }
}
