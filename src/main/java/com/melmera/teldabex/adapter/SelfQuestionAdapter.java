/*
 * Binds each CheckGroup into a self_question_item row with a title, image and description, and
 * wires the taps. The title, description, image and start-test views share one listener. It runs
 * only when TokenChecker.checkToken returns true, and then opens CommunityTieziDetailsActivity on
 * the self-test URL built from the item id and the stored invitation code. The details view opens
 * the same activity on the details URL with no token check, and also passes the test URL. Both
 * paths call saveAccountInfo on the application with the title, test URL, image and description
 * before starting the activity.
 */
package com.melmera.teldabex.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.h.a.model.CheckGroup;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;
import com.teldabex.app.libbusiness.common.utils.TokenChecker;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.community.CommunityTieziDetailsActivity;
import com.melmera.teldabex.js.FromHelper;

import java.util.List;

public class SelfQuestionAdapter extends BaseQuickAdapter<CheckGroup, BaseViewHolder> {
    public SelfQuestionAdapter(@Nullable List<CheckGroup> data) {
        super(R.layout.self_question_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CheckGroup item) {
        helper.setText(R.id.ziceTitle, item.getTitle());
        ImageView imageView = helper.getView(R.id.small_img);
        ImageUtils.displayPngWidth(mContext, item.getImageUrl(), imageView, R.drawable.bg_doctor);
        helper.setText(R.id.descrption, item.getDescription());
        // One listener instance is built per bind and shared by four views, so they all behave the
        // same.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the check returns false, this listener does nothing further.
                if (TokenChecker.checkToken(mContext)) {
                    Intent intent = new Intent(mContext, CommunityTieziDetailsActivity.class);
                    intent.putExtra("from", FromHelper.MYSELF);
                    // The invitation code is read from SharePreference at tap time, so the URL
                    // reflects the code stored then.
                    intent.putExtra("url", RequestUtils.getSelfTest(item.getId(), SharePreference.getInvitationCode(mContext)));
                    intent.putExtra("title", item.getTitle());
                    // The saveAccountInfo call comes before startActivity, so the values are
                    // already stored when the new screen starts.
                    MyApplication.getInstance().saveAccountInfo(item.getTitle(), RequestUtils.getSelfTest(item.getId(), SharePreference.getInvitationCode(mContext)), item.getImageUrl(), item.getDescription());

                    mContext.startActivity(intent);
                }
            }
        };
        helper.getView(R.id.ziceTitle).setOnClickListener(onClickListener);
        helper.getView(R.id.descrption).setOnClickListener(onClickListener);
        helper.getView(R.id.startTest).setOnClickListener(onClickListener);
        helper.getView(R.id.small_img).setOnClickListener(onClickListener);
        // Unlike the other four views, details opens without a token check and is marked with the
        // HEALTH_ZICE origin.
        helper.getView(R.id.details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommunityTieziDetailsActivity.class);
                intent.putExtra("from", FromHelper.HEALTH_ZICE);
                intent.putExtra("url", RequestUtils.getSelfDetails(item.getId()));
                intent.putExtra("title", item.getTitle());
                // The self-test URL travels under "urlself" alongside the details URL in "url".
                intent.putExtra("urlself", RequestUtils.getSelfTest(item.getId(), SharePreference.getInvitationCode(mContext)));
                MyApplication.getInstance().saveAccountInfo(item.getTitle(), RequestUtils.getSelfTest(item.getId(), SharePreference.getInvitationCode(mContext)), item.getImageUrl(), item.getDescription());
                mContext.startActivity(intent);
            }
        });
    }
}
