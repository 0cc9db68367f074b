/*
 * Shared store keys, relative storage folders and file names, plus the permissions needed for
 * recording. Each folder is built under APP_SDCARD_DIR; for example, LOG_PATH is
 * "dordario/WallPapers/log".
 */
package com.dordario.infra.global;

import android.Manifest;

public interface PontiConstants {

    String STORE_KEY_TMP_FILE_START_TIME = "KeyTmpFileStartTime";
    String STORE_KEY_TMP_FILE_STOP_TIME = "KeyTmpFileStopTime";
    String STORE_KEY_TMP_FILE_RECORDING = "KeyTmpFileCurrTime";
    String APP_SDCARD_DIR = "dordario/WallPapers";
    String LOG_PATH = APP_SDCARD_DIR + "/log";
    String AUDIO_PATH = APP_SDCARD_DIR + "/audio";
    String PICTURE_PATH = APP_SDCARD_DIR + "/picture";

    String LOG_FILE_NAME = "wallpaper.log";
    String AUDIO_TMP_FILE = "VoiceTmp.mp3";

    String[] RecordingPerms = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };
}
