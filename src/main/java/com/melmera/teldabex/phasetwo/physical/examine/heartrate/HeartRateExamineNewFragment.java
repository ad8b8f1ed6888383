/*
 * Heart-rate examination screen built from two layouts supplied to SimpleExamineFragment. The left
 * one opens the camera measurement activity from its start button, and the right one takes a
 * manually entered rate and sends it straight to the result screen.
 */
package com.melmera.teldabex.phasetwo.physical.examine.heartrate;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.physical.activity.ExamineResultActivity;
import com.melmera.teldabex.phasetwo.physical.activity.XinLvCeLiangActivity;
import com.melmera.teldabex.phasetwo.physical.common.fragment.SimpleExamineFragment;
import com.melmera.teldabex.phasetwo.physical.common.view.NoticeView;
import com.melmera.teldabex.phasetwo.physical.common.view.layout.HeartRateManualEditLayout;

public class HeartRateExamineNewFragment extends SimpleExamineFragment {
    private NoticeView mNoticeViewRight;

    @Override
    protected View getLeftLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_physical_examine_heart_rate_new, null);
        // Measurement itself happens in XinLvCeLiangActivity; this page only launches it.
        view.findViewById(R.id.btn_start_examine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), XinLvCeLiangActivity.class));
            }
        });

        return view;
    }

    @Override
    protected View getRightLayout(LayoutInflater inflater, ViewGroup container) {
        // 手动输入心率的布局
        HeartRateManualEditLayout layoutRight = (HeartRateManualEditLayout) inflater.inflate(R.layout.layout_physical_examine_heart_rate_manual_new, null);
        mNoticeViewRight = (NoticeView) layoutRight.findViewById(R.id.nv_notice);
        layoutRight.setNotice("请输入您的心率值");

        // A confirmed value is passed on as given, with no range check here.
        layoutRight.setOnHeartRateManualEditLayoutListener(new HeartRateManualEditLayout.HeartRateManualEditListener() {
            @Override
            public void onConfirm(int rate) {
                gotoResultActivity(rate);
            }
        });
        return layoutRight;
    }


    /**
     * Does nothing once detached (no activity); otherwise opens the result screen with type 1 and
     * the rate under heart_rate.
     */
    private void gotoResultActivity(int heartRate) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, ExamineResultActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("heart_rate", heartRate);
            startActivity(intent);
        }
    }

}
