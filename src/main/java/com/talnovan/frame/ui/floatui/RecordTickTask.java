/*
 * Runs once a second while recording. It updates the elapsed-time label and adds the second to the
 * current tag's streak, or folds the streak into tagCounts when the tag changes. Once the recorder
 * reports state 0 or -1 after 3 seconds, it finishes the recording. It reposts itself only while
 * stopped is false.
 */
package com.talnovan.frame.ui.floatui;

import com.talnovan.recorder.ScrNative;
import com.talnovan.util.TimeUtils;

class RecordTickTask implements Runnable {
    final RecordFloatView floatView;

    RecordTickTask(RecordFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
	public void run() {
        if (!floatView.stopped) {
            floatView.timeText.setText(TimeUtils.formatMinutesSeconds(System
                                            .currentTimeMillis()
                                            - floatView.startTime));
            
            // On a change, the new tag's streak starts at 0, so its first tick is not counted.
            if(floatView.lastTag != floatView.currentTag){
            	if(floatView.tagCounts.containsKey(floatView.lastTag)){
            		floatView.tagStreak += (Integer)floatView.tagCounts.get(floatView.lastTag);
            	}
            	floatView.tagCounts.put(floatView.lastTag, floatView.tagStreak);
            	floatView.lastTag = floatView.currentTag;
            	floatView.tagStreak = 0;
            }else{
            	floatView.tagStreak++;
            }
            
            int state = ScrNative.getState();

			if ((System.currentTimeMillis() - floatView.startTime) > 3000
					&& (state == 0 || state == -1)) {
				// recorder reports state 0 or -1 after the first 3 seconds, finish it
				floatView.finishRecording();
			}

            // After finishRecording sets stopped, this repost runs once more and then the loop
            // ends.
            floatView.handler.postDelayed(this, 1000);
        }
    }
}
