/*
 * Glide target that copies a downloaded file into cacheDir, naming the copy after cacheKey's
 * hashCode. Clear and failure callbacks do nothing, so a failed load writes no file and reports
 * nothing.
 */
package app.util2;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileCacheWriter extends CustomTarget<File> {
    public final File cacheDir;
    public final String cacheKey;

    public FileCacheWriter(String cacheKey, File cacheDir) {
        this.cacheKey = cacheKey;
        this.cacheDir = cacheDir;
    }

    @Override
    public final void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        // Keys with equal hashCode map to the same file, and each write replaces its earlier
        // content.
        File storeFile = new File(cacheDir, String.valueOf(cacheKey.hashCode()));
        try (FileInputStream inputStream = new FileInputStream(resource);
             FileOutputStream outputStream = new FileOutputStream(storeFile)) {
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                // read returns -1 at end of stream; stopping at 0 as well ends the 1 KB copy loop.
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {}

    @Override
    public final void onLoadFailed(@Nullable Drawable drawable) {}
}
