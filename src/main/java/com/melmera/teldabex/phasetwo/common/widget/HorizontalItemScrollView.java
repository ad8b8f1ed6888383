/*
 * Abstract horizontally scrolling strip that inflates a fixed root layout into itself and fills
 * its content_root LinearLayout with one view per item, each built by the subclass's
 * createItemView. setItems clears the row before adding views, so each call replaces the previous
 * items. It also attaches a click handler that passes the clicked item to the given listener. The
 * horizontal scrollbar is hidden.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.teldabex.app.libbusiness.common.model.Entity;
import com.melmera.teldabex.R;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

import java.util.List;

/**
 * 横向滑动显示item列表
 */
public abstract class HorizontalItemScrollView<ItemType extends Entity> extends HorizontalScrollView {

    public HorizontalItemScrollView(Context context) {
        super(context);
        init(context);
    }

    public HorizontalItemScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalItemScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as the parent attaches the layout, which must contain content_root
        // for setItems to find it.
        inflate(context, R.layout.layout_phasetwo_emall_horizontal_scroll_root, this);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * Returning null skips that item; nothing is added for it.
     */
    protected abstract View createItemView(ItemType item);

    public interface OnItemClickListener {
        void onItemClick(Entity entity);
    }

    public final void setItems(List<ItemType> itemList, final OnItemClickListener listener) {
        // When ListUtils reports the list empty, the old item views are left in place rather than
        // cleared.
        if (!ListUtils.isEmptyList(itemList)) {
            LinearLayout contentRoot = (LinearLayout) findViewById(R.id.content_root);
            contentRoot.removeAllViews();

            // One params instance is shared by every added view, all sized to wrap their content.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
            for (final ItemType item : itemList) {
                View itemView = createItemView(item);
                if (itemView != null) {
                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With a null listener, clicks on items do nothing.
                            if (listener != null) {
                                listener.onItemClick(item);
                            }
                        }
                    });
                    contentRoot.addView(itemView, layoutParams);
                }
            }
        }
    }
}
