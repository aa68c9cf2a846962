/*
 * Recycles the captured bitmap when invoked as a BiConsumer; both arguments are ignored, and a
 * null or already recycled bitmap is left alone, so repeated calls do nothing further.
 */
package app.util3;

import android.graphics.Bitmap;

import java.util.function.BiConsumer;

public final class BitmapRecycler implements BiConsumer {

    public final Bitmap bitmap;

    public BitmapRecycler(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override // java.util.function.BiConsumer
    public final BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer.super.andThen(biConsumer);
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        Bitmap bitmap = this.bitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        bitmap.recycle();
    }
}
