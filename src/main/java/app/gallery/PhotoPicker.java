/*
 * Builds an Intent for PhotoPagerActivity and launches it for a result from an Activity or a
 * Fragment. Builder setters write into one Bundle, which is added to the Intent only when a start
 * method runs, so the setters must be called first. show and open are aliases of start, and every
 * Fragment overload ends in startFromFragment.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import me.iwf.photopicker.PhotoPagerActivity;

public final class PhotoPicker {

    // the decoded values are not stored
    static {
        // defaultSpan is a blank final, so this static block gives it its only value, zero.
        defaultSpan = 0;
        CipherUtil.decodeXorUtf8(new byte[]{});
        CipherUtil.decodeXorUtf8(new byte[]{});
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    public static final int defaultSpan;

    /** Request code the photo picker is started with (the pages' onActivityResult test 233). */
    public static final int REQUEST_CODE = 233;

    public static final class Builder {
        /**
         * Each Builder has one Intent and one Bundle; launching again reuses them, so extras set
         * earlier stay on later launches.
         */
        public final Intent intent = new Intent();
        public final Bundle extras = new Bundle();

        public void setPhotos(ArrayList<String> photos) {
            extras.putStringArrayList(CipherUtil.decodeXorUtf8(new byte[]{}), photos);
        }

        public void setIndex(int index) {
            extras.putInt(CipherUtil.decodeXorUtf8(new byte[]{}), index);
        }

        public void setShowDelete(boolean showDelete) {
            extras.putBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), showDelete);
        }

        public void enableFlag() {
            extras.putBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), true);
        }

        public void start(@NonNull Activity activity) {
            // Uses request code 666, which the activity must match in onActivityResult.
            startForResult(activity, 666);
        }

        public void startForResult(@NonNull Activity activity, int requestCode) {
            intent.setClass(activity, PhotoPagerActivity.class);
            intent.putExtras(extras);
            activity.startActivityForResult(intent, requestCode);
        }

        /**
         * The context only sets the target class; the result goes to the fragment because the
         * fragment starts the activity.
         */
        public void startFromFragment(@NonNull Context from, @NonNull Fragment fragment, int requestCode) {
            intent.setClass(from, PhotoPagerActivity.class);
            intent.putExtras(extras);
            fragment.startActivityForResult(intent, requestCode);
        }

        public void show(@NonNull Activity activity) {
            start(activity);
        }

        public void open(@NonNull Activity activity) {
            start(activity);
        }

        public void start(@NonNull Fragment fragment) {
            // requireContext throws IllegalStateException when the fragment is not attached.
            startFromFragment(fragment.requireContext(), fragment, 666);
        }

        public void start(@NonNull Context from, @NonNull Fragment fragment, int requestCode) {
            startFromFragment(from, fragment, requestCode);
        }

        public void startForResult(@NonNull Context from, @NonNull Fragment fragment, int requestCode) {
            startFromFragment(from, fragment, requestCode);
        }
    }
}
