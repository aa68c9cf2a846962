/*
 * Prepares a MediaPlayer for the clicked message's url asynchronously and records it in the static
 * fields, so any listener can stop a voice that another row started. A click first stops whatever
 * plays; if that was the same url, the stop is the whole action, otherwise the new url plays.
 * Completion and errors both end in stopPlayVoice, which releases the player and clears the shared
 * state only if this listener still owns it.
 */
package com.hyphenate.a;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixbezo.washsystem.entity.BaseMessage;

import app.util3.LogHelper;

/**
 * Plays a chat voice message when its icon is clicked; a click on the voice that plays stops it.
 * One voice plays at a time: currentPlayListener is its listener, playingUrl its url, isPlaying whether it plays. The list redraws
 * on start and stop (its rows animate the icon of the voice that plays).
 */
public class VoicePlayClickListener implements View.OnClickListener {
    public static VoicePlayClickListener currentPlayListener;
    public static String playingUrl;
    public static boolean isPlaying;

    public final BaseMessage message;
    public final ImageView voiceIcon;
    public final BaseAdapter adapter;
    /**
     * This listener's own player, set to null once stopped so late callbacks from an old player
     * are ignored.
     */
    private MediaPlayer mediaPlayer;

    public VoicePlayClickListener(BaseMessage message, ImageView voiceIcon, BaseAdapter adapter) {
        this.message = message;
        this.voiceIcon = voiceIcon;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        String url = message.getUrl();
        if (isPlaying && currentPlayListener != null) {
            // The url is compared before stopping, because stopPlayVoice clears playingUrl.
            boolean same = url != null && url.equals(playingUrl);
            currentPlayListener.stopPlayVoice();
            if (same) {
                return;
            }
        }
        // A message without a url only stops the other voice.
        if (url != null) {
            play(url);
        }
    }

    private void play(String url) {
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starts only if this player is still the current one, so a player stopped or
                    // replaced while it was preparing never starts.
                    if (mediaPlayer == mp) {
                        mp.start();
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayVoice();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stopPlayVoice();
                    // Returning true marks the error handled, so the player does not also call its
                    // completion listener.
                    return true;
                }
            });
            player.prepareAsync();
        } catch (Exception ex) {
            LogHelper.logError("voice", String.valueOf(ex));
            player.release();
            mediaPlayer = null;
            return;
        }
        // The shared state is set as soon as preparation begins, so a second click during
        // preparation already stops this voice.
        currentPlayListener = this;
        playingUrl = url;
        isPlaying = true;
        // Only a received voice that has not been heard yet is marked heard.
        if (!message.isMessageSend() && !message.isVoiceHeard()) {
            message.setVoiceHeard();
        }
        adapter.notifyDataSetChanged();
    }

    /** Stops the voice this listener plays. */
    public void stopPlayVoice() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            // The player is released whether or not stop succeeded.
            player.release();
        }
        // Another listener may own the shared state by now, and only the owner clears it, so
        // stopping an old voice does not wipe the new one's state.
        if (currentPlayListener == this) {
            currentPlayListener = null;
            playingUrl = null;
            isPlaying = false;
        }
        // The list is redrawn even when the shared state belongs to another listener, so this
        // row's icon stops animating.
        adapter.notifyDataSetChanged();
    }
}
