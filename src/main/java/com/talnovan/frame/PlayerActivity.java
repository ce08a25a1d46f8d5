package com.talnovan.frame;

import org.lorralix.view.manager.BaseActivity;

/**
 * The player that the float view's 16400 message, the video detail screen and the uploaded-video
 * cells open with the extra video_id. Only its place for now: the online player's work joins it
 * together with VideoPlayerActivity, and until then nothing in the build opens it.
 */
public class PlayerActivity extends BaseActivity {
}
