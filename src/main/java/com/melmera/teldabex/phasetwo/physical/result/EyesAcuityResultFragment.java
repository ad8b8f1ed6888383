/*
 * Shows a visual acuity result as a one-decimal number, with a description, a summary and a status
 * image. newInstance stores the acuity in the arguments. getLayout chooses the texts from it, and
 * getMaxValue reports the same value to the ResultFragment base.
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
 * 描述：视力
 */
public class EyesAcuityResultFragment extends ResultFragment {


    /**
     * The "acuity" key must match the reads in getLayout and getMaxValue.
     */
    public static EyesAcuityResultFragment newInstance(float acuity){
        EyesAcuityResultFragment fragment = new EyesAcuityResultFragment();
        Bundle bundle = new Bundle();
        bundle.putFloat("acuity",acuity);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setResultDesAndSummary(View view,String description,String summary){
        TextView tv_summary = (TextView) view.findViewById(R.id.tv_summary);
        TextView tv_des = (TextView) view.findViewById(R.id.tv_des);
        tv_des.setText(description);
        tv_summary.setText(summary);

    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container) {
        Bundle bundle = getArguments();
        float acuity = bundle.getFloat("acuity");
        View view = inflater.inflate(R.layout.layout_physical_examine_result_eyes_acuity,null);
        TextView tv_acuity = (TextView) view.findViewById(R.id.tv_acuity);
        // Rounded to one decimal for display, so 4.67 shows as "4.7".
        tv_acuity.setText(String.format("%.1f",acuity));
        ImageView iv_status = (ImageView) view.findViewById(R.id.iv_status);
        // Bands run from 4.0 or below (severe myopia), through 4.1–4.5 (moderate) and 4.6–4.9
        // (mild), to 5.0 and above (normal). For example, 4.7 fails the first two checks and lands
        // in the mild band with the crying image.
        if (acuity<=4.0){
            setResultDesAndSummary(view,"重度近视,视力在650度以上","您的视力检查结果属于重度近视，可能您的视力已经亮起红灯，请重视！应及时采取佩戴视力矫正器材等方式，矫正视力。祝您身体健康，生活愉快！");
            iv_status.setImageResource(R.drawable.bmi_cry);
        }else if (acuity>=4.1f&&acuity<=4.5f){
            setResultDesAndSummary(view,"中度近视,视力在300~650度左右","您的视力检查结果属于中度近视，可能您的视力开始亮红灯了，请慎重！建议您调整饮食，注意休息。如视力进一步恶化，务必及时问诊就医。祝您身体健康，生活愉快！");
            iv_status.setImageResource(R.drawable.bmi_cry);
        }else if (acuity>=4.6f&&acuity<=4.9f){
            setResultDesAndSummary(view,"轻微近视,视力在100~250度左右","您的视力检查结果属于有轻度近视，可能您的视力开始下降了，请重视！建议您多吃富含维生素A的蔬菜、水果，如胡萝卜、蓝莓等。同时注意用眼卫生，劳逸结合，祝您身体健康，生活愉快！");
            iv_status.setImageResource(R.drawable.bmi_cry);
        }else if (acuity>=5.0){
            // The normal branch sets no image, so iv_status keeps whatever the layout gives it.
            setResultDesAndSummary(view,"视力正常","您的视力测试结果属于正常视力，但也要注意防护。祝您身体健康，生活愉快！");
        }
        return view;
    }
    @Override

    public float getMaxValue() {
        // Reports the raw acuity, not a rounded value.
        Bundle bundle = getArguments();
        return bundle.getFloat("acuity");

    }

    @Override
    public int getPhysicalType() {
        return 2;
    }

    @Override
    public ShareData getShareData() {
        return new ShareData("视力测试","手机快速在线视力检查，免费使用分享还能赚钱，打开看看", null);
    }
}
