// Stand-in for com.drivemode.android.typeface.TypefaceHelper: keeps the application between
// initialize() and destroy(); the code sets no typeface through it.
package com.drivemode.android.typeface;

import android.app.Application;

public final class TypefaceHelper {
    private static Application sApplication;

    private TypefaceHelper() {
    }

    public static void initialize(Application application) {
        sApplication = application;
    }

    public static void destroy() {
        sApplication = null;
    }
}
