/*
 * Holds this app's custom Android permission names as string constants, so callers avoid repeating
 * literals.
 */
package com.ralledor.novanephrosiscustomerapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Each name starts with the app's package, keeping it unique to this app.
         */
        public static final String C2D_MESSAGE = "com.ralledor.novanephrosiscustomerapp.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.ralledor.novanephrosiscustomerapp.permission.MIPUSH_RECEIVE";
    }
}
