/*
 * Shows progress through five pass-or-fail steps as a row of icons joined by four dividers, all
 * found by id in the inflated layout. addResult fills the next icon with a pass or fail image and
 * selects the divider leading to it, and reset returns every icon and divider to its start state.
 * onFinishInflate must have run before either call, since both use the arrays it builds.
 */
package com.melmera.teldabex.phasetwo.physical.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melmera.teldabex.R;

/**
 * 色觉测试的步骤进度显示组合控件
 */
public class ColorVisionTestStepProgressView extends RelativeLayout {
    private static final int TOTAL_STEP = 5;
    /**
     * Number of results recorded so far, from 0 to 5; also the index of the next icon to fill.
     */
    private int currentStep;
    private ImageView[] stepIcons;
    private View[] stepDividers;

    public ColorVisionTestStepProgressView(Context context) {
        this(context, null);
    }

    public ColorVisionTestStepProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorVisionTestStepProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void reset() {
        for (ImageView icon : stepIcons) {
            icon.setImageResource(R.drawable.shape_white_circle);
        }

        for (View divider : stepDividers) {
            divider.setSelected(false);
        }

        currentStep = 0;
    }

    public void addResult(boolean pass) {
        // Calls after the fifth result are ignored until reset.
        if (currentStep < TOTAL_STEP) {
            stepIcons[currentStep].setImageResource(pass ?
                    R.drawable.ic_check_selected :
                    R.drawable.icon_physical_examine_eyes_color_vision_pgs_fail);
            if (currentStep > 0) {
                // Divider i - 1 sits before icon i, so the first result selects no divider and the
                // third, at step 2, selects the second divider.
                stepDividers[currentStep - 1].setSelected(true);
            }
            ++currentStep;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        stepIcons = new ImageView[]{
                (ImageView) findViewById(R.id.iv_pgs_0),
                (ImageView) findViewById(R.id.iv_pgs_1),
                (ImageView) findViewById(R.id.iv_pgs_2),
                (ImageView) findViewById(R.id.iv_pgs_3),
                (ImageView) findViewById(R.id.iv_pgs_4),
        };

        stepDividers = new View[]{
                findViewById(R.id.v_pgs_1),
                findViewById(R.id.v_pgs_2),
                findViewById(R.id.v_pgs_3),
                findViewById(R.id.v_pgs_4),
        };
    }
}
