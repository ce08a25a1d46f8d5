/*
 * Full-screen guide overlay shown once per preference key. tryShow stores the anchor and key and
 * sets up the mask target, returning true only for a known key not yet seen, and showGuide then
 * shows the popup and marks the key seen. A tap anywhere on the mask closes it, and dismissal is
 * logged and forwarded to dismissListener when one is set.
 */
package com.talnovan.frame.ui.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.talnovan.R;
import com.talnovan.config.PreferenceStore;
import com.talnovan.event.AppLogger;
import com.talnovan.util.DeviceInfo;
import com.talnovan.ui.widget.GuideMaskView;

public class GuideMaskPopup extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

    private OnDismissListener dismissListener;

    Context context;
    GuideMaskView maskView;
    View anchorView;
    /**
     * Replaced by the key on each tryShow, even when that call returns false.
     */
    String guideKey="";

    public GuideMaskPopup(Context c) {
        super(c);
        context = c;
        maskView = new GuideMaskView(c);
        int width = DeviceInfo.getScreenWidth(c);
        int height = DeviceInfo.getScreenHeight(c);
        setWidth(width);
        setHeight(height);

        setContentView(maskView);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        update();
        maskView.setOnClickListener(this);
        setOnDismissListener(this);
    }

    public void showGuide(){
        try {
            showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, 0,
                    0);
            // The key is marked only after showAtLocation returns. If it throws, the exception is
            // swallowed and the key stays unset, so the guide can be tried again.
            if (guideKey!=null){
                PreferenceStore.getInstance().putBoolean(guideKey, true);
                PreferenceStore.getInstance().commit();
            }
        }catch (Exception e){}
    }

    //mask指向的view,以及保存的key值；
    public boolean tryShow(View anchor,String key) {
        guideKey=key;
        boolean ret = false;
        // A key already set to true means the guide was shown before, so nothing is prepared and
        // the anchor stays as it was.
        if (PreferenceStore.getInstance().getBoolean(key, false)) {
            return ret;
        }
        anchorView = anchor;

        // Only this key has a target; any other unseen key returns false without setting one up.
        if ("ic_guide_mask_floatvideo".equals(key)) {
            maskView.setTarget(anchor,
                    GuideMaskView.SHAPE_OVAL,
                    -1, R.drawable.ic_guide_mask_video, 0, 0, 0, 0);
            ret = true;
        }
        return ret;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onDismiss() {
        AppLogger.logInfo("GuideMaskPop", "onDismiss");
        if (this.dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
