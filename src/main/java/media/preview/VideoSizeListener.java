package media.preview;

import player.VideoPlayer;

/**
 * 视频尺寸变化监听器
 */
public final class VideoSizeListener implements VideoPlayer.VideoSizeListener {
}
