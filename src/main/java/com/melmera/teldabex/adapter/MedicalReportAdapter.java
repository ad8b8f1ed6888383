/*
 * Binds each medical report to one list row, showing its title, a status text and icon picked from
 * the status code, and its time split into a year line and a month/day line. The list adapter base
 * class calls convert for each row it shows, and convert hands the status views to setStatus. A
 * status code other than 1, 2 or 3 leaves the status text and icon as they were.
 */
package com.melmera.teldabex.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldabex.app.libbusiness.common.model.ReportEntity;
import com.melmera.teldabex.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class MedicalReportAdapter extends BaseQuickAdapter<ReportEntity, BaseViewHolder> {

    public MedicalReportAdapter(@Nullable List<ReportEntity> data) {
        // Every row is inflated from this one layout, and the data list is passed straight to the
        // base adapter.
        super(R.layout.my_medical_report_item_view, data);
    }

    // 1: not committed, 2: committed, 3: processed
    private void setStatus(Integer status, TextView statusTV, ImageView statusIV) {
        // The Integer is unboxed to pick a case. No case matches a code outside 1 to 3, so nothing
        // is set for it.
        switch (status) {
            case 1:
                statusTV.setText(R.string.not_committed);
                statusIV.setImageDrawable(mContext.getResources().getDrawable(R.drawable.report_status_has_not_commit));
                break;
            case 2:
                statusTV.setText(R.string.has_committed);
                statusIV.setImageDrawable(mContext.getResources().getDrawable(R.drawable.report_status_has_commit));
                break;
            case 3:
                statusTV.setText(R.string.has_processed);
                statusIV.setImageDrawable(mContext.getResources().getDrawable(R.drawable.report_status_has_proc));
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, ReportEntity item) {
        TextView yearTV = holder.getView(R.id.year);
        TextView dayTV = holder.getView(R.id.month_day);
        TextView titleTV = holder.getView(R.id.title);
        TextView statusTV = holder.getView(R.id.status);
        ImageView statusIV = holder.getView(R.id.status_icon);
        titleTV.setText(item.name);
        setStatus(item.status, statusTV, statusIV);
        GregorianCalendar gc = (GregorianCalendar) GregorianCalendar.getInstance();
        // item.time is read as epoch milliseconds and shown in the device's default time zone.
        gc.setTimeInMillis(item.time);
        yearTV.setText(String.valueOf(gc.get(Calendar.YEAR)));
        // Calendar.MONTH counts from zero, hence the +1. For example, 5 March gives MONTH 2 and
        // DAY_OF_MONTH 5, shown as "3/5".
        dayTV.setText((gc.get(Calendar.MONTH) + 1) + "/" + gc.get(Calendar.DAY_OF_MONTH));
    }
}
