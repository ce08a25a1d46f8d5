package com.talnovan.frame.activity;

import com.talnovan.util.TimeUtils;

import java.util.TimerTask;

/**
 * Runs on the progress timer's thread: reads the player's position and length and posts them to
 * the player handler as message 3. Nothing is read before the player is prepared.
 */
class PlayerProgressTask extends TimerTask {
    final VideoPlayerActivity activity;

    PlayerProgressTask(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PlaybackProgressInfo info = new PlaybackProgressInfo();
        synchronized (activity.playerLock) {
            if (activity.mediaPlayer == null || activity.playState < 2) {
                return;
            }
            info.position = activity.mediaPlayer.getCurrentPosition();
            info.durationMs = activity.mediaPlayer.getDuration();
        }
        info.bufferPercent = activity.bufferPercent;
        info.bufferedPosition = (int) ((long) info.durationMs * info.bufferPercent / 100);
        info.currentTimeText = TimeUtils.formatDuration(info.position);
        info.totalTimeText = TimeUtils.formatDuration(info.durationMs);
        activity.progressInfo = info;
        VideoPlayerActivity.playerHandler.sendMessage(
                VideoPlayerActivity.playerHandler.obtainMessage(3, activity));
    }
}
