/*
 * Inflates a title bar with a more link above a list. It gives callers the list's adapter, divider
 * height and item clicks, plus the click on the more link. Subclasses choose the adapter; this
 * class only forwards calls to the TitleMoreLayout and the MyListview found after inflation.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.melmera.teldabex.R;
import com.melmera.teldabex.widget.MyListview;

public class RecommendBaseLayout extends FrameLayout {
	/**
	 * 标题视图
	 */
	private TitleMoreLayout titleLayout;
	/**
	 * 列表视图
	 */
	private MyListview listView;

	public RecommendBaseLayout(Context context) {
		this(context, null);
	}

	public RecommendBaseLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecommendBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		inflate(context, R.layout.layout_phasetwo_merchants_recommend, this);

		// The views must be found here, since every method below dereferences them.
		initViews(this);
	}

	private void initViews(View cntView) {
		titleLayout = (TitleMoreLayout) cntView.findViewById(R.id.title_more);
		listView = (MyListview) cntView.findViewById(R.id.list_view);
	}
	public void setDividerHeight(int px){
		listView.setDividerHeight(px);
	}
	public ListAdapter getAdapter() {
		return listView.getAdapter();
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.listView.setOnItemClickListener(listener);
	}

	public void setOnMoreClickListener(OnClickListener onClickListener){
		// Forwards to the title bar, whose more view receives the click.
		titleLayout.setOnMoreClickListener(onClickListener);
	}
}
