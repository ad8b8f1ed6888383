/*
 * A password change form in a LinearLayout that inflates personal_material_layout into itself. It
 * returns the old password and a confirmed new password, both read from its edit fields.
 */
package com.melmera.teldabex.activity.personalcenter.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melmera.teldabex.R;

public class AccountSettingsLayout extends LinearLayout {

    public AccountSettingsLayout(Context context) {
        this(context,null);
    }

    /**
     * Inflates after delegating. The one-argument constructor routes through here, so it also gets
     * the layout; only a direct call to the three-argument constructor skips inflation.
     */
    public AccountSettingsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.personal_material_layout,this,true);
    }

    public AccountSettingsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 获得控件的值
     */
    private String getEditText(int id) {
        // Gives an empty string when the id is missing or is not an EditText.
        View view = findViewById(id);
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            return editText.getText().toString();
        }
        return "";
    }

    /**
     * 给控件赋值
     */
    private void setEditText(int id, String str) {
        EditText editText = (EditText) findViewById(id);
        if(editText != null && str != null) {
            editText.setText(str);
        }
    }



    public String getOldPsd() {
        return getEditText(R.id.tv_old_psd);
    }

    /**
     * Returns the new password only when both entries match, and null otherwise. Two empty fields
     * count as a match and give an empty string rather than null.
     */
    public String getNewPsd() {
        String p1 = getEditText(R.id.tv_new_psd);
        String p2 = getEditText(R.id.tv_new_psd2);
        if (p1 != null && p1.equals(p2)) {
            return p1;
        }
        return null;
    }

    /**
     * 重载，布局加载完后的触发
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

    }



}
