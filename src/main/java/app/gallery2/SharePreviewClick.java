/*
 * Saves the bitmap shown in an ImageView when clicked. It pulls the bitmap through MediaUtils and
 * returns at once if there is none. On API 24 and above it runs MediaStoreSaver on the common
 * pool, passes the result to ActivityResultConsumer and attaches a BitmapRecycler through
 * TaskUtils.
 */
package app.gallery2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import app.util3.ActivityResultConsumer;
import app.util3.BitmapRecycler;
import app.util3.MediaStoreSaver;
import app.util3.MediaUtils;
import app.util3.TaskUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.CompletableFuture;

/**
 * 图片点击监听器，用于处理 ImageView 中图片的保存操作。
 * <p>
 * 实现 View.OnClickListener 接口，点击时获取 ImageView 中的位图，
 * 在 Android 7.0 及以上异步执行保存任务，结果交给 ActivityResultConsumer，
 * 并附加 BitmapRecycler 回调。
 */
public final class SharePreviewClick implements View.OnClickListener {
    public final ImageView imageView;
    public final Context context;

    /**
     * 构造函数，初始化 ImageView 和上下文。
     *
     * @param imageView 包含图片的 ImageView
     * @param context   上下文对象，需为 Activity
     */
    public SharePreviewClick(ImageView imageView, Context context) {
        this.imageView = imageView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The stored context must be an Activity; anything else throws ClassCastException here.
        final Activity activity = (Activity) context;
        final Bitmap bitmap = MediaUtils.getBitmapFromImageView(imageView);
        if (bitmap == null) {
            return;
        }

        // The async steps get only a weak reference, so a pending save does not keep the Activity
        // alive.
        final WeakReference<Activity> weakRef = new WeakReference<>(activity);

        // Below Android 7.0 the click does nothing, because CompletableFuture is not available
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The recycler gets null when the view's drawable is a BitmapDrawable, and the
            // extracted bitmap otherwise.
            TaskUtils.attachCallback(
                    CompletableFuture.supplyAsync(new MediaStoreSaver(weakRef, bitmap))
                            .thenAccept(new ActivityResultConsumer(weakRef)),
                    new BitmapRecycler(imageView.getDrawable() instanceof BitmapDrawable ? null : bitmap)
            );
        }
    }
}
