/*
 * Shows a heart-rate result read from the "heart_rate" argument. The number is displayed and a
 * summary is chosen by range. 800 ms later, a thumb view slides along a scale whose length is the
 * width of the viewWidth view. The delay lets both views be laid out before startAnim reads their
 * widths. getMaxValue returns the same rate for ResultFragment to submit.
 */
package com.melmera.teldabex.phasetwo.physical.result;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmera.teldabex.R;

public class HeartRateResultFragment extends ResultFragment
{
    private void setResultDesAndSummary(View view, String summary)
    {
        TextView tvSummary = (TextView) view.findViewById(R.id.tv_heart_rate_summary);
        tvSummary.setText(summary);
    }

    private View mLLThumb;
    private View viewWidth;

    /**
     * Maps a rate onto three equal thirds of the scale: 0–60 fills the first third, 60–90 the
     * second, and higher rates start from two thirds. The thumb's half width is subtracted so that
     * its centre lands on the point. For example, with a 300 px scale and a 40 px thumb, s = 75
     * gives 100 + 100*15/30 - 20 = 130 px.
     */
    private void startAnim(float s)
    {
        float t = viewWidth.getWidth() / 3.0f;

        int thumbWidth = mLLThumb.getWidth() / 2;

        float result = 0;

        if (s <= 60)
        {
            result = (t * s / 60 - thumbWidth);
        }
        else if (s <= 90)
        {
            result = (t + t * (s - 60) / 30 - thumbWidth);
        }
        else
        {
            result = (s % t + (2 * t - thumbWidth));
        }

        // Slides from the thumb's laid-out position over 1.5 seconds.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLLThumb, "translationX", 0, result);
        animator.setDuration(1500).start();
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container)
    {
        // Bundle.getInt returns 0 when the key is absent, and 0 falls into the first summary
        // branch.
        final int heartRate = getArguments().getInt("heart_rate");

        View view = inflater.inflate(R.layout.layout_physical_examine_result_heart_rate, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_heart_rate);

        tv.setText(String.valueOf(heartRate));

        mLLThumb = view.findViewById(R.id.ll_thumb);
        viewWidth = view.findViewById(R.id.viewWidth);

        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                startAnim(heartRate);
            }
        }, 800);

        // The checks run in order, so a rate of exactly 100 takes the normal summary and exactly
        // 140 takes the mild-fast one.
        if (heartRate < 40)
        {
            setResultDesAndSummary(view, "您的心率测量结果属于重度心率过慢，应及早去医院做进一步的详细检查，以便针对病因进行治疗。祝您身体健康，生活愉快！");
        }
        else if (heartRate < 60 && heartRate >= 40)
        {
            setResultDesAndSummary(view, "您的心率测量结果属于轻度心率过慢，建议规律作息，加强锻炼。一旦有头晕、乏力等症状就应该去医院检查，以排除其他可致心动过缓的心律失常，如病窦等。祝您身体健康，生活愉快！");
        }
        else if (heartRate >= 60 && heartRate <= 100)
        {
            setResultDesAndSummary(view, "您的心率测量结果正常心率。恭喜您，您的体检结果是正常的，但是也要注意多加预防哦！");
        }
        else if (heartRate >= 100 && heartRate <= 140)
        {
            setResultDesAndSummary(view, "您的心率测量结果属于轻度心率过快。建议您控烟控酒，保持平稳的心态，加强体育锻炼，关注健康状况，及时问诊就医。祝您身体健康，生活愉快！");
        }
        else if (heartRate >= 140)
        {
            setResultDesAndSummary(view, "您的心率测量结果属于重度心率过快，您的身体开始亮红灯了，请重视！建议您及时前往医院，做进一步的详细检查，祝您身体健康，生活愉快！");
        }

        return view;
    }

    @Override
    public float getMaxValue()
    {
        // The raw rate, not a category, is what gets stored as the max value.
        return getArguments().getInt("heart_rate");
    }

    @Override
    public int getPhysicalType()
    {
        return 7;
    }

    @Override
    public ShareData getShareData()
    {
        return new ShareData("心率测试", "手机30秒快速测心率，让我看到您的心跳，免费使用分享还能赚钱，打开看看", null);
    }
}
