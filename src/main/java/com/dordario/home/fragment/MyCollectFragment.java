/*
 * Shows the user's favourite pictures in a three-column grid, read from the in-memory favourite
 * list held by State. Tapping a picture opens ViewActivity with its position under request code
 * 17; when that activity returns DELETE_RESULT, the row at the remembered position is removed here
 * too. Pull-to-refresh, load-more and becoming visible again each rebuild the grid from the shared
 * list, which picks up entries added on other screens.
 */
package com.dordario.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordario.Tool.State;
import com.dordario.adapt.FavItemAdapt;
import com.dordario.data.PicData;
import com.dordario.home.activity.ViewActivity;
import com.dordario.pof.PofInfo;
import com.dordario.ui.CommonLoadMoreView;
import com.dordario.wallpapers.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectFragment extends Fragment {
    private View rootView;
    private Context mContext;
    private FavItemAdapt adapt;
    private SwipeRecyclerView recyclerView;
    private SwipeRefreshLayout swipe;
    /**
     * The result code that ViewActivity sets after deleting.
     */
    public static final int DELETE_RESULT = 10001;
    private List<PicData> picDataList = new ArrayList<>();
    /**
     * Position of the last tapped item, read back when ViewActivity returns; stays -1 until the
     * first tap.
     */
    private int clickPosition = -1;

    public static Fragment newInstance() {
        return new MyCollectFragment();
    }

    /**
     * Runs when the host shows or hides this fragment; each time it becomes visible the grid is
     * rebuilt, so favourites added elsewhere appear.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            check(true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a request-17 result with the delete code removes a row; a plain back press leaves
        // the grid as it is. Removing at clickPosition matches the index ViewActivity removed from
        // the shared list, keeping the two aligned.
        if (requestCode == 17 && resultCode == DELETE_RESULT) {
            if (clickPosition != -1) {
                picDataList.remove(clickPosition);
                adapt.notifyDataSetChanged();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getContext();

            // This first fill is replaced by check(true) at the end of setup, which clears and
            // refills the list.
            List<PofInfo> pofList = State.getInstance().getPictureInfoList();
            for (int i = 0; i < pofList.size(); i++) {
                picDataList.add(pofList.get(i).pictureInfo);
            }
            rootView = inflater.inflate(R.layout.activity_collect, container, false);
            swipe = rootView.findViewById(R.id.swipe);
            swipe.setRefreshing(false);
            swipe.setOnRefreshListener(() -> check(true));
            swipe.setColorSchemeResources(R.color.main_color);
            swipe.setProgressBackgroundColorSchemeResource(R.color.white);

            recyclerView = rootView.findViewById(R.id.recycler);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);

            recyclerView.setLayoutManager(layoutManager);
            adapt = new FavItemAdapt(getActivity(), picDataList);
            recyclerView.setAdapter(adapt);
            adapt.setOnItemClickListener(position -> {
                clickPosition = position;
                Intent intent = new Intent(mContext, ViewActivity.class);
                intent.putExtra("isfav", true);
                intent.putExtra("position", position);
                // The position passed is the index ViewActivity deletes from the shared list, so
                // grid order must match that list's order, as check builds it.
                intent.putExtra("data", picDataList.get(position));
                startActivityForResult(intent, 17);
            });

            CommonLoadMoreView loadMoreView = new CommonLoadMoreView(mContext);
            loadMoreView.use(recyclerView);
            recyclerView.setLoadMoreListener(() -> check(false));
            check(true);
        }
        return rootView;
    }

    /**
     * Rebuilds the whole list from State on every call, so isRefresh changes nothing shown; it
     * only goes to the footer as its has-more flag. An empty favourite list marks the grid as
     * empty.
     */
    private void check(boolean isRefresh) {
        picDataList.clear();
        List<PofInfo> pofList = State.getInstance().getPictureInfoList();
        for (int i = 0; i < pofList.size(); i++) {
            picDataList.add(pofList.get(i).pictureInfo);
        }
        swipe.setRefreshing(false);
        adapt.notifyDataSetChanged();
        recyclerView.loadMoreFinish(picDataList.size() == 0, isRefresh);
    }

}
