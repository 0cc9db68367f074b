/*
 * Exercises the picture flows reached from the home tab's today list: the full picture and its
 * preview, image views whose loads finish out of order, downloading to external storage, and
 * unlocking a locked picture through a dialog. Before each test, openToday takes the today
 * recycler and checks its seeded order. The helpers item, toast and openView share the waiting for
 * a row, the latest toast text and the opening of position 2. Picture loads go through GetURLImg
 * into State's bitmap cache, which the tests read back to check which bitmap a view shows.
 */
package com.dordario;

import static com.dordario.Device.ids;
import static com.dordario.Device.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordario.Tool.GetURLImg;
import com.dordario.Tool.MyDialog;
import com.dordario.Tool.State;
import com.dordario.data.PicData;
import com.dordario.home.activity.PreviewActivity;
import com.dordario.home.activity.ViewActivity;
import com.dordario.infra.global.PontiConstants;
import com.dordario.wallpapers.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PictureTest extends Launched {
    private SwipeRecyclerView today;

    @Before
    public void openToday() {
        today = main.findViewById(R.id.recycler_today);
        // The permission request is the first activity the main screen starts, and
        // getNextStartedActivity removes it from the queue, so later checks of started activities
        // don't see it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        // pic50 and pic13 are locked, pic11 is not
        assertEquals("pic50 pic13 pic11 pic09 pic07 pic05", ids(today));
    }

    private View item(int position) {
        // findViewHolderForAdapterPosition gives null until the row is laid out, so the holder is
        // waited for rather than read at once.
        waitFor(() -> today.findViewHolderForAdapterPosition(position) != null);
        return today.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String toast() {
        // String.valueOf turns a missing toast into the text "null", so startsWith and equals
        // inside waitFor loops don't throw before any toast appears.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private ViewActivity openView() {
        // Position 2 is pic11, the first unlocked row, so its click opens the viewer directly
        // instead of a dialog.
        item(2).performClick();
        return Device.next(main);
    }

    @Test
    public void viewShowsTheFullPictureAndPreviewShowsItToo() {
        ViewActivity view = openView();
        PicData picData = view.getIntent().getParcelableExtra("data");
        assertEquals("pic11", picData.getObjectId());
        ImageView image = view.findViewById(R.id.img_bg);
        // The wait ends once the image's tag carries this picture's URL, which marks the load as
        // finished here.
        waitFor(() -> picData.getImgUrl().equals(image.getTag()));
        // assertSame requires the cached bitmap object itself to be shown, not an equal copy.
        assertSame(State.getInstance().getBitmapCache(picData.getImgUrl()), ((BitmapDrawable) image.getDrawable()).getBitmap());
        assertEquals(View.GONE, view.findViewById(R.id.del).getVisibility());

        view.findViewById(R.id.preview).performClick();
        PreviewActivity preview = Device.next(view);
        ImageView previewImage = preview.findViewById(R.id.img_bg);
        waitFor(() -> previewImage.getDrawable() != null);
    }

    @Test
    public void recycledImageViewKeepsItsLastPicture() {
        String server = main.getString(R.string.lc_server_url);
        String first = server + "/files/people.png", last = server + "/files/street.png";
        ImageView other = new ImageView(main);
        // Loading the last URL into another view first puts its bitmap in the cache, so the later
        // request for it on recycled can finish before the first URL's load does.
        GetURLImg.setBitmap(last, other);
        waitFor(() -> other.getDrawable() != null);
        // the view is bound to the first row, then recycled for the last before the first loads
        ImageView recycled = new ImageView(main);
        GetURLImg.setBitmap(first, recycled);
        GetURLImg.setBitmap(last, recycled);
        waitFor(() -> State.getInstance().getBitmapCache(first) != null);
        // Once the first URL's bitmap is cached, its late result may be posted to the main thread,
        // and idling the looper runs any such post before checking that recycled still shows the
        // last picture.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(State.getInstance().getBitmapCache(last), ((BitmapDrawable) recycled.getDrawable()).getBitmap());
    }

    @Test
    public void downloadSavesThePictureOrSaysItFailed() throws Exception {
        ViewActivity view = openView();
        view.findViewById(R.id.download).performClick();
        waitFor(() -> toast().startsWith("图片已保存到"));
        File saved = new File(Environment.getExternalStorageDirectory(), PontiConstants.PICTURE_PATH + "/people.png");
        // The saved file must be byte for byte the one the server serves from
        // stubs/leancloud/files.
        assertArrayEquals(Files.readAllBytes(new File("stubs/leancloud/files/people.png").toPath()), Files.readAllBytes(saved.toPath()));

        // With the server stopped, the same click must end in the failure toast instead.
        server.stop();
        view.findViewById(R.id.download).performClick();
        waitFor(() -> toast().equals("下载失败，请重试"));
    }

    @Test
    public void lockedPictureOpensOnlyAfterTheRewardVideo() {
        View lock = item(0).findViewById(R.id.grid_video_lock);
        // Row 0 is pic50, a locked picture, so its lock icon shows.
        assertEquals(View.VISIBLE, lock.getVisibility());
        item(0).performClick();
        MyDialog dialog = (MyDialog) ShadowDialog.getLatestDialog();
        assertEquals("解锁", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, lock.getVisibility());
        // No started activity means the first click opened only the dialog, and cancelling it
        // started nothing.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        item(0).performClick();
        dialog = (MyDialog) ShadowDialog.getLatestDialog();
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.dialog_cancel)).getText().toString());
        // Confirming runs the reward video, and SDK.showRewardVideo calls onReward at once, so the
        // unlock can be checked straight after the click.
        dialog.findViewById(R.id.dialog_determine).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("壁纸解锁成功", toast());
        assertEquals(View.GONE, lock.getVisibility());
        // State keeps the unlock under the picture's object id.
        assertFalse(State.getInstance().isLocked("pic50"));

        item(0).performClick();
        // A third click on the now unlocked row starts an activity instead of showing the dialog.
        assertNotNull(Device.next(main));
    }
}
