/*
 * Builds the two pages of the vital capacity examination for SimpleExamineFragment: getLeftLayout
 * inflates the instructions page and getRightLayout a manual entry layout. When the user confirms
 * a value, the entry layout's listener passes it to gotoResultActivity. That method starts
 * ExamineResultActivity with type 4 and the volume under "lung_volume".
 */
package com.melmera.teldabex.phasetwo.physical.examine.vitalcapacity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.physical.activity.ExamineResultActivity;
import com.melmera.teldabex.phasetwo.physical.common.fragment.SimpleExamineFragment;
import com.melmera.teldabex.phasetwo.physical.common.view.layout.VitalCapacityManualEditLayout;

/**
 * 肺活量测试: the first page tells how to measure, the second takes the value (ml) and opens its
 * result.
 */
public class VitalCapacityFragment extends SimpleExamineFragment {

    private void gotoResultActivity(int lungVolume) {
        FragmentActivity activity = getActivity();
        // getActivity is null once the fragment is detached; in that case no result page opens and
        // the value is dropped.
        if (activity != null) {
            Intent intent = new Intent(activity, ExamineResultActivity.class);
            intent.putExtra("type", 4);
            intent.putExtra("lung_volume", lungVolume);
            startActivity(intent);
        }
    }

    @Override
    protected View getLeftLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent, so the view is not attached here and container goes unused.
        return inflater.inflate(R.layout.layout_physical_examine_lung_volume, null);
    }

    @Override
    protected View getRightLayout(LayoutInflater inflater, ViewGroup container) {
        // The cast holds only if the root of this layout resource is a
        // VitalCapacityManualEditLayout.
        VitalCapacityManualEditLayout view = (VitalCapacityManualEditLayout) inflater.inflate(
                R.layout.layout_physical_examine_lung_volume_manual, null);
        view.setNotice("请输入您的肺活量（单位ml）");
        view.setOnVitalCapacityManualEditLayoutListener(new VitalCapacityManualEditLayout.VitalCapacityManualEditListener() {
            @Override
            public void onConfirm(int lungVolume) {
                gotoResultActivity(lungVolume);
            }
        });
        return view;
    }
}
