/*
 * Compresses an image file into a new file under a cache directory, named with a random UUID. The
 * source is first reduced by BitmapDecoder.decodeSampled to fit maxWidth by maxHeight. It is then
 * written with compressFormat at the given quality. These settings are public fields read at the
 * start of each compressFile call, so changing them affects the next call.
 */
package app.image;

import app.dialog.ActionHandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public final class ImageCompressor {
    public  float maxHeight;
    public  float maxWidth;
    public Bitmap.CompressFormat compressFormat;
    public  int quality;
    public final Bitmap.Config bitmapConfig;
    public final Context context;
    public String cacheDirectory;

    /**
     * Defaults: at most 612x816, JPEG, ARGB_8888, quality 80. The cache directory string is built
     * from the app's cache directory path.
     */
    public ImageCompressor(Context context) {
        this.maxWidth = 612.0f;
        this.maxHeight = 816.0f;
        this.compressFormat = Bitmap.CompressFormat.JPEG;
        this.bitmapConfig = Bitmap.Config.ARGB_8888;
        this.quality = 80;
        this.context = context;
        StringBuilder sb = new StringBuilder();
        sb.append(context.getCacheDir().getPath());
        sb.append(File.pathSeparator);
        this.cacheDirectory = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, sb);
    }

    /**
     * The output directory is created on demand. The extension is the lowercased format name, so
     * JPEG becomes "jpeg". The returned File points at the output path even when opening the
     * stream failed, so it may not exist.
     */
    public final File compressFile(File file) {
        FileOutputStream fileOutputStream = null;
        Context context = this.context;
        Uri uri = Uri.fromFile(file);
        float maxWidth = this.maxWidth;
        float maxHeight = this.maxHeight;
        Bitmap.CompressFormat compressFormat = this.compressFormat;
        Bitmap.Config config = this.bitmapConfig;
        int quality = this.quality;
        String cacheDirectory = this.cacheDirectory;
        String extension = compressFormat.name().toLowerCase();
        File directory = new File(cacheDirectory);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        String uuid = UUID.randomUUID().toString();
        StringBuilder pathBuilder = new StringBuilder().append(directory.getAbsolutePath()).append(File.separator)
                .append(uuid);
        String outputPath = ActionHandler.appendDecoded(new byte[]{84}, pathBuilder, extension);
        try {
            fileOutputStream = new FileOutputStream(outputPath);
            Bitmap bitmap = BitmapDecoder.decodeSampled(context, uri, maxWidth, maxHeight, config);
            bitmap.compress(compressFormat, quality, fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Closing happens only after compress has written to the stream; a failure while
            // closing is ignored.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused) {
                }
            }
        }
        return new File(outputPath);
    }
}
