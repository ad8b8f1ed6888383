/*
 * Shows each CheckResult as a row with its title, description and date, the date formatted with
 * the pattern yyyy/MM/dd HH:mm.
 */
package com.melmera.teldabex.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.h.a.model.CheckResult;
import com.melmera.teldabex.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SelfHistoryAdapter extends BaseQuickAdapter<CheckResult,BaseViewHolder> {



    public SelfHistoryAdapter(@Nullable List<CheckResult> data) {
        super(R.layout.selfhistory_item,data);
    }




    @Override
    protected void convert(BaseViewHolder helper, CheckResult item) {
        helper.setText(R.id.title, item.getTitle());

        Date date = item.getDate();
        // HH is the 24-hour field, so an afternoon time at three o'clock shows as 15:00; the
        // default locale and time zone apply.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        String time = sdf.format(date);
        helper.setText(R.id.tv_time, time);
        helper.setText(R.id.tv_des, item.getDescription());

    }
}
