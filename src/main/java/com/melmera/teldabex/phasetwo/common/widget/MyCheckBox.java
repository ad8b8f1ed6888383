/*
 * A checkbox that tells its listener whether each state change came from a tap or from code. Both
 * paths share the fromUser flag and pass it in the same callback.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class MyCheckBox extends CheckBox implements View.OnClickListener {

    private OnUserCheckedChangeListener userCheckedListener;
    private boolean fromUser = false;

    public MyCheckBox(Context context) {
        this(context,null,0);
    }

    public MyCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 在构造函数中将Checkbox的点击监听事件交由用户处理
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A tap toggles the box through setChecked before this runs, so isChecked() already holds
        // the new state, and the listener has just been called once with fromUser false.
        fromUser = true;
        if (userCheckedListener != null) {
            userCheckedListener.onUserCheckedChanged(this, ((CheckBox)view).isChecked(), fromUser);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // The listener runs before the state is stored, so during the callback the box still shows
        // the old value.
        fromUser = false;
        if (userCheckedListener != null)
            userCheckedListener.onUserCheckedChanged(this, checked, fromUser);
        super.setChecked(checked);
    }

    public void setOnUserCheckedChangeListener(OnUserCheckedChangeListener listener) {
        userCheckedListener = listener;
    }

    public interface OnUserCheckedChangeListener {
        public void onUserCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked, boolean fromUser);
    }
}
