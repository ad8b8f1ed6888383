/*
 * Shows the blood pressure, heart rate and blood oxygen readings that the base class hands to the
 * result callbacks. The heart-rate and oxygen callbacks place a marker on a segmented scale after
 * a delay. upLoadResult starts three saves that share one progress dialog, and a counter closes
 * the dialog when the third save reports back. onShare builds a share link once a mobile number is
 * bound. initLayout stores the root view, and every result callback looks up its views through it,
 * so it must run first.
 */
package com.melmera.teldabex.phasetwo.physical.common.fragment;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.h.a.model.PhysicalResult;
import com.teldabex.app.libbusiness.common.config.UrlConfig;
import com.teldabex.app.libbusiness.common.fragment.test.BaseQuickTestResultFragment;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.physical.common.PhysicalDataRegistry;
import com.melmera.teldabex.phasetwo.physical.common.view.PgsCircleView;
import com.melmera.teldabex.phasetwo.physical.result.save.DataSaver;
import com.melmera.teldabex.userinfo.UserInfoCenter;
import com.melmera.teldabex.utils.BindMoble;
import com.melmera.teldabex.utils.TiezeShare;

import java.util.List;

/**
 * 快速体检结果
 *
 */
public class QuickTestResultFragment extends BaseQuickTestResultFragment {

    private View rootView;
    private View viewWidth;

    /**
     * Counts the save callbacks, success or failure, since the current progress dialog was opened.
     */
    private int taskFinished = 0;

    /**
     * The count rises on every callback, even when the dialog is already gone, for example after
     * the user cancelled it. The dialog is dismissed only when the count reaches exactly 3, one
     * for each uploadResult call in upLoadResult.
     */
    private void dismissProgressDialog(ProgressDialog progressDialog) {
        ++taskFinished;
        if (progressDialog != null && progressDialog.isShowing()) {
            if(taskFinished == 3) {
                progressDialog.dismiss();
            }
        }
    }

    private ProgressDialog showNOTitleProgressDialog(String msg) {
        // Resets the counter so each upload round counts from zero; the dialog is indeterminate
        // and can be cancelled by the user.
        taskFinished = 0;
        return ProgressDialog.show(getActivity(), null, msg, true, true);
    }

    private void uploadResult(int systolic, int diastolic, int dataType, final ProgressDialog progressDialog) {
        // The registry is updated with the type as a string key, such as "6". This local update
        // happens before, and regardless of, the remote save.
        PhysicalDataRegistry.updateData(String.valueOf(dataType), systolic, diastolic);
        // The remote save runs only when a token string is stored. Without one, no callback fires
        // and the counter does not advance.
        if(!TextUtils.isEmpty(SharePreference.getTokenString(getActivity()))) {
            DataSaver.saveToday(getActivity(), systolic, diastolic, dataType, new DataSaver.SaveCallback() {
                @Override
                public void onSaved(PhysicalResult todayResult, List<PhysicalResult> lastMonth) {
                    dismissProgressDialog(progressDialog);
                }

                @Override
                public void onFailed(String msg) {
                    // A failed save still counts toward the three needed to close the dialog,
                    // after its message is shown.
                    showToast(msg);
                    dismissProgressDialog(progressDialog);
                }
            });
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quick_test_result, container, false);
    }

    @Override
    protected void initLayout(View viewParent) {
        rootView = viewParent;

    }

    @Override
    protected void onBloodPressureResult(String systolicAndDiastolic, float progress, String result, String des) {
        TextView systolicAndDiastolicTextView = (TextView) rootView.findViewById(R.id.tv_blood_pressure);
        PgsCircleView bloodPgs = (PgsCircleView) rootView.findViewById(R.id.pcv_blood);
        systolicAndDiastolicTextView.setText(systolicAndDiastolic);
        bloodPgs.setProgress(progress);

        TextView systolicAndDiastolicResultTextView = (TextView) rootView.findViewById(R.id.tv_blood_pressure_des);
        TextView bloodPressureSummary = (TextView) rootView.findViewById(R.id.tv_blood_pressure_summary);
        systolicAndDiastolicResultTextView.setText(result);
        bloodPressureSummary.setText(des);
    }

    @Override
    protected void onHeartRateResult(final int heartRate, String heartSummary) {
        TextView heartRateTv = (TextView) rootView.findViewById(R.id.tv_heart_rate);
        heartRateTv.setText(heartRate + "");

        final View thumbView = rootView.findViewById(R.id.ll_thumb_for_heart_beat);
        viewWidth = rootView.findViewById(R.id.viewWidth);
        // The 800 ms delay lets layout finish, because getWidth returns 0 on views that have not
        // been measured yet.
        Handler h1 = new Handler();
        h1.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The scale is split into three equal segments. For example, with viewWidth 300
                // px, each segment is 100 px.
                float controlLineWidthPer = viewWidth.getWidth() / 3.0f;
                int bubbleResultViewWidth = thumbView.getWidth() / 2;
                float targetX = 0;
                // Worked example with 100 px segments and a 40 px thumb, giving a half-width of
                // 20. A rate of 75 gives 75/45×100−20 ≈ 146.7. A rate of 120 gives 120 % 100 + 200
                // − 20 = 200, using a float remainder.
                if (heartRate <= 60) {
                    float rangeRatio = heartRate / 60.0f;
                    targetX = rangeRatio * controlLineWidthPer - bubbleResultViewWidth;
                } else if (heartRate <= 90) {
                    float rangeRatio = heartRate / 45.0f;
                    targetX = rangeRatio * controlLineWidthPer - bubbleResultViewWidth;
                } else {
                    targetX = heartRate% controlLineWidthPer + 2 * controlLineWidthPer - bubbleResultViewWidth;
                }

                // The animation always starts from translationX 0, whatever position the marker
                // had before.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat
                        (thumbView, "translationX", 0, targetX).setDuration(1500);
                objectAnimator.start();
            }
        }, 800);
        TextView heartRateSummary = (TextView) rootView.findViewById(R.id.tv_heart_rate_summary);
        heartRateSummary.setText(heartSummary);
    }

    @Override
    protected void onOxygenResult(final int oxygen, String oxygenResult) {
        final View controlLine = rootView.findViewById(R.id.rl_ruler);
        final View thumbView = rootView.findViewById(R.id.ll_thumb_for_oxygen);
        // The marker stays hidden until its position is computed, so it never appears at its
        // unanimated spot.
        thumbView.setVisibility(View.INVISIBLE);
        Handler h1 = new Handler();
        h1.postDelayed(new Runnable() {
            @Override
            public void run() {
                thumbView.setVisibility(View.VISIBLE);
                // Four segments. The half-width has 5 px added, so the marker's centre sits 5 px
                // to the left of the computed point.
                float controlLineWidthPer = controlLine.getWidth() / 4.0f;
                int bubbleResultViewWidth = thumbView.getWidth() / 2 + 5;
                float targetX = 0;
                // Worked example with 100 px segments and a 30 px thumb, giving an offset of 20.
                // Oxygen 85 gives 85/90×100−20 ≈ 74.4. Oxygen 92 gives 92/47×100−20 ≈ 175.7.
                // Oxygen 96 gives 96/97×300−20 ≈ 276.9. Oxygen 99 gives 99 % 100 + 300 − 20 = 379.
                if (oxygen <= 90) {
                    float rangeRatio = oxygen / 90.0f;
                    targetX = rangeRatio * controlLineWidthPer - bubbleResultViewWidth;
                } else if (oxygen > 90 && oxygen <= 94) {
                    float rangeRatio = oxygen / 47.0f;
                    targetX = rangeRatio * controlLineWidthPer - bubbleResultViewWidth;
                } else if (oxygen > 94 && oxygen <= 97) {
                    float rangeRatio = oxygen / 97.0f;
                    targetX = rangeRatio * controlLineWidthPer * 3 - bubbleResultViewWidth;
                } else {
                    targetX = oxygen% controlLineWidthPer + 3 * controlLineWidthPer - bubbleResultViewWidth;
                }

                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat
                        (thumbView, "translationX", 0, targetX).setDuration(1500);
                objectAnimator.start();
            }
        }, 800);
        TextView oxygenTv = (TextView) rootView.findViewById(R.id.tv_blood_oxygen);
        oxygenTv.setText(oxygen + "%");
        TextView oxygenSummary = (TextView) rootView.findViewById(R.id.tv_summary);
        oxygenSummary.setText(oxygenResult);
    }

    @Override
    public void onShare() {
        String headUrl = UserInfoCenter.getInstance(getActivity()).getHeadUrl();
        // Falls back to the configured default avatar when the user has no head image.
        String shareImageUrl = TextUtils.isEmpty(headUrl) ? UrlConfig.defaultAvatarUrl : headUrl;
        final String shareUrl = RequestUtils.getTijian(SharePreference.getInvitationCode(getActivity()));
        final String finalShareImageUrl = shareImageUrl;
        // Sharing goes ahead only when a mobile number is bound; otherwise the user is sent to
        // bind one.
        BindMoble.checkMobileBinder(getActivity(), new BindMoble.ISBindMoble() {
            @Override
            public void bind() {
                // The title is appended to the link as Base64. NO_WRAP keeps line breaks out of
                // the encoded text and so out of the URL.
                TiezeShare.startShare(getActivity(), -1L,
                        "快速体检",
                        "30秒快速体检，随时了解身体状态，免费使用，分享还能赚钱，打开看看",
                        shareUrl+"&tit="+ Base64.encodeToString("快速体检".getBytes(), Base64.NO_WRAP),
                        finalShareImageUrl);
            }

            @Override
            public void noBind() {
                BindMoble.callBindMobile(getActivity());
            }
        });
    }

    /**
     * 开始上传数据
     */
    @Override
    protected void upLoadResult() {
        // Nothing is uploaded, and no dialog is shown, when TokenChecker reports no token.
        if(!TokenChecker.isNull(getActivity())) {
            ProgressDialog progressDialog = showNOTitleProgressDialog("提交数据中...");
            // The three calls share one dialog, matching the threshold of 3 in
            // dismissProgressDialog. Types 6, 7 and 9 carry the (low, high), (0, rate) and (0,
            // oxygen) pairs held by the base class.
            uploadResult(low, high, 6, progressDialog);
            uploadResult(0, rate, 7, progressDialog);
            uploadResult(0, oxygen, 9, progressDialog);
        }
    }
}
