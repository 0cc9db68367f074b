/*
 * Logging contract with one init and five levels. Each level comes in three forms: a plain
 * message, a message with a throwable, and a format pattern with arguments.
 */
package com.dordario.infra.log;

public interface ILog {
    /**
     * LogImpl honours only the first init that completes; any config passed after that is ignored.
     */
    void init(LogConfig config);

    void v(String tag, String msg);
    void v(String tag, String msg, Throwable tr);
    void v(String tag, String msg, Object... args);

    void d(String tag, String msg);
    void d(String tag, String msg, Throwable tr);
    void d(String tag, String msg, Object... args);

    void i(String tag, String msg);
    void i(String tag, String msg, Throwable tr);
    void i(String tag, String msg, Object... args);

    void w(String tag, String msg);
    void w(String tag, String msg, Throwable tr);
    void w(String tag, String msg, Object... args);

    void e(String tag, String msg);
    void e(String tag, String msg, Throwable tr);
    void e(String tag, String msg, Object... args);
}
