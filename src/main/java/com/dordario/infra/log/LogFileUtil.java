/*
 * Storage helpers for the log file printer. It checks that external storage is mounted, where
 * getExternalStorageDir gives null if not, and createDir returns true when the path already exists
 * or mkdirs succeeds.
 */
package com.dordario.infra.log;

import android.os.Environment;

import java.io.File;

class LogFileUtil {

    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getExternalStorageDir() {
        return hasExternalStorage() ? Environment.getExternalStorageDirectory() : null;
    }

    public static boolean createDir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return file.mkdirs();
        } else {
            return true;
        }
    }
}
