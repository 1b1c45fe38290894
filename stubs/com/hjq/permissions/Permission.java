/*
 * Stand-in for XXPermissions' com.hjq.permissions.Permission (the library is not served here):
 * the permission names the app asks for by constant.
 */
package com.hjq.permissions;

public final class Permission {

    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    /** A vendor permission; a plain Android system does not guard the app list with it. */
    public static final String GET_INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS";

    private Permission() {
    }
}
