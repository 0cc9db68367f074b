/*
 * Home screen whose bottom radio group switches among four fragments, held in a SparseArray keyed
 * by the radio button ids. onCreate starts the video and interstitial setup on MyApplication,
 * requests the listed permissions, and then builds the fragments and the tab listener. Tabs are
 * switched by hiding the current fragment and then adding or showing the target, so each tab keeps
 * its state once it has been added. The activity also forwards QQ share results to the Tencent SDK
 * and hands the back key to the SDK instance held by MyApplication.
 */
package com.dordario.home.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dordario.MyApplication;
import com.dordario.Tool.MyUtil;
import com.dordario.Tool.Share;
import com.dordario.home.fragment.AllPicFragment;
import com.dordario.home.fragment.MyCollectFragment;
import com.dordario.home.fragment.MySettingFragment;
import com.dordario.home.fragment.TodayFragment;
import com.dordario.infra.ui.BaseActivity;
import com.dordario.wallpapers.R;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.Tencent;

public class MainActivity extends BaseActivity {
    @BindView(R.id.tabs_rg)
    public RadioGroup rg_main;
    @BindView(R.id.today_home)
    public RadioButton today_home;
    @BindView(R.id.settings_mine)
    public RadioButton settings_mine;
    @BindView(R.id.cata)
    public RadioButton category;
    @BindView(R.id.fav)
    public RadioButton favorites;
    /**
     * Passed as a whole to MyUtil.requestAccess at startup.
     */
    private String[] permissions = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.SYSTEM_ALERT_WINDOW
    };
    /**
     * Maps each tab button id to its fragment; the listener looks up the checked id here, so every
     * button in tabs_rg needs an entry.
     */
    private SparseArray<Fragment> mFragmentSparseArray;
    /**
     * The fragment now visible; the listener hides it before showing the next one and then points
     * this field at the new one.
     */
    Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.get().initVideo();
        MyApplication.get().loadInter(this);
        MyUtil.requestAccess(this, permissions);
        initListener();

        // Stays null if the manifest has no meta-data block or if the package lookup fails.
        String channel = null;
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                channel = appInfo.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    private void initListener() {
        mFragmentSparseArray = new SparseArray<>();
        mFragmentSparseArray.append(R.id.today_home, TodayFragment.newInstance());
        mFragmentSparseArray.append(R.id.cata, AllPicFragment.newInstance());
        mFragmentSparseArray.append(R.id.fav, MyCollectFragment.newInstance());
        mFragmentSparseArray.append(R.id.settings_mine, MySettingFragment.newInstance());
        // After a recreate, the fragments that the system restored take the places of the new ones.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            for (int i = 0; i < mFragmentSparseArray.size(); i++) {
                // Matching by class works because each of the four tabs uses a different fragment
                // class.
                if (mFragmentSparseArray.valueAt(i).getClass() == restored.getClass()) {
                    mFragmentSparseArray.setValueAt(i, restored);
                }
            }
        }
        // Starts on the today tab, which may be a restored instance after the loop above.
        currentFragment = mFragmentSparseArray.get(R.id.today_home);
        // Checking the current tab again changes nothing, because the target equals
        // currentFragment. A fragment is added to fragment_container on its first visit and only
        // shown after that.
        rg_main.setOnCheckedChangeListener((group, checkedId) -> {
                Fragment targetFragment = mFragmentSparseArray.get(checkedId);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (currentFragment != targetFragment) {
                    if (!targetFragment.isAdded()) {
                        transaction.hide(currentFragment).add(R.id.fragment_container, targetFragment).commit();
                    } else {
                        transaction.hide(currentFragment).show(targetFragment).commit();
                    }
                    currentFragment = targetFragment;
                }
        });
        // The first tab is added here, not through the listener, which assumes currentFragment is
        // already added. A restored one is already there, and the restored checked tab shows its own.
        if (!currentFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mFragmentSparseArray.get(R.id.today_home)).commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful QQ share request is passed on; other request codes and unsuccessful
        // results get nothing beyond the super call.
        if (requestCode == Constants.REQUEST_QQ_SHARE) {
            if (resultCode == Constants.ACTIVITY_OK) {
                Tencent.handleResultData(data, new Share.UiListener(this, "moment_qq"));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so what back does here is left to onBackKeyPress.
        MyApplication.mSdk.onBackKeyPress(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }
}
