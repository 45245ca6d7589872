// Stand-in for Fabric: it takes the kits and starts none, so the app can start.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    /**
     * This does nothing here, whereas the real Fabric.with sets up and starts each kit it is
     * given.
     */
    public static void with(Context context, Object... kits) {
    }
}
