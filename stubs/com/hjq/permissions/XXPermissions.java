/*
 * Stand-in for XXPermissions' com.hjq.permissions.XXPermissions (the library is not served here).
 * No system dialog is shown: request() answers at once from the app's granted-permission state
 * (ContextCompat.checkSelfPermission; under Robolectric, what the test granted through
 * ShadowApplication.grantPermissions). A permission outside the "android.permission." namespace
 * (a vendor permission such as Permission.GET_INSTALLED_APPS) is not guarded by a plain Android
 * system and counts as granted. onGranted gets the granted ones when there are any, then onDenied
 * gets the others when there are any; since the user was never asked, doNotAskAgain is false.
 */
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (permission != null && !this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    /** Kotlin callers pass an array without spreading it: each array is one group of permissions. */
    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            permission(group);
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (callback == null) {
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(Collections.unmodifiableList(granted), denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(Collections.unmodifiableList(denied), false);
        }
    }

    private boolean isGranted(String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return !permission.startsWith("android.permission.");
    }
}
