// Stand-in for Bugly (com.tencent.bugly), which is not used here, written from the app's calls.
// Bugly reports to its maker's servers, which no machine here may reach, so this stand-in sends
// nothing and only writes to android.util.Log.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public final class Bugly {

    private Bugly() {
    }

    /** Records nothing and reports nothing; logs that crash reporting is off. */
    public static void init(Context context, String appId, boolean isDebug) {
        Log.i("Bugly", "crash reporting is not available in this build; logging only");
    }
}
