/*
 * Mutable description of one target in the share dialog, holding a display name, a drawable
 * resource id and a WeChat share scene value.
 */
package com.obvonor.elearnning.bean;

/**
 * 分享弹窗里的一个分享目标（微信好友、朋友圈、收藏）
 */
public class ShareBean {

    /**
     * Fill from the same index of Contants.SHARE_MENU_ITEM_NAME, SHARE_MENU_ITEM_ICON and
     * SHARE_MENU_ITEM_TARGET so the name, icon and scene match.
     */
    private String shareItemName;
    /**
     * 图标资源id
     */
    private int shareItemIcon;
    /**
     * 微信分享场景：SendMessageToWX.Req.WXSceneSession / WXSceneTimeline / WXSceneFavorite
     */
    private int shareTarget;

    public String getShareItemName() {
        return shareItemName;
    }

    public void setShareItemName(String shareItemName) {
        this.shareItemName = shareItemName;
    }

    public int getShareItemIcon() {
        return shareItemIcon;
    }

    public void setShareItemIcon(int shareItemIcon) {
        this.shareItemIcon = shareItemIcon;
    }

    public int getShareTarget() {
        return shareTarget;
    }

    public void setShareTarget(int shareTarget) {
        this.shareTarget = shareTarget;
    }
}
