package com.zenbelix.commons.utils;

/**
 * Class that contains constants that are used through out the app
 */
public class Constants {
    public static final String WALKIN_FOLDER = "walkin";
    public static final String WALKIN_TYPE = "walkin_type";
    public static final String ID = "id";
    /**
     * Global mutable flag shared by every reader of Constants; it has no synchronization.
     */
    public static boolean refresh = false;
    /**
     * Selects which locally stored walkins to read: ongoing, upcoming or expired.
     */
    public enum WalkinTye {
        ONGOING,
        UPCOMING,
        EXPIRED
    }
}
