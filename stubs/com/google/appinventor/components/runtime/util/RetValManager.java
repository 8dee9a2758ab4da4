// Plain stand-in for the live companion's return channel: in a built app nothing listens, so an
// error sent back is logged.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public final class RetValManager {
    private RetValManager() {
    }

    public static void sendError(String error) {
        Log.e("RetValManager", "error: " + error);
    }
}
