/*
 * Shows a welcome screen that animates three images in and reports that loading is done as soon as
 * it is asked. Subclasses can override getTypeIconResId to replace the type image.
 */
package com.teldabex.app.libbusiness.common.fragment.simple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.teldabex.app.libbusiness.R;
import com.teldabex.app.libbusiness.common.fragment.BaseWelcomeFragment;

public class SimpleWelcomeFragment extends BaseWelcomeFragment {
    private ImageView mIvType;
    private ImageView mIvLogo;
    private ImageView mIvDes;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome, null);
    }

    /**
     * 0 means no replacement icon, so the image from the layout is kept.
     */
    protected int getTypeIconResId() {
        return 0;
    }

    @Override
    protected void initLayout(View root) {
        mIvType = (ImageView) root.findViewById(R.id.iv_type);
        mIvLogo = (ImageView) root.findViewById(R.id.iv_logo);
        mIvDes = (ImageView) root.findViewById(R.id.iv_des);

        int iconResId = getTypeIconResId();
        // Only a positive resource id is applied; 0 or a negative value leaves the layout's image
        // in place.
        if (iconResId > 0) {
            mIvType.setImageResource(iconResId);
        }
        // All three animations start together when the layout is set up; each one's timing comes
        // from its own anim resource.
        mIvType.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.wel_type_in));
        mIvLogo.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.wel_logo_in));
        mIvDes.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.wel_des_in));

    }

    @Override
    protected void startLoad(LoadCompleteListener listener) {
        // Completes synchronously with nothing to load, so whatever the base class does next
        // happens straight away.
        listener.onLoadComplete();
    }


}
