/*
 * Shows a date picker and a list of examination rows, one DataItem per row. bindItem chooses a row
 * mode from the item's status. A status row has normal and suspect buttons, and a value row has
 * result text and an edit button. Button clicks go through ItemClickListener to the two listener
 * interfaces. Choosing normal or suspect also changes the item's status and redraws the list.
 * create inflates the layout, and onFinishInflate builds the adapter there, so data and listeners
 * are set afterwards.
 */
package com.melmera.teldabex.phasetwo.physical.common.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.physical.common.view.LeftRightDatePickerView;

import java.util.List;

/**
 * 体格检查的数据收集列表的界面
 */
public class PhysicalDataLayout extends LinearLayout {
    private ListView listView;
    private DataAdapter adapter;
    private LeftRightDatePickerView datePicker;
    private Context context;
    private LeftRightDatePickerView.OnDatePickerSelectedListener selectedListener;

    /**
     * Both listeners are read each time a row is bound and are copied into that row's click
     * handlers. A listener set after rows are on screen therefore only reaches rows bound later,
     * for example after refreshViews.
     */
    private OnEditOrStartClickListener editOrStartListener;
    private OnNormalOrLikeSelectedListener normalOrLikeListener;

    /**
     * Binds one DataItem per row using layout_physical_data_list_item. Whole rows are not
     * clickable; only the buttons inside them are.
     */
    class DataAdapter extends BaseListAdapter<DataItem> {

        public DataAdapter(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        /**
         * Fresh click handlers holding this position and item are made on every bind, because row
         * views are recycled between positions. The normal and suspect buttons get only the
         * normal-or-like listener, and start and edit get only the edit-or-start listener.
         */
        public void bindItem(ViewHolder holder, int position, final DataItem item) {
            TextView topic  = (TextView) holder.getView(R.id.tv_topic);
            topic.setText(item.topic);
            Button likeButton = (Button) holder.getView(R.id.btn_like);
            Button normalButton = (Button) holder.getView(R.id.btn_normal);
            normalButton.setOnClickListener(new ItemClickListener(position, ItemClickListener.NORMAL, item, null, normalOrLikeListener));
            likeButton.setOnClickListener(new ItemClickListener(position, ItemClickListener.LIKE, item, null, normalOrLikeListener));

            ImageButton startButton = (ImageButton) holder.getView(R.id.ib_start);
            ImageButton editButton = (ImageButton) holder.getView(R.id.ib_edit);
            startButton.setOnClickListener(new ItemClickListener(position, ItemClickListener.START, item, editOrStartListener, null));
            editButton.setOnClickListener(new ItemClickListener(position, ItemClickListener.EDIT, item, editOrStartListener, null));

            CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_topic);
            TextView result = (TextView) holder.getView(R.id.tv_result);
            boolean cbSelected = false;
            // Any status other than NONE gives a status row, with both choice buttons shown and
            // the result text hidden. A PENDING row, for example, shows both buttons unselected,
            // the box unchecked and the start button visible.
            if (item.status != DataItem.DataStatus.NONE) {
                editButton.setVisibility(View.INVISIBLE);
                likeButton.setVisibility(View.VISIBLE);
                normalButton.setVisibility(View.VISIBLE);
                result.setVisibility(View.INVISIBLE);

                // In a status row the check box counts as done only for SUSPECT or NORMAL, and the
                // matching button is drawn as selected.
                boolean isLike = (item.status == DataItem.DataStatus.SUSPECT);
                boolean isNormal = (item.status == DataItem.DataStatus.NORMAL);
                cbSelected = isLike || isNormal;
                likeButton.setSelected(isLike);
                normalButton.setSelected(isNormal);

            } else {
                // GONE rather than INVISIBLE, so the choice buttons take no space in a value row.
                likeButton.setVisibility(View.GONE);
                normalButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
                result.setVisibility(View.VISIBLE);

                // A value row counts as done when value is non-null and non-empty. For example,
                // "120/80" checks the box and hides start, while null or "" shows empty result
                // text and a visible start button.
                String res = "";
                if (item.value != null && !item.value.isEmpty()) {
                    res = item.value;
                    cbSelected = true;
                    checkBox.setChecked(false);
                }
                result.setText(res);
            }
            // Check state and start visibility are set on every bind in both modes, so a recycled
            // row view does not carry over another row's state.
            checkBox.setChecked(cbSelected);
            startButton.setVisibility(cbSelected ? INVISIBLE : VISIBLE);
        }

        @Override
        public void convert(ViewHolder holder, int position, DataItem item) {
            bindItem(holder, position, item);
        }

        @Override
        public boolean isEnabled(int position) {
            // Returning false for every position makes the list ignore taps on whole rows.
            return false;
        }

        /**
         * The action code, fixed when the handler is made, chooses which callback runs on a click.
         */
        class ItemClickListener implements OnClickListener {
            public static final int EDIT = 1;
            public static final int LIKE = 2;
            public static final int NORMAL = 3;
            public static final int START = 4;

            private final int action;
            private final int position;
            private final OnEditOrStartClickListener editOrStartListener;
            private final OnNormalOrLikeSelectedListener normalOrLikeListener;
            private final DataItem item;

            public ItemClickListener(int position, int action, DataItem item, OnEditOrStartClickListener editOrStartListener, OnNormalOrLikeSelectedListener normalOrLikeListener) {
                this.action = action;
                this.position = position;
                this.editOrStartListener = editOrStartListener;
                this.normalOrLikeListener = normalOrLikeListener;
                this.item = item;
            }

            @Override
            public void onClick(View v) {
                // Each handler is built with only one of the two listeners and null for the other,
                // so this returns when the one it carries was unset at bind time.
                if (null == editOrStartListener && null == normalOrLikeListener) {
                    return;
                }
                switch (action) {
                    case EDIT:
                        editOrStartListener.onEdit(position, item, v);
                        break;
                    case LIKE:
                        // The status is set before the callback, so the listener sees the new
                        // value. notifyDataSetChanged then rebinds the rows. For example, tapping
                        // normal on a PENDING row sets NORMAL, selects that button, checks the box
                        // and hides start.
                        item.status = DataItem.DataStatus.SUSPECT;
                        normalOrLikeListener.onLikeSelected(position, item, v);
                        DataAdapter.this.notifyDataSetChanged();
                        break;
                    case NORMAL:
                        item.status = DataItem.DataStatus.NORMAL;
                        normalOrLikeListener.onNormalSelected(position, item, v);
                        DataAdapter.this.notifyDataSetChanged();
                        break;
                    case START:
                        editOrStartListener.onStart(position, item, v);
                        break;
                }
            }
        }


    }

    /**
     * Row model: type is the examination type, value its result text. The status constructor
     * leaves value null, and the value constructor forces status to NONE. This choice decides
     * which row mode bindItem uses.
     */
    public static class DataItem {
        /**
         * NORMAL and SUSPECT are the only values that mark a status row as done. NONE switches
         * bindItem to value mode, and PENDING shows an undecided status row.
         */
        public enum DataStatus {
            NORMAL, SUSPECT, PENDING, NONE
        }

        public DataItem(int type, String topic, DataStatus status) {
            this.type = type;
            this.topic = topic;
            this.status = status;
            this.value = null;
        }

        public DataItem(int type, String topic, String value) {
            this.type = type;
            this.topic = topic;
            this.value = value;
            this.status = DataStatus.NONE;
        }

        public int type;
        public String topic;
        public DataStatus status;
        public String value;

        @Override
        public String toString() {
            return "topic=" + topic + ", value=" + value + ", status=" + status;
        }
    }

    public PhysicalDataLayout(Context context) {
        this(context, null);
    }

    /**
     * LayoutInflater uses this two-argument constructor, so inflated instances get the context
     * field set here. onFinishInflate later passes that field to the adapter.
     */
    public PhysicalDataLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public PhysicalDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onFinishInflate() {
        // Child views exist only from this point, so the adapter is created and the date picker
        // looked up here.
        super.onFinishInflate();
        listView = (ListView)findViewById(R.id.lv_examine_data);
        adapter = new DataAdapter(context, R.layout.layout_physical_data_list_item);
        listView.setAdapter(adapter);

        datePicker = (LeftRightDatePickerView)findViewById(R.id.date_picker);
    }

    /** The data page, inflated from layout_physical_data (root PhysicalDataLayout). */
    public static PhysicalDataLayout create(Context context) {
        // With a null parent the root element's layout_ attributes are not applied, so whoever
        // adds the returned view supplies its layout parameters.
        return (PhysicalDataLayout) LayoutInflater.from(context).inflate(R.layout.layout_physical_data, null, false);
    }

    /** Shows the rows' current values and states again. */
    public void refreshViews() {
        // Rebinding also rebuilds every row's click handlers, so listeners set since the last bind
        // take effect.
        adapter.notifyDataSetChanged();
    }

    public void setExamineDataList(List<DataItem> dataList) {
        // Requires onFinishInflate to have run, since the adapter is created there.
        adapter.setDataList(dataList);
    }

    /**
     * The listener is passed to the picker only if the picker has already been found, which
     * happens in onFinishInflate.
     */
    public void setOnDatePickerSelectedListener(LeftRightDatePickerView.OnDatePickerSelectedListener listener) {
        this.selectedListener = listener;
        if (datePicker != null) {
            datePicker.setOnDatePickerSelectedListener(selectedListener);
        }
    }

    public void setOnEditOrStartClickListener(OnEditOrStartClickListener listener) {
        this.editOrStartListener = listener;
    }

    public void setOnNormalOrLikeSelectedListener(OnNormalOrLikeSelectedListener listener) {
        this.normalOrLikeListener = listener;
    }

    /**
     * Each callback receives the bound row position, its DataItem and the clicked button.
     */
    public interface OnEditOrStartClickListener {
        public void onStart(int itemPos, DataItem item, View v);
        public void onEdit(int itemPos, DataItem item, View v);
    }

    /**
     * The item's status has already been changed to the chosen value when either callback runs,
     * and the list is redrawn after it returns.
     */
    public interface OnNormalOrLikeSelectedListener {
        public void onNormalSelected(int itemPos,  DataItem item, View v);
        public void onLikeSelected(int itemPos,  DataItem item, View v);
    }

}
