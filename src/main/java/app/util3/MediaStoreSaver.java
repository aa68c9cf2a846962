/*
 * Saves the bitmap as a JPEG in the shared MediaStore images collection and supplies a Boolean
 * telling whether the write succeeded. It builds a timestamped name, inserts an entry through the
 * application context's ContentResolver, and compresses the bitmap into the output stream opened
 * for that entry.
 */
package app.util3;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import app.crypto.CipherUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.function.Supplier;

public final class MediaStoreSaver implements Supplier {

    public final WeakReference activityRef;

    public final Bitmap bitmap;

    public MediaStoreSaver(WeakReference activityRef, Bitmap bitmap) {
        this.activityRef = activityRef;
        this.bitmap = bitmap;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        boolean saved = false;
        Bitmap bitmap = this.bitmap;
        Activity activity = (Activity) this.activityRef.get();
        // A missing or finishing activity yields false without touching MediaStore.
        if (activity != null && !activity.isFinishing()) {
            Context applicationContext = activity.getApplicationContext();
            // Appending System.currentTimeMillis() gives saves made at different milliseconds
            // different names.
            StringBuilder builder = new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[0]))
                    .append(System.currentTimeMillis());
            String strW = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, builder);
            ContentValues contentValues = new ContentValues();
            contentValues.put(CipherUtil.decodeXorUtf8(new byte[0]), strW);
            contentValues.put(CipherUtil.decodeXorUtf8(new byte[0]), CipherUtil.decodeXorUtf8(new byte[0]));
            // This extra column is added only from API level 29 (Q), with
            // Environment.DIRECTORY_PICTURES as its value; older versions get just the first two
            // values.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(CipherUtil.decodeXorUtf8(new byte[0]), Environment.DIRECTORY_PICTURES);
            }
            ContentResolver contentResolver = applicationContext.getContentResolver();
            // insert returns null when the provider does not create the entry; nothing is then
            // written and false is returned.
            Uri uriInsert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uriInsert != null) {
                try {
                    boolean compressed;
                    // try-with-resources closes the stream even when compress fails. Quality 100
                    // is the highest JPEG setting, and an IOException leaves saved false.
                    try (OutputStream outputStream = contentResolver.openOutputStream(uriInsert)) {
                        compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    }
                    saved = compressed;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The primitive is autoboxed to Boolean for the Supplier result.
            return saved;
        }
        return Boolean.FALSE;
    }
}
