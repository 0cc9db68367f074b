/*
 * Drives the category tab and the textures banner of the launched main screen through Robolectric
 * and checks the lists they open against the server's seeded rows. Each test starts from the main
 * activity and server that Launched provides, acts by clicking views, and uses waitFor so
 * background loads finish before asserting. The first test pages a category's detail grid until
 * its footer reports nothing more. The second stops the server during paging to get the error
 * footer, starts a new one, and clicks the footer to load the page again.
 */
package com.dordario;

import static com.dordario.Device.footer;
import static com.dordario.Device.ids;
import static com.dordario.Device.scrollToEnd;
import static com.dordario.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dordario.adapt.CateItemAdapter;
import com.dordario.home.activity.DetailActivity;
import com.dordario.home.activity.TexturesActivity;
import com.dordario.home.fragment.AllPicFragment;
import com.dordario.wallpapers.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.Arrays;

import org.junit.Test;

public class ListTest extends Launched {
    @Test
    public void categoryOpensItsTagAndPagesToTheEnd() {
        ((RadioButton) main.findViewById(R.id.cata)).setChecked(true);
        // a view made again keeps the seven categories
        Fragment all = Device.fragment(main, AllPicFragment.class);
        // commitNow applies each transaction at once, so the fragment's view is destroyed and
        // built again before the recycler below is looked up.
        main.getSupportFragmentManager().beginTransaction().detach(all).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(all).commitNow();
        SwipeRecyclerView categories = all.getView().findViewById(R.id.recycler);
        assertEquals(7, categories.getOriginAdapter().getItemCount());
        // The holder for position 6 stays null until that row is laid out, hence the scroll and
        // then the wait.
        categories.scrollToPosition(6);
        waitFor(() -> categories.findViewHolderForAdapterPosition(6) != null);
        categories.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.banner_view).performClick();
        DetailActivity detail = Device.next(main);
        assertEquals("诱人美食", detail.getIntent().getStringExtra("title"));
        assertEquals("food", detail.getIntent().getStringExtra("tag"));
        // the tag follows the row's category, not its place in the list
        CateItemAdapter adapter = new CateItemAdapter(Arrays.asList(CateItemAdapter.TYPE_AD, CateItemAdapter.HOUSE), main);
        // Binding HOUSE at position 1, behind an ad row, gives a row whose place and category
        // differ, so the started intent's tag shows which of the two the click used.
        RecyclerView.ViewHolder house = adapter.createViewHolder(categories, CateItemAdapter.HOUSE);
        adapter.bindViewHolder(house, 1);
        house.itemView.findViewById(R.id.banner_view).performClick();
        assertEquals("house", shadowOf(main).getNextStartedActivity().getStringExtra("tag"));
        SwipeRecyclerView grid = detail.findViewById(R.id.recycler);
        // The detail grid's first page holds 18 pictures, counted from the space-separated ids.
        assertEquals(18, ids(grid).split(" ").length);
        scrollToEnd(grid);
        // Scrolling to the end loads the next page, and only two more pictures remain, so the
        // count goes from 18 to 20.
        waitFor(() -> grid.getOriginAdapter().getItemCount() == 20);
        // 20 food pictures are not deleted; pic33 is
        assertTrue(ids(grid).startsWith("pic32 pic31") && ids(grid).endsWith("pic14 pic13"));
        scrollToEnd(grid);
        // A second scroll to the end finds nothing further, so the footer changes its text.
        waitFor(() -> footer(grid).equals("没有更多了"));
    }

    @Test
    public void texturesBannerOpensTexturesAndTheFooterRetriesAfterAnError() throws Exception {
        // This clicks the first banner_view found in main's layout, which opens the textures
        // screen.
        main.findViewById(R.id.banner_view).performClick();
        TexturesActivity textures = Device.next(main);
        SwipeRecyclerView grid = textures.findViewById(R.id.recycler);
        assertTrue(ids(grid).startsWith("pic52 pic51"));
        // With the server stopped, the next-page request made by the scroll fails, and the footer
        // shows the error.
        server.stop();
        scrollToEnd(grid);
        waitFor(() -> footer(grid).equals("数据加载出错"));
        // The new server is stored back into the field so that server refers to the running one.
        server = Device.startServer();
        Device.footerView(grid).performClick();
        // Clicking the failed footer asks for the page again, and the count reaching 19 shows the
        // retried page was appended.
        waitFor(() -> grid.getOriginAdapter().getItemCount() == 19);
        assertTrue(ids(grid).endsWith("pic35 pic34"));
    }
}
