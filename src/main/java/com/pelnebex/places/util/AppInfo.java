/*
 * Holds the app's package name and turns screen and event tracking into debug log lines through
 * Feedback. The Context arguments are not used, and null labels print as "null".
 */
package com.pelnebex.places.util;

import android.content.Context;

/**
 * App identity and event tracking. No analytics service is connected: events go to the debug log.
 */
public final class AppInfo {
    public static String getAppPackage() {
        return "com.pelnebex.places";
    }

    public static void trackEvent(Context context, String screen) {
        Feedback.logDebug("AppInfo", "screen: " + screen);
    }

    public static void trackEventDetailed(Context context, String screen, String category, String action, String label) {
        Feedback.logDebug("AppInfo", "event: " + screen + " / " + category + " / " + action + " / " + label);
    }
}
