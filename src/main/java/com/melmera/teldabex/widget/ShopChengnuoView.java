/*
 * Inflates a fixed layout of shop flag views into itself; setData shows or hides each flag from
 * booleans.
 */
package com.melmera.teldabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.melmera.teldabex.R;

public class ShopChengnuoView extends LinearLayout {
    public ShopChengnuoView(Context context) {
        super(context);
        init(context);
    }

    public ShopChengnuoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShopChengnuoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_shop_chengnuo_flag, this);
    }

    public void setData(boolean isChengnuo, boolean isYbzf, boolean isZhifu, boolean isYsjf){
        findViewById(R.id.chengnuo).setVisibility(isChengnuo ? VISIBLE : GONE);
        // This flag shows whenever any of the four inputs is true; with only isYsjf set, both ysjf
        // and zhifu appear.
        findViewById(R.id.zhifu).setVisibility(isChengnuo || isYbzf || isZhifu || isYsjf ? VISIBLE : GONE);
        findViewById(R.id.ybzf).setVisibility(isYbzf ? VISIBLE : GONE);
        findViewById(R.id.ysjf).setVisibility(isYsjf ? VISIBLE : GONE);
    }
}
