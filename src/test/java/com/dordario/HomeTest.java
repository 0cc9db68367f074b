/*
 * Tests MainActivity against the StandInServer's pictures: the three home lists and the paging of
 * the newest grid, switching tabs and recreating the activity, pull-to-refresh, the thread that
 * query results arrive on, and the loading state of each home row.
 */
package com.dordario;

import static com.dordario.Device.ids;
import static com.dordario.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordario.Tool.MyUtil;
import com.dordario.adapt.HomeItemAdapter;
import com.dordario.data.PicData;
import com.dordario.home.activity.MainActivity;
import com.dordario.home.activity.TexturesActivity;
import com.dordario.home.fragment.AllPicFragment;
import com.dordario.home.fragment.MyCollectFragment;
import com.dordario.home.fragment.MySettingFragment;
import com.dordario.home.fragment.TodayFragment;
import com.dordario.leancloud.LCObserver;
import com.dordario.wallpapers.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.leancloud.AVObject;

import org.junit.Test;

public class HomeTest extends Launched {
    @Test
    public void homeShowsTodaysPicksHotAndNewest() {
        // Today's picks, in the order the server returns them.
        assertEquals("pic50 pic13 pic11 pic09 pic07 pic05", ids(main.findViewById(R.id.recycler_today)));
        // weight above 80 only: pic16 has exactly 80, pic33 is deleted
        assertEquals("pic49 pic14 pic12 pic10 pic08 pic06", ids(main.findViewById(R.id.recycler_hot)));
        SwipeRecyclerView grid = main.findViewById(R.id.recycler);
        String newest = ids(grid);
        // The first page of the newest grid holds 18 pictures, beginning with the highest ids.
        assertEquals(18, newest.split(" ").length);
        assertTrue(newest.startsWith("pic52 pic51 pic50"));
        // newest pages on to all 51 pictures that are not deleted
        for (int size : new int[] {36, 51}) {
            Device.scrollToEnd(grid);
            waitFor(() -> grid.getOriginAdapter().getItemCount() == size);
        }
        // pic33 is deleted, so it must not appear on any page.
        assertFalse(ids(grid).contains("pic33"));
        Device.scrollToEnd(grid);
        // One more scroll after the last page only makes the footer show its no-more text.
        waitFor(() -> Device.footer(grid).equals("没有更多了"));
    }

    @Test
    public void eachTabShowsItsFragment() {
        Class<?>[] fragments = {TodayFragment.class, AllPicFragment.class, MyCollectFragment.class, MySettingFragment.class};
        int[] tabs = {R.id.cata, R.id.fav, R.id.settings_mine, R.id.today_home};
        // Gives, for each tab, the index of its fragment in fragments: cata shows AllPicFragment,
        // fav MyCollectFragment, settings_mine MySettingFragment, and today_home goes back to
        // TodayFragment.
        int[] shown = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) main.findViewById(tabs[i])).setChecked(true);
            assertEquals(fragments[shown[i]], shown(main));
        }
        // recreated, the activity keeps its four fragments and the tab that was checked
        ((RadioButton) main.findViewById(R.id.fav)).setChecked(true);
        // After recreating, the restored fragments must not be added again, so there are 4 and not
        // 8, and the checked tab must still decide which one shows.
        MainActivity again = launched.recreate().get();
        assertEquals(MyCollectFragment.class, shown(again));
        assertEquals(4, again.getSupportFragmentManager().getFragments().size());
        ((RadioButton) again.findViewById(R.id.cata)).setChecked(true);
        assertEquals(AllPicFragment.class, shown(again));
    }

    private static Class<?> shown(FragmentActivity activity) {
        // A condition that is always true makes waitFor idle the main looper once, so pending
        // fragment transactions have run.
        waitFor(() -> true);
        List<Class<?>> visible = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                visible.add(fragment.getClass());
            }
        }
        // Exactly one fragment may be visible, so a tab that forgets to hide the one before fails
        // here.
        assertEquals(1, visible.size());
        return visible.get(0);
    }

    @Test
    public void pullToRefreshLoadsTheListsAgain() throws Exception {
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe);
        SwipeRecyclerView grid = main.findViewById(R.id.recycler);
        String newest = ids(grid);
        // The private mListener is read by reflection, so the test can start a refresh without a
        // drag gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // scrolling before the answers come binds no row that is gone
        grid.scrollBy(0, 3000);
        assertEquals(newest, ids(grid));
        assertEquals("pic50 pic13 pic11 pic09 pic07 pic05", ids(main.findViewById(R.id.recycler_today)));
        // The spinner must stop once the reload has finished.
        waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void queryResultsArriveOnTheMainThread() {
        Looper[] looper = new Looper[1];
        // LCObserver supplies empty onSubscribe and onComplete, so only onNext and onError are
        // written here.
        MyUtil.getAllPictureQuery().findInBackground().subscribe(new LCObserver<List<AVObject>>() {
            @Override
            public void onNext(List<AVObject> avObjects) {
                // Records the looper of the thread that runs onNext, which must be the main one.
                looper[0] = Looper.myLooper();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        waitFor(() -> looper[0] != null);
        assertEquals(Looper.getMainLooper(), looper[0]);
    }

    @Test
    public void homeRowsShowTheirTitlesAndLoadingUntilFilled() {
        List<PicData> todays = new ArrayList<>();
        // One row of each type, with the today list kept so it can be filled later and the other
        // two lists left empty.
        HomeItemAdapter adapter = new HomeItemAdapter(Arrays.asList(HomeItemAdapter.BANNER, HomeItemAdapter.Today, HomeItemAdapter.Recommend,
                HomeItemAdapter.Newest, HomeItemAdapter.TYPE_AD, HomeItemAdapter.TYPE_FOOTER), main, todays, new ArrayList<>(), new ArrayList<>());
        RecyclerView rows = new RecyclerView(main);
        rows.setLayoutManager(new LinearLayoutManager(main));
        rows.setAdapter(adapter);
        // A layout of 1080 by 10000 pixels is large enough for all six rows to be bound.
        layOut(rows);
        String[] titles = {"今日推荐", "人气热门", "最新上传"};
        for (int i = 0; i < titles.length; i++) {
            // Position 0 is the banner, so the three grids are at positions 1 to 3.
            View grid = rows.findViewHolderForAdapterPosition(i + 1).itemView;
            assertEquals(titles[i], ((TextView) grid.findViewById(R.id.grid_title)).getText().toString());
            assertEquals(View.VISIBLE, grid.findViewById(R.id.grid_loading).getVisibility());
        }
        // After one picture is added to today's list and only the Today row is notified, its
        // loading view hides, while the Recommend row, still empty, keeps showing it.
        todays.add(new PicData());
        adapter.notifyItemChangedByType(HomeItemAdapter.Today);
        layOut(rows);
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.grid_loading).getVisibility());
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.grid_loading).getVisibility());

        // Clicking the banner at position 0 opens TexturesActivity.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(TexturesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void layOut(RecyclerView rows) {
        // Exact measure specs make the RecyclerView take the full size, whatever its layout params
        // are.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 10000);
    }
}
