// Stands for the root check of Firebase Crashlytics' internals (the crash service can't be had
// here, see FirebaseCrashlytics): a device counts as rooted when its build is signed with test keys
// or an su binary is installed.
package com.google.firebase.crashlytics.internal.common;

import android.os.Build;
import java.io.File;

public final class CommonUtils {
    private static final String[] SU_PATHS = {"/system/xbin/su", "/system/bin/su", "/sbin/su", "/system/app/Superuser.apk"};

    private CommonUtils() {
    }

    public static boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) return true;
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }
}
