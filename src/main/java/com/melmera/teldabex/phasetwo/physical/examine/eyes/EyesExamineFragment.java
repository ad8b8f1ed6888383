/*
 * Supplies the eye-examination pager with four pages, each pairing a title with a new fragment:
 * eye chart, vision check, colour-vision test and astigmatism test.
 */
package com.melmera.teldabex.phasetwo.physical.examine.eyes;

import com.teldabex.app.libbusiness.common.fragment.base.BaseViewPagerFragment;
import com.teldabex.app.libbusiness.common.fragment.base.SubFragmentViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class EyesExamineFragment extends SubFragmentViewPagerFragment {
    public static final String TAG = "EyesExamineFragment";

    @Override
    protected List<BaseViewPagerFragment.FragmentItem> getFragmentList() {
        // Pages are added in this order, and every call builds fresh fragment instances rather
        // than reusing earlier ones.
        List<BaseViewPagerFragment.FragmentItem> list = new ArrayList<BaseViewPagerFragment.FragmentItem>();
        list.add(getAcuityChartFragment());
        list.add(getAcuityTestFragment());
        list.add(getColorVisionTestFragment());
        list.add(getBlinkTestFragment());
        return list;
    }

    private BaseViewPagerFragment.FragmentItem getAcuityChartFragment() {
        return new BaseViewPagerFragment.FragmentItem("视力表", new AcuityChartFragment());
    }

    private BaseViewPagerFragment.FragmentItem getAcuityTestFragment() {
        return new BaseViewPagerFragment.FragmentItem("视力检查", new AcuityTestFragment());
    }

    private BaseViewPagerFragment.FragmentItem getColorVisionTestFragment() {
        return new BaseViewPagerFragment.FragmentItem("色盲测试", new AcuityColorVisionTestFragment());
    }

    private BaseViewPagerFragment.FragmentItem getBlinkTestFragment() {
        return new BaseViewPagerFragment.FragmentItem("散光测试", new AcuityBlinkTestFragment());
    }
}
