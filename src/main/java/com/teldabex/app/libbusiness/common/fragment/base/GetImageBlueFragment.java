/*
 * Lets a subclass get a cropped image from the camera or the gallery, and upload bitmaps in the
 * background. startGetImage stores a tag and the square flag, then shows a two-item bottom dialog
 * that starts either the camera or a gallery pick. onActivityResult passes either result to
 * beginCrop, and handleCrop decodes the crop result and hands it, with the stored tag, to
 * onGetImage. uploadImage saves the bitmaps to files and uploads them on a worker thread, then
 * posts the results through mMainHandler, which onViewCreated creates, so uploads need the view to
 * exist first.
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.soundcloud.android.crop.Crop;
import com.teldabex.app.libbusiness.common.utils.FileUploader;
import com.teldabex.app.libbusiness.common.utils.FileUtils;
import com.teldabex.app.libbusiness.common.widget.BottomListDialog;
import com.teldabex.app.libbusiness.data.preferencce.SharePreference;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：类比于GetImage，应用于可直接拿到本地拍照或者相册的图片的fragment
 */
public abstract class GetImageBlueFragment extends RootFragment {

    /**
     * Request codes that tell the camera and gallery results apart in onActivityResult; they must
     * differ from each other and from Crop.REQUEST_CROP.
     */
    private final int REQUEST_CODE_CAMERA = 234;
    private final int REQUEST_CODE_ALBUM = 235;

    /**
     * Boxed flag written by startGetImage and unboxed in beginCrop, so a crop should only start
     * after startGetImage has set it.
     */
    private Boolean mIsSquare;
    /**
     * Caller-supplied tag kept across the activity round trips and handed back unchanged to
     * onGetImage.
     */
    private Object mTag;

    protected Handler mMainHandler;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Main-looper handler; the upload thread posts its results through it, because the loading
        // overlay and the callbacks touch views.
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 开始获图接口图片，获取成功后，执行onGetImage
     */
    protected void startGetImage(Object tag) {
        startGetImage(tag, true);
    }

    /**
     * 开始获图接口图片，获取成功后，执行onGetImage
     *
     * @param isSquare 是否请求正方形图片
     */
    protected void startGetImage(Object tag, boolean isSquare) {
        mTag = tag;
        mIsSquare = isSquare;

        final BottomListDialog bottomListDialog = new BottomListDialog(getActivity());
        final List<String> listName = new ArrayList<String>();
        listName.add("拍照");
        listName.add("从相册选择");

        bottomListDialog.setOnItemSelectedListener(new BottomListDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String content) {
                // Index 0 is the first entry, the camera: it writes the picture into the file from
                // getCacheFile, and onActivityResult later reads that file back as the crop
                // source.
                if (index == 0) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra("orientation", 0);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCacheFile()));
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.5);
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else if (index == 1) {
                    // Index 1 picks any image from the gallery; the chosen content Uri comes back
                    // in the result Intent.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_CODE_ALBUM);
                }
            }
        });
        bottomListDialog.setMenuList(listName);
        bottomListDialog.show();
    }

    /**
     * Receives the decoded, cropped bitmap together with the tag given to startGetImage; it is
     * called from inside onActivityResult.
     */
    protected abstract void onGetImage(Bitmap bitmap, Object tag);

    /**
     * Fixed path in the external cache that both the camera request and its result handling use,
     * so each capture replaces the previous file.
     */
    private File getCacheFile() {
        File dir = getActivity().getExternalCacheDir();
        return new File(dir, "headtemp.jpg");
    }


    @Override
    @SuppressWarnings("ResourceType")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful camera or gallery result sets source; cancelled results and the crop
        // result leave it null, so no new crop starts.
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

            // The crop screen's own result also arrives here, because beginCrop starts it with
            // this fragment as the target.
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
     * Turns the crop output Uri into a File, reads only the image size first, then decodes it
     * downsampled in RGB_565 to keep memory use low.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {

            Uri croppedUri = Crop.getOutput(result);

            File croppedFile = null;
            try {
                croppedFile = new File(new URI(croppedUri.toString()));
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(croppedFile.getAbsolutePath(), opts);

                // Images up to 1000 pixels wide decode at full size; wider ones get a sample size
                // of width/500, truncated. For example, 1200 wide gives scale 2 (about 600 wide)
                // and 2400 wide gives 4.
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
                onGetImage(bitmap, mTag);

            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            String sErr = Crop.getError(result).getMessage();
            if (TextUtils.isEmpty(sErr)) {
                Toast.makeText(getActivity(), "操作失败!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), sErr, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Crops into the app's internal cache file "cropped", the same file for every crop; nothing
     * happens if getActivity returns null.
     */
    private void beginCrop(Uri source) {
        Activity activity = getActivity();
        if (activity != null) {
            Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "cropped"));
            if (mIsSquare) {
                Crop.of(source, destination).asSquare().start(activity, this);
            } else {
                Crop.of(source, destination).start(activity, this);

            }
        }
    }

    /**
     * Receives the upload outcome on the main thread: on success, the server reply with its pipes
     * turned into semicolons; on failure, the raw reply, or "-1" after an exception or an empty
     * reply.
     */
    public interface BlueImageUploadCallback {
        void onSuccess(String responseContent);

        void onFailure(String responseContent);
    }

    /**
     * Same as the three-argument form, using the default loading text.
     */
    protected void uploadImage(final List<Bitmap> images, final GetImageBlueFragment.BlueImageUploadCallback callback) {
        uploadImage(images, null, callback);
    }

    protected void uploadImage(final List<Bitmap> images,
                               String msg,
                               final GetImageBlueFragment.BlueImageUploadCallback callback) {
        // A null or empty list returns before any loading text is shown, and no callback is
        // called.
        if (images == null || images.size() == 0) {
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
                    String[] paths = new String[images.size()];

                    for (int i = 0; i < images.size(); i++) {
                        // Each bitmap is saved under the name temp plus its index (temp0, temp1,
                        // ...), and all the returned paths are uploaded together in one call.
                        paths[i] = FileUtils.saveBitmap(images.get(i), "temp" + i);
                    }

                    String response = FileUploader.uploadImage(SharePreference.getTokenString(getContext()), paths);
                    if (callback != null && response != null) {
                        // A reply whose first pipe-separated part is "false" counts as a failure;
                        // the second part, when present, is shown as a toast. For example,
                        // "false|msg" shows "msg" and passes the whole reply to onFailure.
                        if (response.split("\\|").length > 0 && "false".equals(response.split("\\|")[0])) {
                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    String[] parts = response.split("\\|");
                                    if (parts.length > 1) {
                                        showToast(parts[1]);
                                    }
                                    callback.onFailure(response);
                                }
                            });

                        } else {
                            // Any other reply counts as success, and its pipe separators become
                            // semicolons, e.g. "a.jpg|b.jpg" becomes "a.jpg;b.jpg".
                            final String finalUrl = response.replaceAll("\\|", ";");
                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    if (!TextUtils.isEmpty(finalUrl)) {
                                        callback.onSuccess(finalUrl);
                                    } else {
                                        callback.onFailure("-1");
                                    }
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                    // Any exception while saving or uploading hides the overlay and reports
                    // onFailure("-1") on the main thread.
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
