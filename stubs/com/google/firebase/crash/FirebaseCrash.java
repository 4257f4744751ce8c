// Stand-in for Firebase Crash Reporting (crash service, not available here): logs to logcat only.
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {
    private FirebaseCrash() {
    }

    public static void logcat(int level, String tag, String message) {
        Log.println(level, tag, message);
    }
}
