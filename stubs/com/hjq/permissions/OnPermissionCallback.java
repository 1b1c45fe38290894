/*
 * Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback (the library is not served
 * here). onGranted is the single abstract member, so Kotlin callers pass a lambda.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param permissions the requested permissions that are granted
     * @param allGranted  true when every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * @param permissions   the requested permissions that are not granted
     * @param doNotAskAgain true when the user asked never to be asked again
     */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
