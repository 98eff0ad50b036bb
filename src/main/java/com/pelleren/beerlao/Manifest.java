/*
 * Declares the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.pelleren.beerlao;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.pelleren.beerlao.permission.C2D_MESSAGE";
    }
}
