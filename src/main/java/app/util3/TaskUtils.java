/*
 * Two small helpers: one registers a completion callback on a CompletableFuture, the other returns
 * the ICU UTC time zone.
 */
package app.util3;

import android.icu.util.TimeZone;

import java.util.concurrent.CompletableFuture;

public final class TaskUtils {

    public static void attachCallback(CompletableFuture future, java.util.function.BiConsumer callback) {
        future.whenComplete(callback);
    }

    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }
}
