/*
 * Shows a number between a minus image and a plus image, stepping it by one per tap while keeping
 * it within minNo and maxNo. A step that is accepted updates the number and notifies the
 * OnNoChangedListener, and the text is redrawn after every tap. Child views are looked up in
 * onFinishInflate, which the style setters depend on.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmera.teldabex.R;

/**
 * 加减控制器：减 N 加
 */
public class NoAddView extends LinearLayout implements View.OnClickListener {
    private ImageView addImageView;
    private ImageView subImageView;
    private TextView noTextView;

    /**
     * The defaults allow 0 up to Integer.MAX_VALUE; setNo can still place the value outside this
     * range.
     */
    private int no = 0;       //默认
    private int maxNo = Integer.MAX_VALUE;
    private int minNo = 0;
    private OnNoChangedListener noChangedListener; //数量改变事件

    public NoAddView(Context context) {
        this(context, null);
    }

    public NoAddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoAddView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.layout_phasetwo_common_widget_no_add_view, this, true);
    }

    /**
     * 刷新数量显示文字
     */
    private void updateNoText() {
        noTextView.setText(String.valueOf(no));
    }

    /**
     * 在最小值与最大值范围内设置 no 数值，并通知监听器
     * @param no 新的数量
     */
    private void setNoWithinRange(int no) {
        // Values outside the range are dropped without notifying anyone: at no 0 with minNo 0, a
        // minus tap asks for -1 and nothing changes. With the default minNo, a plus tap at
        // Integer.MAX_VALUE overflows to Integer.MIN_VALUE and is rejected the same way.
        if( no >= this.minNo && no <= this.maxNo ) {
            this.no = no;
            if( noChangedListener != null ) {
                noChangedListener.onNoChanged(this.no);
            }
        }
    }

    public int getNo() {
        return no;
    }

    public OnNoChangedListener getOnNoChangedListener() {
        return noChangedListener;
    }

    public TextView getTvNo() {
        return noTextView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:                               //按 +
                setNoWithinRange(this.no + 1);
                break;
            case R.id.iv_sub:                               //按 -
                setNoWithinRange(this.no - 1);
                break;
        }
        // Runs for every tap, including rejected steps, so the text always matches no.
        updateNoText();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The image and text setters below use these fields, so they may only be called after this
        // method has run.
        addImageView = (ImageView) findViewById(R.id.iv_add);
        subImageView = (ImageView) findViewById(R.id.iv_sub);
        noTextView = (TextView) findViewById(R.id.tv_no);

        // The view itself handles both images; onClick tells them apart by id.
        addImageView.setOnClickListener(this);
        subImageView.setOnClickListener(this);

        updateNoText();
    }

    public void setIvAddBackgroundRes(int resId) {
        addImageView.setImageResource(resId);
    }

    public void setIvSubBackgroundRes(int resId) {
        subImageView.setImageResource(resId);
    }

    public void setMaxNo(int maxNo) { this.maxNo = maxNo; }

    public void setMinNo(int minNo) { this.minNo = minNo; }

    /**
     * Sets the value directly, with no range check and no listener call.
     */
    public void setNo(int no) {
        this.no = no;
        updateNoText();
    }

    public void setOnNoChangedListener(OnNoChangedListener noChangedListener) {
        this.noChangedListener = noChangedListener;
    }

    public void setTvNoBackgroundRes(int resId) {
        noTextView.setBackgroundResource(resId);
    }

    /**
     * 数量改变事件
     */
    public interface OnNoChangedListener {
        /**
         * @param no 改变后的数量
         */
        void onNoChanged(int no);
    }
}
