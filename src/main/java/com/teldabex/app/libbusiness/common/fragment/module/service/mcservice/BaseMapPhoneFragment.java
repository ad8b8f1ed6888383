/*
 * Helpers that let subclasses call a given phone number or open the location screen at given
 * coordinates.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;
import com.teldabex.app.libbusiness.common.lbs.LocationSearchActivity;

public abstract class BaseMapPhoneFragment extends RootFragment {
	
	protected void mcSrvRequestCall(String mobile) {
		// A null or empty number is ignored; otherwise ACTION_CALL dials at once, which needs the
		// CALL_PHONE permission.
		if (!TextUtils.isEmpty(mobile)) {
			String number = "tel:" + mobile;
			Uri uri = Uri.parse(number);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			intent.setData(uri);
			startActivity(intent);
		}

	}
	
	protected void mcSrvRequestMap(float latitude, float longitude) {
		Intent intent = new Intent();
		intent.putExtra("latitude", latitude);
		intent.putExtra("longitude", longitude);
		intent.setClass(getActivity(), LocationSearchActivity.class);
		startActivity(intent);
	}
}
