/*
 * Shows a pull-to-refresh list of invited users under three radio-button tabs by overriding hooks
 * from BaseInvitationDetailFragment. getContentViewGroup inflates the layout and is the only place
 * th1 to th3 are assigned, so it must run before onTotalCount. It also sends tab changes to
 * TabCheckedListener. initRefreshLoadMoreListView wires refresh, the empty view and optional item
 * clicks, and convertListItem binds one InvitationManEntity to each row.
 */
package com.teldabex.app.libbusiness.common.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.fragment.base.PullToRefreshListViewPagerFragment;
import com.teldabex.app.libbusiness.common.pojo.index.InvitationManEntity;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.widget.EmptyView;
import com.teldabex.app.libbusiness.common.widget.RefreshLoadMoreListView;

public class InvitationDetailFragment extends BaseInvitationDetailFragment{

	/**
	 * Assigned only in getContentViewGroup, and relabelled with counts by onTotalCount.
	 */
	private RadioButton th1,th2,th3;

	@Override
	protected void convertListItem(ViewHolder viewHolder, int pos,InvitationManEntity item) {
		ImageView user_icon = (ImageView) viewHolder.getView(R.id.user_icon);
		TextView user_name = (TextView) viewHolder.getView(R.id.user_name);
		TextView mobile = (TextView) viewHolder.getView(R.id.mobile);
		TextView invitationTime = (TextView) viewHolder.getView(R.id.invitationTime);
		
		user_name.setText(item.userName);
		// A null account or invite time is concatenated as the text "null" after its label.
		mobile.setText("帐号: "+ item.account);
		invitationTime.setText("推荐时间: "+ item.inviteTime);
		ImageUtils.display(getActivity(), item.avatarUrl, user_icon);


	}

	@Override
	protected PullToRefreshListViewPagerFragment.ContentViewGroup getContentViewGroup(
			LayoutInflater inflater) {
		PullToRefreshListViewPagerFragment.ContentViewGroup g = new PullToRefreshListViewPagerFragment.ContentViewGroup();
		g.rootView = inflater.inflate(R.layout.invitation_detail_fragment_layout, null);
		g.listView = (RefreshLoadMoreListView) g.rootView.findViewById(R.id.refresh_load_more);
		th1 = (RadioButton) g.rootView.findViewById(R.id.th1);
		th2 = (RadioButton) g.rootView.findViewById(R.id.th2);
		th3 = (RadioButton) g.rootView.findViewById(R.id.th3);
		th1.setText("A");
		th2.setText("B");
		th3.setText("C");
		RadioGroup radioGroup = (RadioGroup) g.rootView.findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		return g;
	}

	@Override
	protected int getListItemLayoutResId() {
		return R.layout.invitation_detail_item;
	}

	@Override
	protected void initRefreshLoadMoreListView(
			RefreshLoadMoreListView refreshLoadMoreListView,
			PullToRefreshListViewPagerFragment<InvitationManEntity>.ItemAdapter pageHolder) {
		// setDivider(null) resets the divider height to zero, so the height is set afterwards;
		// together they leave a 2-pixel gap between rows with no divider drawn.
		refreshLoadMoreListView.getRefreshableView().setDivider(null);
		refreshLoadMoreListView.getRefreshableView().setDividerHeight(2);
		refreshLoadMoreListView.getRefreshableView().setPadding(0, getPaddingTop(), 0, 0);
		refreshLoadMoreListView.setBackgroundColor(Color.parseColor("#f7f7f7"));

		// Set empty view
		EmptyView emptyView = EmptyView.newEmptyView(getActivity(), refreshLoadMoreListView.getRefreshableView());
		refreshLoadMoreListView.setEmptyView(emptyView);
		String text = getEmptyViewText();
		// Custom text is applied only when getEmptyViewText returns non-empty text; otherwise the
		// EmptyView keeps its own text.
		if (!TextUtils.isEmpty(text)) {
			emptyView.setText(text);
		}
		emptyView.setOnClickListener(new EmptyViewClickListener(this));

		refreshLoadMoreListView.setOnRefreshListener(new ListRefreshListener(this, refreshLoadMoreListView));
		// Rows respond to taps only if itemClickable() is true when this setup runs.
		if (itemClickable()) {
			refreshLoadMoreListView.setOnItemClickListener(new ListItemClickListener(this, pageHolder));
		}
	}

	@Override
	protected void onTotalCount(int... totalCounts) {
		// Needs at least three counts in tab order, or an ArrayIndexOutOfBoundsException is
		// thrown. For counts 5, 0, 12 the tabs read A(5), B(0), C(12).
		th1.setText("A(" + totalCounts[0] + ")");
		th2.setText("B(" + totalCounts[1] + ")");
		th3.setText("C(" + totalCounts[2] + ")");
		
	}
	
}
