package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow whose drop-down on Android 7.0 is sized to fit the space below the anchor.
 */
public class MyPopupWindow extends PopupWindow {

    /**
     * <p>
     * Create a new empty, non focusable popup window of dimension (0,0).</p>
     * <p>
     * The popup does not provide any background. This should be handled
     * by the content view.</p>
     */
    public MyPopupWindow() {
        super();
    }

    /**
     * <p>
     * Create a new empty, non focusable popup window of dimension (0,0).</p>
     * <p>
     * The popup does not provide any background. This should be handled
     * by the content view.</p>
     *
     */
    public MyPopupWindow(Context context) {
        super(context);
    }

    public MyPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * <p>Create a new popup window which can display the contentView.
     * The dimension of the window must be passed to this constructor.</p>
     *
     * <p>The popup does not provide any background. This should be handled
     * by the content view.</p>
     *
     * @param width the popup's width
     * @param height the popup's height
     */
    public MyPopupWindow(int width, int height) {
        super(width, height);
    }

    /**
     * <p>Create a new empty, non focusable popup window of dimension (0,0).</p>
     *
     * <p>The popup does not provide a background.</p>
     */
    public MyPopupWindow(View contentView) {
        super(contentView);
    }

    /**
     * <p>Create a new non focusable popup window which can display the
     * contentView. The dimension of the window must be passed to this
     * constructor.</p>
     *
     * <p>The popup does not provide a background.</p>
     *
     */
    public MyPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * <p>Create a new popup window which can display the contentView.
     * The dimension of the window must be passed to this constructor.</p>
     *
     * <p>The popup does not provide any background. This should be handled
     * by the content view.</p>
     *
     */
    public MyPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * On Android 7.0 the height is limited to the space below the anchor.
     * @param anchor the view on which to pin the popup window
     */
    @Override
    public void showAsDropDown(View anchor) {
        // Matches API 24 exactly. Every other version keeps the default behavior.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // For example, a 1920 px screen with the anchor's bottom at 300 gives a height of 1620
            // px. This replaces any earlier height and stays set for later shows.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
