/*
 * Displays delivery progress: initLayout binds a title TextView and a ListView backed by
 * ExpressInfoAdapter, and the base class later calls mallOnGetExpressInfo with an express name, a
 * number and a list of entries, which updates both views. Each list row shows one entry's title
 * and its time.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.model.BaseEntity;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseExpressInfoFragment;
import com.melmera.teldabex.R;

import java.util.List;

public class ExpressInfoFragment extends BaseExpressInfoFragment {
	private TextView expressName;
	private ExpressInfoAdapter mExpressInfoAdapter;

	@Override
	protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_express_info, null);
	}

	@Override
	protected void initLayout(View view) {
		expressName = (TextView) view.findViewById(R.id.expressName);
		ListView listView = (ListView) view.findViewById(R.id.lv_content);

		mExpressInfoAdapter = new ExpressInfoAdapter(getActivity(), R.layout.layout_express_info_item);
		listView.setAdapter(mExpressInfoAdapter);
	}

	@Override
	protected void mallOnGetExpressInfo(String express, String number,
			List<BaseEntity> datas) {
		// Both null checks cover a callback that arrives before initLayout has run, and the title
		// is left as it was when the express name is empty. With express "A" and number "42", the
		// text is "A", a space and the fixed label on the first line, then "42" on the second.
		if(expressName!=null&&!TextUtils.isEmpty(express)){
			expressName.setText(""+express+" 单号\n"+number);
		}
		if(mExpressInfoAdapter!=null){
			// The list rows are rebuilt from the given entries.
			mExpressInfoAdapter.setDataList(datas);
		}
	}
	class ExpressInfoAdapter extends BaseListAdapter{

		public ExpressInfoAdapter(Context context, int resId) {
			super(context, resId);
		}

		public void bindExpressInfo(ViewHolder h, int position, BaseEntity entity){
			TextView tvContent = (TextView) h.getView(R.id.tv_content);
			TextView tvTime = (TextView) h.getView(R.id.tv_time);

			tvContent.setText(entity.title);
			tvTime.setText(entity.getTime());
		}
		@Override
		public void convert(ViewHolder h, int position, Object item) {
			// Every item must be a BaseEntity, or the cast fails.
			bindExpressInfo(h, position, (BaseEntity) item);
		}
	}

}
