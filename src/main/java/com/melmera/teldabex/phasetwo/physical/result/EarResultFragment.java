/*
 * Shows the result of a hearing test: the lowest and highest frequencies heard, plus a summary
 * text. newInstance stores both bounds in the fragment arguments. getLayout reads them back to
 * fill the view, and getMinValue and getMaxValue return them to the ResultFragment base.
 */
package com.melmera.teldabex.phasetwo.physical.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmera.teldabex.R;

/**
 * 描述：听力结果页面
 */
public class EarResultFragment extends ResultFragment {

    /**
     * Keys "freq_low" and "freq_high" must match the reads in getLayout, getMinValue and
     * getMaxValue.
     */
    public static EarResultFragment newInstance(int freqMin,int freqMax){
        EarResultFragment fragment = new EarResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("freq_low",freqMin);
        bundle.putInt("freq_high",freqMax);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setResultDesAndSummary(View view,String summary){
        TextView tv_summary = (TextView) view.findViewById(R.id.tv_summary);
        tv_summary.setText(summary);
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container) {
        Bundle bundle = getArguments();
        int freqLow = bundle.getInt("freq_low");
        int freqHigh = bundle.getInt("freq_high");
        // Inflated with a null parent and returned to the base class to place.
        View view  = inflater.inflate(R.layout.layout_physical_examine_result_ear,null);
        TextView tv_freq_low = (TextView) view.findViewById(R.id.tv_freq_low);
        TextView tv_freq_high = (TextView) view.findViewById(R.id.tv_freq_high);
        tv_freq_low.setText(String.valueOf(freqLow));
        tv_freq_high.setText(String.valueOf(freqHigh));
        // Only freqHigh chooses the summary, while freqLow is just displayed. The ranges join
        // without gaps, so every int gets a text. For example, 16500 fails the checks below 8000,
        // 12000 and 15000 and matches 16000–17000, giving the moderate-loss text. The 8000–15000
        // branches share one text, and so do the 15000–17000 branches.
        if (freqHigh<8000){
            setResultDesAndSummary(view,"您测试的结果属于：极重度听力损失。 通常极难感觉声音的存在，对您的生活造成诸多不便，建议您到医院做相关检查，辅以助听器等医疗器材进行诊疗。祝您身体健康，生活愉快！");
        }else if (freqHigh>=8000&&freqHigh<12000){
            setResultDesAndSummary(view,"您测试的结果属于，重度听力损失。如果继续发展下去，严重的甚至会令您丧失语言能力！请及时前往医院进行相关检查，祝您身体健康，生活愉快！");
        }else if (freqHigh>=12000&&freqHigh<15000){
            setResultDesAndSummary(view,"您测试的结果属于，重度听力损失。如果继续发展下去，严重的甚至会令您丧失语言能力！请及时前往医院进行相关检查，祝您身体健康，生活愉快！");
        }else if (freqHigh>=15000&&freqHigh<16000){
            setResultDesAndSummary(view,"您测试的结果属于，中度听力损失。如日常生活中，与人交流等方面有困难，建议您到医院做相关检查。祝您身体健康，生活愉快！");
        }else if (freqHigh>=16000&&freqHigh<17000){
            setResultDesAndSummary(view,"您测试的结果属于，中度听力损失。如日常生活中，与人交流等方面有困难，建议您到医院做相关检查。祝您身体健康，生活愉快！");
        }else if (freqHigh>=17000&&freqHigh<19000){
            setResultDesAndSummary(view,"您测试的结果属于轻度听力损失，对细小声音无法辨识，如树林风吹声。但对生活并无影响，祝您身体健康，生活愉快！");
        }else if (freqHigh>=19000){
            setResultDesAndSummary(view,"恭喜您，您的体检结果是正常的，耳聪目明就是您啦，但是也要进行预防哦！");
        }
        return view;
    }

    /**
     * The stored int is widened to float for the base-class contract.
     */
    @Override
    public float getMinValue() {
        Bundle bundle = getArguments();
        int freqLow = bundle.getInt("freq_low");
        return freqLow;
    }

    /**
     * Mirrors getMinValue with the upper bound.
     */
    @Override
    public float getMaxValue() {
        Bundle bundle = getArguments();
        int freqHigh = bundle.getInt("freq_high");
        return freqHigh;
    }

    @Override

    public int getPhysicalType() {
        return 5;
    }

    @Override
    public ShareData getShareData() {
        return new ShareData("听力测试", "手机快速在线听力测试，免费使用分享还能赚钱，打开看看", null);
    }
}
