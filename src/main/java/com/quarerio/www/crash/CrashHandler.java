/*
 * Chains itself in front of the process-wide default uncaught-exception handler. init records
 * whatever handler was installed and puts the single instance in its place. Each uncaught
 * exception is then printed and passed on to the recorded handler. Crashes are seen only after
 * init has run, and later calls to init do nothing.
 */
package com.quarerio.www.crash;

import android.content.Context;

/**
 * 未捕获的异常: 打出堆栈后交给原来的默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Eagerly created single instance; the private constructor makes getInstance the only way to
     * reach it.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private boolean installed;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // 只装一次, 免得接到自己后面
        if (installed) {
            return;
        }
        installed = true;
        // Recorded before the replacement on the next line, so uncaughtException can forward to
        // the previous handler rather than to itself.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        // When no default handler existed before init, the stack trace is only printed.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
