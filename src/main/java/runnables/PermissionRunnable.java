package runnables;

import android.app.Activity;

import permissioncheck.PermissionChecker;

/**
 * Where the platform has no runtime permission request, answers one at once: each permission's
 * check result goes to the activity's onRequestPermissionsResult with the request code.
 */
public final class PermissionRunnable implements Runnable {
    public final int requestCode;
    public final int mode;
    public final String[] permissions;
    public final Activity activity;

    public PermissionRunnable(int requestCode, int mode, String[] permissions, Activity activity) {
        this.requestCode = requestCode;
        this.mode = mode;
        this.permissions = permissions;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int[] results = new int[permissions.length];
        for (int index = 0; index < permissions.length; index++) {
            results[index] = PermissionChecker.checkSelfPermission(activity, permissions[index]);
        }
        activity.onRequestPermissionsResult(requestCode, permissions, results);
    }
}
