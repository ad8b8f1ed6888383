/*
 * Wraps a bottom-anchored Dialog that offers three actions on one favorited item of type T, plus a
 * cancel button. This object handles every button's clicks: onClick passes the stored item to the
 * matching ActionListener callback, then dismisses the dialog. Callers can chain
 * setAddToCartVisible and setOutsideCancelable before calling show.
 */
package com.melmera.teldabex.phasetwo.merchants.widget;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.melmera.teldabex.R;

/**
 * 收藏的商品操作：包括取消收藏、添加购物车、立即购买；
 */
public class FavoriteGoodsDialog<T> implements OnClickListener {

	TextView cancelFavoriteView;
	TextView addToCartView;
	TextView buyNowView;
	private final Button cancelButton;
	Dialog dialog;
	private final T item;
	/**
	 * May be null; onClick checks it before each callback, so the dialog still closes without a
	 * listener.
	 */
	private ActionListener listener;

	public FavoriteGoodsDialog(Activity context, T item, ActionListener listener) {
		super();
		this.item = item;
		dialog = new Dialog(context, R.style.Theme_Dialog_From_Bottom);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dlg_phasetwo_emall_my_favorite_goods);
		addToCartView = (TextView) dialog.findViewById(R.id.tv_add_shopping_cart);
		buyNowView = (TextView) dialog.findViewById(R.id.tv_buy_now);
		cancelFavoriteView = (TextView) dialog.findViewById(R.id.tv_cancel_favorite);
		cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);

		cancelFavoriteView.setOnClickListener(this);
		buyNowView.setOnClickListener(this);
		addToCartView.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		Window mWindow = dialog.getWindow();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		LayoutParams lp = mWindow.getAttributes();
		lp.width = dm.widthPixels;
		lp.height = LayoutParams.WRAP_CONTENT;
		// Anchors the window to the bottom of the screen; the width and height values are written
		// into the window's current attributes object.
		mWindow.setGravity(Gravity.BOTTOM);
		this.listener = listener;
	}

	private void dismissDialog() {
		if (dialog.isShowing())
			dialog.dismiss();
	}

	/**
	 * Returns this so configuration calls can be chained ahead of show.
	 */
	public FavoriteGoodsDialog setAddToCartVisible(boolean visible) {
		addToCartView.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	public FavoriteGoodsDialog setOutsideCancelable(boolean cancelable) {
		dialog.setCanceledOnTouchOutside(cancelable);
		return this;
	}

	public void show() {
		// Skips the call when the dialog is already visible.
		if (!dialog.isShowing())
			dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel_favorite:// 取消收藏
			if (null != listener)
				listener.onCancelFavorite(item);
			break;
		case R.id.tv_add_shopping_cart:// 加入购物车
			if (null != listener)
				listener.onAddToCart(item);
			break;
		case R.id.tv_buy_now:// 立即购买
			if (null != listener)
				listener.onBuyNow(item);
			break;
		default:
			break;
		}
		// Runs after every click, including the cancel button, which matches no case; any listener
		// callback therefore fires before the dialog closes.
		dismissDialog();
	}

	public interface ActionListener<T> {
		public void onCancelFavorite(T t);

		public void onAddToCart(T t);

		public void onBuyNow(T t);
	}
}
