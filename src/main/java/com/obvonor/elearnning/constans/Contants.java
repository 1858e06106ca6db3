/*
 * Shared constants and number formatting: three parallel share arrays, a list of channel names,
 * the minutes per class hour, and two helpers, where hour2Min parses class hours, scales them by
 * 45 and formats the result through keepOne.
 */
package com.obvonor.elearnning.constans;

import com.obvonor.elearnning.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.text.DecimalFormat;

/**
 * 常量与通用格式化
 */
public class Contants {

    /**
     * 分享弹窗的分享目标：名称、图标、微信分享场景，三个数组按下标一一对应
     */
    public static final String[] SHARE_MENU_ITEM_NAME = {"微信好友", "朋友圈", "微信收藏"};
    /**
     * Index-aligned with the name array and the target array; all three hold three entries, so a
     * change to one must be mirrored in the others.
     */
    public static final int[] SHARE_MENU_ITEM_ICON = {R.drawable.share_wx_friend, R.drawable.share_wx_moments,
            R.drawable.share_wx_favorite};
    public static final int[] SHARE_MENU_ITEM_TARGET = {SendMessageToWX.Req.WXSceneSession,
            SendMessageToWX.Req.WXSceneTimeline, SendMessageToWX.Req.WXSceneFavorite};

    /**
     * 支持叫车服务的渠道（预估价接口返回的渠道名）
     */
    public static final String[] CAR_SERVICE_SOURCE = {"didi", "yidao", "caocao", "shenzhou", "shouqi"};

    /**
     * 一课时的分钟数
     */
    public static final int MINUTES_OF_CLASS_HOUR = 45;

    /**
     * 格式化为整数（学分显示）
     */
    public static String keepOne(double d) {
        // Pattern #0 drops the fraction using DecimalFormat's default half-even rounding: 2.4
        // gives "2", 2.5 gives "2", 3.5 gives "4".
        DecimalFormat df = new DecimalFormat("#0");
        return df.format(d);
    }

    /**
     * 课时换算为分钟
     *
     * @param classHours 课时，可带小数
     */
    public static String hour2Min(String classHours) {
        // Example: "1.5" gives 1.5 × 45 = 67.5, which keepOne rounds to "68"; null or unparsable
        // text falls through to "0".
        try {
            return keepOne(Double.parseDouble(classHours) * MINUTES_OF_CLASS_HOUR);
        } catch (NumberFormatException | NullPointerException e) {
            return "0";
        }
    }
}
