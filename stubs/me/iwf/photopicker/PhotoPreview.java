// Stand-in for PhotoPicker's PhotoPreview (me.iwf.photopicker): opens PhotoPagerActivity, which returns the photos left under KEY_SELECTED_PHOTOS (the app's fork adds a look-only mode).
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPreview {

    static final String EXTRA_PHOTOS = "PHOTOS";
    static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";
    static final String EXTRA_SHOW_DELETE = "SHOW_DELETE";
    static final String EXTRA_PREVIEW_ONLY = "PREVIEW_ONLY";

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        private ArrayList<String> photos = new ArrayList<>();
        private int currentItem;
        private boolean showDeleteButton = true;
        private boolean previewOnly;

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            this.photos = photos == null ? new ArrayList<String>() : photos;
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            this.showDeleteButton = showDeleteButton;
            return this;
        }

        /** Only for looking: the caller gets no photo list back. */
        public PhotoPreviewBuilder setPreviewOnly(boolean previewOnly) {
            this.previewOnly = previewOnly;
            return this;
        }

        /**
         * Only this overload exists here, whereas the library can also start from a Fragment or
         * with its default request code.
         */
        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PhotoPagerActivity.class);
            intent.putStringArrayListExtra(EXTRA_PHOTOS, photos);
            intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
            intent.putExtra(EXTRA_SHOW_DELETE, showDeleteButton);
            intent.putExtra(EXTRA_PREVIEW_ONLY, previewOnly);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
