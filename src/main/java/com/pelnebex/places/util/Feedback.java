/*
 * Thin static wrappers over Toast and Log, so callers share one place for short toasts, debug
 * lines and error lines with a stack trace.
 */
package com.pelnebex.places.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class Feedback {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
