package com.jalterel.llds.util;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class GpsUtil {

    private static Location location;

    /**
     * Reads the newest last known location of the enabled providers when location is permitted, and
     * keeps it. Returns the kept location, null when none was ever read.
     */
    public static Location getLocation(Context context) {
        if (PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() >= location.getTime())) {
                    location = last;
                }
            }
        }
        return location;
    }
}
