package com.selvotra.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Sizes of files and folders.
 */
public final class FileSizeUtils {

    private FileSizeUtils() {
    }

    /**
     * The size in bytes of the file, or of everything in the folder, at path; 0 when it does not
     * exist.
     */
    public static long getAutoFileSize(String path) {
        return sizeOf(new File(path));
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * e.g. 0 gives "0B", 1536 gives "1.50KB".
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        }
        return df.format((double) size / 1073741824) + "GB";
    }
}
