/*
 * Shows the colour-vision test result from the "flag" int array that newInstance stores in the
 * arguments. getLayout reads up to five answers, marks each one right or wrong on the step
 * progress view, and adds 20 points for each answer equal to 1. The total then picks a
 * description, a summary and a face image. getMaxValue repeats the same scoring and turns it into
 * a category code, which ResultFragment submits together with getPhysicalType.
 */
package com.melmera.teldabex.phasetwo.physical.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.physical.common.view.ColorVisionTestStepProgressView;

public class EyesColorVisionResultFragment extends ResultFragment
{

    /**
     * The fragment must be created here, because getLayout and getMaxValue both read "flag" back
     * from the arguments bundle.
     */
    public static EyesColorVisionResultFragment newInstance(int[] flag)
    {
        EyesColorVisionResultFragment fragment = new EyesColorVisionResultFragment();

        Bundle bundle = new Bundle();
        bundle.putIntArray("flag", flag);

        fragment.setArguments(bundle);

        return fragment;
    }

    private void setResultDesAndSummary(View view, String des, String summary)
    {
        TextView tvSummary = (TextView) view.findViewById(R.id.tv_summary);

        TextView tvDes = (TextView) view.findViewById(R.id.tv_des);
        tvDes.setText(des);
        tvSummary.setText(summary);
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container)
    {
        int[] flag = getArguments().getIntArray("flag");

        View view = inflater.inflate(R.layout.layout_physical_examine_result_eyes_color_vision, null);
        ColorVisionTestStepProgressView stepProgressView = (ColorVisionTestStepProgressView) view.findViewById(R.id.pgs_v);
        TextView score = (TextView) view.findViewById(R.id.tv_score);
        ImageView status = (ImageView) view.findViewById(R.id.iv_status);

        // Only the first five answers count. A shorter array is scored over its own length, so
        // three right answers out of three give 60, not 100.
        int len = 5 > flag.length ? flag.length : 5;
        int total = 0;
        for (int i = 0; i < len; i++)
        {
            // Any value other than 1 counts as wrong.
            boolean isRight = flag[i] == 1;
            stepProgressView.addResult(isRight);
            total = isRight ? total + 20 : total;
        }

        score.setText(String.valueOf(total));
        // The sad image is set first and replaced only in the final branch, so every score below
        // 100 keeps it.
        status.setImageResource(R.drawable.bmi_cry);

        // Totals only come in steps of 20 from 0 to 100, so these branches cover 0 to 80 exactly
        // and only 100 reaches the else branch.
        if (total == 0)
        {
            setResultDesAndSummary(view, "疑似色盲", "要多次测试确定数值，可以通过健康方式弥补自己不足");
        }
        else if (total == 20)
        {
            setResultDesAndSummary(view, "疑似色盲", "要不定期检查和测试，纠正自己色值的感官，提升测试值");
        }
        else if (total == 40)
        {
            setResultDesAndSummary(view, "疑似色盲", "在疲劳过度，或者工作环境造成，要改善光线和生活环境");
        }
        else if (total == 60)
        {
            setResultDesAndSummary(view, "疑似色盲", "不注意休息，长期损害辨别力，要调整休息时间");
        }
        else if (total == 80)
        {
            setResultDesAndSummary(view, "疑似色弱", "在一定时间内，学会释放眼睛的光线，调和眼光色值的对比度");
        }
        else
        {
            setResultDesAndSummary(view, "正常", "继续保持眼球血液循环，以及视网膜的清晰度");
            status.setImageResource(R.drawable.bmi_smile);
        }

        return view;
    }

    @Override
    public float getMaxValue()
    {
        int[] flag = getArguments().getIntArray("flag");

        // This is the same scoring as getLayout, and the two must stay in step so that the stored
        // code matches the text shown.
        int len = 5 > flag.length ? flag.length : 5;
        int total = 0;
        for (int i = 0; i < len; i++)
        {
            boolean isRight = flag[i] == 1;
            total = isRight ? total + 20 : total;
        }

        // 1: 疑似色盲, 2: 疑似色弱, 0: 正常
        if (total < 80)
            return 1;
        else if (total < 100)
            return 2;
        else
            return 0;
    }

    @Override
    public int getPhysicalType()
    {
        // This is the type code that ResultFragment.postData passes to PhysicalDataRegistry and
        // DataSaver.
        return 3;
    }

    @Override
    public ShareData getShareData()
    {
        // No image URL is given for sharing.
        return new ShareData("色盲测试", "手机快速在线视力检查，免费使用分享还能赚钱，打开看看", null);
    }
}
