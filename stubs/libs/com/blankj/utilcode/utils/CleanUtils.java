/** Stand-in for the old blankj utilcode 1.x CleanUtils (package .utils): deletes the app's internal cache, files and databases. */
package com.blankj.utilcode.utils;

import android.content.Context;

import java.io.File;

public class CleanUtils {
    public static boolean cleanInternalCache(Context context) {
        return deleteFilesInDir(context.getCacheDir());
    }

    public static boolean cleanInternalFiles(Context context) {
        return deleteFilesInDir(context.getFilesDir());
    }

    public static boolean cleanInternalDbs(Context context) {
        return deleteFilesInDir(new File(context.getApplicationInfo().dataDir, "databases"));
    }

    /**
     * Unlike utilcode, which returns false at the first failed delete, this keeps deleting and
     * reports false afterwards.
     */
    private static boolean deleteFilesInDir(File dir) {
        if (dir == null || !dir.exists()) return true;
        if (!dir.isDirectory()) return false;
        File[] files = dir.listFiles();
        if (files == null) return true;
        boolean ok = true;
        for (File file : files) {
            if (file.isDirectory()) {
                ok &= deleteFilesInDir(file) && file.delete();
            } else {
                ok &= file.delete();
            }
        }
        return ok;
    }
}
