/*
 * Defines the defaults that LogConfig.Builder starts from, plus a static facade whose methods each
 * forward their arguments unchanged to the shared instance, so callers log without holding an
 * object.
 */
package com.dordario.infra.log;

/**
 * Static entry point that forwards to one shared LogImpl. Settings apply process-wide, and only
 * the first init call that completes takes effect.
 */
public final class Log {

    /**
     * Debug, so verbose messages are filtered once initialised.
     */
    public final static int DEFAULT_LOG_LEVEL = android.util.Log.DEBUG;
    /**
     * Serves both as the default common tag and as the prefix of DEFAULT_LOG_NAME, which gives
     * "RoavLog.txt", so changing it also renames the default file.
     */
    public final static String DEFAULT_LOG_TAG = "Roav";

    /**
     * Not final, so reassigning it before a LogConfig.Builder is created changes the policy that
     * builder starts with; builders made earlier keep their copy.
     */
    public static LogConfig.StoragePolicy DEFAULT_LOG_POLICY = LogConfig.StoragePolicy.ChangelessFile;
    public final static long DEFAULT_LOG_SIZE = (1024 * 1024 * 4);  // 4MB
    /**
     * An absolute path, used as is by the file printer. If this directory cannot be created, init
     * keeps logging to logcat only.
     */
    public final static String DEFAULT_LOG_PATH = "/sdcard/log";
    public final static String DEFAULT_LOG_NAME = DEFAULT_LOG_TAG + "Log.txt";

    /**
     * Created when the class loads, so calls made before init already reach LogImpl and go to its
     * logcat fallback.
     */
    private final static ILog mInstance = new LogImpl();

    public static void init(LogConfig config) {
        mInstance.init(config);
    }

    public static void v(String tag, String msg) {
        mInstance.v(tag, msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
        mInstance.v(tag, msg, tr);
    }

    public static void v(String tag, String msg, Object... args) {
        mInstance.v(tag, msg, args);
    }

    public static void d(String tag, String msg) {
        mInstance.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        mInstance.d(tag, msg, tr);
    }

    public static void d(String tag, String msg, Object... args) {
        mInstance.d(tag, msg, args);
    }

    public static void i(String tag, String msg) {
        mInstance.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        mInstance.i(tag, msg, tr);
    }

    public static void i(String tag, String msg, Object... args) {
        mInstance.i(tag, msg, args);
    }

    public static void w(String tag, String msg) {
        mInstance.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        mInstance.w(tag, msg, tr);
    }

    public static void w(String tag, String msg, Object... args) {
        mInstance.w(tag, msg, args);
    }

    public static void e(String tag, String msg) {
        mInstance.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        mInstance.e(tag, msg, tr);
    }

    public static void e(String tag, String msg, Object... args) {
        mInstance.e(tag, msg, args);
    }
}
