/*
 * Sends share requests to QQ and Qzone through the shared Tencent instance and reports the outcome
 * with toasts. Each request builds a Bundle of keys the SDK reads and attaches a UiListener that
 * receives the result callback.
 */
package com.dordario.Tool;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.perfectgames.mysdk.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class Share {

    public static final String SHARE_MOMENT = "moment_qq";
    public static final String SHARE_PACKAGE = "package_qq";
    public static final String SHARE_VOICE = "voice_qq";

    /**
     * Must be assigned before either share method runs, because both call it without a null check.
     */
    public static Tencent tencent;

    public static void shareToQQ(Activity activity, String imgUrl, String tUrl, String title, String content, String qqType) {

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", tUrl);
        // A null image URL is left out of the bundle. Title, summary and target URL are put even
        // when they are null.
        if (imgUrl != null) {
            params.putString("imageUrl", imgUrl);
        }
        params.putString("appName", "变声器语音包");
        // The analytics event, tagged with qqType, is sent before the share is attempted. Success
        // is reported separately by UiListener.
        MobclickAgent.onEvent(activity, "share_qq", qqType);
        tencent.shareToQQ(activity, params, new UiListener(activity, qqType));
    }

    /**
     * The argument order differs from shareToQQ: target URL comes before image URL. The image goes
     * in as a one-element list, even when it is null.
     */
    public static void shareToQzone(Activity activity, String tUrl, String imgUrl, String title, String content) {

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", tUrl);
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imgUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        tencent.shareToQzone(activity, params, new UiListener(activity, "qzone"));
    }

    public static class UiListener implements IUiListener {
        private String shareType;
        private Context context;

        public UiListener(Context context, String type) {
            this.context = context;
            shareType = type;
        }

        @Override
        public void onComplete(Object response) {
            Util.showGreenToast("分享成功");
            Log.d("QQShare", "->" + shareType);
            MobclickAgent.onEvent(context, "share_qq_success", shareType);
        }

        @Override
        public void onError(UiError uiError) {
            Util.showRedToast("分享失败");
        }

        @Override
        public void onCancel() {
            Util.showYellowToast("分享取消");
        }
    }
}
