/*
 * Opens VideoDetailActivity for one of the square's top videos. Each of the seven image ids iv_0
 * to iv_6 maps to the video at the same index in topVideos, and its videoId is sent as the
 * video_id extra. A click on any other view, or on an image whose index is beyond the list, starts
 * nothing.
 */
package com.talnovan.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.talnovan.R;
import com.talnovan.frame.activity.VideoDetailActivity;

final class SquareVideoClickListener implements OnClickListener {

	final SquareFragment squareFragment;

	SquareVideoClickListener(SquareFragment fragment) {
		this.squareFragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Built before the switch, even for clicks that end up starting nothing.
		Intent intent = new Intent(this.squareFragment.getActivity(), VideoDetailActivity.class);
		switch(view.getId()) {
		case R.id.iv_0:
			// Example: with getCount() of 3, iv_0 to iv_2 open videos 0 to 2, while iv_3 fails 3 >
			// 3 and is ignored.
			if(this.squareFragment.topVideos.getCount() > 0) {
				intent.putExtra("video_id", this.squareFragment.topVideos.getVideo(0).videoId);
				this.squareFragment.getActivity().startActivity(intent);
			}
			break;
		// Sits in the middle but matches only ids not listed, so its position changes nothing.
		default:
			break;
		case R.id.iv_1:
			if(this.squareFragment.topVideos.getCount() > 1) {
				intent.putExtra("video_id", this.squareFragment.topVideos.getVideo(1).videoId);
				this.squareFragment.getActivity().startActivity(intent);
			}
			break;
		case R.id.iv_2:
			if(this.squareFragment.topVideos.getCount() > 2) {
				intent.putExtra("video_id", this.squareFragment.topVideos.getVideo(2).videoId);
				this.squareFragment.getActivity().startActivity(intent);
			}
			break;
		case R.id.iv_3:
			if(this.squareFragment.topVideos.getCount() > 3) {
				intent.putExtra("video_id", this.squareFragment.topVideos.getVideo(3).videoId);
				this.squareFragment.getActivity().startActivity(intent);
			}
			break;
		case R.id.iv_4:
			if(this.squareFragment.topVideos.getCount() > 4) {
				intent.putExtra("video_id", this.squareFragment.topVideos.getVideo(4).videoId);
				this.squareFragment.getActivity().startActivity(intent);
			}
			break;
		case R.id.iv_5:
			if(this.squareFragment.topVideos.getCount() > 5) {
				intent.putExtra("video_id", this.squareFragment.topVideos.getVideo(5).videoId);
				this.squareFragment.getActivity().startActivity(intent);
			}
			break;
		// Last case, so the missing break lets no code run after it.
		case R.id.iv_6:
			if(this.squareFragment.topVideos.getCount() > 6) {
				intent.putExtra("video_id", this.squareFragment.topVideos.getVideo(6).videoId);
				this.squareFragment.getActivity().startActivity(intent);
			}
		}

	}

}
