/*
 * Renders wallet records, showing for each a weekday label, a formatted date, a signed amount with
 * two decimals, the operation type and a balance. The base adapter calls convert once per
 * YunMoneyRecord in the list passed to the constructor.
 */
package com.melmera.teldabex.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.h.a.model.YunMoneyRecord;
import com.melmera.teldabex.R;
import com.melmera.teldabex.utils.DateUtil;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

public class CloudMoneyAdapter extends BaseQuickAdapter<YunMoneyRecord,BaseViewHolder> {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Sunday is 1 and Saturday is 7.
     */
    private String[] weekNames = new String[]{
            "周日", "周一", "周二", "周三", "周四", "周五", "周六"
    };

    private DecimalFormat amountFormat;

    public CloudMoneyAdapter(@Nullable List<YunMoneyRecord> data) {
        super(R.layout.cloud_money_item, data);
        amountFormat = new DecimalFormat("0.00");
    }

    @Override
    protected void convert(BaseViewHolder helper, YunMoneyRecord data) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(data.getAddTime());
        helper.setText(R.id.weekDay, weekNames[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
        helper.setText(R.id.dateTime, DateUtil.formatDate(data.getAddTime()));
        float amount = data.getPdLogAmount().floatValue();
        // Negative amounts already carry a minus sign from the format, so only the rest get "+":
        // -12.5 shows "-12.50", 3 shows "+3.00" and zero shows "+0.00".
        if (amount < 0) {
            helper.setText(R.id.numerical, "" + amountFormat.format(amount));
        } else {
            helper.setText(R.id.numerical, "+" + amountFormat.format(amount));
        }
        helper.setText(R.id.details, data.getPdOpType());
        Double balance = data.getBalance();
        // Null is checked first so the unboxing in the comparison cannot throw; a zero balance is
        // left blank like a missing one.
        if (balance == null || 0.0 == balance) {
            helper.setText(R.id.balance, "");
        } else {
            helper.setText(R.id.balance, "余额: " + amountFormat.format(balance));
        }
    }
}
