/*
 * Runs an adaptive direction test: a symbol pointing one of four ways is drawn at a physical size
 * derived from a five-point acuity level, and each tap on a direction button scores the answer.
 * checkSelectOrientation keeps a signed answer streak and raises or lowers the level by 0.1,
 * redrawing the symbol and moving the ruler, until it opens the result screen. A ruler spanning
 * 3.0 to 5.1 also sets the level directly. mIsFinished makes onResume restart from 4.0 once a
 * result has been shown.
 */
package com.melmera.teldabex.phasetwo.physical.examine.eyes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.physical.activity.ExamineResultActivity;
import com.melmera.teldabex.phasetwo.physical.common.view.AcuityCellView;
import com.melmera.teldabex.phasetwo.physical.common.view.AcuityRuler;
import com.melmera.teldabex.phasetwo.physical.common.view.NoticeView;
import com.melmera.teldabex.utils.Orientation;

public class AcuityTestFragment extends Fragment implements View.OnClickListener {

    private AcuityRuler mAcuityRuler;
    private AcuityCellView mAcuityCellView;
    private ViewGroup mVgAcuityResult;
    private TextView mTvAcuityFive;
    private TextView mTvAcuityOld;
    /**
     * Signed streak: positive for consecutive hits, negative for consecutive misses; a change of
     * sign restarts the count from zero.
     */
    private int mAcuityOkCount = 0;
    private float mCurrentAcuity = 4.0f;
    private Orientation mCurrentOrientation;
    /**
     * Set after the first step up; from then on three misses end the test instead of lowering the
     * level.
     */
    private boolean mFirstTestFlag;
    private boolean mIsFinished;

    static class CellSpec {
        public float acuity;
        public float decimalAcuity;
        public float cellSizeMm;

        public CellSpec(float acuity, float decimalAcuity, float cellSizeMm) {
            this.acuity = acuity;
            this.decimalAcuity = decimalAcuity;
            this.cellSizeMm = cellSizeMm;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_physical_examine_eyes_acuity, container, false);
        mAcuityRuler = (AcuityRuler) v.findViewById(R.id.ar_ruler);
        mAcuityCellView = (AcuityCellView) v.findViewById(R.id.acv_cell);
        mVgAcuityResult = (ViewGroup) v.findViewById(R.id.ll_acuity_result);
        mTvAcuityFive = (TextView) v.findViewById(R.id.tv_acuity_left);
        mTvAcuityOld = (TextView) v.findViewById(R.id.tv_acuity_right);
        NoticeView notice = (NoticeView) v.findViewById(R.id.nv_notice);
        notice.setText("保持手机在眼前30厘米处，选择图片的朝向");

        initOrientationButton(v);
        refreshOrientation(4.0f);
        initRuler();
        mFirstTestFlag = false;
        mIsFinished = false;
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsFinished) {
            reset();
        }
    }

    /**
     * With d = 10^(5 - acuity), decimalAcuity is 1/d and the size is d * 0.36361 mm; 4.0 gives d =
     * 10, so 0.10 and 3.6361 mm.
     */
    private CellSpec getAcuityCellSize(float acuity) {
        double decimalAcuity = Math.pow(10, 5 - acuity);
        CellSpec cellSpec = new CellSpec(acuity, (float) (1.0f / decimalAcuity), (float) (decimalAcuity * 0.36361d));
        return cellSpec;
    }


    private void initOrientationButton(View v) {
        v.findViewById(R.id.ib_left).setOnClickListener(this);
        v.findViewById(R.id.ib_up).setOnClickListener(this);
        v.findViewById(R.id.ib_right).setOnClickListener(this);
        v.findViewById(R.id.ib_down).setOnClickListener(this);
        v.findViewById(R.id.chongce).setOnClickListener(this);
    }

    /**
     * Mark i stands for 3.0 + 0.1i (0 is 3.0, 21 is 5.1); the focus listener and refreshRuler use
     * the same mapping, so all three must change together.
     */
    private void initRuler() {
        for (int i = 0; i < 22; i++) {
            float acuity = 3.0f + i * 0.1f;
            CellSpec spec = getAcuityCellSize(acuity);
            mAcuityRuler.addMark(spec.acuity, spec.decimalAcuity);
        }
        mAcuityRuler.setOnFocusChangedListener(new AcuityRuler.OnFocusChangedListener() {
            @Override
            public void onFocusChanged(int index) {
                mCurrentAcuity = 3.0f + index * 0.1f;
                refreshOrientation(mCurrentAcuity);
            }
        });
        refreshRuler(4.0f);
    }

    // 毫米转像素（1mm = 0.0393701英寸）
    private int convertToPixel(float mm) {
        // At 480 dpi, 3.6361 mm is about 0.1432 inch, truncated to 68 px.
        return (int) (getResources().getDisplayMetrics().densityDpi * (mm * 0.0393701));
    }

    private void refreshOrientation(float acuity) {
        // Values 0..9 modulo 4 make LEFT and UP come up 3 times in 10 and RIGHT and DOWN 2 times
        // in 10.
        int r = (int) (Math.random() * 10) % 4;
        Orientation o = new Orientation[]{Orientation.LEFT, Orientation.UP, Orientation.RIGHT, Orientation.DOWN}[r];
        mCurrentOrientation = o;
        CellSpec cellSpec = getAcuityCellSize(acuity);
        // The right-hand text gets the five-point value and the left-hand one the decimal value,
        // e.g. 4.0 and 0.10.
        mTvAcuityOld.setText(String.format("%.1f", cellSpec.acuity));
        mTvAcuityFive.setText(String.format("%.2f", cellSpec.decimalAcuity));
        mAcuityCellView.setOrientation(o);


        int pixel = convertToPixel(cellSpec.cellSizeMm);
        ViewGroup.LayoutParams params = mAcuityCellView.getLayoutParams();
        params.width = pixel;
        params.height = pixel;
        mAcuityCellView.setLayoutParams(params);
    }

    private void refreshRuler(float acuity) {
        // 4.0 maps to 40 - 30 = index 10; the cast truncates rather than rounds.
        mAcuityRuler.setFocusIndex((int) (acuity * 10) - 30);
    }

    private void addResultView(boolean okFlag) {
        ImageView imageView2 = (ImageView) getActivity().getLayoutInflater().inflate(R.layout.layout_physical_examine_eyes_acuity_result_image_view, null);
        imageView2.setImageResource(okFlag ? R.drawable.icon_physical_examine_eyes_acuity_ok : R.drawable.icon_physical_examine_eyes_acuity_fail);

        // 最新的结果插入到最前面
        mVgAcuityResult.addView(imageView2, 0);
    }

    /**
     * Unlike reset, keeps the level and mFirstTestFlag.
     */
    private void restAcuityOkCount() {
        mAcuityOkCount = 0;
        mVgAcuityResult.removeAllViews();
    }

    /**
     * Restores all test state to the start at 4.0 and clears the result icons.
     */
    private void reset() {
        mIsFinished = false;
        mAcuityOkCount = 0;
        mFirstTestFlag = false;
        mCurrentAcuity = 4.0f;
        refreshOrientation(4.0f);
        refreshRuler(4.0f);
        mVgAcuityResult.removeAllViews();
    }

    private void checkSelectOrientation(Orientation oriention) {
        boolean okFlag = mCurrentOrientation.equals(oriention);
        addResultView(okFlag);
        if (okFlag) {
            if (mAcuityOkCount < 0) {
                mAcuityOkCount = 0;
            }
            mAcuityOkCount++;
        } else {
            if (mAcuityOkCount > 0) {
                mAcuityOkCount = 0;
            }
            mAcuityOkCount--;
        }

        // Three misses: step down while above 3.0 (1e-5 margin for float error) and before any
        // step up; otherwise report one step below, e.g. three misses at 4.1 after a step up from
        // 4.0 report 4.0.
        if (mAcuityOkCount == -3) {
            if ((mCurrentAcuity - 3.0d) > 9.999999747378752E-6d && !mFirstTestFlag) {
                mCurrentAcuity -= 0.1f;
                restAcuityOkCount();
            } else {
                gotoResultActivity(mCurrentAcuity - 0.1f);
                return;
            }
        }

        if (mAcuityOkCount == 3) {
            // Rounding to one decimal drops drift from repeated 0.1f additions before the 5.1
            // check; three hits at 5.1 report 5.1.
            mCurrentAcuity = Math.round(mCurrentAcuity * 10.0f) / 10.0f;
            if (mCurrentAcuity - 5.1f < -1.0E-5f) {
                mCurrentAcuity += 0.1f;
                mFirstTestFlag = true;
                restAcuityOkCount();
            } else {
                gotoResultActivity(mCurrentAcuity);
                return;
            }
        }
        refreshRuler(mCurrentAcuity);
        refreshOrientation(mCurrentAcuity);
    }

    /**
     * mIsFinished is set even without an activity, so the next onResume resets; the result screen
     * gets type 20 and the level as a float.
     */
    private void gotoResultActivity(float acuity) {
        mIsFinished = true;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, ExamineResultActivity.class);
            intent.putExtra("type", 20);
            intent.putExtra("acuity", acuity);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // LEFT is only a fallback for unlisted ids; the retest button resets and skips scoring.
        Orientation orientation = Orientation.LEFT;

        switch (v.getId()) {
            case R.id.ib_left:
                orientation = Orientation.LEFT;
                break;
            case R.id.ib_up:
                orientation = Orientation.UP;
                break;
            case R.id.ib_right:
                orientation = Orientation.RIGHT;
                break;
            case R.id.ib_down:
                orientation = Orientation.DOWN;
                break;
            case R.id.chongce:
                reset();
                return;

        }

        checkSelectOrientation(orientation);
    }


}
