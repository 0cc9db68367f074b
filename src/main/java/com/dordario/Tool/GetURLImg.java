package com.dordario.Tool;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads pictures off the main thread and sets them on it, keeping them in State's cache by URL.
 * Each ImageView is tagged with the URL it waits for, so a recycled view never takes a picture
 * meant for an earlier row. A picture that fails to load leaves the view empty, over its
 * placeholder background.
 */
public class GetURLImg {

    public static void setBitmap(String url, ImageView imageView) {
        imageView.setTag(url);
        Bitmap bitmap = State.getInstance().getBitmapCache(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            return;
        }
        imageView.setImageDrawable(null);
        load(url).subscribe(b -> {
            if (url.equals(imageView.getTag())) {
                imageView.setImageBitmap(b);
            }
        }, e -> { });
    }

    /**
     * Shows the thumbnail first and then the full picture, which the thumbnail never replaces.
     */
    public static void setBitmap(Activity activity, String thumbUrl, String url, ImageView imageView) {
        setBitmap(thumbUrl, imageView);
        load(url).subscribe(b -> {
            if (!activity.isFinishing()) {
                imageView.setTag(url);
                imageView.setImageBitmap(b);
            }
        }, e -> { });
    }

    private static Single<Bitmap> load(String url) {
        return Single.fromCallable(() -> {
            Bitmap bitmap = State.getInstance().getBitmapCache(url);
            if (bitmap == null) {
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                State.getInstance().addBitmapCache(url, bitmap);
            }
            return bitmap;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
