/*
 * Shows a yes/no blink test result as a label, a summary and a smile or cry image. newInstance
 * stores the boolean in the arguments. getLayout picks the texts from it, and getMaxValue turns it
 * into a number for the ResultFragment base.
 */
package com.melmera.teldabex.phasetwo.physical.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmera.teldabex.R;

/**
 * 描述：眨眼
 */
public class EyesBlinkResultFragment extends ResultFragment {

    /**
     * The "blink" key must match the reads in getLayout and getMaxValue.
     */
    public static EyesBlinkResultFragment newInstance(boolean blink){
        EyesBlinkResultFragment fragment = new EyesBlinkResultFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("blink",blink);
        fragment.setArguments(bundle);
        return  fragment;
    }

    private  void  setResultDesAndSummary(View view,String blink_result,String summary){
        TextView tv_blink = (TextView) view.findViewById(R.id.tv_blink);
        TextView tv_summary = (TextView) view.findViewById(R.id.tv_summary);
        tv_blink.setText(blink_result);
        tv_summary.setText(summary);
    }
    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container) {
        Bundle bundle  = getArguments();
        boolean blink = bundle.getBoolean("blink");
        View view = inflater.inflate(R.layout.layout_physical_examine_result_eyes_blink,null);
        ImageView iv_status = (ImageView) view.findViewById(R.id.iv_status);
        // true gives the "正常" label, the eye-exercise advice and the smile image. false gives
        // "疑似", the nutrition advice and the cry image.
        if (blink){
            setResultDesAndSummary(view,"正常","继续保持良好习惯，坚持做眼保健操");
            iv_status.setImageResource(R.drawable.bmi_smile);
        }else{
            setResultDesAndSummary(view,"疑似","让视网膜、晶状体、视觉神经得到充足的营养");
            iv_status.setImageResource(R.drawable.bmi_cry);
        }
        return view;
    }

    @Override
    public float getMaxValue() {
        Bundle bundle  = getArguments();
        boolean blink = bundle.getBoolean("blink");
        // The boolean is coded as a number: 1 when blink is true, 2 when false.
        return blink?1:2;
    }

    @Override
    public int getPhysicalType() {
        return 4;
    }

    @Override
    public ShareData getShareData() {
        return new ShareData("散光测试","手机快速在线视力检查，免费使用分享还能赚钱，打开看看", null);
    }
}
