/*
 * Bottom dialog, as wide as the screen, that lists text options as buttons above a cancel button.
 * Options come as strings through setMenuList, and those equal to certain login string resources
 * get an icon. Tapping an option passes its index and text to the selection listener and
 * dismisses; the cancel button calls the cancel listener, if one is set, and then dismisses.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;

import java.util.List;

public class BottomListBlueDialog extends BottomDialog {

    private View mVMenu;
    /**
     * Kept for string and drawable lookups inside the adapter.
     */
    private Context context;
    private MenuAdapter mMenuAdapter;
    private OnCancleListener mOnCancleListener;
    private OnItemSelectedListener mOnItemSelectedListener;

    LinearLayout pop_layout;


    public BottomListBlueDialog(final Context context) {
        super(context);
        this.context = context;
        mVMenu = View.inflate(context, R.layout.popup_select_image_layout_blue, null);
        pop_layout = (LinearLayout) mVMenu.findViewById(R.id.pop_layout);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width is the display width in pixels, height wraps the content.
        setContentView(mVMenu, new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));

        mMenuAdapter = new MenuAdapter(context, R.layout.popup_menu_item_blue);
        ListView listview = (ListView) mVMenu.findViewById(R.id.my_list);
        listview.setAdapter(mMenuAdapter);

        Button btn_cancel = (Button) mVMenu.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancleListener != null) {
                    mOnCancleListener.onCancle();
                }
                // Dismisses whether or not a cancel listener is set.
                dismiss();
            }
        });
    }

    public void setMenuList(List<String> menuList) {
        mMenuAdapter.setDataList(menuList);
    }

    public void setOnCancleListener(OnCancleListener l) {
        mOnCancleListener = l;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        mOnItemSelectedListener = l;
    }

    /**
     * Replaces the background of the pop_layout container with the given drawable resource.
     */
    public void setPop_layout(int bg_id) {
        pop_layout.setBackgroundResource(bg_id);
    }




    private class MenuAdapter extends BaseListAdapter<String> {

        public MenuAdapter(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void convert(ViewHolder holder, final int position, String item) {
            Button btn = (Button) holder.getView(R.id.btn);
            if (btn != null) {
                // Compares item text with the localized login strings, so matching follows the
                // current locale. The plain login entry gets text size 15 and no drawable, the
                // named entries get their icon, and other text leaves the button's size and
                // drawables as they are.
                if (TextUtils.equals(item, context.getString(R.string.login_name_login))) {
                    btn.setTextSize(15);
                    setDrawableTopNull(btn);
                } else if (TextUtils.equals(item, context.getString(R.string.login_name_wx))) {
                    setDrawableTop(btn, R.drawable._v_blue_weixin);
                } else if (TextUtils.equals(item, context.getString(R.string.login_name_sina))) {
                    setDrawableTop(btn, R.drawable._v_blue_sina);
                } else if (TextUtils.equals(item, context.getString(R.string.login_name_qq))) {
                    setDrawableTop(btn, R.drawable._v_blue_qq);
                } else if (TextUtils.equals(item, context.getString(R.string.login_name_mobile))) {
                    setDrawableTop(btn, R.drawable._v_blue_moblie);
                } else if (TextUtils.equals(item, context.getString(R.string.login_name_cn))) {
                    setDrawableTop(btn, R.drawable._v_blue_cn);
                }
                btn.setText(item);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a selection listener, a tap does nothing and the dialog stays
                        // open.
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

    public interface OnCancleListener {
        void onCancle();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setDrawableTop(Button btn, int resId) {
        final Drawable drawable = ContextCompat.getDrawable(context, resId);
        btn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setDrawableTopNull(Button btn) {
        // Clears all four compound drawable slots.
        btn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
}
