/*
 * Process-wide singleton holding the app's SharedPreferences files, an in-memory bitmap cache, the
 * per-picture lock flags and a list of PofInfo entries. The instance is built eagerly on class
 * load and opens the preference files through MyApplication's context, so that context must
 * already exist. init must then run before the bitmap cache is used, because mCache is created
 * only there.
 */
package com.dordario.Tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.dordario.MyApplication;
import com.dordario.pof.PofInfo;
import com.dordario.pof.PofManager;

import java.util.ArrayList;
import java.util.List;

public class State {
    private static final State ourInstance = new State();
    public SharedPreferences operatePreferences;
    public String key;
    public SharedPreferences configPreferences;
    public boolean isLogin = false;
    public boolean isLoginFail = false;
    private String SETTING_FILE;
    private String OPEN_SETTING_TIME;
    private LruCache<String, Bitmap> mCache;
    // SharedPreferences that we store pic locked status
    SharedPreferences lockedPreferences;
    SharedPreferences.Editor configEditor;

    private List<PofInfo> pofInfoList = new ArrayList<>();
    private int delay = 2000;
    private boolean teenMode = false;

    public static String[] tags = {"animals", "business", "house", "wallpaper", "street", "people", "food"};

    public static State getInstance() {
        return ourInstance;
    }

    private State() {
        SETTING_FILE = "wallpaper_settings";
        OPEN_SETTING_TIME = "open_setting_time";
        configPreferences = MyApplication.getContext().getSharedPreferences(SETTING_FILE,
                Context.MODE_PRIVATE);
        lockedPreferences = MyApplication.getContext().getSharedPreferences("pic_lock", Context.MODE_PRIVATE);
        configEditor =  configPreferences.edit();
    }

    public void init(){
        delay = configPreferences.getInt("delay", 2000);
        // A stored delay outside the range 0 to 10000 falls back to the 2000 default.
        if(delay < 0 || delay > 10000)
            delay = 2000;

        teenMode = configPreferences.getBoolean("teenMode", false);

        configEditor.putInt(OPEN_SETTING_TIME, 0).apply();

        // Both sides measure in kilobytes. With a 256 MB heap, maxMemory is 262144 KB and the
        // cache holds up to 32768 KB of bitmaps, each weighed as its byte count divided by 1024.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 8;
        mCache = new LruCache<String, Bitmap>(cacheSize){
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public void addBitmapCache(String key, Bitmap bitmap) {
        // Null bitmaps are skipped because LruCache rejects null values.
        if (bitmap != null) {
            mCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapCache(String key) {
        return mCache.get(key);
    }

    public void unLock(String objectId){
        if(lockedPreferences != null){
            lockedPreferences.edit().putBoolean(objectId, false).apply();
        }
    }

    public boolean isLocked(String objectId){
        // Any id never unlocked defaults to locked, but nothing counts as locked while the SDK
        // reports ads as off.
        return lockedPreferences != null && lockedPreferences.getBoolean(objectId, true) && MyApplication.mSdk.isAdOpen();
    }

    public List<PofInfo> getPictureInfoList(){
        return pofInfoList;
    }

    /**
     * Returns the manager's current list, or null when that list is missing or empty. The result
     * is not stored in pofInfoList, which is what getPictureInfoList keeps returning.
     */
    public List<PofInfo> updatePictureInfo(){
        List<PofInfo> resourceList = PofManager.getInstance().getPictureFileList();
        if(resourceList == null || resourceList.size() == 0) {
            resourceList = null;
        }

        return resourceList;
    }

}
