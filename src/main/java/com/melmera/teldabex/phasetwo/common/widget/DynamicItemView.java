/*
 * Shows the values of one property group as a wrapping row of selectable text chips and reports
 * taps to a PropertySelectListener. setProperties rebuilds the chips and preselects the one whose
 * id matches the current entity. setSelectedView keeps at most one chip selected by clearing the
 * previous one whenever another is chosen. onMeasure and onLayout apply the same left-to-right
 * wrapping rule, so the measured height matches the rows that get laid out.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.EntityGroup;
import com.melmera.teldabex.R;
import com.teldabex.app.libbusiness.common.utils.ListUtils;

public class DynamicItemView extends LinearLayout implements View.OnClickListener {
    /**
     * Chip selected last; used to clear the old selection when a different chip is chosen.
     */
    private TextView selectedView;
    private PropertySelectListener listener;
    private EntityGroup data;

    public interface PropertySelectListener {
        void onPropertySelected(EntityGroup group, Entity entity);
    }

    public DynamicItemView(Context context) {
        super(context);
    }

    public DynamicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View createItemView(Entity entity, boolean selected) {
        // Inflated without a parent, so the returned root is what gets added to this layout, while
        // the click listener and the entity tag sit on its inner TextView.
        View view = inflate(getContext(), R.layout.commodity_property_item_textview, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_content);
        tv.setText(entity.title);
        tv.setOnClickListener(this);
        tv.setTag(entity);
        if (selected) {
            setSelectedView(tv);
        }
        return view;
    }

    /**
     * Toggles rather than sets. Tapping the selected chip again deselects it while selectedView
     * still points to it, and tapping it once more selects it again.
     */
    private void setSelectedView(TextView tv) {
        if (tv != selectedView && selectedView != null) {
            selectedView.setSelected(false);
        }
        tv.setSelected(!tv.isSelected());
        selectedView = tv;
    }

    public void setProperties(EntityGroup data, Entity current) {
        // Null or empty data returns early without clearing anything, so the previous chips and
        // stored group stay in place.
        if (data == null || ListUtils.isEmptyList(data.items)) return;
        this.data = data;
        removeAllViews();
        int selectedIndex = -1;
        if (current != null) {
            // If several items share the current entity's id, the last of them is preselected; an
            // item with a null entityId makes equals throw.
            for (int i = 0; i < data.items.size(); i++) {
                Entity entity = data.items.get(i);
                if (entity.entityId.equals(current.entityId)) {
                    selectedIndex = i;
                }
            }
        }
        for (int i = 0; i < data.items.size(); i++) {
            addView(createItemView(data.items.get(i), i == selectedIndex));
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            setSelectedView(tv);
            // The listener is called without a null check, so setCommodityPropertySelectListener
            // must run before any chip can be tapped. The entity is reported even when the tap has
            // just deselected its chip.
            listener.onPropertySelected(data, (Entity) tv.getTag());
        }
    }

    // Places children left to right, wrapping to a new row when the width is exceeded.
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A child that would pass the right edge wraps to a new row first, and the new row starts
        // lower by that child's own height, not by the tallest chip in the row. Padding and
        // margins are not applied.
        final int width = getMeasuredWidth();
        int top = 0;
        int left = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            if (left + measuredWidth > width) {
                top += measuredHeight;
                left = 0;
            }
            child.layout(left, top, left + measuredWidth, top + measuredHeight);
            left += measuredWidth;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the parent's specs as given, then the rows are simulated.
        // With a width of 300 and three 120-px chips of height 40, two fit on the first row and
        // the third wraps, giving a height of 80. Width is always the spec size, and no children
        // gives a height of 0.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        int left = 0;
        int height = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();
            if (i == 0) {
                height += measuredHeight;
            }
            if (left + measuredWidth > width) {
                height += measuredHeight;
                left = 0;
            }
            left += measuredWidth;
        }
        setMeasuredDimension(width, height);
    }

    public void setCommodityPropertySelectListener(PropertySelectListener listener) {
        this.listener = listener;
    }

}
