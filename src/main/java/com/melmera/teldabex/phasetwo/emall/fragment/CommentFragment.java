/*
 * Builds one review card per commodity in an order and submits all the reviews together, with
 * optional photos. For each commodity position, onMallGetCommodity adds an empty photo list, an
 * empty camera-photo list and a card with its own PhotoGridAdapter, so the three lists share that
 * position as their index. currentIndex records which card last opened the image menu, and
 * onActivityResult merges camera (request 100) or picker (request 233) results into that card's
 * lists. submit validates every card, uploads the non-empty photo lists, then sends the comments
 * through mallRequestSubmitComment.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.teldabex.app.libbusiness.common.fragment.base.GetImageFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mall.BaseCommentFragment;
import com.teldabex.app.libbusiness.common.model.CartItem;
import com.teldabex.app.libbusiness.common.utils.ImageUtils;
import com.teldabex.app.libbusiness.common.widget.BottomListDialog;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.common.widget.AddCommentWithMallView;
import com.melmera.teldabex.phasetwo.common.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * 评论添加
 *
 */
public class CommentFragment extends BaseCommentFragment implements View.OnClickListener {
	/**
	 * App内部图片加载器的配置
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.blank_default200)
			.showImageForEmptyUri(R.drawable.blank_default200)
			.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(40))
			.resetViewBeforeLoading(true)
			.cacheOnDisk(true)
			.cacheInMemory(false)
			.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
			.considerExifParams(true).build();
	/**
	 * Holds the commodity cards and the spacer views between them, in display order.
	 */
	private ViewGroup mVgContainer;
	private Button mBtnSubmit;

	/**
	 * Position of the commodity whose grid last opened the image menu; both result paths in
	 * onActivityResult write into that position's lists.
	 */
	private int currentIndex;
	/**
	 * Per-commodity image paths, both picked and taken with the camera; each adapter reads its own
	 * list live.
	 */
	List<ArrayList<String>> photos = new ArrayList<>();
	private Uri mOutPutFileUri;
	//拍照图片
	private List<List<String>> cameraPhoto = new ArrayList<>();
	/**
	 * One adapter per commodity, notified after that position's photo list changes.
	 */
	private List<PhotoGridAdapter> adpters = new ArrayList<>();

	/**
	 * Appends a card for the entity at the given position, with a 10-pixel spacer before every
	 * card after the first; a null entity adds nothing.
	 */
	private void addCommentView(CartItem entity, int index) {
		if (entity != null) {
			AddCommentWithMallView view = new AddCommentWithMallView(getActivity());
			view.setCommodityEntity(entity);
			MyGridView mGridView = view.getGridView();
			PhotoGridAdapter adpter = new PhotoGridAdapter(index);
			adpters.add(adpter);
			mGridView.setAdapter(adpter);
			if (index > 0) {
				View marginView = new View(getActivity());
				android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 10);
				mVgContainer.addView(marginView, params);
			}
			mVgContainer.addView(view);
		}
	}

	/**
	 * 调用系统相机
	 */
	private void callSystemCanvas() {
		// Reset so that a Uri from an earlier shot is not reused.
		mOutPutFileUri = null;
		Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		String path = Environment.getExternalStorageDirectory()
				.toString() + "/teldabex_circle";
		File dir = new File(path);

		if (!dir.exists())
			dir.mkdirs();
		// 为拍摄的图片指定一个存储的路径
		mOutPutFileUri = Uri.fromFile(new File(dir,
				System.currentTimeMillis() + ".jpg"));
		// The file is named after the current time in milliseconds, so each shot gets its own file
		// in the teldabex_circle folder.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				mOutPutFileUri);
		// Request code 100 is matched in onActivityResult, which does not check resultCode for it.
		startActivityForResult(intent,
				100);
	}
	 private void choisePhoto(){
		// Opens the picker for the current commodity, with at most 3 photos and its current list
		// preselected; the result comes back under request code 233.
		PhotoPicker.builder(cameraPhoto.get(currentIndex).size())
				.setPhotoCount(3) // 最大选择图片数量
				.setSelected(photos.get(currentIndex)) // 当前已选中的图片路径集合
				.setShowCamera(true)
				.setShowGif(false)
				.setPreviewEnabled(false)
				.start(getActivity(), 233);
	 }
	/**
	 * Get count of photo had choose
	 *
	 * @return
	 */
	private int getChoosePhotoCount() {
		// Counts everything held for the current commodity, camera shots included, because photos
		// holds both.
		int len = photos.get(currentIndex).size();
		return len;
	}

	private void startGetImage(int index) {
		// Set before the menu is shown because both menu paths and the later result read
		// currentIndex.
		currentIndex = index;
		BottomListDialog dialog = new BottomListDialog(getActivity());
		List<String> menuList = new ArrayList<>();
		menuList.add("拍照");
		menuList.add("从相册选择");
		dialog.setOnItemSelectedListener(new BottomListDialog.OnItemSelectedListener() {
			@Override
			public void onItemSelected(int position, String title) {
				// Position 0 is the camera entry and position 1 the album entry. The camera is
				// refused once the commodity already has 3 images, the same cap given to the
				// picker.
				if (position == 0) {
					//拍照
					int photoCount = getChoosePhotoCount();
					if (3 == photoCount) {
						showToast(getString(R.string.__picker_over_max_count_tips, 3));
					} else {
						callSystemCanvas();
					}

				} else if (position == 1) {
					//从相册选择
					choisePhoto();
				}
			}
		});
		dialog.setMenuList(menuList);
		dialog.show();
	}


	/**
	 * 提交用户评论
	 */
	private void submit() {
		// Comments are built in card order. Validation stops at the first card with empty text, a
		// score still at -1 or a type still at -100, and then nothing is sent.
		final List<BaseCommentFragment.CommentItem> comments = new ArrayList<>();
		int childCount = mVgContainer.getChildCount();
		for (int i = 0; i < childCount; i++) {
			// Spacer views are skipped, so only cards become comment items.
			if (mVgContainer.getChildAt(i) instanceof AddCommentWithMallView) {
				AddCommentWithMallView view = (AddCommentWithMallView) mVgContainer.getChildAt(i);
				AddCommentWithMallView.CommentData commentData = view.getCommentData();
				if (TextUtils.isEmpty(commentData.content)) {
					showToast("请填写评论内容");
					return;
				}
				if (commentData.serviceScore == -1 || commentData.descScore == -1 || commentData.deliveryScore == -1) {
					showToast("");
					return;
				}
				if (commentData.type == -100) {
					showToast("请选择好评，中评或差评");
					return;
				}
				BaseCommentFragment.CommentItem item = new BaseCommentFragment.CommentItem();
				CartItem entity = view.getCommodityEntity();
				if (entity == null) {
					return;
				}
				item.commodityId = entity.entityId;
				item.content = commentData.content;
				item.rating = commentData.serviceScore;
				item.descriptionScore = commentData.descScore;
				item.logisticsScore = commentData.deliveryScore;
				// The card's good/middle/low type goes into serviceScore, while its service score
				// goes into rating.
				item.serviceScore = commentData.type;
				comments.add(item);
			}
		}
		// This drops commodities with no photos from a copy (the grids keep reading the page's
		// lists). i-- rechecks the list that shifted into slot i, so [[], [], [a]] becomes [[a]].
		List<ArrayList<String>> photos = new ArrayList<>(this.photos);
		for (int i = 0; i < photos.size(); i++) {
			if (photos.get(i).size() == 0) {
				photos.remove(i);
				i--;
			}
		}
		// count is the number of commodities with at least one photo, and imgSource gets one row
		// for each. For example, photos [[a,b],[],[c]] give [[a,b],[c]], count 2 and pSize 3.
		final int count = photos.size();
		int pSize = 0;
		String[][] imgSource = new String[count][];
		for (int n = 0; n < photos.size(); n++) {
			int len = photos.get(n).size();
			pSize += len;
			imgSource[n] = new String[len];
			for (int m = 0; m < len; m++) {
				imgSource[n][m] = photos.get(n).get(m);
			}
		}
		// With no photos at all, the comments are sent directly with no upload.
		if (pSize == 0) {
			mallRequestSubmitComment(comments);
		} else {
			uploadImage(imgSource, null, new GetImageFragment.ImageUploadCallback() {
				@Override
				public void onSuccess(String imgUrl) {

				}

				@Override
				public void onItemSuccess(int index, String url) {
					// The uploaded URL for the reported row is stored on the comment at the same
					// list position.
					comments.get(index).images = url;
					int currentCount = index + 1;
					// Submission happens only when the callback for the last row index, count - 1,
					// arrives; a failure shows a toast and sends nothing.
					if (currentCount == count) {
						mallRequestSubmitComment(comments);
					}
				}

				@Override
				public void onFailure(String msg) {
					showToast("上传图片失败");
				}
			});
		}
	}

	@Override
	protected View getLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_phasetwo_emall_comment, container, false);
		return view;
	}

	@Override
	protected void initLayout(View view) {
		mVgContainer = (ViewGroup) view.findViewById(R.id.ll_container);
		mBtnSubmit = (Button) view.findViewById(R.id.btn_submit);
		mBtnSubmit.setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// For a picker result, the returned selection replaces the commodity's list. Camera shots
		// for that commodity are then appended again and the grid is refreshed, but only when the
		// selection is not empty.
		if (resultCode == getActivity().RESULT_OK && requestCode == 233) {
			////GET Extra Chose
			if (data != null) {
				if (photos != null) {
					photos.get(currentIndex).clear();
					photos.get(currentIndex).addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
				}
				if (photos.get(currentIndex).size() > 0) {
					if (cameraPhoto.get(currentIndex).size() > 0) {
						photos.get(currentIndex).addAll(cameraPhoto.get(currentIndex));
					}
					adpters.get(currentIndex).notifyDataSetChanged();
				}
			}

		} else if (requestCode == 100) {
			if (mOutPutFileUri != null) {
				if (new File(mOutPutFileUri.toString()
						.substring(
								mOutPutFileUri.toString().indexOf(
										"//") + 2)).exists()) {

					photos.get(currentIndex).add(
							mOutPutFileUri.toString().substring(mOutPutFileUri.toString().indexOf("//") + 2));
					adpters.get(currentIndex).notifyDataSetChanged();
					// The shot is also recorded as a camera shot, so a later picker result puts it
					// back into the list.
					cameraPhoto.get(currentIndex).add(mOutPutFileUri.toString().substring(mOutPutFileUri.toString().indexOf("//") + 2));
				}
			}

		} else if (photos != null && photos.size() > 0) {

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			submit();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onMallGetCommodity(List<CartItem> entities) {
		// The two per-commodity lists are added before the card, so the new adapter's index
		// already points at existing lists.
		int len = entities.size();
		for (int i = 0; i < len; i++) {
			photos.add(new ArrayList<String>());
			cameraPhoto.add(new ArrayList<String>());
			addCommentView(entities.get(i), i);
		}
	}

	/**
	 * Finds the views of a thumbnail cell, hides the delete view and shows deleteImg, which is the
	 * view that receives the remove click.
	 */
	private class ThumbnailHolder{
		private ImageView thumbView ;
		private View deleteView , deleteImgView , deleteImgClick;

		ThumbnailHolder(View convertView){
			this.deleteView = convertView.findViewById(R.id.delete);
			deleteView.setVisibility(View.GONE);
			this.deleteImgView = convertView.findViewById(R.id.deleteImg);
			deleteImgView.setVisibility(View.VISIBLE);
			this.deleteImgClick = deleteImgView;
			this.thumbView = (ImageView)convertView.findViewById(R.id.img);
		}
	}





	/**
	 * Grid for one commodity's photos, bound by index to photos and cameraPhoto. It shows every
	 * path, followed by one extra cell for adding an image.
	 */
	class PhotoGridAdapter extends BaseAdapter{

		int index = 0;

		PhotoGridAdapter(int i){
			index = i;
		}

		@Override
		public int getCount() {
			// One more than the photo count, for the add cell at the end, so an empty list still
			// shows the add cell.
			return photos.get(index).size()+1;
		}

		@Override
		public Object getItem(int position) {
			return photos.get(index).get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The last position is the add cell. A new view is inflated for every position, and
			// convertView is not reused.
			if(position == photos.get(index).size()){
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.layout_choose_img_btn, null);
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//开始选择图片
						startGetImage(index);
					}
				});
			} else {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.layout_thumbnail_item, null);
				final ThumbnailHolder holder = new ThumbnailHolder(convertView);
				ImageUtils.display(getActivity(), "file://" + photos.get(index).get(position), holder.thumbView);
				holder.deleteImgClick.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//从拍照集合中删除此项，不然会导致多张拍照无效
						if(cameraPhoto.get(index).contains(photos.get(index).get(position))){
							cameraPhoto.get(index).remove(photos.get(index).get(position));
						}
						// Removal is by position, after the camera list has been checked, because
						// cameraPhoto holds the same path strings.
						photos.get(index).remove(position);
						notifyDataSetChanged();
					}
				});
			}
			return convertView;
		}
	}
}
