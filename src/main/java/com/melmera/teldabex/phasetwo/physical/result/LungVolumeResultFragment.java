/*
 * Shows a lung-volume result built through newInstance, which stores the value under
 * "lung_volume". getLayout prints the number and picks one of three summaries by range. 800 ms
 * later, it slides a thumb along a scale split into four equal segments. getMaxValue hands the raw
 * volume to ResultFragment for saving, while the minimum stays at the base class's 0.
 */
package com.melmera.teldabex.phasetwo.physical.result;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmera.teldabex.R;

public class LungVolumeResultFragment extends ResultFragment
{

    /**
     * The arguments must be set here, because getLayout and getMaxValue both read "lung_volume"
     * from them.
     */
    public static LungVolumeResultFragment newInstance(int lungVolume)
    {
        LungVolumeResultFragment fragment = new LungVolumeResultFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("lung_volume", lungVolume);

        fragment.setArguments(bundle);

        return fragment;
    }

    private void setResultDesAndSummary(View view, String summary)
    {
        TextView tvSummary = (TextView) view.findViewById(R.id.tv_summary);
        tvSummary.setText(summary);
    }

    private View mLLThumb;

    /**
     * Scales t by the screen density and splits it into four segment widths, then places the
     * volume piecewise. Below 700 it sits at half a segment, up to 1500 it scales across the first
     * segment, up to 2500 across the second, and up to 4000 across the third. Anything higher is
     * pinned at 3.5 segments. With density 2 and t = 292, each segment is 146 px, so s = 2000
     * lands at 146 + 0.5*146 = 219 px before the thumb's half width is taken off.
     */
    private void startAnim(float s, float t)
    {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        float lineWidth = metrics.density * (t / 4.0f);
        // Half the thumb width is subtracted from every branch so that the thumb's centre, not its
        // left edge, marks the value.
        int thumbWidth = mLLThumb.getWidth() / 2;

        float result = 0;

        if (s < 700)
        {
            result = (lineWidth * 0.5f - thumbWidth);
        }
        else if (s <= 1500)
        {
            result = (lineWidth * (s / 1500.0f) - thumbWidth);
        }
        else if (s <= 2500)
        {
            result = (lineWidth * 1.0f + (s - 1500.0f) / 1000.0f * lineWidth - thumbWidth);
        }
        else if (s <= 4000)
        {
            result = (lineWidth * 2.0f + lineWidth * ((s - 2500.0f) / 1500.0f) - thumbWidth);
        }
        else
        {
            result = lineWidth * 3.5f - thumbWidth;
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(mLLThumb, "translationX", 0, result);
        animator.setDuration(1500).start();
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container)
    {
        final int lungVolume = getArguments().getInt("lung_volume");

        View view = inflater.inflate(R.layout.layout_physical_examine_result_lung_volume, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_lung_volume);

        tv.setText("" + lungVolume);

        mLLThumb = view.findViewById(R.id.ll_thumb);

        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // The runnable may fire after the fragment has left its activity. startAnim needs
                // the activity for the display metrics, so it returns early.
                if (getActivity() == null)
                {
                    return;
                }
                startAnim(lungVolume, 292);
            }
        }, 800);

        // Exactly 4000 gets the middle summary, since only values above 4000 reach the top one.
        if (lungVolume > 4000)
        {
            setResultDesAndSummary(view, "“吹啊，吹啊，我的骄傲放纵”… 大圣，收了神通吧！");
        }
        else if (lungVolume >= 1500)
        {
            setResultDesAndSummary(view, "没事多游游泳，跑跑步。年轻人，我看好您呦… ");
        }
        else
        {
            setResultDesAndSummary(view, "您真的吹完最后一口气了吗？");
        }

        return view;
    }

    @Override
    public float getMaxValue()
    {
        return getArguments().getInt("lung_volume");
    }

    @Override
    public int getPhysicalType()
    {
        return 8;
    }

    @Override
    public ShareData getShareData()
    {
        return new ShareData("肺活量测试", "手机30秒快速测算肺活量，看您能吹多大，免费使用分享还能赚钱，打开看看", null);
    }
}
