/*
 * Binds one invited-user row from a generic ExtraEntity, whose label, hint, note and detail fields
 * hold the name, account, invite time and avatar image address.
 */
package com.melmera.teldabex.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.teldabex.app.libbusiness.common.model.ExtraEntity;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.melmera.teldabex.R;

import java.util.List;

public class InvitationDetailAdapter extends BaseQuickAdapter<ExtraEntity, BaseViewHolder> {
    public InvitationDetailAdapter(@Nullable List<ExtraEntity> data) {
        super(R.layout.invitation_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtraEntity item) {
        ImageView userIcon = helper.getView(R.id.user_icon);
        TextView userName = helper.getView(R.id.user_name);
        TextView mobile = helper.getView(R.id.mobile);
        TextView invitationTime = helper.getView(R.id.invitationTime);

        userName.setText(item.label);
        // The account and time texts each get a fixed prefix before the value.
        mobile.setText("帐号: " + item.hint);
        invitationTime.setText("推荐时间: " + item.note);

        ImageUtils.display(mContext, item.detail, userIcon);
    }
}
