package com.dordario.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.perfectgames.mysdk.Util;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * The footer of the paged picture lists: loading, no more, empty, or the error, a tap on which asks
 * again.
 */
public class CommonLoadMoreView extends LinearLayout implements SwipeRecyclerView.LoadMoreView, View.OnClickListener {
    private final ProgressBar progressBar;
    private final TextView message;
    private SwipeRecyclerView recyclerView;
    private SwipeRecyclerView.LoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean hasMore;
    private boolean error;

    public CommonLoadMoreView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        setMinimumHeight(Util.dpToPx(48));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        message = new TextView(context);
        message.setPadding(Util.dpToPx(8), 0, 0, 0);
        addView(progressBar);
        addView(message);
        setVisibility(GONE);
        setOnClickListener(this);
    }

    /**
     * Makes this the list's footer and load-more view. The list then hands its listener to
     * onWaitToLoadMore at the end of the list, and this view starts the load itself, so that a tap
     * on an error can start it again.
     */
    public void use(SwipeRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addFooterView(this);
        recyclerView.setLoadMoreView(this);
        recyclerView.setAutoLoadMore(false);
    }

    private void show(boolean progress, String text) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(progress ? VISIBLE : GONE);
        message.setText(text);
    }

    @Override
    public void onLoading() {
        loading = true;
        show(true, "正在加载...");
    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        loading = false;
        error = false;
        this.hasMore = hasMore && !dataEmpty;
        if (dataEmpty) {
            show(false, "暂无数据");
        } else if (!hasMore) {
            show(false, "没有更多了");
        } else {
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        if (!loading && hasMore) {
            onLoading();
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        loading = false;
        error = true;
        show(false, errorMessage);
    }

    @Override
    public void onClick(View v) {
        if (error && loadMoreListener != null) {
            recyclerView.loadMoreFinish(false, true);
            onWaitToLoadMore(loadMoreListener);
        }
    }
}
