/*
 * Sends feedback through the form on the settings tab and reads the server's Feedback class to
 * check what was saved. Text that is too short is refused and the form stays open. Sends that
 * break the three-second gap or the limit of three a day still close the form, but nothing is
 * saved.
 */
package com.dordario;

import static com.dordario.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dordario.home.activity.AdviseActivity;
import com.dordario.home.fragment.MySettingFragment;
import com.dordario.wallpapers.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends Launched {
    private AdviseActivity openForm() {
        ((RadioButton) main.findViewById(R.id.settings_mine)).setChecked(true);
        RecyclerView rows = Device.fragment(main, MySettingFragment.class).getView().findViewById(R.id.mine_recycler);
        // Waits until the settings rows are bound. The first row holds the feedback button.
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.feedback).performClick();
        return Device.next(main);
    }

    private void send(AdviseActivity form, String text) {
        ((EditText) form.findViewById(R.id.advise_title)).setText("标题");
        ((EditText) form.findViewById(R.id.advise_context)).setText(text);
        form.findViewById(R.id.advise_submit).performClick();
    }

    private JSONArray saved() throws Exception {
        // Reads the saved Feedback objects straight from the server's REST path and returns its
        // "results" array.
        try (InputStream in = new URL(main.getString(R.string.lc_server_url) + "/1.1/classes/Feedback").openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("results");
        }
    }

    @Test
    public void feedbackIsSavedOnTheServerWithinItsLimits() throws Exception {
        AdviseActivity form = openForm();
        send(form, "abc");
        // "abc" is too short, so the form shows the retry toast and stays open.
        assertEquals("请详细说明问题/建议后重试!", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        send(form, "壁纸加载太慢了");
        // The save is asynchronous, so the test waits for the form to close before checking the
        // toast and the server.
        waitFor(form::isFinishing);
        assertEquals("感谢您的建议！", ShadowToast.getTextOfLatestToast());
        JSONArray saved = saved();
        assertEquals(1, saved.size());
        assertEquals("壁纸加载太慢了", saved.getJSONObject(0).getString("desc"));
        assertEquals("1.0.0", saved.getJSONObject(0).getString("apkVersion"));

        // three seconds apart at least, three a day at most; refused ones are thanked and dropped
        String[] texts = {"三秒内的第二条", "第二条建议", "第三条建议", "当天第四条"};
        for (String text : texts) {
            // The first text is sent at once to break the three-second gap. Each of the others
            // waits 3.1 seconds to clear it.
            if (!text.startsWith("三秒内")) {
                Thread.sleep(3100);
            }
            AdviseActivity next = openForm();
            send(next, text);
            waitFor(next::isFinishing);
        }
        JSONArray all = saved();
        // 1 saved before the loop, then 0 (too soon), 1, 1, and 0 (fourth of the day) gives 3.
        assertEquals(3, all.size());
        assertTrue(all.toJSONString().contains("第二条建议") && all.toJSONString().contains("第三条建议"));
    }
}
