package permissioncheck;

import android.content.Context;
import android.os.Process;

public final class PermissionChecker {

    /**
     * Returns PackageManager.PERMISSION_GRANTED (0) when this app holds the permission, else
     * PERMISSION_DENIED.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
