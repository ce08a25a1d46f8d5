/*
 * When run, builds a tip dialog for the focused fragment, stores it in the fragment's tipDialog
 * field and shows it. The right button gets the cancel label and a DialogConfirmListener; the left
 * gets the login label and a LoginRedirectDialogListener. Both listeners receive this task.
 */
package com.talnovan.fragment;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;
import com.talnovan.frame.ui.dialog.TipDialog;

class ShowTipDialogTask implements Runnable
{
	final FocusedFragment fragment;

	ShowTipDialogTask(FocusedFragment focusedFragment)
	{
		super();
		fragment = focusedFragment;
	}

	@Override
	public void run()
	{
		// Each run creates a new dialog and replaces whatever tipDialog held before. The
		// fragment's activity is the dialog's context.
		fragment.tipDialog = new TipDialog(fragment.getActivity());
		fragment.tipDialog.setBodyText(AppEnvironment.getStringRes(R.string.focused_login_tip));
		fragment.tipDialog.setTitleText(AppEnvironment.getStringRes(R.string.focused_login_explain));
		fragment.tipDialog.showRightButton(AppEnvironment.getStringRes(R.string.focused_cancel), new DialogConfirmListener(this));
		fragment.tipDialog.showLeftButton(AppEnvironment.getStringRes(R.string.focused_login), new LoginRedirectDialogListener(this));
		fragment.tipDialog.show();
	}
}
