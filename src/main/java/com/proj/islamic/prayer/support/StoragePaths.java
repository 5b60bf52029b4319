package com.proj.islamic.prayer.support;

/**
 * Storage paths used by the app.
 */
public final class StoragePaths {
    private static StringBuilder builder = new StringBuilder();

    /**
     * Returns the app's directory under the EXTERNAL_STORAGE location.
     *
     * @return path to application data directory
     */
    public static String getAppDirectory() {
        // If EXTERNAL_STORAGE is unset, getenv returns null and the path starts with "null".
        return System.getenv("EXTERNAL_STORAGE") + "/islamicprayer";
    }
}
