package media.preview;

import player.VideoPlayer;

/**
 * 视频播放信息监听器
 */
public final class VideoInfoListener implements VideoPlayer.InfoListener {
}
