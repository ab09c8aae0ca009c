/*
 * Static shortcuts for a context's notification service, handed back as Object so callers must
 * cast it, and for checking READ_PHONE_STATE through PermissionChecker.
 */
package compat;

import android.Manifest;
import android.content.Context;

import permissioncheck.PermissionChecker;

public final class ContextCompatHelper {

    public static Object getNotificationService(Context context) {
        return context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int checkReadPhoneState(Context context) {
        return PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
    }
}
