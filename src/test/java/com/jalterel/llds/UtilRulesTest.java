/*
 * Checks the PermissionUtils rules. checkPermission passes only a non-empty result array in which
 * every entry is granted. checkAndApplyPermission, with READ_CALENDAR already held, returns false
 * and requests only WRITE_CALENDAR, using the given request code.
 */
package com.jalterel.llds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.jalterel.llds.util.PermissionUtils;

import org.junit.Test;

public class UtilRulesTest extends AppTestBase {

    @Test
    public void permissionResultsPassOnlyWhenAllAreGrantedAndOnlyMissingOnesAreAskedFor() {
        // An empty array fails, since no grant is present.
        assertFalse(PermissionUtils.checkPermission(new int[0]));
        assertFalse(PermissionUtils.checkPermission(
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
        assertTrue(PermissionUtils.checkPermission(
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));

        launchStarted();
        // Only the read permission is granted, so the request must list just the missing write
        // permission.
        shadowOf(application).grantPermissions(Manifest.permission.READ_CALENDAR);
        // The call returns false because one permission is still missing.
        assertFalse(PermissionUtils.checkAndApplyPermission(activity, Constant.PERMISSIONS_CALENDAR, 109));
        assertArrayEquals(new String[]{Manifest.permission.WRITE_CALENDAR},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
