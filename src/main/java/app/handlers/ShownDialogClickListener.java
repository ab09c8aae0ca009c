/*
 * Records that the dialog was acknowledged by setting hasShownDialog to true in the given
 * preferences, then dismisses the dialog.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class ShownDialogClickListener implements DialogInterface.OnClickListener {
    public final SharedPreferences preferences;
    public ShownDialogClickListener(SharedPreferences prefs) {
        this.preferences = prefs;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("hasShownDialog", true);
        // apply saves in the background, so the dialog is dismissed without waiting for the write.
        editor.apply();
        dialog.dismiss();
    }
}
