/*
 * Shows a vertical list of picture categories: each time the view is made, a fixed list of seven
 * category codes is handed to CateItemAdapter, which builds the rows from it. The fragment holds
 * no other data.
 */
package com.dordario.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordario.adapt.CateItemAdapter;
import com.dordario.wallpapers.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AllPicFragment extends Fragment {
    private View rootView;
    private Activity mContext;
    private SwipeRecyclerView recyclerView;
    private CateItemAdapter tabItemAdapter;

    /**
     * Kept across view creations, which is why it is cleared before being refilled, so the codes
     * never pile up to fourteen or more.
     */
    private List<Integer> types = new ArrayList<>();

    public static Fragment newInstance() {
        return new AllPicFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = inflater.inflate(R.layout.activity_all_pic, container, false);

        recyclerView = rootView.findViewById(R.id.recycler);
        // One column from top to bottom, so each category takes a full-width row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // These seven category codes go to CateItemAdapter in this order, once for each view made.
        types.clear();
        types.add(CateItemAdapter.ANIMALS);
        types.add(CateItemAdapter.BUSINESS);
        types.add(CateItemAdapter.HOUSE);
        types.add(CateItemAdapter.WALLPAPER);
        types.add(CateItemAdapter.STREET);
        types.add(CateItemAdapter.PEOPLE);
        types.add(CateItemAdapter.FOOD);
        tabItemAdapter = new CateItemAdapter(types, getActivity());
        // Attaches the list library's default load-more footer before the adapter is set.
        recyclerView.useDefaultLoadMore();
        recyclerView.setAdapter(tabItemAdapter);

        return rootView;
    }
}
