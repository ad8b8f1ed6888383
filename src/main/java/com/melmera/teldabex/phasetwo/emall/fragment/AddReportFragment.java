/*
 * Shows a form for a report's name, check-up place and date, pre-filled from the inherited
 * reportName, hospital and time fields, and passes checked input to submit. initLayout stores the
 * root view, fills the fields, sets the save button label through onIsCreateReport and wires the
 * click check that validates input before submitting.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseAddReportFragment;
import com.melmera.teldabex.R;

import java.util.Calendar;
import java.util.Locale;

public class AddReportFragment extends BaseAddReportFragment {

    private View rootView;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_medical_report_fragment, container, false);
    }

    @Override
    protected void initLayout(View rootView) {
        // Kept so onIsCreateReport can find the button when it is called later; before this
        // assignment that method does nothing.
        this.rootView = rootView;
        final DatePicker datePicker =
                (DatePicker)rootView.findViewById(R.id.date_picker);
        final EditText reportName = (EditText)rootView.findViewById(R.id.report_name);

        final EditText hospital = (EditText)rootView.findViewById(R.id.check_up_place);

        if (!TextUtils.isEmpty(this.reportName))
            reportName.setText(this.reportName);

        if (!TextUtils.isEmpty(this.hospital))
            hospital.setText(this.hospital);

        // A time of 0 or less leaves the picker on its default date.
        if (time > 0L) {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(time);
            datePicker.updateDate(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }

        // Called here once the views exist, so the label matches the flag even if an earlier call
        // found no root view.
        onIsCreateReport(isCreateReport);

        rootView.findViewById(R.id.save_and_goto_edit_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = reportName.getText().toString();
                String place = hospital.getText().toString();
                // Whitespace-only names are rejected. The length limits below count trimmed text,
                // so a 20-character name passes and 21 fails, yet submit gets the untrimmed text.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
                    if (name.trim().length() > 20) {
                        showToast("报告名称长度不能大于20");
                    } else if (TextUtils.isEmpty(place) || TextUtils.isEmpty(place.trim())) {
                        showToast("医院/机构名称不能为空");
                    } else if (place.trim().length() > 50) {
                        showToast("医院/机构名称长度不能大于50");
                    } else {
                        String year = datePicker.getYear() + "";
                        // DatePicker months run from 0, hence the +1. Parts are not zero-padded,
                        // so month index 2 and day 5 give the month part "3" and the day part "5".
                        String month = (datePicker.getMonth() + 1) + "";
                        String day = datePicker.getDayOfMonth() + "";
                        String date = year + "-" + month + "-" + day;
                        submit(name, date, place);
                    }
                } else {
                    showToast("报告名称不能为空");
                }

            }
        });
    }

    @Override
    protected void onIsCreateReport(boolean isCreateReport) {
        // Null until initLayout runs.
        if (rootView != null) {
            TextView textView = ((TextView)rootView.findViewById(R.id.save_and_goto_edit_detail));
            textView.setText(isCreateReport ? R.string.save_and_goto_detail : R.string.save);
        }
    }

}
