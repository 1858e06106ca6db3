/*
 * Shares a web page to WeChat through the WeChat OpenSDK. Each call creates and registers an API
 * handle, wraps the URL, title and description in a media message, and attaches an optional JPEG
 * thumbnail. It then sends the message to the scene the caller chooses.
 */
package com.obvonor.elearnning.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享
 */
public class WxShareUtils {

    /**
     * 微信开放平台的 appId，与 NewsDetailsActivity 注册到微信的相同
     */
    public static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * 缩略图边长，微信要求缩略图不超过 32K
     */
    private static final int THUMB_SIZE = 150;

    /**
     * 分享网页
     *
     * @param url         网页地址
     * @param title       标题
     * @param description 描述
     * @param bitmap      缩略图
     * @param scene       分享场景：好友 WXSceneSession，朋友圈 WXSceneTimeline，收藏 WXSceneFavorite
     */
    public static boolean shareWeb(Context context, String url, String title, String description, Bitmap bitmap, int scene) {
        // Passing true asks the SDK to check the app signature against the one registered for this
        // appId.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        // Registers the app on every call, so no earlier setup is needed before sharing.
        api.registerApp(APP_ID);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (bitmap != null) {
            // The bitmap is stretched to a 150×150 square whatever its aspect ratio, and the
            // original is left as it was.
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
            msg.thumbData = bmpToByteArray(thumb);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "webpage" followed by the current time in milliseconds, which
        // lets responses be matched to requests.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        // true only means the request was handed to WeChat. Whether the user completed the share
        // is not reported here.
        return api.sendReq(req);
    }

    private static String buildTransaction(String type) {
        return type + System.currentTimeMillis();
    }

    private static byte[] bmpToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Encoded as JPEG at quality 85, so any transparency in the thumbnail is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
        return output.toByteArray();
    }
}
