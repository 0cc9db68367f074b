/*
 * Static helpers for the wallpaper screens: checking whether a package is installed, reading the
 * status bar height, requesting missing runtime permissions, and building the wallpaper query. The
 * picture click path runs from onPictureClick to isPictureLock, which reads State's persisted lock
 * flags. It then either opens ViewActivity or goes through showVideoDialog to a reward video whose
 * callback unlocks the picture.
 */
package com.dordario.Tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.dordario.MyApplication;
import com.dordario.data.PicData;
import com.dordario.home.activity.ViewActivity;
import com.perfectgames.mysdk.Util;
import com.perfectgames.mysdk.VideoCallBack;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyUtil {

    /**
     * Cached pixel height. A value of 0 means it has not been read yet or was not found, so the
     * lookup repeats on each call until a positive size is stored.
     */
    static int mStatusBarHeight = 0;

    public static boolean checkApk(String packageName){

        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // Succeeds for any installed package and, with this flag, also for one uninstalled
            // with its data kept. A missing package throws, and the method returns false.
            MyApplication.getContext().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getStatusBarHeight(Context context) {
        if (mStatusBarHeight == 0) {
            Resources resources = context.getResources();
            // Looks up the framework's own dimension by name. A result of 0 means no such resource
            // exists, and the cached height then stays 0.
            @SuppressLint("InternalInsetResource") int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                mStatusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
        return mStatusBarHeight;
    }


    /**
     * 请求权限
     */
    public static void requestAccess(Activity activity, String[] ss) {
        List<String> list = new ArrayList<>();
        // Below Android 6 permissions are granted at install, so nothing is requested. Otherwise
        // only the ungranted ones are sent, under request code 100, and no dialog appears when all
        // are already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String s : ss) {
                int permissionStorage = ContextCompat.checkSelfPermission(activity, s);
                if (permissionStorage != PackageManager.PERMISSION_GRANTED) {
                    list.add(s);
                }
            }
            if (!list.isEmpty()) {
                ActivityCompat.requestPermissions(activity, list.toArray(new String[0]), 100);
            }
        }
    }

    public static AVQuery<AVObject> getAllPictureQuery(){
        return getAllPictureQuery(false);
    }

    public static AVQuery<AVObject> getAllPictureQuery(boolean isAll){
        AVQuery<AVObject> subQuery = new AVQuery<>("WallPapers");
        // include fetches the object behind the imgFile pointer in the same query. Without isAll,
        // rows whose delete column is true are filtered out.
        subQuery.include("imgFile");
        if (!isAll){
            subQuery.whereEqualTo("delete",false);
        }
        return subQuery;
    }

    public static boolean isPictureLock(PicData picData){
        // Locked only if the picture is marked lockable and State still holds it locked, which
        // also requires ads to be on.
        return picData.getLock() && State.getInstance().isLocked(picData.getObjectId());
    }

    public static void onPictureClick(Activity activity, PicData picData, ImageView ivLock){
        if (MyUtil.isPictureLock(picData)){
            // Unlocking does not open the picture. The callback, handed to the reward video,
            // records the event, persists the unlock, hides the lock icon and shows a toast, so a
            // later click takes the else branch.
            showVideoDialog(activity, () -> {
                MobclickAgent.onEvent(activity, "unlock");
                State.getInstance().unLock(picData.getObjectId());
                ivLock.setVisibility(View.GONE);
                Util.showGreenToast("壁纸解锁成功");
            });
        }else {
            // Hides a lock icon that is still visible although the picture no longer counts as
            // locked, for example when ads are off.
            if (ivLock.getVisibility() == View.VISIBLE) {
                ivLock.setVisibility(View.GONE);
            }
            Intent intent = new Intent(activity, ViewActivity.class);
            intent.putExtra("isfav", false);
            intent.putExtra("data", picData);
            activity.startActivity(intent);
        }
    }

    /**
     * Cancel only dismisses. Confirm passes the callback to the SDK's reward video, then dismisses
     * the dialog.
     */
    public static void showVideoDialog(Activity activity, VideoCallBack videoCallBack){
        MyDialog dialog = new MyDialog(activity);
        dialog.setTitleText("解锁")
                .setContentText("您好，观看一个精彩短视频解锁该壁纸？")
                .setCancelText("取消").setDetermineText("解锁")
                .setBackOnClickListener(dialog::dismiss)
                .setDetermineOnClickListener(() -> {
                    MyApplication.mSdk.showRewardVideo(activity, videoCallBack);
                    dialog.dismiss();
                }).show();
    }
}
