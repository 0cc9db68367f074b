/*
 * The same paged wallpaper grid as DetailActivity, but always filtered to the "textures" tag, with
 * the layout's banner image moved into the list as a header. Refresh and load-more both call
 * check, which fetches 18 newest-first results and either replaces or extends the list the adapter
 * shares.
 */
package com.dordario.home.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.dordario.Tool.MyUtil;
import com.dordario.adapt.GridItemAdapt;
import com.dordario.data.PicData;
import com.dordario.infra.ui.BaseActivity;
import com.dordario.leancloud.LCObserver;
import com.dordario.ui.CommonLoadMoreView;
import com.dordario.wallpapers.R;
import com.perfectgames.mysdk.Util;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TexturesActivity extends BaseActivity {
    private SwipeRecyclerView recyclerView;
    private List<PicData> picDataList = new ArrayList<>();
    private GridItemAdapt adapt;
    private SwipeRefreshLayout swipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.textures_back).setOnClickListener(view -> finish());
        swipe = findViewById(R.id.swipe);
        swipe.setRefreshing(false);
        swipe.setOnRefreshListener(() -> check(true));
        swipe.setColorSchemeResources(R.color.main_color);
        swipe.setProgressBackgroundColorSchemeResource(R.color.white);
        recyclerView = findViewById(R.id.recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapt = new GridItemAdapt(this, picDataList);
        recyclerView.setAdapter(adapt);
        // The banner is removed from its layout parent first because a view can have only one
        // parent; adding it as a header while still attached would throw.
        ImageView banner = findViewById(R.id.banner_view);
        ((ViewGroup) banner.getParent()).removeView(banner);
        recyclerView.addHeaderView(banner);
        CommonLoadMoreView loadMoreView = new CommonLoadMoreView(this);
        loadMoreView.use(recyclerView);
        recyclerView.setLoadMoreListener(() -> check(false));
        check(true);
    }

    /**
     * Refresh (isclear true) reads from offset 0, and load-more skips the items already held.
     * Example: with 36 items loaded, the next query skips 36; a full 18 back means more may
     * follow, and anything fewer ends paging.
     */
    private void check(final boolean isclear) {
        AVQuery<AVObject> query = MyUtil.getAllPictureQuery();
        query.whereEqualTo("tag", "textures");
        query.limit(18);
        query.skip(isclear ? 0 : picDataList.size());
        query.orderByDescending("createdAt");
        query.findInBackground().subscribe(new LCObserver<List<AVObject>>() {
            @Override
            public void onNext(List<AVObject> avObjectList) {
                if (isclear) {
                    // Clearing happens in the callback, so a failed refresh leaves the previous
                    // items on screen.
                    picDataList.clear();
                }
                for (int i = 0; i < avObjectList.size(); i++) {
                    picDataList.add(new PicData(avObjectList.get(i)));
                }
                swipe.setRefreshing(false);
                adapt.notifyDataSetChanged();
                // Reports whether the list is empty and whether this page was full; a full page
                // keeps load-more active.
                recyclerView.loadMoreFinish(picDataList.size() == 0, avObjectList.size() == query.getLimit());
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
                Util.showRedToast("加载数据出错");
                // The paging error shows in the load-more footer as well as in the toast, and the
                // list itself is left unchanged.
                recyclerView.loadMoreError(0, "数据加载出错");
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_textures;
    }
}
