/*
 * Shows the settings screen: a vertical list whose rows all come from MySettingAdapt, created from
 * the fragment's context. Unlike the home and favourites fragments there is no reuse guard, so
 * each onCreateView inflates a fresh layout and adapter.
 */
package com.dordario.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordario.adapt.MySettingAdapt;
import com.dordario.wallpapers.R;

public class MySettingFragment extends Fragment {
    private View rootView;
    private Context context;
    MySettingAdapt adapt;

    public static Fragment newInstance() {
        return new MySettingFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        rootView = inflater.inflate(R.layout.activity_mine, container, false);
        RecyclerView recycler = rootView.findViewById(R.id.mine_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        adapt = new MySettingAdapt(context);
        recycler.setAdapter(adapt);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
