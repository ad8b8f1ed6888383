/*
 * Abstract titled list that inflates a title and a list, reads the title from XML attributes and
 * routes each row bind to the subclass through an inner adapter. Subclasses supply the row layout
 * through getItemLayoutId and fill rows in bindItem, typed by B. Callers pass rows with
 * setDatas(List) and item clicks with setOnItemClickedListener.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.melmera.teldabex.R;
import com.melmera.teldabex.widget.MyListview;

import java.util.List;

/**
 * 标题列表
 * @param <B>
 * 
 */
public abstract class TitleListLayout<B> extends FrameLayout {
	protected TextView titleView;
	/**
	 * 列表
	 */
	protected MyListview listView;
	/**
	 * 适配器
	 */
	ListItemAdapter adapter;

	public TitleListLayout(Context context) {
		this(context, null);
	}

	public TitleListLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, R.layout.layout_phasetwo_merchants_merchant_detail_title_list_wigdet, this);

		// initViews runs inside this constructor and calls getItemLayoutId, so subclasses must
		// return the layout without relying on their own fields, which are not yet initialized.
		initViews(this);

		// The title stays empty when the XML sets none.
		String title = "";

		TypedArray t = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MerchantDetailTitleListLayout, defStyleAttr, 0);

		int indexCount = t.getIndexCount();

		for (int i = 0; i < indexCount; i++) {
			int index = t.getIndex(i);

			switch (index) {
				// 0 is the position of the first attribute in the MerchantDetailTitleListLayout
				// styleable, which is read here as the title.
				case 0:
					title = t.getString(index);
					break;

				default:
					break;
			}
		}
		// The TypedArray must be recycled once its values are read.
		t.recycle();

		setTitle(title);
	}

	private void initViews(View cntView) {
		titleView = (TextView) cntView.findViewById(R.id.tv_title);
		listView = (MyListview) cntView.findViewById(R.id.list_view);

		adapter = new ListItemAdapter(getContext(), getItemLayoutId());

		listView.setAdapter(adapter);
	}

	/**
	 * 获取列表项的layout
	 * 
	 * @return 列表项布局ID
	 */
	protected abstract int getItemLayoutId();

	protected abstract void bindItem(ViewHolder holder, int position, B item);

	/**
	 * Sets the title just as setTitle does; this overload of setDatas leaves the rows alone.
	 */
	public void setDatas(String title) {
		titleView.setText(title);
	}

	public void setDatas(List<B> tagEntities) {
		adapter.setDataList(tagEntities);
	}

	/**
	 * 设置点击事件的监听器
	 * 
	 * @param listener
	 *            监听器
	 */
	public void setOnItemClickedListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	class ListItemAdapter extends BaseListAdapter<B> {

		public ListItemAdapter(Context context, int layoutId) {
			super(context, layoutId);
		}

		@Override
		public void convert(ViewHolder holder, int position, B item) {
			// Qualified call to the outer instance's bindItem, which passes the typed item
			// unchanged.
			TitleListLayout.this.bindItem(holder, position, item);
		}

	}
}
