/*
 * An AddressView variant that adds a go-to-merchant button. After the base init has run, a click
 * on that button is passed to the base view's click listener as a merchant home page request, and
 * the button can be shown or hidden.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.teldabex.app.libbusiness.R;

public class ServiceAddressView extends AddressView {

    public ServiceAddressView(Context context) {
        super(context);
    }

    public ServiceAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ServiceAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The base init runs first; the merchant button is looked up only after it.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        findViewById(R.id.gotoMerchant).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click does nothing.
                if (mOnAddressViewClick != null) {
                    mOnAddressViewClick.onGotoMerchantHomePage();
                }
            }
        });
    }

    public void setVisibilityGotoMerchantBtn(boolean canSee) {
        // GONE removes the button's space from the layout, so neighboring views move into it.
        findViewById(R.id.gotoMerchant).setVisibility(canSee ? VISIBLE : GONE);
    }
}
