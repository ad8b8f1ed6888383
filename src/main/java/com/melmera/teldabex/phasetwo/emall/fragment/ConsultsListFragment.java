/*
 * Customer-service consult list. getLayout builds a ListView with an empty-state view and a
 * private adapter. The base class delivers results to onMallGetConsult, which hands them to the
 * adapter. Each row maps four ImageDetailEntity fields to four TextViews.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.ImageDetailEntity;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseConsultsListFragment;
import com.melmera.teldabex.R;

import java.util.List;

/**
 * 客服列表
 */
public class ConsultsListFragment extends BaseConsultsListFragment {

    private ListView mListView;
    private ConsultItemAdapter mCounselAdapter;

    /**
     * Creates the fragment with no arguments. The list view and adapter are set up later in
     * getLayout.
     */
    public static Fragment newInstance() {
        ConsultsListFragment consultsListFragment = new ConsultsListFragment();
        return consultsListFragment;
    }

    @Override
    protected void initLayout(View rootView) {

    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.counsel_list_fragment, container, false);

        mListView = (ListView)rootView.findViewById(R.id.counsels_list);
        View viewEmpty = rootView.findViewById(R.id.empty);
        // The ListView shows the empty view whenever the adapter has no items, including before
        // the first results arrive.
        mListView.setEmptyView(viewEmpty);
        mCounselAdapter = new ConsultItemAdapter(getActivity(), R.layout.layout_counsel_item);
        mListView.setAdapter(mCounselAdapter);

        return rootView;
    }

    @Override
    protected void onMallGetConsult(List<ImageDetailEntity> data) {
        // Replaces the adapter's whole data set. The adapter is created in getLayout, so this
        // depends on the layout already existing.
        mCounselAdapter.setDataList(data);
    }

    private class ConsultItemAdapter extends BaseListAdapter {
        public ConsultItemAdapter(Context context, int resId) {
            super(context, resId);
        }

        @Override
        public void convert(ViewHolder contentHolder, int position, Object content) {
            // Every item is cast to ImageDetailEntity, so the list must hold only that type.
            ImageDetailEntity consultEntity = (ImageDetailEntity)content;
            bindConsultItem(contentHolder, position, consultEntity);
        }

        public void bindConsultItem(ViewHolder holder, int position, ImageDetailEntity consultEntity) {
            TextView tvUsername = (TextView)holder.getView(R.id.tv_username);
            TextView tvIssueTime = (TextView)holder.getView(R.id.tv_issue_time);
            TextView tvQuestion = (TextView)holder.getView(R.id.tv_question);
            TextView tvAnswer = (TextView)holder.getView(R.id.tv_answer);

            // The mapping is title to username, caption to issue time, thumbnailUrl to question
            // and previewUrl to answer.
            tvUsername.setText(consultEntity.title);
            tvIssueTime.setText(consultEntity.caption);
            tvQuestion.setText(consultEntity.thumbnailUrl);
            tvAnswer.setText(consultEntity.previewUrl);
        }
    }
}
