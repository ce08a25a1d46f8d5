package com.talnovan.frame.activity;

/**
 * The MIUI 6 dialog's twin of XiaoMiDismissListener.
 */
class XiaoMiV6DismissListener extends XiaoMiDismissListener {

    XiaoMiV6DismissListener(MainActivity activity) {
        super(activity);
    }
}
