/*
 * One screen handles three kinds of submission, chosen by the "from" intent extra: 0 posts a new
 * topic in a circle, 1 comments on a topic, 2 replies to a comment. initParameter sets the labels
 * and ids for the mode, wires the publish button behind a 3-second double-submit guard, and binds
 * a horizontal photo list to the static Bimp.selectBitmap. Camera and album results append to that
 * list, and it is saved and restored with instance state. On publish, PublishTask uploads the
 * chosen image paths in the background and then calls addComment, replyTopic or publishTopic with
 * the upload result as pic. Their Volley callbacks check for login, then close the screen or show
 * a toast.
 */
package com.melmera.teldabex.activity.community;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.h.a.request.CommentAddRequest;
import com.h.a.request.CommentAddTask;
import com.h.a.request.ReplyAddCall;
import com.h.a.request.ReplyAddRequest;
import com.service.api.request.TopicPublishCall;
import com.service.api.request.TopicPublishRequest;
import com.h.a.response.EmptyResponse;
import com.h.a.response.IdTitleResponse;
import com.h.a.response.ReturnResponse;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.utils.FileUploader;
import com.teldabex.app.libbusiness.common.utils.RequestUtils;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.melmera.teldabex.MyApplication;
import com.melmera.teldabex.R;
import com.melmera.teldabex.activity.BaseActivity;
import com.melmera.teldabex.utils.Bimp;
import com.melmera.teldabex.utils.CommonUtils;
import com.teldabex.app.libbusiness.common.utils.FileUtils;
import com.melmera.teldabex.utils.ImageItem;
import com.melmera.teldabex.widget.HorizontalListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class CommunityPublishtieziActivity extends BaseActivity {
	/**
	 * Stays -1 until initParameter reads "from". Any value other than 0, 1 or 2 makes PublishTask
	 * report a failure.
	 */
	private int sourceType = -1;
	protected Context context;
	@ViewInject(R.id.simpleTopBar)
	private NavigationBar topBar;
	@ViewInject(R.id.textView1)
	private TextView titleLabel;
	@ViewInject(R.id.editText1)
	private EditText titleEdit;
	@ViewInject(R.id.editText2)
	private EditText contentEdit;
	@ViewInject(R.id.tt)
	private LinearLayout photoLayout;
	@ViewInject(R.id.horizontal_listview)
	private HorizontalListView photoList;

	private BaseAdapter photoAdapter;
	/**
	 * invitationId is used in modes 1 and 2, replyId only in mode 2, and circleId only in mode 0.
	 */
	private long invitationId;
	private long replyId;
	private long circleId;
	private String title = null;
	protected ProgressDialog progressDialog;
	// 避免多次提交
	private int submitting = 0;
	private WindowManager windowManager;
	/**
	 * Captured in initParameter and used as the target size for album images.
	 */
	private int screenWidth, screenHeight;

	/**
	 * The x and y factors are independent, so the result is exactly width by height and the aspect
	 * ratio is not kept. For example, 1000x500 scaled to 1080x1920 uses factors 1.08 and 3.84.
	 */
	private Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		int srcWidth = bitmap.getWidth();
		int srcHeight = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale((float) width / srcWidth, (float) height / srcHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, srcWidth,
				srcHeight, matrix, true);
		return resizedBitmap;
	}

	private Bitmap decodeBitmap(File sourceImageFile) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 takes 2 bytes per pixel instead of 4, which halves the memory of a full-size
		// decode.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		Bitmap fullImage = BitmapFactory.decodeFile(
				sourceImageFile.getAbsolutePath(), options);
		return fullImage;
	}

	/**
	 * pic is the raw upload result, or empty when no images were chosen; title and content are
	 * read from the fields at send time.
	 */
	protected void publishTopic(String pic) {
		TopicPublishRequest request = new TopicPublishRequest(
				MyApplication.getInstance().getToken());
		request.setCircleId(circleId);
		request.setPic(pic);
		request.setTitle(titleEdit.getText().toString());
		request.setContent(contentEdit.getText().toString());

		TopicPublishCall task = new TopicPublishCall(
				request, new Response.Listener() {

					@Override
					public void onResponse(Object response) {
						handlePublish((IdTitleResponse) response);
					}

					private void handlePublish(IdTitleResponse response) {
						CommonUtils.checkIsNeedLogin(
								CommunityPublishtieziActivity.this, response);
						if (response.isSuccess()) {
							// 成功
							Intent intent = new Intent(
									CommunityPublishtieziActivity.this,
									CommunityTieziDetailsActivity.class);
							// The detail screen gets a URL built from the new item id, plus the
							// title and the id as a String extra.
							intent.putExtra("url", RequestUtils.getRequestUrl(response.getItemId()));
							Bundle b = new Bundle();
							b.putString("title", response.getTitle());
							b.putString("invitationId", "" + response.getItemId());
							intent.putExtras(b);
							startActivity(intent);
							finish();
						} else {
							showToast("发帖失败:" + response.getMessage());
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						showToast("发帖失败");
						// A network error on a new topic also closes the screen, while reply and
						// comment errors leave it open with the text intact.
						finish();
					}
				});
		MyApplication.getInstance().addToRequestQueue(task);
	}

	/**
	 * Used for mode 2; it sends the replyId of the comment being answered.
	 */
	protected void replyTopic(String pic) {

		ReplyAddRequest request = new ReplyAddRequest(MyApplication
				.getInstance().getToken());
		request.setInvitationId(invitationId);
		request.setReplyId(replyId);
		request.setPic(pic);
		request.setContent(contentEdit.getText().toString());

		ReplyAddCall task = new ReplyAddCall(
				request, new Response.Listener() {

					@Override
					public void onResponse(Object response) {
						handleReply((ReturnResponse) response);
					}

					private void handleReply(ReturnResponse response) {
						CommonUtils.checkIsNeedLogin(
								CommunityPublishtieziActivity.this, response);
						if (response.isSuccess()) {
							// 成功
							finish();
						} else {
							showToast("回复失败:" + response.getMessage());
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						showToast("回复错误");
					}
				});
		MyApplication.getInstance().addToRequestQueue(task);

	}

	/**
	 * Used for mode 1, a comment on the topic given by invitationId.
	 */
	protected void addComment(String pic) {

		CommentAddRequest request = new CommentAddRequest(MyApplication
				.getInstance().getToken());
		request.setInvitationId(invitationId);
		request.setContent(contentEdit.getText().toString());
		request.setPic(pic);

		CommentAddTask task = new CommentAddTask(
				request, new Response.Listener() {

					@Override
					public void onResponse(Object response) {
						handleComment((EmptyResponse) response);
					}

					private void handleComment(EmptyResponse response) {
						CommonUtils.checkIsNeedLogin(
								CommunityPublishtieziActivity.this, response);
						if (response.isSuccess()) {
							showToast("回复成功");
							finish();
						} else {
							showToast("跟帖失败:" + response.getMessage());
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						showToast("跟帖失败");
					}
				});
		MyApplication.getInstance().addToRequestQueue(task);

	}

	@Override
	protected void initParameter() {
		context = this;
		sourceType = getIntent().getIntExtra("from", -1);

		if (sourceType == 0) {// 发布帖子
			topBar.setCenterText("发布帖子");
			topBar.setRightText("发布");
			titleLabel.setText("标题：");
			titleEdit.setHint("标题，24个字以内。");
			circleId = getIntent().getLongExtra("circleId", -1);
		} else if (sourceType == 1) {// 回复帖子
			topBar.setCenterText("回复帖子");
			topBar.setRightText("回复");
			titleLabel.setText("回复帖子：");
			// A missing or non-numeric extra throws; it is only logged, and invitationId keeps its
			// previous value, 0 on a fresh instance.
			try {
				invitationId = Long.parseLong(getIntent().getStringExtra(
						"invitationId"));
			} catch (Exception e) {
				Log.e(CommunityPublishtieziActivity.class.getCanonicalName(),
						"类型转换异常");
			}
			// title is only assigned here, so it is always null at this point and the intent's
			// title is used.
			if (title == null) {
				title = getIntent().getStringExtra("title");
			}
			titleEdit.setText(title);
			// Shows the topic title read-only.
			titleEdit.setFocusable(false);

		} else if (sourceType == 2) {// 回复评论
			try {
				invitationId = Long.parseLong(getIntent().getStringExtra(
						"invitationId"));
			} catch (Exception e) {
				Log.e(CommunityPublishtieziActivity.class.getCanonicalName(),
						"类型转换异常");
			}
			topBar.setCenterText("回复评论");
			topBar.setRightText("回复");
			titleLabel.setText("回复评论：");
			// Reads the "reply" extra, or -1 when it is absent.
			replyId = getIntent().getLongExtra("reply", -1);
			// Hides the photo controls when replying to a comment.
			photoLayout.setVisibility(View.GONE);
		}

		topBar.setRightTvOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A title is required only for a new topic. The check is on length, so a title of
				// spaces passes.
				if (sourceType == 0 && 0 >= titleEdit.getText().toString().length()) {
					showToast("标题不能为空！");
					return;
				}

				if (submitting == 0) {
					submitting++;

					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							submitting = 0;
						}
					}, 3000);
					// The mode is passed as text and compared with "0", "1" and "2" in
					// doInBackground.
					new PublishTask().execute("" + sourceType);
				} else {
					showToast("正在提交");
				}

			}
		});

		windowManager = this.getWindowManager();
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();

		// The adapter is built on the static Bimp.selectBitmap, so items added in onActivityResult
		// appear after notifyDataSetChanged.
		photoAdapter = new BaseListAdapter<ImageItem>(this, Bimp.selectBitmap,
				R.layout.consulation_photo_item) {

			@Override
			public void convert(ViewHolder holder, final int position,
					final ImageItem entity) {
				holder.setImageBitmap(R.id.img, entity.getBitmap());
				
				holder.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Removes the photo from the adapter's data and hides the strip once the
						// last photo is gone.
						mDatas.remove(entity);
						if (mDatas.isEmpty()) {
							photoList.setVisibility(View.GONE);
						}
						notifyDataSetChanged();
					}
				});
			}

		};

		photoList.setAdapter(photoAdapter);
		// Empties the static list left over from an earlier screen, so each new screen starts with
		// no photos; a later restore may refill it.
		Bimp.selectBitmap.clear();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.community_publish_tiezi_activity);

	}

	private class PublishTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			// An indeterminate dialog that cannot be cancelled.
			progressDialog = ProgressDialog.show(context, null, "正在发表...",
					true, false);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// An empty result means no error, so nothing is shown.
			if (result.length() > 0) {
				showToast(result);
			}

			// Dismissed when doInBackground returns, which is once the request is queued, not when
			// the server answers.
			progressDialog.dismiss();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String errMsg = "";
			// Collects the local file path of each selected image for the upload.
			String[] arr = new String[Bimp.selectBitmap.size()];
			for (int i = 0; i < Bimp.selectBitmap.size(); i++) {
				arr[i] = Bimp.selectBitmap.get(i).imagePath;
			}
			String url = "";
			// With no images, url stays "" and that empty string is sent as pic.
			if (arr != null && arr.length > 0) {
				url = FileUploader.uploadImage(MyApplication.getInstance()
						.getToken(), arr);
				// 上传结果以|分隔，第一段为false时第二段为错误信息
				if (url.split("\\|").length > 0
						&& "false".equals(url.split("\\|")[0])) {
					// For example, "false|msg" gives the error "msg". Any other result is passed
					// on unchanged as the pic value.
					errMsg = url.split("\\|")[1];
				}
			}

			// The submit request is sent only when the upload reported no error.
			if (arg0[0].equals("" + 1)) {// 回复帖子
				if (errMsg.length() <= 0) {
					addComment(url);
				}
			} else if (arg0[0].equals("" + 2)) {// 回复评论
				if (errMsg.length() <= 0) {
					replyTopic(url);
				}
			} else if (arg0[0].equals("" + 0)) {// 发布帖子
				if (errMsg.length() <= 0) {
					publishTopic(url);
				}
			} else {
				// An unknown mode sends nothing and returns this message for the toast.
				errMsg = "发表失败！";
			}
			return errMsg;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String path = null;
		switch (requestCode) {
		case 1:
			// At most 9 photos are kept; results beyond that, or cancelled results, are ignored.
			if (Bimp.selectBitmap.size() < 9 && resultCode == RESULT_OK) {
				String filename = String.valueOf(System.currentTimeMillis());
				// The camera returns its bitmap in the "data" extra. It is saved to a file named
				// by the current time so the upload has a path.
				Bitmap bm = (Bitmap) data.getExtras().get("data");
				try {
					path = FileUtils.saveBitmap(bm, filename);
				} catch (Exception e) {
					e.printStackTrace();
					showToast("错误");
					// If saving fails, the photo is not added.
					break;
				}
				ImageItem takePhoto = new ImageItem();
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				takePhoto.setImagePath(path);
				takePhoto.setBitmap(bitmap);
				Bimp.selectBitmap.add(takePhoto);

				// Shows the strip once it holds a photo, and hides it when empty.
				if (photoList.getVisibility() == View.GONE
						&& !Bimp.selectBitmap.isEmpty()) {
					photoList.setVisibility(View.VISIBLE);
				} else if (photoList.getVisibility() == View.VISIBLE
						&& Bimp.selectBitmap.isEmpty()) {
					photoList.setVisibility(View.GONE);
				}

				photoAdapter.notifyDataSetChanged();

			}
			break;
		case 2:
			if (Bimp.selectBitmap.size() < 9 && resultCode == RESULT_OK) {

				// Album result: the bitmap is loaded from the returned URI and replaced below.
				Uri uri = data.getData();
				Bitmap photoTest;
				try {
					photoTest = MediaStore.Images.Media.getBitmap(
							this.getContentResolver(), uri);
					ImageItem takePhoto = new ImageItem();

					String pic[] = { MediaStore.Images.Media.DATA };
					// Looks up the file path through the media DATA column, because the upload
					// needs a path.
					Cursor cursor = managedQuery(uri, pic, null, null, null);

					int index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					try {
						String imgPath = cursor.getString(index);
						File imgFile = new File(imgPath);
						// Decodes the file and stretches it to the screen size; the path is kept
						// for the upload.
						photoTest = scaleBitmap(decodeBitmap(imgFile),
								screenWidth, screenHeight);
						takePhoto.setImagePath(imgPath);
						takePhoto.setBitmap(photoTest);

						Bimp.selectBitmap.add(takePhoto);
					} catch (Exception e) {
						showToast("错误");
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				} catch (IllegalArgumentException e2) {
					showToast("错误");
				}
				if (photoList.getVisibility() == View.GONE
						&& !Bimp.selectBitmap.isEmpty()) {
					photoList.setVisibility(View.VISIBLE);
				} else if (photoList.getVisibility() == View.VISIBLE
						&& Bimp.selectBitmap.isEmpty()) {
					photoList.setVisibility(View.GONE);
				}

				photoAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	@OnClick({ R.id.photo, R.id.album })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.photo:
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
			// Request codes 1 and 2 match the cases in onActivityResult.
			startActivityForResult(intent, 1);
			break;
		case R.id.album:
			Intent intent1 = new Intent(Intent.ACTION_PICK);
			intent1.setType("image/*");
			startActivityForResult(intent1, 2);
			break;
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// ImageItem is parcelable, so the saved list can replace the static list's contents
			// here.
			ArrayList<ImageItem> al = savedInstanceState
					.getParcelableArrayList("ImageLists");
			if (al != null) {
				ArrayList<ImageItem> itemList = al;
				Bimp.selectBitmap.clear();
				for (ImageItem ii : itemList) {
					Bimp.selectBitmap.add(ii);
				}
				if (photoList.getVisibility() == View.GONE
						&& !Bimp.selectBitmap.isEmpty()) {
					photoList.setVisibility(View.VISIBLE);
				} else if (photoList.getVisibility() == View.VISIBLE
						&& Bimp.selectBitmap.isEmpty()) {
					photoList.setVisibility(View.GONE);
				}

				photoAdapter.notifyDataSetChanged();
				// Removes the key once the list has been restored.
				savedInstanceState.remove("ImageLists");
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		ArrayList<ImageItem> itemList = new ArrayList<ImageItem>();
		// The key is saved only when photos exist, so restoring without it leaves the static list
		// as it is.
		if (Bimp.selectBitmap.size() > 0) {
			for (ImageItem ii : Bimp.selectBitmap) {
				itemList.add(ii);
			}
			outState.putParcelableArrayList("ImageLists", itemList);
		}
	}

}
