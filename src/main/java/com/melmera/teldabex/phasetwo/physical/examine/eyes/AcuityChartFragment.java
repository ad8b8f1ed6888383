/*
 * Shows the visual acuity chart as a single image inside a ScrollView built in code, with no XML
 * layout. The inflater passed to onCreateView goes unused.
 */
package com.melmera.teldabex.phasetwo.physical.examine.eyes;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.melmera.teldabex.R;
import com.melmera.teldabex.utils.BitmapHelper;

/**
 * 眼睛检查--视力表
 */
public class AcuityChartFragment extends Fragment {

	private View getAcuityChartLayout(LayoutInflater inflater) {
		FragmentActivity context = getActivity();
		ScrollView scrollViewLayout = new ScrollView(context);
		// Only the scroll bar is hidden; the view still scrolls.
		scrollViewLayout.setVerticalScrollBarEnabled(false);

		ImageView img = new ImageView(context);
		// With FIT_START and adjustViewBounds, the view's height follows the image's aspect ratio,
		// and the image is drawn from the top-left.
		img.setScaleType(ImageView.ScaleType.FIT_START);
		img.setAdjustViewBounds(true);
		Bitmap bmp = BitmapHelper.getBitmapFormRes(getActivity(), R.drawable.img_physical_eye_acuity_chart);
		img.setImageBitmap(bmp);
		scrollViewLayout.addView(img);

		return scrollViewLayout;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return getAcuityChartLayout(inflater);
	}
}
