/*
 * Provides one screen for posting a new consulting question, editing an existing one, or replying
 * to one, chosen by the integer "from" extra. initParameter clears the static list
 * Bimp.selectBitmap, reads the mode and question id, and sets the bar texts. It builds the image
 * strip over that list, and for modes 2 and 3 calls loadDetail to fill the fields from the server.
 * Camera and gallery results come back through onActivityResult and add ImageItems to the same
 * list. The bar's right text runs submitReply or submitQuestion, and submitQuestion uploads the
 * listed image paths on a background thread before queuing the add request. Either submit finishes
 * the activity once the server reports success.
 */
package com.melmera.teldabex.activity.index.consulation;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.h.a.model.ConsultingInfo;
import com.h.a.request.ConsultingAddRequest;
import com.h.a.request.ConsultingAddTask;
import com.h.a.request.ConsultingDetailRequest;
import com.h.a.request.ConsultingDetailTask;
import com.h.a.request.ConsultingRepayAddRequest;
import com.h.a.request.ConsultingRepayAddTask;
import com.h.a.response.ConsultingInfoResponse;
import com.h.a.response.PlainResponse;
import com.h.a.response.SimpleResponse;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.teldabex.app.libbusiness.common.adapter.BaseListAdapter;
import com.teldabex.app.libbusiness.common.adapter.ViewHolder;
import com.teldabex.app.libbusiness.common.utils.FileUploader;
import com.teldabex.app.libbusiness.common.widget.NavigationBar;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;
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

/**
 * Modes follow the bar texts set in initParameter: 1 asks a new question, 2 edits an existing
 * question and 3 replies to one; any other value sets no texts and the right text does nothing.
 */
public class IndexConsulatoionQuestionActivity extends BaseActivity {
	/**
	 * 将图片缩放到指定的宽高
	 * 
	 * @param width
	 *            要转换的大小
	 */
	public static Bitmap scaleBitmap(Bitmap bmp, int width, int height) {
		// The width and height factors are computed independently, so aspect ratio is not kept; a
		// 1000x500 bitmap scaled to 720x1280 uses factors 0.72 and 2.56 and comes out stretched
		// vertically.
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		Matrix matrix = new Matrix();
		float scaleWidht = (float) width / w;
		float scaleHeight = (float) height / h;
		matrix.postScale(scaleWidht, scaleHeight);
		Bitmap newbmp = Bitmap.createBitmap(bmp, 0, 0, w, h, matrix, true);
		return newbmp;
	}

	/**
	 * 将文件解码为图片
	 */
	public static Bitmap decodeBitmap(File f) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving the memory of a
		// decoded photo; the purgeable flags let older platforms reclaim that memory.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		String path = f.getAbsolutePath();
		return BitmapFactory.decodeFile(path, opts);
	}

	@ViewInject(R.id.simpleTopBar)
	private NavigationBar titleBar;
	@ViewInject(R.id.ed_content)
	private EditText contentEdit;
	@ViewInject(R.id.title)
	private EditText titleEdit;
	@ViewInject(R.id.horizontal_listview)
	private HorizontalListView imageListView;
	/**
	 * Built in initParameter as a BaseListAdapter over Bimp.selectBitmap, so every place that adds
	 * to that list calls notifyDataSetChanged on this adapter to refresh the strip.
	 */
	private BaseAdapter imageAdapter;
	/**
	 * Stays 0 when the intent has no extras, and becomes -1 when extras exist without "from".
	 */
	private int fromMode;
	/**
	 * Injected from the same view id as titleEdit, so both fields point at one view; mode 3 makes
	 * it unfocusable so the loaded title cannot be edited.
	 */
	@ViewInject(R.id.title)
	private EditText replyTitleEdit;
	@ViewInject(R.id.bar)
	private LinearLayout bottomBar;
	/**
	 * Filled only in mode 2 from the loaded detail and sent back as the expert user id when the
	 * edited question is resubmitted.
	 */
	private long authorId;
	private ConsultingInfo questionDetail;
	private WindowManager windowManager;

	/**
	 * Pixel size of the default display, used as the target size when scaling gallery images in
	 * onActivityResult.
	 */
	private int screenWidth;
	private int screenHeight;
	/**
	 * Stays -1 when the intent has no extras; with extras, getInt("id") yields 0 if the key is
	 * absent.
	 */
	private int questionId = -1;

	/**
	 * 请求咨询详情
	 */
	private void loadDetail() {
		// The request carries the current token and questionId; the listener below runs on the
		// main thread and writes to the views directly.
		ConsultingDetailRequest request = new ConsultingDetailRequest(
				MyApplication.getInstance().getToken());
		request.setConsultingId((long) questionId);
		ConsultingDetailTask task = new ConsultingDetailTask(request,
				new Listener<ConsultingInfoResponse>() {

					@Override
					public void onResponse(ConsultingInfoResponse response) {
						CommonUtils.checkIsNeedLogin(IndexConsulatoionQuestionActivity.this,
								response);
						if (response.isSuccess()) {
							questionDetail = response.getConsultingInfo();
							// Mode 2 restores title, content, expert id and images; mode 3 only
							// shows the title being replied to.
							if (fromMode == 2) {
								titleEdit.setText(questionDetail.getTitle());
								contentEdit.setText(questionDetail.getContent());
								authorId = response.getConsultingInfo().getExpertsUserId();

								if (questionDetail.getImages() != null) {
									// Images come as one pipe-separated string, so "a.jpg|b.jpg"
									// starts two independent loads; they may finish in any order,
									// and the list order follows completion.
									String[] images = questionDetail.getImages()
											.split("\\|");
									for (final String imageUrl : images) {
										ImageLoader.getInstance().loadImage(
												imageUrl,
												new ImageLoadingListener() {

													@Override
													public void onLoadingCancelled(
															String arg0,
															View arg1) {
													}

													@Override
													public void onLoadingComplete(
															String arg0,
															View arg1,
															Bitmap arg2) {
														// Only successful loads add an item; failed or
														// cancelled loads leave the image out without
														// notice.
														if (arg2 != null) {
															// Here the image path holds the remote URL, not a
															// local file, and submitQuestion later passes that
															// value to the uploader like any other path.
															ImageItem imageItem = new ImageItem();
															imageItem
																	.setImagePath(imageUrl);
															imageItem
																	.setBitmap(arg2);
															Bimp.selectBitmap
																	.add(imageItem);
															imageAdapter
																	.notifyDataSetChanged();
															if (((BaseListAdapter) imageAdapter)
																	.getDatas()
																	.isEmpty()) {
																imageListView
																		.setVisibility(View.GONE);
															} else {
																imageListView
																		.setVisibility(View.VISIBLE);
															}
														}
													}

													@Override
													public void onLoadingFailed(
															String arg0,
															View arg1,
															FailReason arg2) {
													}

													@Override
													public void onLoadingStarted(
															String arg0,
															View arg1) {
													}

												});
									}
								}

							} else if (fromMode == 3) {
								titleEdit.setText(questionDetail.getTitle());
							}
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						showToast("详情查询失败");

					}

				});

		MyApplication.getInstance().addToRequestQueue(task);
	}

	/**
	 * 提交回复方法
	 */
	private void submitReply() {
		// Only an empty string is rejected; unlike submitQuestion, content made only of spaces is
		// sent.
		String content = contentEdit.getText().toString();
		if (TextUtils.isEmpty(content)) {
			showToast("请输入内容");
		} else {
			ConsultingRepayAddRequest request = new ConsultingRepayAddRequest(
					MyApplication.getInstance().getToken());
			request.setConsultingId((long) questionId);
			request.setContent(content);
			ConsultingRepayAddTask task = new ConsultingRepayAddTask(request,
					new Listener<SimpleResponse>() {

						@Override
						public void onResponse(SimpleResponse response) {
							// The login check runs before the success test, for every response.
							CommonUtils.checkIsNeedLogin(IndexConsulatoionQuestionActivity.this,
									response);
							if (response.isSuccess()) {
								// On an unsuccessful response nothing is shown and the screen
								// stays open.
								finish();
							}
						}
					}, new ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							showToast("请求错误");

						}

					});

			MyApplication.getInstance().addToRequestQueue(task);
		}
	}

	/**
	 * 提交问题的方法
	 */
	private void submitQuestion() {
		final String title = titleEdit.getText().toString();
		final String content = contentEdit.getText().toString();
		// Trimming rejects titles of only spaces, so "   " triggers the title prompt.
		if (TextUtils.isEmpty(title) || TextUtils.isEmpty(title.trim())) {
			showToast("请输入问题的标题");
		} else {
			if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
				showToast("请输入问题的内容");
			} else {
				// The upload is blocking network work, so it runs off the main thread; UI calls
				// inside go through runOnUiThread or Volley callbacks.
				// Paths are taken from the shared list on the main thread before the upload starts; a
				// gallery item without a file path contributes a null path.
				final String[] path = new String[Bimp.selectBitmap.size()];
				for (int i = 0; i < path.length; i++) {
					path[i] = Bimp.selectBitmap.get(i).getImagePath();
				}
				new Thread() {

					@Override
					public void run() {
						String result = null;
						// The path array is never null; with no images it is empty and result
						// becomes "", which skips the failure branch and sends an empty images
						// value.
						if (path != null && path.length > 0) {
							result = FileUploader
									.uploadImage(
											SharePreference
													.getTokenString(IndexConsulatoionQuestionActivity.this),
											path);
						} else {
							result = "";
						}
						// 上传结果以 "false|错误信息" 表示失败
						if (result != null && result.split("\\|").length > 0
								&& "false".equals(result.split("\\|")[0])) {
							final String resultFinal = result;
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									// The text after the first pipe is shown, so "false|too large"
									// toasts "too large".
									showToast(resultFinal.split("\\|")[1]);
								}
							});
						} else {
							ConsultingAddRequest request = new ConsultingAddRequest(
									MyApplication.getInstance().getToken());
							// An edit reuses the loaded question id and expert; a new question
							// takes the expert from the "uid" extra, which must hold a Long for
							// the cast to succeed.
							if (fromMode == 2) {
								request.setConsultingId((long) questionId);
								request.setExpertsUserId(authorId);

							} else {
								request.setExpertsUserId((Long) getIntent()
										.getExtras().get("uid"));
							}
							request.setTitle(title);
							request.setContent(content);
							// The uploader's whole return value is stored as the images field.
							request.setImages(result);
							ConsultingAddTask task = new ConsultingAddTask(
									request, new Listener<PlainResponse>() {

										@Override
										public void onResponse(
												PlainResponse response) {
											CommonUtils.checkIsNeedLogin(IndexConsulatoionQuestionActivity.this,
													response);
											if (response.isSuccess()) {
												finish();
											}
										}
									}, new ErrorListener() {

										@Override
										public void onErrorResponse(
												VolleyError error) {
											showToast("请求失败");

										}

									});
							MyApplication.getInstance().addToRequestQueue(task);
						}
					}
				}.start();
			}
		}
	}

	@Override
	protected void initParameter() {
		// Clearing first keeps images from an earlier screen out, since the list is static and
		// shared.
		Bimp.selectBitmap.clear();
		if (getIntent().getExtras() != null) {
			this.fromMode = getIntent().getExtras().getInt("from", -1);
			this.questionId = getIntent().getExtras().getInt("id");
		}
		if (fromMode == 1) {
			titleBar.setCenterText("我要提问");
			titleBar.setRightText("发布");
			contentEdit.setHint("请在此输入您的问题");
		} else if (fromMode == 2) {
			titleBar.setCenterText("修改问题");
			titleBar.setRightText("修改");
			loadDetail();
		} else if (fromMode == 3) {
			titleBar.setCenterText("回复问题");
			titleBar.setRightText("回复");
			contentEdit.setHint("请输入内容");
			replyTitleEdit.setFocusable(false);
			bottomBar.setVisibility(View.GONE);
			loadDetail();
		}
		// Modes 1 and 2 both submit a question; the difference is handled inside submitQuestion by
		// the id and expert it sets.
		titleBar.setRightTvOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (fromMode == 1) {
					submitQuestion();
				} else if (fromMode == 2) {
					submitQuestion();
				} else if (fromMode == 3) {
					submitReply();
				}

			}
		});
		imageAdapter = new BaseListAdapter<ImageItem>(this,
				Bimp.selectBitmap, R.layout.consulation_photo_item) {
			@Override
			public void convert(ViewHolder holder, int position, ImageItem item) {
				holder.setImageBitmap(R.id.img, item.getBitmap());
				holder.getView(R.id.delete).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Removes the tapped item from the adapter's data list and hides
								// the strip when that list becomes empty.
								mDatas.remove(item);
								if (mDatas.isEmpty()) {
									imageListView.setVisibility(View.GONE);
								}
								notifyDataSetChanged();
							}
						});
			}
		};
		imageListView.setAdapter(imageAdapter);
		this.windowManager = getWindowManager();
		this.screenWidth = windowManager.getDefaultDisplay().getWidth();
		this.screenHeight = windowManager.getDefaultDisplay().getHeight();

	}

	@Override
	protected void initView() {
		setContentView(R.layout.index_consulation_question_activity);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes match onClick: 1 is the camera and 2 is the gallery picker.
		switch (requestCode) {
		case 1:
			// At most nine images are kept; further results are dropped silently.
			if (Bimp.selectBitmap.size() < 9 && resultCode == RESULT_OK) {
				Bitmap bm = null;
				// The current time in milliseconds serves as the saved file name, so two shots
				// taken apart get distinct files.
				String timeName = String.valueOf(System.currentTimeMillis());
				// A capture intent without an output URI returns only a small thumbnail in the
				// "data" extra, and that thumbnail is both saved and shown.
				bm = (Bitmap) data.getExtras().get("data");
				String imagePath = null;
				try {
					// If saving fails, no item is added.
					imagePath = FileUtils.saveBitmap(bm, timeName);
				} catch (Exception e) {
					e.printStackTrace();
					showToast("错误");
					// This break leaves the switch before an item is created.
					break;
				}
				ImageItem imageItem = new ImageItem();
				bm = (Bitmap) data.getExtras().get("data");
				imageItem.setImagePath(imagePath);
				imageItem.setBitmap(bm);
				Bimp.selectBitmap.add(imageItem);
				// The list has just grown, so only the first branch can apply here; the shared
				// block keeps the strip visible once it has an item.
				if (imageListView.getVisibility() == View.GONE
						&& !Bimp.selectBitmap.isEmpty()) {
					imageListView.setVisibility(View.VISIBLE);
				} else if (imageListView.getVisibility() == View.VISIBLE
						&& Bimp.selectBitmap.isEmpty()) {
					imageListView.setVisibility(View.GONE);
				}
				imageAdapter.notifyDataSetChanged();

			}
			break;
		case 2:
			if (Bimp.selectBitmap.size() < 9 && resultCode == RESULT_OK) {

				Uri originalUri = data.getData(); // 获得图片的uri
				try {
					Bitmap bm = MediaStore.Images.Media.getBitmap(
							getContentResolver(), originalUri); // 先得到bitmap图片
					ImageItem imageItem = new ImageItem();
					imageItem.setBitmap(bm);
					// The item is added before the path query, so if the query throws afterwards
					// it stays with the full bitmap and a null path; if getBitmap throws, nothing
					// is added.
					Bimp.selectBitmap.add(imageItem);
					// The cursor reads the file path from the media store's data column for the
					// picked URI.
					Cursor cursor = managedQuery(originalUri,
							new String[] { MediaStore.Images.Media.DATA }, null,
							null, null);
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					String path = cursor.getString(column_index);
					imageItem.setImagePath(path);
					// 按屏幕尺寸缩放图片
					if (path != null) {
						Bitmap bitmapAfter = decodeBitmap(new File(path));
						// A 3000x4000 photo on a 1080x1920 screen is scaled by 0.36 and 0.48; when
						// path is null the unscaled bitmap from getBitmap is kept.
						bitmapAfter = scaleBitmap(bitmapAfter, screenWidth,
								screenHeight);

						imageItem.setBitmap(bitmapAfter);
					}

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				if (imageListView.getVisibility() == View.GONE
						&& !Bimp.selectBitmap.isEmpty()) {
					imageListView.setVisibility(View.VISIBLE);
				} else if (imageListView.getVisibility() == View.VISIBLE
						&& Bimp.selectBitmap.isEmpty()) {
					imageListView.setVisibility(View.GONE);
				}
				imageAdapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@OnClick({ R.id.photo, R.id.album })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.photo:
			// The result comes back to onActivityResult under request code 1.
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, 1);
			break;
		case R.id.album:
			// Any image type can be picked, and the result comes back under request code 2.
			Intent intent1 = new Intent(Intent.ACTION_PICK);
			intent1.setType("image/*");
			startActivityForResult(intent1, 2);
			break;
		default:
			break;
		}
	}
}
