/*
 * Plays the default notification sound once, and ignores requests while a sound from an earlier
 * call is still playing.
 */
package com.ixbezo.washsystem.util;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import java.io.IOException;

public class Alarmer {

    public static boolean isPlaying;

    /**
     * Despite the method name, the lookup uses TYPE_NOTIFICATION, the user's default notification
     * sound.
     */
    public static Uri  getAlarmRingtoneUri() {
        return RingtoneManager.getActualDefaultRingtoneUri(ContextKeeper.getContext(), RingtoneManager.TYPE_NOTIFICATION);
    }

    public static void startAlarm() {
        // isPlaying blocks overlapping sounds; it is cleared when playback completes or no player can be created.
        if (isPlaying) return;
        isPlaying = true;
        // MediaPlayer.create returns null when the URI cannot be played, and the next check turns
        // that into an early exit.
        final MediaPlayer player = MediaPlayer.create(ContextKeeper.getContext(), getAlarmRingtoneUri());
        if (player == null) {
            isPlaying = false;
            return;
        }
        player.setLooping(false);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放完毕后重置播放状态
                isPlaying = false;
                mp.release();
            }
        });
        // Any exception from prepare is only printed; start is called either way.
        try {
            player.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        player.start();
    }
}
