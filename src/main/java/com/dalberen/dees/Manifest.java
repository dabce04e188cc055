/*
 * Declares the custom permission name as a compile-time string constant.
 */
package com.dalberen.dees;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.dalberen.dees.permission.JPUSH_MESSAGE";
    }
}
