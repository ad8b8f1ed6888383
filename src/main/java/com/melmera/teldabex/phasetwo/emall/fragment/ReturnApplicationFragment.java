/*
 * Shows the return-application form for one cart item and hands the user's input to the base
 * fragment's submission flow. getLayout inflates the view and keeps it in rootView, which every
 * later callback reads, so it must run before initLayout or any data callback. The ok button
 * starts mallRequestSubmitApplication, which gets the typed reason through mallGetMessage, while
 * onMallGetCommodity fills in the item's picture and title.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseReturnApplicationFragment;
import com.melmera.teldabex.R;
import com.melmera.teldabex.utils.BitmapHelper;

public class ReturnApplicationFragment extends BaseReturnApplicationFragment {

    private View rootView ;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.apply_for_goods_return_fragment, container, false);
        return rootView;
    }

    @Override
    protected void initLayout(View layout) {
        rootView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mallRequestSubmitApplication();
            }
        });
    }

    @Override
    protected String mallGetMessage() {
        // Reads the edit box at call time, so the result is whatever was typed before submitting;
        // an empty box yields an empty string.
        return ((EditText) rootView.findViewById(R.id.edit_text)).getText().toString();
    }

    @Override
    protected void onMallGetCommodity(CartItem item) {
        // A null item leaves the picture and name as they are in the layout.
        if (item != null) {
            ImageView image = (ImageView) rootView.findViewById(R.id.commodity_pic) ;
            BitmapHelper.getInstance(getActivity()).display(image, item.iconUrl,
                    "_154x156", BitmapHelper.DefaultSize.SMALL);
            ((TextView) rootView.findViewById(R.id.commodity_name)).setText(item.title);
        }
    }
}
