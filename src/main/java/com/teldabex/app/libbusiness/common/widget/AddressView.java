/*
 * A row showing a place's title, name, location, distance and optional phone number, whose taps
 * are forwarded to an OnAddressViewClick listener. Each constructor calls init, which inflates the
 * layout into this view and wires the clicks; setData and the other setters fill in the text
 * afterwards. As a ThemeListener it swaps the location and phone icons when one of the them*
 * callbacks is invoked.
 */
package com.teldabex.app.libbusiness.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.org.lib.theme.ThemeListener;
import com.org.lib.theme.ThemeRegistrar;
import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.utils.DistanceUtils;

/**
 * Suppresses lint's NewApi warning for setCompoundDrawablesRelativeWithIntrinsicBounds, which
 * needs API 17.
 */
@SuppressLint("NewApi")
public class AddressView extends LinearLayout implements ThemeListener {

    /**
     * Null until setOnAddressViewClick is called; each click handler checks it, so taps before
     * then do nothing.
     */
    protected OnAddressViewClick mOnAddressViewClick;
    private TextView addressDistance;
    private ImageView telephone;

    public AddressView(Context context) {
        super(context);
        init(context);
    }

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    protected void init(Context context) {
        inflate(context, R.layout.layout_address_view, this);

        telephone = (ImageView) findViewById(R.id.telephone);
        addressDistance = (TextView) findViewById(R.id.address_distance);

        // The phone icon goes to onPhoneClick, while the distance, name and location texts all go
        // to onAddressClick.
        telephone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddressViewClick != null) {
                    mOnAddressViewClick.onPhoneClick();
                }
            }
        });

        addressDistance.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddressViewClick != null) {
                    mOnAddressViewClick.onAddressClick();
                }
            }
        });

        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddressViewClick != null) {
                    mOnAddressViewClick.onAddressClick();
                }
            }
        };

        findViewById(R.id.address_name).setOnClickListener(onClickListener);

        findViewById(R.id.address_location).setOnClickListener(onClickListener);
        // Comes after telephone and addressDistance are bound, because the them* callbacks below
        // use both fields.
        new ThemeRegistrar(context,this);
    }

    public void setData(String name, String location, int dis) {
        TextView addressName = (TextView) findViewById(R.id.address_name);
        addressName.setText(name);

        TextView addressLocation = (TextView) findViewById(R.id.address_location);
        addressLocation.setText(location);

        // The distance arrives as an int and is turned into text by DistanceUtils.distanceFormat;
        // name and location are shown as given.
        addressDistance.setText(DistanceUtils.distanceFormat(dis));

    }

    public void setOnAddressViewClick(OnAddressViewClick onAddressViewClick) {
        mOnAddressViewClick = onAddressViewClick;
    }

    public void setPhoneNum(String phoneNum) {
        // A null or empty number leaves phone_num untouched, so its visibility stays as the layout
        // or an earlier call left it.
        if(!TextUtils.isEmpty(phoneNum)){
            TextView phone = (TextView) findViewById(R.id.phone_num);
            phone.setText(phoneNum);
            phone.setVisibility(VISIBLE);
        }

    }

    public void setTitle(String title) {
        TextView addressTitle = (TextView) findViewById(R.id.address_title);
        addressTitle.setText(title);
    }

    public static interface OnAddressViewClick {
        public void onAddressClick();

        public void onPhoneClick();

        public void onGotoMerchantHomePage();
    }

    @Override
    public void themDefault() {
        // A relative start drawable: the icon sits before the distance text, which puts it on the
        // right in right-to-left layouts.
        addressDistance.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable._v_blue_location,0,0,0);

        telephone.setImageResource(R.drawable.telephone_green);
    }


    @Override
    public void themGreen() {
        telephone.setImageResource(R.drawable.telephone_green);
        addressDistance.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable._v_blue_location_green,0,0,0);
    }

    @Override
    public void themRed() {
        // Only the location icon changes here; the telephone keeps whatever image the previous
        // theme set.
        addressDistance.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable._v_red_v1_local_pic,0,0,0);
    }
}
