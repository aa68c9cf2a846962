/*
 * Preview holder for a video item. It builds a player view and a control bar in code, shows a
 * cover over the still image, and starts, pauses or resumes playback when the cover is tapped. The
 * playing flag, the control bar's alpha and one main-thread handler hold the state shared by the
 * click handlers, the seek listener and showControls. attachPlayer installs the prepared,
 * completion and error callbacks; detachPlayer releases the MediaPlayer, and resetState restores
 * the cover-and-image look.
 */
package media.preview;

import format.DensityUtils;
import task.DelayedTask;
import app.util2.AppUtils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import player.AspectTextureView;
import player.PlayControlBase;
import player.VideoControlView;
import player.VideoPlayerView;

/**
 * 视频预览
 */
public final class VideoPreviewHolder extends MediaViewHolder {

    public final VideoPlayerView videoPlayer;
    public final VideoControlView controlView;
    public final ImageView coverView;
    public final ProgressBar loadingBar;
    /**
     * This main-looper handler holds at most one pending DelayedTask, because every place that
     * schedules one first calls removeCallbacksAndMessages(null), which also clears anything else
     * posted here.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 是否已经点过播放
     */
    public boolean playing = false;

    /**
     * 播放状态变化时，同步自定义封面视图的显隐
     */
    public final PlayControlBase.PlayStateListener playStateListener = new PlayControlBase.PlayStateListener() {
        @Override
        public void onPlayStateChanged(boolean isPlaying) {
            if (isPlaying) {
                coverView.setVisibility(View.GONE);
            } else {
                coverView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * SeekBar 拖动时暂停自动隐藏，松手后重新计时
     */
    public final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // A new task is scheduled only when the bar is fully shown (alpha exactly 1), so a
            // hidden or fading bar gets none.
            if (controlView != null && controlView.getAlpha() == 1f) {
                handler.removeCallbacksAndMessages(null);
                // This follows the same rule as showControls: a duration of 3000 or less schedules
                // nothing, and a longer one posts the task 3000 ms later.
                if (videoPlayer.getDuration() > 3000) {
                    handler.postDelayed(new DelayedTask(VideoPreviewHolder.this, 6), 3000);
                }
            }
        }
    };

    public VideoPreviewHolder(@NonNull View itemView) {
        super(itemView);
        // itemView must be a ViewGroup, because the player and control views are added to it
        // through a cast at the end of the constructor.
        coverView = itemView.findViewById(2131362619);
        loadingBar = itemView.findViewById(2131363038);
        // 播放器视图装配
        Context context = itemView.getContext();
        VideoPlayerView playerView = new VideoPlayerView(context);
        playerView.scaleMode = 0;
        // The texture view starts with scale mode and video size at 0, and below it is given full
        // width with wrapped height, centred.
        AspectTextureView textureView = new AspectTextureView(playerView.getContext());
        textureView.videoWidth = 0;
        textureView.videoHeight = 0;
        textureView.scaleMode = 0;
        playerView.textureView = textureView;
        FrameLayout.LayoutParams textureParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textureParams.gravity = Gravity.CENTER;
        playerView.textureView.setLayoutParams(textureParams);
        playerView.addView(playerView.textureView);
        this.videoPlayer = playerView;
        // 播放控制视图装配
        Context controlContext = itemView.getContext();
        VideoControlView control = new VideoControlView(controlContext);
        control.setBackgroundResource(2131231369);
        FrameLayout.LayoutParams controlParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bar sits at the bottom with a 48 dp bottom margin and 15 dp on each side, converted
        // to pixels for this context.
        controlParams.bottomMargin = DensityUtils.dip2px(controlContext, 48f);
        controlParams.leftMargin = DensityUtils.dip2px(controlContext, 15f);
        controlParams.rightMargin = DensityUtils.dip2px(controlContext, 15f);
        controlParams.gravity = Gravity.BOTTOM;
        control.setLayoutParams(controlParams);
        this.controlView = control;
        // addView throws if the child already has a parent, so any parent is detached first. Index
        // 0 puts the player under the item's other children, while the control bar, appended last,
        // is drawn above them.
        ViewParent parent = videoPlayer.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(videoPlayer);
        }
        ((ViewGroup) itemView).addView(videoPlayer, 0);
        ((ViewGroup) itemView).addView(controlView);
    }

    @Override
    public void bindMedia(LocalMedia media, int position) {
        super.bindMedia(media, position);
        if (controlView != null) {
            // Alpha 0 marks the bar as hidden; showControls and the item click both test alpha,
            // not visibility.
            controlView.setAlpha(0f);
            controlView.setDataSource(media);
            controlView.setIMediaPlayer(videoPlayer);
            controlView.setOnPlayStateListener(playStateListener);
            controlView.setOnSeekBarChangeListener(seekListener);
        }
        applyLayout(media);
        // Compact mode hides the cover from the start, and resetState shows it again whatever the
        // mode.
        coverView.setVisibility(config.compact ? View.GONE : View.VISIBLE);
        // 自定义视图点击，开启或关闭播放
        coverView.setOnClickListener(view -> {
            final String path = media.getAvailablePath();
            String name = media.getFileName();
            // playing records whether play was started since the last reset, not the player's live
            // state. Once it is true, taps toggle between pause and resume; otherwise a tap starts
            // loading the path.
            if (playing) {
                if (videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                    if (controlView != null) {
                        controlView.setControlsVisible(false);
                    }
                    coverView.setVisibility(View.VISIBLE);
                    setTitle(null);
                } else {
                    // Resuming restarts the progress updates and sets the same play-button image
                    // that the prepared listener uses.
                    videoPlayer.resume();
                    if (controlView != null) {
                        controlView.progressHandler.post(controlView.progressRunnable);
                        controlView.playButton.setImageResource(2131231324);
                    }
                    coverView.setVisibility(View.GONE);
                    setTitle(name);
                }
            } else {
                loadingBar.setVisibility(View.VISIBLE);
                coverView.setVisibility(View.GONE);
                setTitle(name);
                videoPlayer.play(itemView.getContext(), path);
                playing = true;
            }
            // showControls acts only if the player already reports playing, so after a fresh play
            // call the prepared listener calls it again.
            showControls();
        });
        // 条目点击：控制栏隐藏时先显示控制栏，否则交给外部处理
        itemView.setOnClickListener(v -> {
            // A tap while the bar is hidden only reveals the bar and stops there; navListener sees
            // taps only while the bar is showing.
            if (controlView != null && controlView.getAlpha() == 0f) {
                showControls();
                return;
            }
            if (navListener != null) {
                navListener.onTap();
            }
        });
    }

    @Override
    public void loadImage(LocalMedia media, int width, int height) {
        // Nothing loads without config.singletonHolder. Only the pair -1, -1 loads at natural
        // size; any other pair, e.g. 540 and 960, goes to Glide's override.
        if (config.singletonHolder != null) {
            String path = media.getAvailablePath();
            if (width == -1 && height == -1) {
                // 不限定尺寸加载
                Context context = itemView.getContext();
                // The load is skipped when AppUtils.isContextAlive reports false, since Glide.with
                // rejects a destroyed activity.
                if (AppUtils.isContextAlive(context)) {
                    Glide.with(context).load(path).into(photoView);
                }
            } else {
                // 按指定尺寸加载
                Context context = itemView.getContext();
                if (AppUtils.isContextAlive(context)) {
                    Glide.with(context).load(path).override(width, height).into(photoView);
                }
            }
        }
    }

    @Override
    public void bindTapListener() {
        photoView.setOnViewTapListener(() -> {
            if (navListener != null) {
                navListener.onTap();
            }
        });
    }

    @Override
    public void bindLongClick(LocalMedia media) {
        // 长按交给外部处理
        photoView.setOnLongClickListener(v -> {
            if (navListener != null) {
                navListener.onLongPress();
            }
            return false;
        });
    }

    @Override
    public void attachPlayer() {
        // A MediaPlayer is created only when none exists, which is the state that detachPlayer
        // leaves behind.
        if (videoPlayer.mediaPlayer == null) {
            videoPlayer.mediaPlayer = new MediaPlayer();
        }
        videoPlayer.textureView.setSurfaceTextureListener(videoPlayer);
        videoPlayer.setOnVideoSizeChangedListener(new VideoSizeListener());
        videoPlayer.setOnInfoListener(new VideoInfoListener());
        videoPlayer.setOnPreparedListener(player -> {
            player.start();
            // The still image is hidden only here, after preparation, so it stays on screen while
            // the video loads.
            photoView.setVisibility(View.GONE);
            coverView.setVisibility(View.GONE);
            loadingBar.setVisibility(View.GONE);
            showControls();
            if (controlView != null) {
                controlView.progressHandler.post(controlView.progressRunnable);
                controlView.playButton.setImageResource(2131231324);
            }
        });
        // On completion the player is stopped and reset, then resetState sends the next cover tap
        // through the start path again.
        videoPlayer.setOnCompletionListener(player -> {
            player.stop();
            player.reset();
            resetState();
        });
        videoPlayer.setOnErrorListener(this::resetState);
    }

    @Override
    public void detach() {
        detachPlayer();
    }

    @Override
    public void detachPlayer() {
        // The listeners are cleared first; then the MediaPlayer is released and its field set to
        // null, so attachPlayer creates a new one.
        videoPlayer.setOnInfoListener(null);
        videoPlayer.setOnErrorListener(null);
        videoPlayer.setOnPreparedListener(null);
        videoPlayer.setOnCompletionListener(null);
        videoPlayer.setOnVideoSizeChangedListener(null);
        MediaPlayer mediaPlayer = videoPlayer.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            videoPlayer.mediaPlayer = null;
        }
        videoPlayer.textureView.setSurfaceTextureListener(null);
        if (controlView != null) {
            // 清理播放状态监听
            controlView.setOnPlayStateListener(null);
            controlView.setOnSeekBarChangeListener(null);
        }
        // Pending tasks are dropped, and resetState restores the cover and image and sets playing
        // back to false for the next bind.
        handler.removeCallbacksAndMessages(null);
        resetState();
    }

    @Override
    public void applyLayout(LocalMedia media) {
        super.applyLayout(media);
        // Resizing applies only outside compact mode and when width is below maxWidth, e.g. width
        // 720 with maxWidth 1080; at full width the player keeps its params. Centring is set for
        // each of four parent layout types, and any other type is left unchanged.
        if (!config.compact && width < maxWidth) {
            ViewGroup.LayoutParams params = videoPlayer.getLayoutParams();
            if (params instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) params).width = width;
                ((FrameLayout.LayoutParams) params).height = height;
                ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
            } else if (params instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) params).width = width;
                ((RelativeLayout.LayoutParams) params).height = height;
                ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_IN_PARENT);
            } else if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).width = width;
                ((LinearLayout.LayoutParams) params).height = height;
                ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER;
            } else if (params instanceof ConstraintLayout.LayoutParams) {
                ((ConstraintLayout.LayoutParams) params).width = width;
                ((ConstraintLayout.LayoutParams) params).height = height;
                ((ConstraintLayout.LayoutParams) params).topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                ((ConstraintLayout.LayoutParams) params).bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            }
        }
    }

    /**
     * 重置播放状态，恢复初始展示。
     */
    public void resetState() {
        setTitle(null);
        photoView.setVisibility(View.VISIBLE);
        coverView.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        if (controlView != null) {
            // Fading to alpha 0 over 80 ms puts the bar back in the state that the item tap and
            // showControls treat as hidden.
            controlView.animate()
                    .alpha(0f)
                    .setDuration(80)
                    .start();
        }
        if (controlView != null) {
            controlView.setControlsVisible(true);
        }
        // Clearing playing sends the next cover tap through the start path.
        playing = false;
    }

    /**
     * 设置标题，为空时显示当前序号。
     */
    public void setTitle(String name) {
        if (navListener != null) {
            if (TextUtils.isEmpty(name)) {
                // With no name the title shows the 1-based position, e.g. currentIndex 2 with
                // totalCount 5 gives 3/5.
                navListener.owner.titleBar.setTitle((navListener.owner.currentIndex + 1) + "/" + navListener.owner.totalCount);
            } else {
                navListener.owner.titleBar.setTitle(name);
            }
        }
    }

    public void showControls() {
        // 播放中且控制栏隐藏时显示控制栏
        if (controlView != null && videoPlayer.isPlaying() && controlView.getAlpha() == 0f) {
            controlView.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .start();
            // After the 300 ms fade-in starts, any pending task is replaced: a duration of 10000
            // posts DelayedTask(this, 6) 3000 ms later, and a duration of 2500 posts none.
            handler.removeCallbacksAndMessages(null);
            if (videoPlayer.getDuration() > 3000) {
                handler.postDelayed(new DelayedTask(this, 6), 3000);
            }
        }
    }

}
