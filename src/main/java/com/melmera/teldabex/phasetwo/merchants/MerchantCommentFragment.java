/*
 * Comment-submission form for a merchant: a star rating, review text and up to six photos. Photos
 * come from the system camera (request 100) or a photo picker (request 233), are kept as local
 * file paths in photos, and appear in a grid whose last cell is an add button. cameraPhoto tracks
 * which paths came from the camera so they survive a picker result, which replaces photos. On
 * submit, the text is required; with no photos the comment is sent at once, otherwise the photos
 * are uploaded first and the submit happens in the upload callback.
 */
package com.melmera.teldabex.phasetwo.merchants;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldabex.app.libbusiness.common.fragment.base.GetImageFragment;
import com.teldabex.app.libbusiness.common.fragment.module.service.mcservice.BaseSrvCommentFragment;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.order.api.OrderApi;
import com.teldabex.app.libbusiness.common.widget.BottomListDialog;
import com.melmera.teldabex.R;
import com.melmera.teldabex.phasetwo.common.widget.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

public class MerchantCommentFragment extends BaseSrvCommentFragment {
    /**
     * Local file paths of the chosen photos, in grid order; reassigned from each picker result.
     */
    ArrayList<String> photos = new ArrayList<>();
    /**
     * Thumbnails are cached on disk but not in memory, and decoded as RGB_565, which uses 2 bytes
     * per pixel instead of the 4 of ARGB_8888.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.blank_default200)
            .showImageForEmptyUri(R.drawable.blank_default200)
            .resetViewBeforeLoading(true)
            .cacheOnDisk(true)
            .cacheInMemory(false)
            .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(true)
            .build();
    private PhotoGridAdapter adpter;
    private RatingBar mRatingBar;
    private EditText content;
    private MyGridView gridView;
    private Uri mOutPutFileUri;//相机拍照输出路径

    /**
     * Paths of camera shots; used to re-append them after a picker result and kept in sync when a
     * thumbnail is deleted.
     */
    private List<String> cameraPhoto = new ArrayList<>();

    /**
     * Grid adapter over photos with one trailing add-photo cell.
     */
    class PhotoGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell for the add button: 2 photos give 3 cells, and cell 2 is the button.
            return photos.size() + 1;
        }

        @Override
        public Object getItem(int i) {
            return photos.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View v, ViewGroup viewGroup) {
            // Position equal to photos.size() is the trailing add cell.
            if (i == photos.size()) {
                v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_choose_img_btn, null);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startGetImage();
                    }
                });
            } else {
                v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_thumbnail_item, null);
                ThumbnailHolder holder = new ThumbnailHolder(v);

                ImageLoader.getInstance().displayImage("file://" + photos.get(i), holder.thumbnail, imageOptions);

                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Also dropped from cameraPhoto so the next picker result does not add it
                        // back.
                        if (cameraPhoto.contains(photos.get(i)))
                            cameraPhoto.remove(photos.get(i));
                        // Removes by the position bound to this cell, then rebinds the whole grid
                        // so positions match the list again.
                        photos.remove(i);
                        notifyDataSetChanged();
                    }
                });
            }

            return v;
        }
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phasetwo_merchants_comment, null);
    }

    @Override
    protected void initLayout(View v) {
        adpter = new PhotoGridAdapter();
        mRatingBar = (RatingBar) v.findViewById(R.id.rating_bar);
        content = (EditText) v.findViewById(R.id.content);
        gridView = (MyGridView) v.findViewById(R.id.gridView);
        gridView.setAdapter(adpter);
        Button btnSubmit = (Button) v.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final OrderApi.OrderParam orderParam = new OrderApi.OrderParam();
                // rating is at least 1
                int count = mRatingBar.getRating() < 1 ? 1 : (int) mRatingBar.getRating();
                // A rating of 0 or 0.5 becomes 1; fractional ratings are truncated, so 3.5 becomes
                // 3.
                orderParam.count = count;
                orderParam.title = content.getText().toString();
                // Empty text stops the submit with a toast and sends nothing.
                if (TextUtils.isEmpty(orderParam.title)) {
                    showToast("请填写评论内容");
                    return;
                }
                // Without photos there is nothing to upload, so the comment is sent directly.
                if (photos == null || photos.size() == 0) {
                    srvRequestSubmit(orderParam);
                    return;
                }
                String[] urls = new String[photos.size()];
                for (int j = 0; j < photos.size(); j++) {
                    urls[j] = photos.get(j);
                }
                // All photo paths are uploaded; the submit runs from onItemSuccess, with subtitle
                // set to the url that callback reports.
                uploadImage(urls, "", new GetImageFragment.ImageUploadCallback() {
                    @Override
                    public void onItemSuccess(int index, String url) {
                        orderParam.subtitle = url;
                        srvRequestSubmit(orderParam);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(String netUri) {

                    }
                });
            }
        });
    }

    @Override
    protected void onSrvGetMerchantInfo(CouponEntity couponEntity) {

    }

    /**
     * Offers two choices: position 0 opens the camera and position 1 opens the photo picker.
     */
    private void startGetImage() {
        BottomListDialog dialog = new BottomListDialog(getActivity());
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("从相册选择");
        dialog.setOnItemSelectedListener(new BottomListDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String item) {
                if (position == 0)
                    callSystemCanvas();
                else if (position == 1) {
                    choisePhoto();
                }
            }
        });
        dialog.setMenuList(list);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 233 is the request code used by choisePhoto.
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            if (data != null) {
                if (photos == null || photos.size() <= 0) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                // The picker was seeded with the current photos, so its selection becomes the new
                // list; camera paths are then removed and re-appended so each appears once, at the
                // end, e.g. picker [a, c1] with cameraPhoto [c1] gives [a, c1].
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos.size() != 0) {
                    for (String imgUrl : photos) {
                        Log.i("imgUrl", imgUrl);
                    }
                    photos.removeAll(cameraPhoto);
                    photos.addAll(cameraPhoto);
                    adpter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == 100) {
            // The camera result code is not checked; the shot is kept only if the output file
            // exists.
            if (mOutPutFileUri == null) {

            } else {
                File file1 = new File(mOutPutFileUri.toString().substring(mOutPutFileUri.toString().indexOf("//") + 2));
                if (file1.exists()) {
                    // A new camera shot is appended to photos.
                    if (photos == null) photos = new ArrayList<>();
                    photos.add(mOutPutFileUri.toString().substring(mOutPutFileUri.toString().indexOf("//") + 2));
                    adpter.notifyDataSetChanged();
                    // Recorded as a camera shot so later picker results keep it.
                    cameraPhoto.add(mOutPutFileUri.toString().substring(mOutPutFileUri.toString().indexOf("//") + 2));
                }
            }
        } else {
            if (photos != null && photos.size() > 0) {

            }
        }
    }

    /**
     * Clears the previous output Uri, creates the target folder if needed, and asks the camera to
     * write a full-size image to a timestamp-named jpg there; the result returns with request code
     * 100.
     */
    private void callSystemCanvas() {
        mOutPutFileUri = null;
        Intent intentCanvas = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        String fileUrl = Environment.getExternalStorageDirectory().toString() + "/teldabex_circle";
        File file = new File(fileUrl);
        if (!file.exists()) {
            file.mkdirs();
        }
        mOutPutFileUri = Uri.fromFile(new File(file, System.currentTimeMillis() + ".jpg"));
        // With EXTRA_OUTPUT set, the camera writes the image to this file, which onActivityResult
        // later checks for.
        intentCanvas.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
        startActivityForResult(intentCanvas, 100);
    }

    private void choisePhoto() {
        // The picker allows 6 photos, starts with the current photos selected, and returns with
        // request code 233.
        int selectedCount = 6;
        PhotoPicker.builder(cameraPhoto.size()).setPhotoCount(selectedCount)
                .setSelected(photos)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(getActivity(), 233);
    }

    /**
     * Holds the delete button and image view of one thumbnail cell.
     */
    private class ThumbnailHolder {

        private View deleteButton;
        private ImageView thumbnail;

        ThumbnailHolder(View v) {
            deleteButton = v.findViewById(R.id.delete);
            thumbnail = (ImageView) v.findViewById(R.id.img);
        }
    }
}
