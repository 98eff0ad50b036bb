// Stand-in for Fabric (io.fabric.sdk.android.Fabric): with() starts nothing; Fabric's servers are
// gone, so its kits report nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static final Fabric INSTANCE = new Fabric();

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        return INSTANCE;
    }
}
