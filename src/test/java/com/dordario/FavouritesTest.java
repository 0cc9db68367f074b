/*
 * Checks that favourites added from today's grid are kept across app restarts, that adding one
 * twice is refused, and that a delete made from the viewer is still in effect after the next
 * restart.
 */
package com.dordario;

import static com.dordario.Device.ids;
import static com.dordario.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.RadioButton;

import com.dordario.home.activity.MainActivity;
import com.dordario.home.activity.ViewActivity;
import com.dordario.home.fragment.MyCollectFragment;
import com.dordario.wallpapers.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class FavouritesTest extends Launched {
    /** A new MyApplication on the same storage, and a new MainActivity. */
    private void restart() throws Exception {
        // A new MyApplication on the same base context reads the favourites from the same
        // preferences again. Its onCreate clears State's list before adding the saved entries, so
        // nothing is counted twice.
        MyApplication app = new MyApplication();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        // attachBaseContext is protected in ContextWrapper, so it is called by reflection.
        attach.invoke(app, RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void addFromToday(int position, String toast) {
        SwipeRecyclerView today = main.findViewById(R.id.recycler_today);
        // Waits until today's grid has data, and then until the row is bound, before clicking it.
        ids(today);
        waitFor(() -> today.findViewHolderForAdapterPosition(position) != null);
        today.findViewHolderForAdapterPosition(position).itemView.performClick();
        ViewActivity view = Device.next(main);
        view.findViewById(R.id.fav).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private SwipeRecyclerView favourites() {
        ((RadioButton) main.findViewById(R.id.fav)).setChecked(true);
        return Device.fragment(main, MyCollectFragment.class).getView().findViewById(R.id.recycler);
    }

    @Test
    public void favouritesSurviveRestartsAndDeletesStay() throws Exception {
        addFromToday(2, "收藏成功");
        addFromToday(3, "收藏成功");
        // Position 2 is chosen again, so the viewer answers with the already-saved toast and the
        // list does not grow.
        addFromToday(2, "该图片已经收藏");
        // Today's grid reads pic50 pic13 pic11 pic09, so positions 2 and 3 give pic11 and pic09,
        // in the order they were saved.
        assertEquals("pic11 pic09", ids(favourites()));

        restart();
        SwipeRecyclerView favourites = favourites();
        assertEquals("pic11 pic09", ids(favourites));
        favourites.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The favourites grid opens ViewActivity for a result. There the favourite button is
        // hidden and the delete button is shown.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        ViewActivity view = Robolectric.buildActivity(ViewActivity.class, opened.intent).setup().get();
        assertEquals(View.GONE, view.findViewById(R.id.fav).getVisibility());
        view.findViewById(R.id.del).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // ViewActivity's result code is passed back to main, after which pic11, the entry at index
        // 0, is gone from the grid.
        shadowOf(main).receiveResult(opened.intent, shadowOf(view).getResultCode(), null);
        assertEquals("pic09", ids(favourites));

        // A second restart shows that the delete was saved to storage and not only removed from
        // the list in memory.
        restart();
        assertEquals("pic09", ids(favourites()));
    }
}
