/*
 * Downloads a picture on an IO thread, writes it into the PICTURE_PATH folder under external
 * storage, and then shows a toast on the main thread. Any exception from save, a non-OK status
 * included, goes to the error callback and shows the failure toast instead of crashing.
 */
package com.dordario.Tool;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import com.dordario.infra.global.PontiConstants;
import com.perfectgames.mysdk.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Saves a picture under external storage's PICTURE_PATH, named as in its URL, and tells the user.
 */
public class DownloadSaveImg {

    public static void downloadImg(Activity activity, String url) {
        Single.fromCallable(() -> save(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> Util.showGreenToast("图片已保存到 " + file.getPath()),
                        e -> Util.showRedToast("下载失败，请重试"));
    }

    private static File save(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 becomes an IOException, so nothing is written and the caller
        // shows its failure toast.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        File dir = new File(Environment.getExternalStorageDirectory(), PontiConstants.PICTURE_PATH);
        dir.mkdirs();
        // The name is the URL's last path segment, without its query, so ".../a/b.jpg?x=1" is
        // saved as b.jpg and overwrites any earlier b.jpg.
        File file = new File(dir, Uri.parse(url).getLastPathSegment());
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop. Try-with-resources
            // closes both streams even if a write fails.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
