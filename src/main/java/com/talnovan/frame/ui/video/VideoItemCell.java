/*
 * A grid row holding two video cells. bind receives a list of one or two entries for the row and
 * hides the second cell when the row has only one.
 */
package com.talnovan.frame.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.talnovan.R;

import java.util.List;

public class VideoItemCell extends LinearLayout implements VideoCellBinder { //视频列表的一行，包含两个视频单元格
	private VideoViewCell cell1; 

	private VideoViewCell cell2; 

	private List items; //关联视频对象列表

	public VideoViewCell getVideoCell1() { //获取视频单元格1
		return cell1;
	}

	public VideoViewCell getVideoCell2() { //获取视频单元格2
		return cell2;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		cell1 = (VideoViewCell)findViewById(R.id.cell1);		
		cell2 = (VideoViewCell)findViewById(R.id.cell2);
	}

	public VideoItemCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bind(Object item, int position, BaseAdapter adapter) { //相关联视频与UI绑定
		// A one-item row uses INVISIBLE, so the second cell keeps its space and the first keeps
		// its width. A null item, or a list of any other size, leaves visibility as it was.
		if (item != null) {
			items = (List) item;
			if (items.size() == 1) {
				cell2.setVisibility(View.INVISIBLE);
			} else if (items.size() == 2) {
				cell2.setVisibility(View.VISIBLE);
			}
		}
	}

	public void setVideoCell1(VideoViewCell cell1) {
		this.cell1 = cell1;
	}

	public void setVideoCell2(VideoViewCell cell2) {
		this.cell2 = cell2;
	}

}
