/*
 * Shows a list of text options as buttons in a bottom dialog as wide as the screen, with a cancel
 * button. setItems fills the adapter, and each row's button reports its position and text to the
 * listener and then closes the popup. The adapter is an inner class, so its click handlers reach
 * the popup's listener and dismiss directly.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.widget.BottomDialog;
import com.melmera.teldabex.R;

import java.util.List;

public class ImageSelectPopup extends BottomDialog {
    private View contentView;
    private ImageOptionAdapter adapter;
    private ItemSelectListener listener;

    public ImageSelectPopup(Context context){
        super(context);
        contentView = View.inflate(context, R.layout.popup_select_image_layout, null);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;

        // The width comes from the display metrics in pixels, so the dialog fills the screen
        // across while its height wraps the list.
        setContentView(contentView, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        adapter = new ImageOptionAdapter(context, R.layout.popup_menu_item);
        ListView listView = (ListView)contentView.findViewById(R.id.my_list);
        listView.setAdapter(adapter);

        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnItemSelectListener(ItemSelectListener listener){
        this.listener = listener;
    }

    /**
     * Hands the list to the adapter, which renders each string as one button row.
     */
    public void setItems(List<String> items){
        adapter.setDataList(items);
    }

    private class ImageOptionAdapter extends BaseListAdapter<String> {

        public ImageOptionAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, final int position, String item) {
            bindButton(helper, position, item);
        }

        public void bindButton(ViewHolder helper, final int position, String text) {
            Button btn = (Button) helper.getView(R.id.btn);
            // Rows whose layout has no button with this id are left unbound.
            if (null != btn) {
                btn.setText(text);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onItemSelected(position, getItem(position));
                            // The popup closes only when a listener is set. Without one, a click
                            // leaves it open and does nothing.
                            dismiss();
                        }

                    }
                });
            }
        }

    }

    public interface ItemSelectListener{
        public void onItemSelected(int position, String text);
    }
}
