/*
 * Wraps one PopupWindow that always shows at the bottom of the window that holds a given view. It
 * spans the full width, sizes its height to the content, and slides in with a bottom animation.
 * setContentView both inflates the layout and shows the panel, and returnContentView exposes the
 * inflated view so callers can find its children.
 */
package com.obvonor.elearnning.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obvonor.elearnning.R;

/**
 * 从页面底部弹出的面板（叫车页的预估价面板、等车面板）
 * 不可获取焦点时，面板弹出后页面本身（地图、返回键、顶部按钮）仍可操作，点外面也不会关闭面板
 */
public class PopupwindowUtils {

    private final Context context;
    private final PopupWindow popupWindow;
    private View contentView;

    /**
     * @param focusable 面板是否获取焦点：是则点面板外或按返回键关闭面板
     */
    public PopupwindowUtils(Context context, boolean focusable) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same flag drives both focus and outside-touch dismissal, so a focusable panel closes
        // on an outside tap or the back key. A non-focusable panel stays open while the page
        // underneath keeps responding.
        popupWindow.setFocusable(focusable);
        popupWindow.setOutsideTouchable(focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
    }

    /**
     * 用 layoutId 的布局作为面板内容，并在 view 所在窗口的底部弹出（已弹出时换成新内容）
     */
    public void setContentView(View view, int layoutId) {
        // Showing the panel with new content first dismisses the one already showing, so only one
        // panel is ever on screen.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Inflated with no parent, so the panel's size comes from the width and height set in the
        // constructor.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow.setContentView(contentView);
        popupWindow.showAtLocation(view.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    public PopupWindow returnPopupWindow() {
        return popupWindow;
    }

    /**
     * Returns null until setContentView has been called at least once.
     */
    public View returnContentView() {
        return contentView;
    }
}
