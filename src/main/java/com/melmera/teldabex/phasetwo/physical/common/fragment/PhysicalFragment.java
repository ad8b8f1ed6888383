/*
 * Shows quick health measurements for a chosen day as a two-page pager: the left page lists index
 * items from PhysicalDataRegistry, and the right page shows the registry's data items with a date
 * picker. mDate holds the selected day; it starts as now in onActivityCreated and changes in
 * onDatePicked, and each change runs query, which shows a progress dialog and asks
 * PhysicalResultApi for that day. refreshData rewrites the shared registry items from a record
 * list and redraws the right page, and postData submits a reading for mDate. Manual entry opens
 * ManualEditDialog, and starting a test opens PhysicalExamineActivity with the item type.
 */
package com.melmera.teldabex.phasetwo.physical.common.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.remote.api.model.PhysicalRecord;
import com.teldabex.app.libbusiness.common.adapter.ViewPagerAdapter;
import com.teldabex.app.libbusiness.common.utils.DataConverter;
import com.teldabex.app.libbusiness.common.widget.ViewPagerIndicator;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.physical.activity.PhysicalExamineActivity;
import com.melmera.teldabex.phasetwo.physical.common.PhysicalDataRegistry;
import com.melmera.teldabex.phasetwo.physical.common.dialog.ManualEditDialog;
import com.melmera.teldabex.phasetwo.physical.common.view.LeftRightDatePickerView;
import com.melmera.teldabex.phasetwo.physical.common.view.layout.PhysicalDataLayout;
import com.melmera.teldabex.phasetwo.physical.common.view.layout.PhysicalDataLayout.DataItem;
import com.melmera.teldabex.phasetwo.physical.common.view.layout.PhysicalIndexLayout;
import com.melmera.teldabex.phasetwo.physical.result.api.PhysicalResultApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 快速测量Fragment
 */
public class PhysicalFragment extends Fragment implements LeftRightDatePickerView.OnDatePickerSelectedListener {

    public interface PhysicalCallback {
    }

    private PhysicalCallback mListener;
    private ViewPager mVpPhysical;
    private ViewPagerIndicator mViewPagerIndicator;
    private PhysicalDataLayout mPhysicalDataLayout;

    /**
     * 左边的Layout
     */
    private View getLeftLayout() {
        // Inflated with no parent because it is handed to PhysicalIndexLayout.create; its
        // quick-test icon gets its own click listener.
        View header = getActivity().getLayoutInflater().inflate(R.layout.quick_test_header, null);
        View quickTest = header.findViewById(R.id.quick_test_icon);
        quickTest.setOnClickListener(new QuickTestClickListener(this));

        PhysicalIndexLayout physicalIndexLayout = PhysicalIndexLayout.create(getActivity(), header);
        physicalIndexLayout.setListPhysicalItems(PhysicalDataRegistry.indexItems);
        physicalIndexLayout.setOnItemClickListener(new IndexItemClickListener(this, physicalIndexLayout));
        return physicalIndexLayout;
    }


    /**
     * Maps a left-list position to a data type: position 0 gives 3, position 5 gives 4, and every
     * other position, such as 2, gives 0.
     */
    final int getPositionType(int position) {
        int type = 0;
        switch (position) {
            case 0:
                type = 3;
                break;
            case 5:
                type = 4;
                break;
        }
        return type;
    }


    /**
     * 右边的Layout
     */
    private PhysicalDataLayout getRightLayout() {
        // Shows the registry's data items and sends date picks back to this fragment's
        // onDatePicked.
        PhysicalDataLayout physicalDataLayout = PhysicalDataLayout.create(getActivity());
        physicalDataLayout.setExamineDataList(PhysicalDataRegistry.dataItems);
        physicalDataLayout.setOnEditOrStartClickListener(new EditOrStartClickListener(this));
        physicalDataLayout.setOnNormalOrLikeSelectedListener(new NormalOrLikeSelectedListener(this));
        physicalDataLayout.setOnDatePickerSelectedListener(this);
        return physicalDataLayout;
    }

    /**
     * 初始化单个ViewPager
     */
    private void initViewPager() {
        // The left page is added first, so page 0 is the index list and page 1 the data layout.
        // The data layout is kept in mPhysicalDataLayout because refresh redraws only that page.
        ViewPagerAdapter adapter = new ViewPagerAdapter(null);
        adapter.addPage(getLeftLayout());
        mPhysicalDataLayout = getRightLayout();
        adapter.addPage(mPhysicalDataLayout);
        mViewPagerIndicator.setViewPager(mVpPhysical, 0);
        mVpPhysical.setAdapter(adapter);
        mViewPagerIndicator.setOnPageChangeListener(new PageChangeListener(this));
    }

    public static PhysicalFragment newInstance() {
        return new PhysicalFragment();
    }

    /**
     * Sends one reading for the selected day as a yyyy-MM-dd string and hands the dialog to
     * PostDataCallback. mDate must already be set, which onActivityCreated ensures. The API takes
     * high before low.
     */
    final void postData(int type, float high, float low) {
        final ProgressDialog dialog = showNOTitleProgressDialog("提交数据中...");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        PhysicalResultApi.submitData(getActivity(),
                                                  format.format(mDate),
                                                  high,
                                                  low,
                                                  type,
                                                  new PostDataCallback(this, dialog));
    }

    /**
     * Each query opens a new cancelable progress dialog and hands it to QueryCallback; the date is
     * sent at day precision.
     */
    private void query(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = format.format(date);
        ProgressDialog dialog = showNOTitleProgressDialog("请稍后...");
        PhysicalResultApi.queryData(getActivity(), currentDate, new QueryCallback(this, dialog));
    }

    private Date mDate;

    /** Reads the results of the selected day again, after one was submitted. */
    final void reload() {
        query(mDate);
    }

    /**
     * A null list is treated as empty, so the reset below still runs. Every registry entry is
     * cleared first: keys "3" and "4" become PENDING, all others become NONE, and each value is
     * emptied, so a type missing from the records keeps no old reading. Each record's type then
     * becomes its key, and its high and low are converted with DataConverter.toFloat and passed as
     * low first, then high.
     */
    final void refreshData(List<PhysicalRecord> list) {
        if (list == null) {
            list = new ArrayList<PhysicalRecord>();
        }
        Set<Map.Entry<String, DataItem>> entries = PhysicalDataRegistry.dataItemsByKey.entrySet();
        for (Map.Entry<String, DataItem> entry : entries) {
            String key = entry.getKey();
            DataItem examineItem = entry.getValue();
            if (key.equalsIgnoreCase("3") || key.equalsIgnoreCase("4")) {
                examineItem.status = DataItem.DataStatus.PENDING;
            }
            else {
                examineItem.status = DataItem.DataStatus.NONE;
            }
            examineItem.value = "";
        }
        for (PhysicalRecord _body : list) {
            int type = _body.getType();
            float high = DataConverter.toFloat(_body.getHigh());
            float low = DataConverter.toFloat(_body.getLow());
            PhysicalDataRegistry.updateData(String.valueOf(type), low, high);
        }
        refresh();
    }

    private void startExamine(int type) {
        Intent intent = new Intent(getActivity(), PhysicalExamineActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void startExamine(DataItem e) {
        startExamine(e.type);
    }

    /**
     * 手动编辑
     */
    final void startManualEdit(DataItem e) {
        // -1 marks an unmapped type. Types other than 0, 1, 3, 4, 5 and 20, such as 2, open no
        // dialog.
        int layoutId = -1;
        switch (e.type) {
            case 0:
                layoutId = R.layout.layout_physical_examine_blood_pressure_manual;
                break;
            case 1:
                layoutId = R.layout.layout_physical_examine_heart_rate_manual;
                break;
            case 5:
                layoutId = R.layout.layout_physical_examine_blood_oxygen_manual;
                break;
            case 4:
                layoutId = R.layout.layout_physical_examine_lung_volume_manual;
                break;
            case 3:
                layoutId = R.layout.layout_physical_examine_ear_manual;
                break;
            case 20:
                layoutId = R.layout.layout_physical_examine_eyes_acuity_manual;
                break;
        }
        if (layoutId != -1) {
            Context context = getActivity();
            ManualEditDialog dialog = new ManualEditDialog(context, layoutId);
            dialog.setOnSubmitListener(new ManualEditListener(this));
            dialog.show();
        }
    }

    /**
     * Dismisses only a dialog that exists and is still showing, so calling it after the user has
     * cancelled the dialog does nothing.
     */
    protected void dismissProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Runs after onCreateView has built the pages, so the first query, for today, can refresh
     * mPhysicalDataLayout.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDate = Calendar.getInstance().getTime();
        query(mDate);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_physical, container, false);
        mVpPhysical = (ViewPager) view.findViewById(R.id.vp_physical);
        mViewPagerIndicator = (ViewPagerIndicator) view.findViewById(R.id.vpi_physical);
        initViewPager();
        return view;
    }

    @Override
    public void onDatePicked(Date date) {
        mDate = date;
        query(mDate);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * mPhysicalDataLayout is set in onCreateView, so calling this any earlier throws a
     * NullPointerException.
     */
    public void refresh() {
        mPhysicalDataLayout.refreshViews();
    }

    protected ProgressDialog showNOTitleProgressDialog(String progressString) {
        // The arguments are the context, no title, the message, indeterminate and cancelable, so
        // the back key can close the dialog while the request is still running.
        ProgressDialog progressDialog = ProgressDialog.show(getActivity(), null, progressString, true, true);
        return progressDialog;
    }
}
