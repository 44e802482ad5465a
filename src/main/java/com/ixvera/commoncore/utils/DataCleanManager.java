/*
 * Measures and empties the app's cache directories. The internal cache always counts, and the
 * external cache counts only while external storage is mounted. Size and delete both walk the tree
 * recursively, one file at a time.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        // The internal cache counts whatever the storage state is.
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        // Bytes become megabytes rounded half-up to two places, with trailing zeros dropped. For
        // example, 1572864 bytes is 1.5, scaled to 1.50, stripped to "1.5M".
        return new BigDecimal(size / 1024.0 / 1024.0).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "M";
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * A null directory counts as 0, which covers a null external cache dir.
     */
    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // A plain file, or a directory that cannot be listed, makes listFiles return null, so
            // its own length is counted.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * Deletes what the directory holds; the directory itself is kept.
     */
    private static void deleteDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Emptying a child directory first lets the delete on the next line remove it.
            deleteDir(child);
            child.delete();
        }
    }
}
