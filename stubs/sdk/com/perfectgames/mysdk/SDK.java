/*
 * Stand-in for the maker's ad SDK, which no registry serves. There is no ad network here: feeds,
 * interstitials and videos show nothing, and a reward video counts as watched at once.
 */

package com.perfectgames.mysdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.RelativeLayout;

public class SDK {
    private static final SDK instance = new SDK();
    private Context context;

    public static SDK getInstance() {
        return instance;
    }

    /** Keeps the app context for the version name, the toasts and dpToPx. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Ads are on, so the locks of locked pictures hold. */
    public boolean isAdOpen() {
        return true;
    }

    public void showRewardVideo(Activity activity, VideoCallBack callBack) {
        callBack.onReward();
    }

    public void onBackKeyPress(Activity activity) {
        activity.finish();
    }

    public void loadFeed(Activity activity, RelativeLayout container) {
    }

    public void initVideo() {
    }

    public void loadInter(Activity activity) {
    }
}
