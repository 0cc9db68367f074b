/*
 * Drives the settings tab of the main screen: the privacy row that opens the web page screen, back
 * presses through that page's history, the cache clean row, and QQ share results shown as toasts.
 * The row helper selects the settings tab each time it is called and returns a view from the first
 * child of the settings list. Each test reaches its rows through that helper, and the QQ test
 * calls Share and main.onActivityResult directly.
 */
package com.dordario;

import static com.dordario.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordario.Tool.Share;
import com.dordario.home.activity.WebViewActivity;
import com.dordario.home.fragment.MySettingFragment;
import com.dordario.wallpapers.R;
import com.tencent.connect.common.Constants;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class SettingsTest extends Launched {
    private View row(int id) {
        ((RadioButton) main.findViewById(R.id.settings_mine)).setChecked(true);
        RecyclerView rows = Device.fragment(main, MySettingFragment.class).getView().findViewById(R.id.mine_recycler);
        // The list fills after the tab is shown, so the test waits for children before reading the
        // first one.
        waitFor(() -> rows.getChildCount() > 0);
        // Every id used here is looked up in the first child, so all the rows sit in that one item
        // view.
        return rows.getChildAt(0).findViewById(id);
    }

    @Test
    public void privacyRowOpensTheServedPrivacyPage() throws Exception {
        row(R.id.privacy).performClick();
        WebViewActivity page = Device.next(main);
        // ShadowWebView records the last URL passed to loadUrl, which is the address the screen
        // chose.
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(main.getString(R.string.lc_server_url) + "/privacy.html", url);
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.web_text)).getText().toString());
        // Fetching that URL checks that the server really serves a page containing the same title
        // text.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("隐私政策"));
        }
    }

    @Test
    public void backStepsThroughThePagesBeforeItClosesTheScreen() {
        row(R.id.privacy).performClick();
        WebViewActivity page = Device.next(main);
        // a link followed on the privacy page
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.web_view));
        // With two history entries, the first back press goes back in the page, as
        // getGoBackInvocations counts. The second has no earlier entry left, so it finishes the
        // screen.
        web.pushEntryToHistory(web.getLastLoadedUrl());
        web.pushEntryToHistory(main.getString(R.string.lc_server_url) + "/files/food.png");
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(1, web.getGoBackInvocations());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void cleanRowShowsAnEmptyCache() {
        row(R.id.clean).performClick();
        // row selects the tab again and reads the size text after the clean.
        assertEquals("0M", ((TextView) row(R.id.more_setting_cacheNum)).getText().toString());
        assertEquals("清理完毕!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qqSharesAndTheirResultsReachTheUser() {
        // Each share call reports its outcome as a toast: success for this QQ share, failure for
        // the Qzone share given null in both middle arguments.
        Share.shareToQQ(main, null, "http://example.com/p", "壁纸", "好看的壁纸", Share.SHARE_MOMENT);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        Share.shareToQzone(main, null, null, "壁纸", "好看的壁纸");
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        // An error_code of -4 in the result is reported as a failure, and a result with no error
        // code as a success.
        main.onActivityResult(Constants.REQUEST_QQ_SHARE, Constants.ACTIVITY_OK, new Intent().putExtra("error_code", -4));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        main.onActivityResult(Constants.REQUEST_QQ_SHARE, Constants.ACTIVITY_OK, new Intent());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // A result code of 0 with null data shows no toast, so the count stays at the four toasts
        // shown above.
        main.onActivityResult(Constants.REQUEST_QQ_SHARE, 0, null);
        assertEquals(4, ShadowToast.shownToastCount());
    }
}
