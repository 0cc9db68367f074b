/*
 * Shows one wallpaper picked from a list and offers preview, download and a favourite toggle. The
 * intent's "data" picture drives the background image and every button, "isfav" decides whether
 * the add or the delete button shows, and "position" is the index into the shared favourite list
 * that delete removes. Adding saves a record and appends it to that in-memory list; deleting
 * removes the same index from both, returns DELETE_RESULT and closes.
 */
package com.dordario.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dordario.Tool.DownloadSaveImg;
import com.dordario.Tool.GetURLImg;
import com.dordario.Tool.State;
import com.dordario.data.PicData;
import com.dordario.home.fragment.MyCollectFragment;
import com.dordario.infra.ui.BaseActivity;
import com.dordario.pof.PofInfo;
import com.dordario.pof.PofManager;
import com.dordario.wallpapers.R;
import com.perfectgames.mysdk.Util;

import java.util.List;

public class ViewActivity extends BaseActivity {

    @BindView(R.id.preview)
    ImageView iv_preview;
    @BindView(R.id.download)
    ImageView iv_download;
    @BindView(R.id.fav)
    ImageView iv_fav;
    @BindView(R.id.del)
    ImageView iv_del;
    @BindView(R.id.img_bg)
    ImageView img_bg;

    private PicData picData;
    private int index;
    private boolean isFav = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to -1 when the caller passes no position; only the delete path reads it.
        index = getIntent().getIntExtra("position", -1);
        isFav = getIntent().getBooleanExtra("isfav", false);
        picData = getIntent().getParcelableExtra("data");
        initView(isFav);
        // Both the thumbnail and the full-size URL are handed to GetURLImg together with the
        // background view.
        GetURLImg.setBitmap(this, picData.getImgthumbUrl(), picData.getImgUrl(), img_bg);

        findViewById(R.id.view_back).setOnClickListener(v -> finish());

        iv_preview.setOnClickListener(v -> {
            Intent intent = new Intent(this, PreviewActivity.class);
            intent.putExtra("data", picData);
            startActivity(intent);
        });
        iv_download.setOnClickListener(v -> {
            DownloadSaveImg.downloadImg(this, picData.getImgUrl());
        });
        iv_fav.setOnClickListener(v -> {
            add2fav();
        });
        iv_del.setOnClickListener(v -> {
            removefav();
        });

    }


    /**
     * Exactly one of the two buttons is visible: delete for a picture opened from favourites, add
     * otherwise.
     */
    private void initView(boolean isFav) {
        if (isFav) {
            iv_fav.setVisibility(View.GONE);
            iv_del.setVisibility(View.VISIBLE);
        } else {
            iv_del.setVisibility(View.GONE);
            iv_fav.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Scans the shared favourite list for an entry with the same object id, and a match only shows
     * a red toast, so this path never stores a picture twice. Otherwise the record is saved
     * through PofManager and then appended to the in-memory list, which keeps both in step.
     */
    private void add2fav() {
        List<PofInfo> favList = State.getInstance().getPictureInfoList();
        boolean isExist = false;
        for (int i = 0; i < favList.size(); i++) {
            if (favList.get(i).pictureInfo.getObjectId().equals(picData.getObjectId())) {
                isExist = true;
                break;
            }
        }
        if (isExist) {
            Util.showRedToast("该图片已经收藏");
        } else {
            PofInfo pof = new PofInfo("test", picData, 1);
            PofManager.getInstance().savePictureFile(pof);
            State.getInstance().getPictureInfoList().add(pof);
            Util.showGreenToast("收藏成功");
        }
    }

    /**
     * Removes by index, not by object id, so index must equal the picture's slot in the shared
     * list, as the favourites grid passes it. PofManager deletes at that index before the list
     * entry goes.
     */
    private void removefav() {
        PofManager.getInstance().deletePictureFile(index);
        State.getInstance().getPictureInfoList().remove(index);
        Util.showGreenToast("删除成功");
        // MyCollectFragment then drops the row it opened.
        setResult(MyCollectFragment.DELETE_RESULT);
        finish();
    }
}
