/*
 * Title bar with an icon, a title, a description and a more view, configured from XML attributes
 * in the constructor and changeable later through setters. The constructor reads the attributes,
 * then finds the views, then applies the values through bindData, which needs the views found
 * first. -1 marks "no resource" for the icon and the description background, and those are left
 * untouched when it is seen.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmera.teldabex.R;

/**
 * 标题+更多控件
 * 
 */
public class TitleMoreLayout extends FrameLayout {
	/**
	 * 标题视图
	 */
	private TextView titleView;
	/**
	 * 标题描述视图
	 */
	private TextView titleDesView;
	/**
	 * 更多视图
	 */
	private TextView moreView;
	/**
	 * 标题图标
	 */
	private ImageView iconView;

	public TitleMoreLayout(Context context) {
		this(context, null);
	}

	public TitleMoreLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		inflate(context, R.layout.layout_phasetwo_merchants_marchant_title_more_wigdet, this);

		String title = "";
		String titleDes = "";
		int titleIcon = -1;
		int background = -1;
		// Colour used when the XML sets none; case 4 passes black as the default argument to
		// getColor.
		int titleColor = Color.WHITE;

		TypedArray t = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TitleMoreLayout, defStyleAttr, 0);

		int indexCount = t.getIndexCount();
		for (int i = 0; i < indexCount; i++) {
			int index = t.getIndex(i);

			// Indices are positions in the TitleMoreLayout styleable: 0 title, 1 description, 2
			// description background, 3 icon and 4 title colour.
			switch (index) {
				case 0:
					title = t.getString(index);
					break;

				case 1:
					titleDes = t.getString(index);
					break;

				case 2:
					background = t.getResourceId(index, -1);
					break;

				case 3:
					titleIcon = t.getResourceId(index, -1);
					break;

				case 4:
					titleColor = t.getColor(index, Color.BLACK);
					break;

				default:
					break;
			}
		}
		t.recycle();

		// The views are found only after the attributes are read, but they must exist before
		// bindData dereferences them.
		initViews(this);
		bindData(title, titleDes, background, titleIcon, titleColor);
	}

	public void initViews(View cntView) {
		iconView = (ImageView) cntView.findViewById(R.id.iv_title_icon);
		titleView = (TextView) cntView.findViewById(R.id.tv_title);
		titleDesView = (TextView) cntView.findViewById(R.id.tv_title_des);
		moreView = (TextView) cntView.findViewById(R.id.tv_more);
	}

	/**
	 * 设置数据
	 * 
	 * @param title
	 */
	public void bindData(String title, String titleDes, int background, int iconId, int titleColor) {
		setTitle(title);
		titleDesView.setText(titleDes);
		titleView.setTextColor(titleColor);
		setTitleIcon(iconId);
		// The background resource goes on the description view, not on the whole bar.
		if (background != -1) {
			titleDesView.setBackgroundResource(background);
		}
	}

	/**
	 * 设置更多按钮是否显示
	 * 
	 * @param visiable
	 *            是否显示
	 */
	public void setMoreVisible(boolean visiable) {
		// INVISIBLE rather than GONE, so the hidden more view keeps its space in the bar.
		moreView.setVisibility(visiable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setOnMoreClickListener(OnClickListener onClickListener) {
		moreView.setOnClickListener(onClickListener);
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * 设置标题图标的图片资源
	 * 
	 * @param titleIcon
	 */
	public void setTitleIcon(int titleIcon) {
		// -1 keeps whatever image the layout already shows.
		if (titleIcon != -1) {
			iconView.setImageResource(titleIcon);
		}
	}
}
