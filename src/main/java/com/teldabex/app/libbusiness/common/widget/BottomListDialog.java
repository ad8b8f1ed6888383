/*
 * Bottom dialog, as wide as the screen, that shows the strings from setMenuList as a list of
 * buttons with a cancel button below. Tapping an entry passes its index and text to the selection
 * listener, then dismisses; cancel only dismisses.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;

import java.util.List;

public class BottomListDialog extends BottomDialog {

    private View mVMenu;
    private MenuAdapter mMenuAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;

    public BottomListDialog(Context context) {
        super(context);
        mVMenu = View.inflate(context, R.layout.popup_select_image_layout, null);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width is the display width in pixels, height wraps the list.
        setContentView(mVMenu, new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));


        mMenuAdapter = new MenuAdapter(context, R.layout.popup_menu_item);
        ListView listview = (ListView) mVMenu.findViewById(R.id.my_list);
        listview.setAdapter(mMenuAdapter);

        Button btn_cancel = (Button) mVMenu.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Each string becomes one button, in list order.
     */
    public void setMenuList(List<String> menuList) {
        mMenuAdapter.setDataList(menuList);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        mOnItemSelectedListener = l;
    }

    private class MenuAdapter extends BaseListAdapter<String> {

        public MenuAdapter(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void convert(ViewHolder holder, final int position, String item) {
            // Rows whose layout lacks a view with id btn are left as inflated.
            Button btn = (Button) holder.getView(R.id.btn);
            if (btn != null) {
                btn.setText(item);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener, taps do nothing and the dialog stays open; with one,
                        // the listener runs before the dismiss.
                        if (mOnItemSelectedListener != null) {
                            mOnItemSelectedListener.onItemSelected(position, (String) getItem(position));
                            dismiss();
                        }
                    }
                });
            }
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int idx, String item);
    }
}
