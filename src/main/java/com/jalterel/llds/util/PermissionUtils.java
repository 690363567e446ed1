/*
 * Checks runtime permissions and requests those not yet granted. checkAndApplyPermission asks only
 * for the missing ones and returns false at once. The outcome arrives later in the activity's
 * permission result, and checkPermission(int[]) reduces that to a single yes or no.
 */
package com.jalterel.llds.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /** The app's own runtime permissions: location, which GpsUtil reads. */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Covers the two location permissions in PERMISSIONS.
     */
    public static boolean checkAndApplyAllPermission(Activity activity, int requestCode) {
        return checkAndApplyPermission(activity, PERMISSIONS, requestCode);
    }

    /** True when every permission is held; otherwise requests the missing ones with requestCode. */
    public static boolean checkAndApplyPermission(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!checkPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Granted permissions are left out, so the system dialog lists only the missing ones; the
        // same requestCode comes back with the result.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    /** True when there are results and all of them are grants. */
    public static boolean checkPermission(int[] grantResults) {
        // The system gives an empty result array for an interrupted request, and that counts as
        // denied.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
