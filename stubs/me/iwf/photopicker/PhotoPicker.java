// Stand-in for PhotoPicker (me.iwf.photopicker, incl. the app's fork that counts camera shots): opens PhotoPickerActivity, which returns the chosen paths under KEY_SELECTED_PHOTOS.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPicker {

    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder(0);
    }

    /** takenCount photos were already taken with the camera; they count against the photo count. */
    public static PhotoPickerBuilder builder(int takenCount) {
        return new PhotoPickerBuilder(takenCount);
    }

    public static class PhotoPickerBuilder {
        private final int takenCount;
        private int photoCount = 9;
        private ArrayList<String> selected = new ArrayList<>();
        private boolean showGif;

        PhotoPickerBuilder(int takenCount) {
            this.takenCount = takenCount;
        }

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        public PhotoPickerBuilder setSelected(ArrayList<String> selected) {
            this.selected = selected == null ? new ArrayList<String>() : selected;
            return this;
        }

        /** There is no camera tile on this picker; the app takes camera shots itself. */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            this.showGif = showGif;
            return this;
        }

        /** Chosen photos are listed by name; there is no preview step. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, Math.max(0, photoCount - takenCount));
            intent.putStringArrayListExtra(EXTRA_ORIGINAL_PHOTOS, selected);
            intent.putExtra(EXTRA_SHOW_GIF, showGif);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
