package util;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * File helpers of the app, on utilcodex's FileUtils.
 */
public final class FileHelper {
    /**
     * Creates the folder when it is missing; false when it can't be made.
     */
    public static boolean ensureDir(File dir) {
        return FileUtils.createOrExistsDir(dir);
    }

    /**
     * Null for a blank path.
     */
    public static File getFileByPath(String path) {
        return FileUtils.getFileByPath(path);
    }

    /**
     * The bytes of all files below the folder.
     */
    public static long getDirLength(File dir) {
        return FileUtils.getLength(dir);
    }
}
