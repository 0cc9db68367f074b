/*
 * Shows the wallpapers for one tag, which arrives in the intent along with a screen title, as a
 * three-column grid with pull-to-refresh and load-more paging. Both gestures go through check: a
 * refresh reloads the first page and replaces the list, while load-more appends the next page. The
 * list is shared with GridItemAdapt, so it is changed in place and each change is followed by
 * notifyDataSetChanged.
 */
package com.dordario.home.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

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

public class DetailActivity extends BaseActivity {

    private SwipeRecyclerView recyclerView;
    /**
     * The same list instance the adapter holds; it must be cleared and refilled, never reassigned.
     */
    private List<PicData> picDataList = new ArrayList<>();
    private GridItemAdapt adapt;
    private String tag,title;
    private SwipeRefreshLayout swipe;
    @BindView(R.id.detail_title)
    TextView tx_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = getIntent().getStringExtra("tag");
        title = getIntent().getStringExtra("title");
        // tx_title is filled by DetailActivity_ViewBinding, so that binding must already be in
        // place when this line runs.
        tx_title.setText(title);
        findViewById(R.id.detail_back).setOnClickListener(view -> finish());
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
        CommonLoadMoreView loadMoreView = new CommonLoadMoreView(this);
        loadMoreView.use(recyclerView);
        recyclerView.setLoadMoreListener(() -> check(false));
        check(true);
    }

    /**
     * Fetches pages of 18, newest first; isclear true starts from offset 0, false skips what is
     * already loaded. Example: after a first page of 18, load-more skips 18 and gets, say, 7, so
     * hasMore turns false because 7 is not the limit of 18.
     */
    private void check(final boolean isclear) {
        AVQuery<AVObject> query = MyUtil.getAllPictureQuery();
        query.whereEqualTo("tag",tag);
        query.limit(18);
        query.skip(isclear?0:picDataList.size());
        query.orderByDescending("createdAt");
        query.findInBackground().subscribe(new LCObserver<List<AVObject>>() {
            @Override
            public void onNext(List<AVObject> avObjectList) {
                if (isclear) {
                    // Clearing waits for the result, so on refresh the old grid stays visible
                    // until new data arrives, and it is kept if the request fails.
                    picDataList.clear();
                }
                for (int i = 0; i < avObjectList.size(); i++) {
                    picDataList.add(new PicData(avObjectList.get(i)));
                }
                swipe.setRefreshing(false);
                adapt.notifyDataSetChanged();
                // The first argument tells the view whether the list is empty; the second says
                // whether a full page came back, meaning more may exist.
                recyclerView.loadMoreFinish(picDataList.size() == 0, avObjectList.size() == query.getLimit());
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
                Util.showRedToast("加载数据出错");
                recyclerView.loadMoreError(0, "数据加载出错");
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_detail;
    }
}
