package com.dordario;

import static com.dordario.Device.ids;
import static com.dordario.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.dordario.Tool.MyUtil;
import com.dordario.home.fragment.AllPicFragment;
import com.dordario.home.fragment.MyCollectFragment;
import com.dordario.home.fragment.MySettingFragment;
import com.dordario.home.fragment.TodayFragment;
import com.dordario.leancloud.LCObserver;
import com.dordario.wallpapers.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

import cn.leancloud.AVObject;

import org.junit.Test;

public class HomeTest extends Launched {
    @Test
    public void homeShowsTodaysPicksHotAndNewest() {
        assertEquals("pic50 pic13 pic11 pic09 pic07 pic05", ids(main.findViewById(R.id.recycler_today)));
        // weight above 80 only: pic16 has exactly 80, pic33 is deleted
        assertEquals("pic49 pic14 pic12 pic10 pic08 pic06", ids(main.findViewById(R.id.recycler_hot)));
        SwipeRecyclerView grid = main.findViewById(R.id.recycler);
        String newest = ids(grid);
        assertEquals(18, newest.split(" ").length);
        assertTrue(newest.startsWith("pic52 pic51 pic50"));
        // newest pages on to all 51 pictures that are not deleted
        for (int size : new int[] {36, 51}) {
            Device.scrollToEnd(grid);
            waitFor(() -> grid.getOriginAdapter().getItemCount() == size);
        }
        assertFalse(ids(grid).contains("pic33"));
        Device.scrollToEnd(grid);
        waitFor(() -> Device.footer(grid).equals("没有更多了"));
    }

    @Test
    public void eachTabShowsItsFragment() {
        Class<?>[] fragments = {TodayFragment.class, AllPicFragment.class, MyCollectFragment.class, MySettingFragment.class};
        int[] tabs = {R.id.cata, R.id.fav, R.id.settings_mine, R.id.today_home};
        int[] shown = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) main.findViewById(tabs[i])).setChecked(true);
            waitFor(() -> true);
            int visible = 0;
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    visible++;
                    assertEquals(fragments[shown[i]], fragment.getClass());
                }
            }
            assertEquals(1, visible);
        }
    }

    @Test
    public void queryResultsArriveOnTheMainThread() {
        Looper[] looper = new Looper[1];
        MyUtil.getAllPictureQuery().findInBackground().subscribe(new LCObserver<List<AVObject>>() {
            @Override
            public void onNext(List<AVObject> avObjects) {
                looper[0] = Looper.myLooper();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        waitFor(() -> looper[0] != null);
        assertEquals(Looper.getMainLooper(), looper[0]);
    }
}
