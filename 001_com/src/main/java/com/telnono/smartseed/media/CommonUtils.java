package com.telnono.smartseed.media;

/**
 * Helpers for passwords and file names.
 */
public class CommonUtils {

    /**
     * A password of at least 8 characters holding both a letter and a digit.
     */
    public static boolean isValidPassword(String pswd) {
        return pswd.matches("^(?=.*[0-9])(?=.*[A-Za-z]).{8,}$");
    }

    /**
     * A fresh name for a temporary copy of a file, keeping the original name and its extension.
     */
    public static String getTempFileName(String originalName) {
        return System.currentTimeMillis() + "_" + originalName;
    }

    public static String generateFileName(String originalName) {
        return getTempFileName(originalName);
    }
}
