// Stand-in for the unserved library me.iwf.photopicker: starts the photo picker screen (PhotoPickerActivity); the chosen paths come back under SELECTED_PHOTOS.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class PhotoPicker {
    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    public static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Bundle mPickerOptionsBundle = new Bundle();

        public Builder() {
            mPickerOptionsBundle.putInt(EXTRA_MAX_COUNT, 9);
            mPickerOptionsBundle.putBoolean(EXTRA_SHOW_CAMERA, true);
            mPickerOptionsBundle.putBoolean(EXTRA_PREVIEW_ENABLED, true);
        }

        public Builder setPhotoCount(int photoCount) {
            mPickerOptionsBundle.putInt(EXTRA_MAX_COUNT, photoCount);
            return this;
        }

        /** A first tile that takes a photo with the camera. */
        public Builder setShowCamera(boolean showCamera) {
            mPickerOptionsBundle.putBoolean(EXTRA_SHOW_CAMERA, showCamera);
            return this;
        }

        public Builder setShowGif(boolean showGif) {
            mPickerOptionsBundle.putBoolean(EXTRA_SHOW_GIF, showGif);
            return this;
        }

        /** A long press on a photo opens it full screen. */
        public Builder setPreviewEnabled(boolean previewEnabled) {
            mPickerOptionsBundle.putBoolean(EXTRA_PREVIEW_ENABLED, previewEnabled);
            return this;
        }

        /** Photos shown as already chosen. */
        public Builder setSelected(ArrayList<String> imagesUri) {
            mPickerOptionsBundle.putStringArrayList(EXTRA_ORIGINAL_PHOTOS, imagesUri);
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent();
            intent.setClass(activity, PhotoPickerActivity.class);
            intent.putExtras(mPickerOptionsBundle);
            activity.startActivityForResult(intent, requestCode);
        }

        public void start(Context context, Fragment fragment, int requestCode) {
            Intent intent = new Intent();
            intent.setClass(context, PhotoPickerActivity.class);
            intent.putExtras(mPickerOptionsBundle);
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
