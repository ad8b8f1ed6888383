/*
 * Shows a shipping address block inflated from a layout, switching between a no-address
 * placeholder and the filled-in address depending on the entity's region and street fields.
 */
package com.melmera.teldabex.phasetwo.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.AddressEntity;
import com.melmera.teldabex.R;

public class AddressView extends LinearLayout {
    public AddressView(Context context) {
        super(context);
        initView(context);
    }

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.user_address_layout, this);
    }

    /**
     * A null entity does nothing and leaves the previous content shown. canEdit switches the edit
     * control between VISIBLE and INVISIBLE, so its space in the layout is kept either way. Name,
     * phone and the formatted region-plus-street text are filled in even when the placeholder is
     * showing.
     */
    public void setAddress(AddressEntity entity, boolean canEdit) {
        if (entity != null) {
            // Counts as having no address only when both region and street are empty; one of them is
            // enough to show the address block.
            boolean isBlank = TextUtils.isEmpty(entity.areaName) && TextUtils.isEmpty(entity.areaInfo);
            findViewById(R.id.has_no_address).setVisibility(isBlank ? VISIBLE : GONE);
            findViewById(R.id.address_info).setVisibility(isBlank ? GONE : VISIBLE);
            findViewById(R.id.to_eidt_address).setVisibility(canEdit ? VISIBLE : INVISIBLE);
            ((TextView) findViewById(R.id.tv_username)).setText(entity.title);
            ((TextView) findViewById(R.id.phone_number)).setText(entity.mobile);
            ((TextView) findViewById(R.id.address)).setText(getResources().getString(R.string.area_address_format, entity.areaName, entity.areaInfo));
        }
    }
}
