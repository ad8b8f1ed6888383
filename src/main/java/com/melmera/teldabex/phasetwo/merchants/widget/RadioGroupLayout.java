/*
 * Turns each direct child of a LinearLayout into one option of a single-choice group: a click
 * marks that child selected, clears the rest and reports its index to the CheckedChangeListener.
 * Click handlers are attached once in onFinishInflate, so only children present after XML
 * inflation take part.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RadioGroupLayout extends LinearLayout {

	/**
	 * Index of the last clicked child; -1 until the first click.
	 */
	private int selectedIndex = -1;
	private CheckedChangeListener changeListener;

	public RadioGroupLayout(Context context) {
		this(context, null);
	}

	public RadioGroupLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public RadioGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 将指定索引的控件设置为选中的状态
	 * 
	 * @param index
	 *            索引号
	 */
	private void selectChild(int index) {
		// Sets the selected state on exactly one child when the index is in range; an index out of
		// range clears them all.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);

			if (index == i) {
				child.setSelected(true);
			} else {
				child.setSelected(false);
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		for (int i = 0; i < getChildCount(); i++) {
			final int index = i;
			View child = getChildAt(i);
			// The listener fires on every click, including a repeated click on the child already
			// selected.
			child.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					selectedIndex = index;
					selectChild(selectedIndex);

					if (changeListener != null) {
						changeListener.onCheckedChanged(RadioGroupLayout.this, index);
					}
				}
			});
		}
	}

	public void setOnCheckedChangeListener(CheckedChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	/**
	 * 控件选择事件
	 * 
	 */
	public interface CheckedChangeListener {

		/**
		 * 当控件被选择时所回调
		 * 
		 * @param cntView
		 *            选择的控件
		 * @param index
		 *            索引
		 */
		void onCheckedChanged(View cntView, int index);
	}
}
