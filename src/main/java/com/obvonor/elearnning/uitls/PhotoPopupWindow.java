/*
 * Bottom popup that offers album, camera and cancel options, dimming the activity's window to half
 * alpha while it is shown and restoring full alpha whenever it is dismissed. Album and camera
 * clicks go straight to the caller's listeners, and only cancel dismisses the window itself.
 */
package com.obvonor.elearnning.uitls;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvonor.elearnning.R;

/**
 * 选择头像来源的底部弹窗：相册、拍照、取消。弹出时页面变暗，关闭时恢复
 */
public class PhotoPopupWindow extends PopupWindow {

    /**
     * The activity is kept so the dismiss listener can restore its window alpha.
     */
    private final Activity mActivity;

    /**
     * @param selectListener 从相册选择
     * @param cameraListener 拍照
     */
    public PhotoPopupWindow(Activity activity, View.OnClickListener selectListener, View.OnClickListener cameraListener) {
        super(activity);
        mActivity = activity;
        // Inflated without a parent, because the popup window supplies its own container.
        View view = LayoutInflater.from(activity).inflate(R.layout.photo_popup_layout, null);
        TextView album_tv = view.findViewById(R.id.album_tv);
        TextView camera_tv = view.findViewById(R.id.camera_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        // These listeners do not dismiss the popup; callers close it themselves when they need to.
        album_tv.setOnClickListener(selectListener);
        camera_tv.setOnClickListener(cameraListener);
        cancel_tv.setOnClickListener(v -> dismiss());

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touch enabled lets a tap outside or the back key dismiss the
        // window.
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is set because outside-touch dismissal relies on one on older
        // platform versions; it is fully transparent so the layout's own look shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.anim_menu_bottombar);
        // Runs on every dismissal path, including cancel, outside touch and back.
        setOnDismissListener(() -> BackgroundAlpha.setBackgroundAlpha(mActivity, 1f));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The page is dimmed before showing; only this show method dims, while the dismiss
        // listener restores full alpha in every case.
        BackgroundAlpha.setBackgroundAlpha(mActivity, 0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }
}
