// Stand-in for the unserved library me.iwf.photopicker: starts the photo preview screen (PhotoPagerActivity) for a list of photos.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class PhotoPreview {
    public static final int REQUEST_CODE = 666;
    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_CURRENT_ITEM = "current_item";
    public static final String EXTRA_SHOW_DELETE = "show_delete";
    public static final String EXTRA_AUTO_THUMBNAIL = "auto_thumbnail";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Bundle mPreviewOptionsBundle = new Bundle();

        public Builder setPhotos(ArrayList<String> photoPaths) {
            mPreviewOptionsBundle.putStringArrayList(EXTRA_PHOTOS, photoPaths);
            return this;
        }

        public Builder setCurrentItem(int currentItem) {
            mPreviewOptionsBundle.putInt(EXTRA_CURRENT_ITEM, currentItem);
            return this;
        }

        public Builder setShowDeleteButton(boolean showDeleteButton) {
            mPreviewOptionsBundle.putBoolean(EXTRA_SHOW_DELETE, showDeleteButton);
            return this;
        }

        /** Shows a small version of each photo while the full one loads. */
        public Builder setAutoHandleThumnail(boolean autoHandleThumbnail) {
            mPreviewOptionsBundle.putBoolean(EXTRA_AUTO_THUMBNAIL, autoHandleThumbnail);
            return this;
        }

        private Intent getIntent(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, PhotoPagerActivity.class);
            intent.putExtras(mPreviewOptionsBundle);
            return intent;
        }

        public void start(Activity activity) {
            start(activity, REQUEST_CODE);
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(getIntent(activity), requestCode);
        }

        public void start(Context context, Fragment fragment) {
            start(context, fragment, REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment, int requestCode) {
            fragment.startActivityForResult(getIntent(context), requestCode);
        }
    }
}
