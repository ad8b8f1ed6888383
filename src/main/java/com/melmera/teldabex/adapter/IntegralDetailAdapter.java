/*
 * Binds one points-history row: its formatted time, the change in points with a sign, and a
 * description. The description is a fixed label for three known type codes, otherwise the item's
 * own type name.
 */
package com.melmera.teldabex.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.h.a.model.UserIntegralDetail;
import com.melmera.teldabex.R;
import com.melmera.teldabex.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class IntegralDetailAdapter extends BaseQuickAdapter<UserIntegralDetail, BaseViewHolder> {

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public IntegralDetailAdapter(@Nullable List<UserIntegralDetail> data) {
        super(R.layout.integral_details_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserIntegralDetail item) {
        helper.setText(R.id.dateTime, DateUtil.formatDate(item.getAddTime()));
        // A missing value is shown as "+0".
        Integer integral = item.getIntegral();
        if (integral == null) {
            integral = 0;
        }
        // A negative number already carries its minus sign, so only zero and positive values get a
        // "+" prefix; -20 shows as "-20" and 15 shows as "+15".
        if(integral < 0) {
            helper.setText(R.id.numerical,""+integral);
        }else{
            helper.setText(R.id.numerical,"+"+integral);
        }
        String type = item.getType();
        // Three type codes map to fixed labels. Any other code uses the item's type name, or a
        // fixed fallback label when that name is empty.
        switch (type) {
            case "integral_order":
                helper.setText(R.id.details, "兑换商品");
                break;
            case "integral_swap_mark":
                helper.setText(R.id.details, "积分转换");
                break;
            case "system":
                helper.setText(R.id.details, "系统积分管理");
                break;
            default:
                helper.setText(R.id.details, TextUtils.isEmpty(item.getTypeName()) ? "其它" : item.getTypeName());
                break;
        }
    }
}
