/*
 * A static check that returns true at the first sign of root: a build tagged test-keys, or an
 * existing file at one of the listed su or Superuser paths.
 */
package com.melraro.matic.telr.support;

import android.os.Build;

import java.io.File;

/**
 * Tells whether the device is rooted: a build signed with test keys or an su binary on a usual path.
 */
public class RootDetector {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/su/bin/su", "/system/app/Superuser.apk"};

    public static boolean isRooted() {
        // Guarded because Build.TAGS can be null.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        // Checks only whether each file exists; a path the app cannot access reads as absent.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
