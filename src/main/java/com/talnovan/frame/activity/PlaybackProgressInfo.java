package com.talnovan.frame.activity;

/**
 * One reading of the player, in milliseconds, with the texts the time views show. PlayerProgressTask
 * takes it; the player handler's message 3 shows it.
 */
class PlaybackProgressInfo {
    int position;
    int durationMs;
    int bufferPercent;
    int bufferedPosition;
    String currentTimeText;
    String totalTimeText;
}
