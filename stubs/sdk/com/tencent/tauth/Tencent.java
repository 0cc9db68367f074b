/*
 * Stand-in for the QQ share SDK, which no registry serves. QQ is not installed here: a share with a
 * title and a target URL completes with its parameters, one without them fails.
 */

package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    public Tencent(String appId, Context context) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    private void share(Bundle params, IUiListener listener) {
        if (params.getString("title") == null || params.getString("targetUrl") == null) {
            listener.onError(new UiError(-6, "缺少标题或链接"));
        } else {
            listener.onComplete(params);
        }
    }

    /**
     * A result with no data was cancelled; one carrying "error_code" failed; any other completed
     * with its extras.
     */
    public static void handleResultData(Intent data, IUiListener listener) {
        if (data == null) {
            listener.onCancel();
        } else if (data.hasExtra("error_code")) {
            listener.onError(new UiError(data.getIntExtra("error_code", -1), data.getStringExtra("error_message")));
        } else {
            listener.onComplete(data.getExtras());
        }
    }
}
