/*
 * Holds one button's drawable resource id, label and PendingIntent in final fields;
 * NotificationBuilder.build turns each into a platform action.
 */
package compat;

import android.app.PendingIntent;

/**
 * One button of a notification.
 */
public final class NotificationAction {
    public final int icon;
    public final CharSequence title;
    public final PendingIntent intent;

    public NotificationAction(int icon, CharSequence title, PendingIntent intent) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
    }
}
