/*
 * Shows one user's profile header above a paged list of that user's posts, both loaded from the
 * server. initParameter sets up the pull listener, builds the adapter around the inflated header
 * and starts a refresh. Each refresh or load-more sets page_index and calls request. The request
 * callback fills the header once, replaces or extends the shared post list, and closes load-more
 * when a page comes back short. Network failures go to onErrorResponse, which stops the pull
 * indicator and shows a toast.
 */
package com.melmera.teldabex.activity.circle;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.h.a.model.Post;
import com.h.a.model.UserProfile;
import com.h.a.request.PostPageByUserIdCall;
import com.h.a.request.PostPageByUserIdRequest;
import com.h.a.response.PostCustomerData;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.teldabex.app.libbusiness.common.utils.CommentUtil;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.adapter.CircleDynamicAdapter;
import com.melmera.teldabex.listener.RefreshListener;
import com.melmera.teldabex.utils.BitmapHelper;
import com.melmera.teldabex.utils.CommonUtils;
import com.melmera.teldabex.utils.DensityUtil;
import com.melmera.teldabex.widget.pullableview.RefreshRecyclerview;

import java.util.ArrayList;
import java.util.List;

public class UserCenterActivity extends BaseActivity implements Response.ErrorListener {

	@ViewInject(R.id.topbar)
	private NavigationBar topBar;
	@ViewInject(R.id.refresh_recyclerview)
	public RefreshRecyclerview recyclerView;
	private CircleDynamicAdapter adapter;
	/**
	 * The adapter is built on this list, and request changes it in place and then notifies, so the
	 * adapter never has to be rebuilt.
	 */
	private List<Post> bos = new ArrayList<Post>();
	/**
	 * Stays null until the first response that carries a user record, so the header is filled only
	 * once.
	 */
	private UserProfile userBO;

	private Integer PAGE_SIZE = 10;
	/**
	 * Page numbers start at 1: a refresh resets to 1, and load-more increments before it sends the
	 * request.
	 */
	private Integer page_index = 1;
	private View header;

	private TextView grade;
	private ImageView headLogo;
	private TextView nickName;
	private TextView sign;

	private TextView flag;

	/**
	 * The header is inflated without a parent, so its root layout params are not applied; the
	 * width is set here to the screen width instead.
	 */
	private void initHeader() {
		header = LayoutInflater.from(this).inflate(
				R.layout.layout_user_center_header, null, false);
		 
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.getWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT);
		header.setLayoutParams(params);
		
		headLogo = (ImageView) header.findViewById(R.id.head_iv);
		grade = (TextView) header.findViewById(R.id.grade);
		nickName = (TextView) header.findViewById(R.id.nickName);
		sign = (TextView) header.findViewById(R.id.sign);
		flag = (TextView) header.findViewById(R.id.flag);
	}

	@Override
	protected void initParameter() {
		topBar.setCenterText(getString(R.string.user_info));
		recyclerView.setOnPullListener(new RefreshListener() {

			@Override
			public void onRefreshing(CoolRefreshView view) {
				page_index = 1;
				request();
			}

			@Override
			public void onLoadMore(CoolRefreshView view) {
				// If the server fails this page, the callback rolls the increment back so the next
				// load-more asks for the same page again.
				page_index++;
				request();
			}
		});

		adapter = new CircleDynamicAdapter(bos);
		// 添加头部
		initHeader();
		// initHeader must run before this, because setUserInfo later writes into the header's
		// views.
		adapter.addHeaderView(header);
		adapter.setAvatarClickable(false);//屏蔽头像响应事件
		recyclerView.setAdapter(adapter);
		recyclerView.enableLoadMore(true);
		recyclerView.setVerticalManager();
		// 触发下拉
		recyclerView.setRefreshing(true);
	}

	private void request() {

		PostPageByUserIdRequest pageRequest = new PostPageByUserIdRequest(
				MyApplication.getInstance().getToken());
		pageRequest.setPageNum(page_index);
		pageRequest.setPageSize(PAGE_SIZE);
		// Reads the user id from the "userId" extra, or 0 when the extra is absent.
		pageRequest.setUserId(getIntent().getLongExtra("userId", 0));

		PostPageByUserIdCall call = new PostPageByUserIdCall(pageRequest,
				new Response.Listener<PostCustomerData>() {

					@Override
					public void onResponse(PostCustomerData data) {

						if (userBO == null
								&& data.getUserCustomer() != null) {

							userBO = data.getUserCustomer();
							setUserInfo();
						}

						// Runs for every response, before any results are handled.
						CommonUtils.checkIsNeedLogin(
								UserCenterActivity.this, data);

						if (data.isSuccess() && data.getPostList() != null
								&& data.getPostList().size() > 0) {
							
							// Page 1 replaces the list; later pages append to it.
							if (page_index == 1) {
								bos.clear();
							}

							bos.addAll(data.getPostList());
							adapter.notifyDataSetChanged();
							recyclerView.pullComplate();// 加载完成

							// A short page means there are no more pages, e.g. PAGE_SIZE 10 and 4
							// posts returned.
							if (data.getPostList().size() < PAGE_SIZE) {
								recyclerView.loadMoreEnd();
							}
						} else {
							// Reached when the list is missing or empty, or when the call failed.
							// A successful empty page ends load-more, and a failed page above 1
							// undoes the increment.
							recyclerView.pullComplate();// 加载完成
							if (data.isSuccess()) {
								recyclerView.loadMoreEnd();
							} else if (page_index > 1) {
								page_index--;
							}
						}

					}

				}, this);
		MyApplication.getInstance().addToRequestQueue(call);
	}

	/**
	 * "1" (after trimming) picks the boy icon and "2" the girl icon; null or any other value falls
	 * back to the boy icon. The bounds set the drawn size, since setCompoundDrawables uses them as
	 * given.
	 */
	private void setDrawableRightIcon(int imageBoyId, int imageGirlId,
			TextView nickName, String gender) {
		Drawable drawable = null;
		if (gender != null && gender.trim().equals("1")) {
			drawable = getResources().getDrawable(imageBoyId);
		} else if (gender != null && gender.trim().equals("2")) {
			drawable = getResources().getDrawable(imageGirlId);
		} else {
			drawable = getResources().getDrawable(imageBoyId);
		}
		drawable.setBounds(0, 0, CommentUtil.dip2px(UserCenterActivity.this, 12),
				CommentUtil.dip2px(this, 12));
		nickName.setCompoundDrawables(null, null, drawable, null);
	}

	@SuppressWarnings("deprecation")
	private void setUserInfo() {
		BitmapHelper.getInstance(UserCenterActivity.this).display(headLogo,
				userBO.getHeadImgPath(), "_112x112",
				BitmapHelper.DefaultSize.SMALL);
		// The level is shown with a prefix, e.g. level 3 gives "Lv.3".
		grade.setText("Lv." + userBO.getLevel());
		nickName.setText(userBO.getNickname());
		sign.setText(userBO.getUserSignature() == null ? "" : userBO
				.getUserSignature());
		// The string concatenation turns whatever getSex returns into text for the gender
		// comparison.
		setDrawableRightIcon(R.mipmap.v1_boy, R.mipmap.v1_girl, nickName, ""
				+ userBO.getSex());

	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_user_center);
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		recyclerView.pullComplate();// 加载完成

		// Load-more failures also close the load-more footer.
		if (page_index > 1) {
			recyclerView.loadMoreEnd(false);
		}
		Toast.makeText(UserCenterActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void updateTheme(String appTheme) {
		super.updateTheme(appTheme);
	}

}
