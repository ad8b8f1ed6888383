/*
 * Handles the same round trip as its blue counterpart: a camera or gallery pick followed by a
 * crop. It also uploads groups of file paths on a worker thread. onActivityResult turns a
 * successful result for code 234 or 235 into a crop started by beginCrop, and sends the crop
 * result to handleCrop, which subclasses can override. uploadImage works through the groups in
 * order, with one upload call per group, and posts each outcome to mMainHandler, which
 * onViewCreated creates, so uploads must not start before the view exists.
 */
package com.teldabex.app.libbusiness.common.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.soundcloud.android.crop.Crop;
import com.teldabex.app.libbusiness.common.utils.FileUploader;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * 描述：类比于root，应用于可以拿到本地拍照或者相册的图片的fragment
 */
public abstract class GetImageFragment extends RootFragment {

    /**
     * Request codes matched in onActivityResult: 234 reads the camera cache file, and 235 reads
     * the picked Uri from the result Intent.
     */
    private final int REQUEST_CODE_CAMERA = 234;
    private final int REQUEST_CODE_ALBUM = 235;

    /**
     * Set before a crop starts. beginCrop treats an unset mIsSquare as false.
     */
    private Boolean mIsSquare;
    private Object mTag;

    protected Handler mMainHandler;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Main-looper handler that the upload thread uses to run callbacks and loading changes on
        // the UI thread.
        mMainHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * Fixed file in the external cache; the camera result handling rebuilds the same path to find
     * the captured photo.
     */
    private File getCacheFile() {
        File dir = getActivity().getExternalCacheDir();
        return new File(dir, "headtemp.jpg");
    }


    @Override
    @SuppressWarnings("ResourceType")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Set only by a successful camera or gallery result; it stays null for cancellations and
        // for the crop result.
        Uri source = null;
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    source = Uri.fromFile(getCacheFile());
                }
                break;

            case REQUEST_CODE_ALBUM:
                if (resultCode == Activity.RESULT_OK) {
                    source = data.getData();
                }
                break;
            case Crop.REQUEST_CROP:
                handleCrop(resultCode, data);
                break;

        }

        if (source != null) {
            beginCrop(source);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Protected so subclasses can change how the crop output is handled. On success it measures
     * the file, then decodes it in RGB_565 at a sample size of width/500 when the image is wider
     * than 1000 pixels (1500 wide gives 3).
     */
    protected void handleCrop(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {

            Uri croppedUri = Crop.getOutput(result);

            File croppedFile = null;
            try {
                croppedFile = new File(new URI(croppedUri.toString()));
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(croppedFile.getAbsolutePath(), opts);

                final int REQUIRED_SIZE = 1000;
                int width_tmp = opts.outWidth;
                int scale = 1;

                if (width_tmp > REQUIRED_SIZE) {
                    scale = (int) (width_tmp / 500.0f);
                }

                opts.inSampleSize = scale;

                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                opts.inPurgeable = true;
                opts.inInputShareable = true;
                opts.inJustDecodeBounds = false;

                Bitmap bitmap = BitmapFactory.decodeFile(croppedFile.getAbsolutePath(), opts);


            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            // A crop error shows the library's message, or a fixed failure text when that message
            // is empty.
            String sErr = Crop.getError(result).getMessage();
            if (TextUtils.isEmpty(sErr)) {
                Toast.makeText(getActivity(), "操作失败!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), sErr, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starts a crop into the internal cache file "cropped", with this fragment as the result
     * target; does nothing if getActivity returns null.
     */
    private void beginCrop(Uri source) {
        Activity activity = getActivity();
        if (activity != null) {
            Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "cropped"));
            if (Boolean.TRUE.equals(mIsSquare)) {
                Crop.of(source, destination).asSquare().start(activity, this);
            } else {
                Crop.of(source, destination).start(activity, this);

            }
        }
    }

    /**
     * Upload results, delivered on the main thread; onItemSuccess carries the index of the group
     * within the outer path array.
     */
    public interface ImageUploadCallback {
        void onItemSuccess(int index, String responseContent);

        void onSuccess(String responseContent);

        void onFailure(String responseContent);
    }


    /**
     * Wraps a single path array as one group, so its result arrives through onItemSuccess with
     * index 0.
     */
    protected void uploadImage(final String[] path, String msg, final GetImageFragment.ImageUploadCallback callback) {
        uploadImage(new String[][]{path}, msg, callback);
    }

    /**
     * Each inner array is one group, uploaded by one call, and groups are handled one after
     * another on the worker thread. A null or empty outer array returns before any loading text is
     * shown.
     */
    protected void uploadImage(final String[][] path,
                               String msg,
                               final GetImageFragment.ImageUploadCallback callback) {
        if (path == null || path.length == 0) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            showLoading("正在上传照片...");
        } else {
            showLoading("正在上传:" + msg);
        }

        //进度缓冲
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < path.length; i++) {

                        // An empty group skips the upload and reports onItemSuccess with an empty
                        // string, so the indexes stay aligned with the input.
                        if (path[i].length == 0) {
                            if (callback != null) {
                                final int emptyIndex = i;
                                mMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onItemSuccess(emptyIndex, "");
                                    }
                                });
                            }
                            continue;
                        }

                        String response = FileUploader.uploadgetSmallBitmap(SharePreference.getTokenString(getContext()), path[i]);
                        if (callback != null && response != null) {
                            // When the first pipe-separated part is "false", the overlay is hidden
                            // and the second part is shown as a toast; no callback method is
                            // called for that group.
                            if (response.split("\\|").length > 0 && "false".equals(response.split("\\|")[0])) {
                                mMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading();
                                        showToast(response.split("\\|")[1]);
                                    }
                                });

                            } else {
                                // Otherwise pipes become semicolons ("x|y" gives "x;y"), and the
                                // result is reported with the group index; an empty reply goes to
                                // onFailure("-1").
                                final String finalUrl = response.replaceAll("\\|", ";");
                                final int itemIndex = i;
                                mMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoading();
                                        if (!TextUtils.isEmpty(finalUrl)) {
                                            callback.onItemSuccess(itemIndex, finalUrl);
                                        } else {
                                            callback.onFailure("-1");
                                        }
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    // The first exception ends the loop, so later groups are not uploaded, and
                    // onFailure("-1") is posted.
                    e.printStackTrace();
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            if (callback != null) {
                                callback.onFailure("-1");
                            }
                        }
                    });
                }
            }
        };
        thread.start();

    }

}
