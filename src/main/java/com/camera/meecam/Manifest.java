/*
 * Exposes the app's permission name as a string constant for code to reference.
 */
package com.camera.meecam;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.camera.meecam.permission.C2D_MESSAGE";
    }
}
