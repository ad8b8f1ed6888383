/*
 * Shows one blood oxygen reading taken from the fragment arguments. newInstance stores the percent
 * under "blood_oxygen", bloodOxygen reads it back, and getLayout fills in the value and the advice
 * chosen by summary. The reading also serves as the fragment's maximum value, under physical type
 * 9.
 */
package com.melmera.teldabex.phasetwo.physical.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmera.teldabex.R;

/**
 * 血氧测验结果: the blood oxygen saturation (SpO2, percent) and what it means; 94% to 100% is
 * normal.
 */
public class BloodOxygenResultFragment extends ResultFragment {

    public static BloodOxygenResultFragment newInstance(int bloodOxygen) {
        BloodOxygenResultFragment fragment = new BloodOxygenResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("blood_oxygen", bloodOxygen);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int bloodOxygen() {
        // Needs the arguments set by newInstance; a missing key reads as 0, which summary puts in
        // the lowest band.
        return getArguments().getInt("blood_oxygen");
    }

    static String summary(int bloodOxygen) {
        // There are three bands: 94 and up is normal, 90 to 93 is mild hypoxia, and anything lower
        // is too low. For example, 92 fails the first test and passes the second.
        if (bloodOxygen >= 94) {
            return "您的血氧饱和度正常。恭喜您，也要注意保持良好的生活习惯哦！";
        } else if (bloodOxygen >= 90) {
            return "您的血氧饱和度偏低，属于轻度缺氧。建议多做有氧运动、保持室内通风，注意休息。祝您身体健康，生活愉快！";
        }
        return "您的血氧饱和度过低，请重视！建议及时前往医院做进一步检查。祝您身体健康，生活愉快！";
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_physical_examine_result_blood_oxygen, null);
        ((TextView) view.findViewById(R.id.tv_blood_oxygen)).setText(bloodOxygen() + "%");
        ((TextView) view.findViewById(R.id.tv_summary)).setText(summary(bloodOxygen()));
        return view;
    }

    @Override
    public float getMaxValue() {
        return bloodOxygen();
    }

    @Override
    public int getPhysicalType() {
        return 9;
    }

    @Override
    public ShareData getShareData() {
        return new ShareData("血氧测试", "手机快速测血氧，了解您的血氧饱和度，免费使用分享还能赚钱，打开看看", null);
    }
}
