package com.dordario;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.RelativeLayout;

import cn.leancloud.AVOSCloud;

import com.dordario.Tool.Share;
import com.dordario.Tool.State;
import com.dordario.pof.PofInfo;
import com.dordario.wallpapers.R;
import com.perfectgames.mysdk.SDK;
import com.tencent.tauth.Tencent;

import java.util.List;

/**
 * The manifest's application. The context is kept first, because State reads it as soon as it is
 * first touched.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    public static SDK mSdk;

    public static Context getContext() {
        return instance;
    }

    public static MyApplication get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AVOSCloud.initialize(this, getString(R.string.lc_app_id), getString(R.string.lc_app_key), getString(R.string.lc_server_url));
        mSdk = SDK.getInstance();
        mSdk.init(this);
        Share.tencent = new Tencent(getString(R.string.qq_app_id), this);
        State.getInstance().init();
        // The saved favourites replace the list, which may still hold those of an earlier start.
        List<PofInfo> saved = State.getInstance().updatePictureInfo();
        State.getInstance().getPictureInfoList().clear();
        if (saved != null) {
            State.getInstance().getPictureInfoList().addAll(saved);
        }
    }

    public void loadFeed(Activity activity, RelativeLayout container) {
        mSdk.loadFeed(activity, container);
    }

    public void initVideo() {
        mSdk.initVideo();
    }

    public void loadInter(Activity activity) {
        mSdk.loadInter(activity);
    }
}
