/*
 * Shows a single HomeFragment page inside a ViewPager with its tab strip hidden. onCreateView
 * inflates the layout and finds the tab bar and pager. initView then fills the page and title
 * arrays before it hands them to an adapter, which reads those arrays by position.
 */
package com.dordario.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dordario.wallpapers.R;

public class TodayFragment extends Fragment {

    private Activity mContext;
    private View rootView;

    /**
     * One slot each. getCount returns the page array's length, so adding a page means growing both
     * arrays together and filling them before setAdapter runs.
     */
    private Fragment[] mFragmentArrays = new Fragment[1];
    private String[] mTabTitles = new String[1];


    public TabLayout tabLayout;
    public ViewPager viewPager;

    public static Fragment newInstance() {
        return new TodayFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = inflater.inflate(R.layout.activity_today, container,false);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.tab_viewpager);
        initView();
        return rootView;
    }

    private void initView() {
        mTabTitles[0] = "首页";
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The tab strip is hidden but still linked to the pager below, so it keeps one tab whose
        // title comes from mTabTitles.
        tabLayout.setVisibility(View.GONE);

        mFragmentArrays[0] = HomeFragment.newInstance(0);

        // Uses the child fragment manager because the pages live inside this fragment rather than
        // directly in the activity.
        MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    final class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance made in initView instead of building a new one on each call.
            return mFragmentArrays[position];

        }

        @Override
        public int getCount() {
            return mFragmentArrays.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }
    }
}
