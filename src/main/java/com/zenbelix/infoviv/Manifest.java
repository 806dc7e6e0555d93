package com.zenbelix.infoviv;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Fully qualified custom permission name, prefixed with the application package.
         */
        public static final String C2D_MESSAGE = "com.zenbelix.infoviv.permission.C2D_MESSAGE";
    }
}
