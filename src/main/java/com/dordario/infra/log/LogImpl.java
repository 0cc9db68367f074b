/*
 * Implements ILog on top of xLog. Until init completes, each call goes straight to Android logcat
 * with its own tag; afterwards it goes through XLog, which writes to logcat and, when a file
 * printer could be built, to a file that is backed up by size. init builds the configuration and
 * printers once under a lock, and a volatile flag lets log calls check readiness without locking.
 */
package com.dordario.infra.log;

import android.text.TextUtils;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.flattener.ClassicFlattener;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy;
import com.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.elvishew.xlog.printer.file.naming.LevelFileNameGenerator;

class LogImpl implements ILog {

    /**
     * Written only inside synchronized init; volatile so that log calls on other threads see the
     * switch without taking the lock.
     */
    private volatile boolean isInited;

    /**
     * Returns null, so init falls back to logcat only, when storage is not mounted, the path is
     * empty, or the directory cannot be made. Each of these reasons is reported through logcat
     * under the common tag.
     */
    private FilePrinter makeFilePrinter(LogConfig config) {
        if (!LogFileUtil.hasExternalStorage() || TextUtils.isEmpty(config.storagePath)) {
            String logError = "make log file printer failed!, externalStorage="
                    + LogFileUtil.hasExternalStorage()
                    + ", storagePath=" + config.storagePath;
            android.util.Log.e(config.commonTag, logError);
            return null;
        }

        final boolean isCreateSuccess = LogFileUtil.createDir(config.storagePath);
        if (!isCreateSuccess) {
            android.util.Log.e(config.commonTag, "make log file printer failed! unable to create dir:" + config.storagePath);
            return null;
        }

        FilePrinter.Builder builder = new FilePrinter.Builder(config.storagePath);

        // Picks how file names are formed. ChangelessFile with an empty storageName logs an error
        // and sets no generator, and LevelFile falls into default, which only breaks.
        switch (config.storagePolicy) {
            case ChangelessFile:
                if (TextUtils.isEmpty(config.storageName)) {
                    android.util.Log.e(config.commonTag, "no file name is set, storageName=" + config.storageName);
                    break;
                } else {
                    builder.fileNameGenerator(new ChangelessFileNameGenerator(config.storageName));
                }
                break;
            case DateFile:
                builder.fileNameGenerator(new DateFileNameGenerator());
                break;
            case LevelFile:
                builder.fileNameGenerator(new LevelFileNameGenerator());
            default:
                break;
        }

        // A storageSize below 1 is replaced by the default; for example, 0 or -5 becomes 4194304
        // bytes, the size limit given to the backup strategy.
        return builder.logFlattener(new ClassicFlattener())
                .backupStrategy(new FileSizeBackupStrategy(config.storageSize < 1 ? Log.DEFAULT_LOG_SIZE : config.storageSize))
                .build();
    }

    @Override
    public synchronized void init(LogConfig config) {
        // Later calls return at once, so a config passed after the first completed init is ignored
        // without notice.
        if (isInited) {
            return;
        }

        // config.level sets xLog's minimum level, and commonTag becomes the tag that each XLog
        // line carries.
        LogConfiguration logConfig = new LogConfiguration.Builder()
                .logLevel(config.level)
                .tag(config.commonTag)
                .build();

        Printer androidPrinter = new AndroidPrinter();
        FilePrinter filePrinter = makeFilePrinter(config);

        // Goes straight to logcat because xLog is not set up yet; filePrinter prints as null when
        // file logging is off.
        android.util.Log.i(config.commonTag, "init log config=" + config + ", filePrinter=" + filePrinter);

        if (filePrinter == null) {
            XLog.init(logConfig, androidPrinter);
        } else {
            XLog.init(logConfig, androidPrinter, filePrinter);
        }
        // Set only once xLog is ready, so no thread logs through it before, and a failed init
        // leaves logcat in use.
        isInited = true;
    }

    /**
     * Before init, the caller's tag is used as the logcat tag. After init, the tag is joined into
     * the message: tag "Net" and msg "ok" become "Net ok" under the common tag.
     */
    @Override
    public void v(String tag, String msg) {
        if (!isInited) {
            android.util.Log.v(tag, msg);
            return;
        }

        XLog.v(tag + " " + msg);
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        if (!isInited) {
            android.util.Log.v(tag, msg, tr);
            return;
        }

        XLog.v(tag + " " + msg, tr);
    }

    /**
     * Before init, the message is formatted here with String.format. After init, the joined tag
     * and pattern are handed to XLog together with args for formatting.
     */
    @Override
    public void v(String tag, String msg, Object... args) {
        if (!isInited) {
            android.util.Log.v(tag, String.format(msg, args));
            return;
        }

        XLog.v(tag + " " + msg, args);
    }

    /**
     * The debug methods follow the verbose pattern: logcat fallback before init, and the tag
     * joined into the message after it.
     */
    @Override
    public void d(String tag, String msg) {
        if (!isInited) {
            android.util.Log.d(tag, msg);
            return;
        }

        XLog.d(tag + " " + msg);
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        if (!isInited) {
            android.util.Log.d(tag, msg, tr);
            return;
        }

        XLog.d(tag + " " + msg, tr);
    }

    @Override
    public void d(String tag, String msg, Object... args) {
        if (!isInited) {
            android.util.Log.d(tag, String.format(msg, args));
            return;
        }

        XLog.d(tag + " " + msg, args);
    }

    @Override
    public void i(String tag, String msg) {
        if (!isInited) {
            android.util.Log.i(tag, msg);
            return;
        }

        XLog.i(tag + " " + msg);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        if (!isInited) {
            android.util.Log.i(tag, msg, tr);
            return;
        }

        XLog.i(tag + " " + msg, tr);
    }

    @Override
    public void i(String tag, String msg, Object... args) {
        if (!isInited) {
            android.util.Log.i(tag, String.format(msg, args));
            return;
        }

        XLog.i(tag + " " + msg, args);
    }

    @Override
    public void w(String tag, String msg) {
        if (!isInited) {
            android.util.Log.w(tag, msg);
            return;
        }

        XLog.w(tag + " " + msg);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        if (!isInited) {
            android.util.Log.w(tag, msg, tr);
            return;
        }

        XLog.w(tag + " " + msg, tr);
    }

    @Override
    public void w(String tag, String msg, Object... args) {
        if (!isInited) {
            android.util.Log.w(tag, String.format(msg, args));
            return;
        }

        XLog.w(tag + " " + msg, args);
    }

    @Override
    public void e(String tag, String msg) {
        if (!isInited) {
            android.util.Log.e(tag, msg);
            return;
        }

        XLog.e(tag + " " + msg);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        if (!isInited) {
            android.util.Log.e(tag, msg, tr);
            return;
        }

        XLog.e(tag + " " + msg, tr);
    }

    /**
     * The error methods follow the same pattern. Nothing here filters by level before init, so
     * messages of every level reach logcat directly until then.
     */
    @Override
    public void e(String tag, String msg, Object... args) {
        if (!isInited) {
            android.util.Log.e(tag, String.format(msg, args));
            return;
        }

        XLog.e(tag + " " + msg, args);
    }
}
