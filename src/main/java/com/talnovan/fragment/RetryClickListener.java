/*
 * A click on the square fragment's error view puts its status layer back into the primary state.
 */
package com.talnovan.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{
	final SquareFragment fragment;
	
	RetryClickListener (SquareFragment frag)
	{
		fragment = frag;
	}
	
	@Override
	public void onClick(View v)
	{
		fragment.statusLayer.showPrimaryState();
	}

}
