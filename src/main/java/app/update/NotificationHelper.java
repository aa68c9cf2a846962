/*
 * Returns an ongoing notification builder with icon, title and text set, and adds a determinate
 * progress bar only when both progress values are given; posting the notification is left to the
 * caller.
 */
package app.update;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

/**
 * 放置通知创建逻辑
 */
public final class NotificationHelper {

    /**
     * 创建进度条通知
     *
     * @param context 上下文
     * @param channel 通知渠道
     * @param icon    小图标
     * @param title   标题
     * @param message 内容
     * @param percent 当前进度
     * @param maxLen  最大长度
     *
     * @return NotificationCompat.Builder
     */
    public static NotificationCompat.Builder createProgressNotification(Context context,
                                                                       String channel,
                                                                       @DrawableRes int icon,
                                                                       String title,
                                                                       String message,
                                                                       int percent,
                                                                       int maxLen) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel);
        builder.setSmallIcon(icon);
        builder.setContentTitle(title);
        builder.setContentText(message);
        // An ongoing notification cannot be swiped away by the user.
        builder.setOngoing(true);
        // Passing -1 for either value leaves out the bar entirely; otherwise percent is drawn
        // against maxLen, so percent 30 with maxLen 100 fills 30% of the bar.
        if (percent != -1 && maxLen != -1) {
            builder.setProgress(maxLen, percent, false);
        }
        return builder;
    }

}
