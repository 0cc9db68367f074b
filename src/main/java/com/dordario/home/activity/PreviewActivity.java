/*
 * Full-screen preview of one wallpaper. It hides the system bars, reads a PicData from the "data"
 * intent extra, and hands its thumbnail URL and full-size URL, in that order, to GetURLImg to draw
 * into img_bg.
 */
package com.dordario.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;

import com.dordario.Tool.GetURLImg;
import com.dordario.data.PicData;
import com.dordario.infra.ui.BaseActivity;
import com.dordario.wallpapers.R;

public class PreviewActivity extends BaseActivity {
    private PicData picData;
    @BindView(R.id.img_bg)
    ImageView img_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUI();
        // The caller must put a PicData under "data"; without it picData is null and the next line
        // throws.
        picData = getIntent().getParcelableExtra("data");
        GetURLImg.setBitmap(this, picData.getImgthumbUrl(), picData.getImgUrl(), img_bg);
        ImageButton back = findViewById(R.id.view_back);
        back.setOnClickListener(view -> finish());
    }

    private void hideSystemUI() {
        // Sticky immersive mode keeps the navigation bar hidden and lets a swipe reveal it only
        // for a moment; the layout flags keep the content from resizing as the bars come and go.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_preview;
    }
}
