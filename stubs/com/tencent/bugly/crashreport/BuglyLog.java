// Stand-in for Bugly (com.tencent.bugly), which is not used here, written from the app's calls.
// Bugly reports to its maker's servers, which no machine here may reach, so this stand-in sends
// nothing and only writes to android.util.Log.
package com.tencent.bugly.crashreport;

import android.util.Log;

public final class BuglyLog {

    private BuglyLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
