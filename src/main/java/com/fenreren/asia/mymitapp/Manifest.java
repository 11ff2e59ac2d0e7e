/*
 * Holds the app's package-scoped permission name as a constant string.
 */
package com.fenreren.asia.mymitapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.fenreren.asia.mymitapp.permission.C2D_MESSAGE";
    }
}
