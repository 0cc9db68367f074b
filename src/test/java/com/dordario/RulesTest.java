/*
 * Checks three app rules without the main screen. The complaint quota is one: PublishLimit reads
 * it from State's config preferences, and the test writes the stored keys directly, then calls
 * reset so the limit reads them again. Another is the Log facade, which writes to logcat until a
 * LogConfig init succeeds and then also to a file. The last is MyUtil.checkApk's lookup of
 * installed packages.
 */
package com.dordario;

import static com.dordario.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Environment;

import com.dordario.Tool.MyUtil;
import com.dordario.Tool.PublishLimit;
import com.dordario.Tool.State;
import com.dordario.infra.log.Log;
import com.dordario.infra.log.LogConfig;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void complaintsKeepTheirDailyQuotaUntilANewDay() {
        SharedPreferences prefs = State.getInstance().configPreferences;
        PublishLimit limit = PublishLimit.getInstance();
        prefs.edit().putString("pbl_date", "2000-01-01").putInt("pbl_complaint_count", 3).commit();
        // The stored date is a past day, so reset drops the stored count of 3 to 0.
        limit.reset();
        assertEquals(0, limit.getComplaintCount());
        assertTrue(limit.complaintEnable());
        limit.doComplaint();
        // Right after one complaint the next is refused even though the count is only 1, since the
        // last complaint was just now.
        assertFalse(limit.complaintEnable());

        // same day: the stored counts stay; three seconds after the last one, only the count refuses
        prefs.edit().putInt("pbl_complaint_count", 2).putLong("pbl_last_complain_time", System.currentTimeMillis() - 3001).commit();
        // Going back 3001 ms puts the last complaint just over three seconds ago, so with a count
        // of 2 another complaint is allowed.
        limit.reset();
        assertTrue(limit.complaintEnable());
        limit.doComplaint();
        // Going back again takes the time rule out, so the refusal below comes from the count
        // alone.
        prefs.edit().putLong("pbl_last_complain_time", System.currentTimeMillis() - 3001).commit();
        limit.reset();
        // doComplaint raised the count from 2 to 3, and a reset on the same day keeps it.
        assertEquals(3, limit.getComplaintCount());
        assertFalse(limit.complaintEnable());
    }

    @Test
    public void logGoesToLogcatThenToItsFileFromItsLevel() throws Exception {
        Log.d("Early", "before init");
        // Before any init, messages reach logcat, where ShadowLog records them.
        assertEquals("before init", ShadowLog.getLogsForTag("Early").get(0).msg);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "log");
        // an init that fails leaves logcat in use and a later init free to run
        LogConfig.Builder noPolicy = new LogConfig.Builder().storagePath(dir.getPath()).storagePolicy(null);
        // A null storage policy makes the build or the init throw NullPointerException.
        assertThrows(NullPointerException.class, () -> Log.init(noPolicy.build()));
        Log.d("Early", "after a failed init");
        // Index 1 is the second Early entry, so logcat is still in use after the failed init.
        assertEquals("after a failed init", ShadowLog.getLogsForTag("Early").get(1).msg);
        Log.init(new LogConfig.Builder().storagePath(dir.getPath()).storageName("app.txt").build());
        Log.v("Late", "verbose");
        Log.d("Late", "debug %d", 3);
        File file = new File(dir, "app.txt");
        // The file is written in the background, so the test waits for the line, whose %d has been
        // filled with 3.
        waitFor(() -> file.exists() && new String(readAll(file)).contains("Late debug 3"));
        // The verbose line never reaches the file, which with this config keeps only messages from
        // its level up.
        assertFalse(new String(readAll(file)).contains("verbose"));
    }

    private static byte[] readAll(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            // The checked exception is turned into an unchecked error so readAll can be called
            // inside the waitFor lambda.
            throw new AssertionError(e);
        }
    }

    @Test
    public void checkApkFindsOnlyInstalledPackages() {
        // Null and empty names are both refused rather than looked up.
        assertFalse(MyUtil.checkApk(null));
        assertFalse(MyUtil.checkApk(""));
        assertTrue(MyUtil.checkApk(RuntimeEnvironment.getApplication().getPackageName()));
        // A package not installed in the Robolectric package manager is reported as missing.
        assertFalse(MyUtil.checkApk("com.tencent.mobileqq"));
    }
}
