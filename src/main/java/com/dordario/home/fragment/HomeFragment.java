/*
 * Home screen: a grid of the newest pictures, topped by a header with two six-item grids, one of
 * recommended pictures and one of high-weight pictures, plus two feed ad slots and a banner that
 * opens a textures screen. Each grid has its own list and GridItemAdapt, filled by a LeanCloud
 * query whose observer appends PicData and notifies the adapter. Pull-to-refresh empties all three
 * lists and reruns every query; reaching the end of the main grid asks for the next page. The view
 * is built once and then reused, guarded by mContext.
 */
package com.dordario.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.dordario.MyApplication;
import com.dordario.Tool.MyUtil;
import com.dordario.adapt.GridItemAdapt;
import com.dordario.data.PicData;
import com.dordario.home.activity.TexturesActivity;
import com.dordario.leancloud.LCObserver;
import com.dordario.ui.CommonLoadMoreView;
import com.dordario.wallpapers.R;
import com.perfectgames.mysdk.Util;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {
    private View rootView;
    private Context mContext;
    private GridItemAdapt adapt;
    private GridItemAdapt todayAdapt;
    private GridItemAdapt hotAdapt;
    private SwipeRecyclerView recyclerView;
    private SwipeRecyclerView recyclerView_today;
    private SwipeRecyclerView recyclerView_hot;
    /**
     * Shared by all three queries: whichever answers or fails first stops the spinner.
     */
    private SwipeRefreshLayout swipe;

    private RelativeLayout adView1;
    private RelativeLayout adView2;

    private List<PicData> todays;
    private List<PicData> recommends;
    private List<PicData> newests = new ArrayList<>();

    private List<Integer> types = new ArrayList<>();

    public static Fragment newInstance(int id) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and wiring happen only on the first call; later calls return the same
        // rootView, so lists, adapters and listeners survive the view being recreated.
        if (mContext == null) {
            mContext = getContext();
            rootView = inflater.inflate(R.layout.fragment_main, container, false);
            adView1 = rootView.findViewById(R.id.feed_container_1);
            adView2 = rootView.findViewById(R.id.feed_container_2);
            rootView.findViewById(R.id.banner_view).setOnClickListener(v -> {
                Intent intent = new Intent(mContext, TexturesActivity.class);
                mContext.startActivity(intent);
            });
            todays = new ArrayList<>();
            recommends = new ArrayList<>();
            recyclerView_today = rootView.findViewById(R.id.recycler_today);
            // Three columns, so the six-item limit of the today and hot queries fills at most two
            // rows (6 / 3 = 2).
            GridLayoutManager layoutManager_today = new GridLayoutManager(mContext, 3);
            recyclerView_today.setLayoutManager(layoutManager_today);
            todayAdapt = new GridItemAdapt(getActivity(), todays);
            recyclerView_today.setAdapter(todayAdapt);
            // Runs with isRefresh true, so the answer replaces whatever todays holds.
            checkToday(true);

            recyclerView_hot = rootView.findViewById(R.id.recycler_hot);
            GridLayoutManager layoutManager_hot = new GridLayoutManager(mContext, 3);
            recyclerView_hot.setLayoutManager(layoutManager_hot);
            hotAdapt = new GridItemAdapt(getActivity(), recommends);
            recyclerView_hot.setAdapter(hotAdapt);
            checkHot(true);

            swipe = rootView.findViewById(R.id.swipe);
            swipe.setRefreshing(false);
            swipe.setOnRefreshListener(() -> refresh());
            swipe.setColorSchemeResources(R.color.main_color);
            swipe.setProgressBackgroundColorSchemeResource(R.color.white);

            recyclerView = rootView.findViewById(R.id.recycler);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(layoutManager);
            adapt = new GridItemAdapt(getActivity(), newests);
            recyclerView.setAdapter(adapt);

            // The block holding the today and hot grids is detached from its parent and re-added
            // as a header of the main grid, so all of it scrolls together with the newest
            // pictures.
            LinearLayout views = rootView.findViewById(R.id.views);
            ViewGroup parent = (ViewGroup) views.getParent();
            parent.removeView(views);
            recyclerView.addHeaderView(views);
            CommonLoadMoreView loadMoreView = new CommonLoadMoreView(mContext);
            loadMoreView.use(recyclerView);
            // Reaching the end asks for the next page: check(false) keeps the current items and
            // skips past them.
            recyclerView.setLoadMoreListener(() -> check(false));

            // Loads the first page of newest pictures.
            check(true);

        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Feed ads are loaded into both containers on every resume, not only when the view is
        // first built.
        MyApplication.get().loadFeed(getActivity(), adView1);
        MyApplication.get().loadFeed(getActivity(), adView2);
    }

    /**
     * Lists are emptied and adapters notified first, so the grids go blank at once; each of the
     * three queries then runs in the background and refills its own list when it answers.
     */
    private void refresh() {
        todays.clear();
        recommends.clear();
        newests.clear();
        todayAdapt.notifyDataSetChanged();
        hotAdapt.notifyDataSetChanged();
        adapt.notifyDataSetChanged();
        checkToday(true);
        checkHot(true);
        check(true);
    }

    private void checkToday(boolean isRefresh) {
        // Recommended pictures only, newest first, at most six.
        AVQuery<AVObject> query = MyUtil.getAllPictureQuery();
        query.whereEqualTo("recommend", true);
        query.limit(6);
        query.orderByDescending("createdAt");
        query.findInBackground().subscribe(new LCObserver<List<AVObject>>() {
            @Override
            public void onNext(List<AVObject> avObjects) {
                // The list is cleared on arrival too, so only this answer's items are shown.
                if (isRefresh) {
                    todays.clear();
                }
                for (int i = 0; i < avObjects.size(); i++) {
                    todays.add(new PicData(avObjects.get(i)));
                }
                swipe.setRefreshing(false);
                todayAdapt.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
                Util.showRedToast("加载数据出错");
            }
        });
    }

    private void checkHot(boolean isRefresh) {
        AVQuery<AVObject> query = MyUtil.getAllPictureQuery();
        // Pictures with weight above 80, newest first, at most six.
        query.whereGreaterThan("weight", 80);
        query.limit(6);
        query.orderByDescending("createdAt");
        query.findInBackground().subscribe(new LCObserver<List<AVObject>>() {
            @Override
            public void onNext(List<AVObject> avObjects) {
                if (isRefresh) {
                    recommends.clear();
                }
                for (int i = 0; i < avObjects.size(); i++) {
                    recommends.add(new PicData(avObjects.get(i)));
                }
                swipe.setRefreshing(false);
                hotAdapt.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
                Util.showRedToast("加载数据出错");
            }
        });
    }

    /**
     * Pages through all pictures by creation time, newest first, 18 per request. A refresh skips
     * 0; otherwise the skip equals the current count, e.g. after two full pages it skips 36 and
     * asks for items 37 to 54.
     */
    private void check(final boolean isRefresh) {
        final AVQuery<AVObject> query = MyUtil.getAllPictureQuery();
        query.limit(18); // 最多一次取18个
        query.skip(isRefresh ? 0 : newests.size()); // 跳过之前的结果
        query.orderByDescending("createdAt");

        query.findInBackground().subscribe(new LCObserver<List<AVObject>>() {
            @Override
            public void onNext(List<AVObject> avObjects) {
                if (isRefresh) {
                    newests.clear();
                }
                for (int i = 0; i < avObjects.size(); i++) {
                    newests.add(new PicData(avObjects.get(i)));
                }
                swipe.setRefreshing(false);
                adapt.notifyDataSetChanged();
                // The first flag marks the grid as empty when it holds nothing; the second says
                // more may follow only when a full page of 18 came back, so a short page, say 7
                // items, ends loading more.
                recyclerView.loadMoreFinish(newests.size() == 0, avObjects.size() == query.getLimit());
            }

            @Override
            public void onError(Throwable e) {
                swipe.setRefreshing(false);
                Util.showRedToast("加载数据出错");
                // Reports the failure to the load-more footer with code 0.
                recyclerView.loadMoreError(0, "数据加载出错");
            }
        });
    }
}
