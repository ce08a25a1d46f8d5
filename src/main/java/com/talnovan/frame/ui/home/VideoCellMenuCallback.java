/*
 * Callback that hides the video cell's menu and clears the shared VideoListView busy flag; all
 * four message arguments are ignored, so any message triggers it.
 */
package com.talnovan.frame.ui.home;

import android.view.View;

import com.talnovan.callback.Callback;
import com.talnovan.event.AppLogger;

/**
 * 隐藏菜单的回调
 */
class VideoCellMenuCallback implements Callback {

    final VideoViewCell cell;

    VideoCellMenuCallback(VideoViewCell cell) {
        this.cell = cell;
    }

    @Override
    public void onMessage(int type, int id, int index, Object param) {
        cell.menuLayout.setVisibility(View.GONE);
        VideoListView.isBusy = false;
        AppLogger.logInfo("menushow", "----------------");
    }
}
