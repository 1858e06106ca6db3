/*
 * Sets the activity window's alpha and switches its dim-behind flag. Values below 1 add the flag,
 * and 1 or more clears it.
 */
package com.obvonor.elearnning.uitls;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 弹出 PopupWindow 时把页面调暗（0.5f），关闭时恢复（1f）
 */
public class BackgroundAlpha {

    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha < 1f) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The edited attributes only take effect once they are written back to the window.
        activity.getWindow().setAttributes(lp);
    }
}
