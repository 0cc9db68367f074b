/*
 * Feedback screen where the user types a title and a description. On submit, PublishLimit decides
 * whether a FeedbackData record is uploaded or the user is simply thanked and the screen closes.
 * The upload path shows a loading dialog, fills in device and app details from Build and SDK, and
 * saves in the background. The observer closes the screen on success, or keeps it open with an
 * error toast on failure.
 */
package com.dordario.home.activity;

import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.leancloud.AVObject;
import cn.leancloud.AVUser;

import com.dordario.Tool.PublishLimit;
import com.dordario.data.FeedbackData;
import com.dordario.infra.ui.BaseActivity;
import com.dordario.leancloud.LCObserver;
import com.dordario.wallpapers.R;
import com.perfectgames.mysdk.SDK;
import com.perfectgames.mysdk.Util;
import com.perfectgames.ui.LoadingDialog;

public class AdviseActivity extends BaseActivity {
    private EditText title, content;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        ImageButton back = findViewById(R.id.advise_back);
        back.setOnClickListener(v -> finish());
        title = findViewById(R.id.advise_title);
        content = findViewById(R.id.advise_context);
        Button button = findViewById(R.id.advise_submit);
        button.setOnClickListener(v -> {
            // Counts raw characters before trimming: "abc" (3) is refused, while "abcd" or even
            // four spaces passes and is then saved trimmed.
            if (content.getText().length() <= 3) {
                Util.showRedToast("请详细说明问题/建议后重试!");
            } else {
                // When feedbackEnable is false nothing is sent, and both inner branches show the
                // same green toast and close the screen.
                PublishLimit pl = PublishLimit.getInstance();
                if (pl.feedbackEnable()) {
                    ReleaseFeedback();
                } else {
                    if (pl.getFeedbackCount() >= PublishLimit.maxFeedbackCount) {
                        Util.showGreenToast("感谢您的建议！");
                        finish();
                    } else {
                        Util.showGreenToast("感谢您的建议！");
                        finish();
                    }
                }
            }
        });
    }

    private void ReleaseFeedback() {
        // The dialog is shown before the save starts and dismissed in both observer callbacks,
        // each guarded by isShowing.
        loadingDialog.show();
        loadingDialog.setText("保存中...");
        FeedbackData feedbackData = new FeedbackData()
                .setTitle(title.getText().toString().trim())
                .setDesc(content.getText().toString().trim())
                .setDevice(Build.MODEL)
                .setOsVersion(Build.VERSION.RELEASE)
                .setApkVersion(SDK.getInstance().getVersionName());
        feedbackData.setApkName("dordario.wallpapers");
        // Feedback may be anonymous; the user pointer is attached only when someone is logged in.
        if(AVUser.getCurrentUser() != null) {
            feedbackData.setUser(AVUser.getCurrentUser());
        }
        feedbackData.save(new LCObserver<AVObject>() {
            @Override
            public void onNext(AVObject o) {
                Util.showGreenToast("感谢您的建议！");
                // Runs only after the server confirms the save, so a failed submission is never
                // reported to PublishLimit.
                PublishLimit.getInstance().doFeedback();
                if(loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // The screen stays open with the typed text intact, so pressing submit again
                // retries with the same content.
                Util.showRedToast("提交失败，请重试");
                if(loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_advise;
    }
}
