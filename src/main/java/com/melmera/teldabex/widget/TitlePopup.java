/*
 * Popup that shows an icon running a repeating tada animation, opens near a given view and closes
 * itself after five seconds. The constructor inflates the content and starts the animation.
 * dismiss cancels it, and autoShowAndClose restarts it when needed, positions the window from the
 * view's screen location and starts a countdown whose finish calls dismiss. The animator in mAnim
 * is the state these methods share.
 */
package com.melmera.teldabex.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.utils.CommonUtils;

public class TitlePopup extends PopupWindow {
	private Context mContext;
	private Rect mRect = new Rect();
	private final int[] mLocation = new int[2];
	private final int[] mLocations = new int[2];
	private ObjectAnimator mAnim;

	public TitlePopup(Context context) {
		this(context, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	public TitlePopup(Context context, int width, int height) {

		this.mContext = context;
		// 设置可以获得焦点
		setFocusable(true);
		setTouchable(true);
		// Together with the background drawable set below, this lets touches outside the popup
		// close it.
		setOutsideTouchable(true);
		// 设置弹窗的宽度和高度
		this.setWidth(width);
		this.setHeight(height);
		// 设置空背景
		this.setBackgroundDrawable(new BitmapDrawable());

		View view = LayoutInflater.from(this.mContext).inflate(R.layout.popup_activity, null);
		setContentView(view);
		ImageView imageView = (ImageView) view.findViewById(R.id.ivP);
		ObjectAnimator anim = mAnim = CommonUtils.tada(imageView);
		// Repeats indefinitely so the icon keeps animating while shown; dismiss cancels it.
		anim.setRepeatCount(ValueAnimator.INFINITE);
		anim.start();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		mAnim.cancel();
	}

	/**
	 * 自动打开与关闭
	 * 
	 * @param clickView
	 *            点击View（不是groupView）
	 */
	public void autoShowAndClose(View clickView) {
		clickView.getLocationOnScreen(mLocation);
		clickView.getLocationInWindow(mLocations);
		mRect.set(mLocation[0], mLocation[1], mLocation[0] + clickView.getWidth(), mLocation[1] + clickView.getHeight());
		// Once dismiss has cancelled the animator it is no longer started, so a later showing
		// restarts it. On the first showing it is still running from the constructor.
		if (!mAnim.isStarted()) {
			mAnim.start();
		}
		// x is the screen width minus the view's left edge, plus half its width, minus 16dp. y is
		// the view's top minus the popup height given at construction.
		this.showAtLocation(clickView, Gravity.NO_GRAVITY, MyApplication.screenWidth - mLocation[0] + clickView.getWidth()
						/ 2 - CommentUtil.dip2px(mContext, 16.0f), mLocation[1] - this.getHeight());
		new TimeCount(5000, 1000).start();// 构造CountDownTimer对象
	}

	View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {
			dismiss();
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}

}
