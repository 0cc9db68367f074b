/*
 * Test helpers shared by the UI tests: start the StandInServer, run the Robolectric main looper
 * until a condition holds, and read what the lists, the footer and the fragments show.
 * Asynchronous results are posted to the main looper, so every check that depends on them goes
 * through waitFor.
 */
package com.dordario;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dordario.data.PicData;
import com.dordario.wallpapers.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import java.util.function.BooleanSupplier;

import leancloud.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: the stand-in server at the app's setting, and waiting on the main looper. */
public final class Device {

    public static StandInServer startServer() throws Exception {
        // The port comes from lc_server_url, so the server listens where the app's LeanCloud
        // client sends its requests.
        return new StandInServer(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.lc_server_url)).getPort());
    }

    /** Runs the main looper until the condition holds: network results arrive on it. */
    public static void waitFor(BooleanSupplier condition) {
        // 1500 tries with a 20 ms sleep between them gives about 30 seconds of waiting before the
        // test fails.
        for (int i = 0; i < 1500; i++) {
            // idle runs the tasks queued on the main looper, where results posted with
            // observeOn(mainThread) are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** The objectIds that a picture grid shows, once it shows any. */
    public static String ids(SwipeRecyclerView grid) {
        RecyclerView.Adapter<?> adapter = grid.getOriginAdapter();
        waitFor(() -> adapter.getItemCount() > 0);
        try {
            // The adapter's private picDataList is read by reflection. If the adapter has no such
            // field, the test fails with an AssertionError.
            Field field = adapter.getClass().getDeclaredField("picDataList");
            field.setAccessible(true);
            StringBuilder ids = new StringBuilder();
            for (Object picData : (List<?>) field.get(adapter)) {
                ids.append(' ').append(((PicData) picData).getObjectId());
            }
            // Each id is added with a leading space, and trim removes the first one, so the ids
            // pic50 and pic13 give "pic50 pic13".
            return ids.toString().trim();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls the list to its end as a fling would, which asks for the next page. */
    public static void scrollToEnd(SwipeRecyclerView list) {
        // The last position is the footer row. Idling for two seconds lets the smooth scroll
        // finish and the list ask for the next page.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The text that the footer of the list shows. */
    public static String footer(SwipeRecyclerView list) {
        ViewGroup footer = footerView(list);
        // Child 1 is the message TextView, because CommonLoadMoreView adds its progress bar first.
        // A footer that is not laid out, or is hidden or invisible, reads as "".
        return footer != null && footer.getVisibility() == View.VISIBLE ? ((TextView) footer.getChildAt(1)).getText().toString() : "";
    }

    public static ViewGroup footerView(SwipeRecyclerView list) {
        return (ViewGroup) list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
    }

    public static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        // Idling first lets pending fragment transactions commit, so the fragment manager lists
        // every added fragment.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type + " not added");
    }

    /** Launches the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started
        // activity is launched only once here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs the activity through create, start and resume, so its views are bound and
            // can be clicked.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
