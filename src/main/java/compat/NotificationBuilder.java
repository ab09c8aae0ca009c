/*
 * Callers set the public fields, fill actions and optionally attach a MediaStyle, then call
 * build(). build() copies everything onto a platform Notification.Builder for channelId and
 * returns a new Notification each time, so fields can be changed and build() called again.
 */
package compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

/**
 * Collects a notification's parts in public fields and builds the platform Notification from them.
 * The icon and flags go straight into the notification field.
 */
public final class NotificationBuilder {
    /**
     * Titles and texts longer than this are cut to it.
     */
    public static final int MAX_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public Bitmap largeIcon;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int priority;
    public boolean ongoing;
    public boolean onlyAlertOnce;
    public int color;
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    public int visibility;
    public MediaStyle style;
    public int progressMax;
    public int progress;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence toCharSequence(CharSequence text) {
        // Example: a 6,000-character title comes back as its first 5,120 characters; null or
        // shorter text is returned as given.
        if (text != null && text.length() > MAX_LENGTH) {
            return text.subSequence(0, MAX_LENGTH);
        }
        return text;
    }

    public final void addFlag(int flag) {
        notification.flags |= flag;
    }

    /**
     * Attaching links the style back to this builder. Passing the current style again does
     * nothing, and null detaches without clearing the old style's builder.
     */
    public final void setStyle(MediaStyle mediaStyle) {
        if (style != mediaStyle) {
            style = mediaStyle;
            if (mediaStyle != null) {
                mediaStyle.builder = this;
            }
        }
    }

    public final Notification build() {
        // Notification.Builder with a channel id needs API 26. A progressMax and progress of 0
        // show no progress bar.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setLargeIcon(largeIcon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setPriority(priority)
                .setOngoing(ongoing)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setColor(color)
                .setVisibility(visibility)
                .setProgress(progressMax, progress, false);
        for (NotificationAction action : actions) {
            builder.addAction(new Notification.Action.Builder(
                    Icon.createWithResource(context, action.icon), action.title, action.intent).build());
        }
        if (style != null) {
            // Entries of compactViewActions are positions in actions, so {0, 1} shows the first
            // two buttons in the compact view.
            builder.setStyle(new Notification.MediaStyle().setShowActionsInCompactView(style.compactViewActions));
        }
        Notification built = builder.build();
        // ORed in after build so the flags the platform builder derived, such as ongoing, are kept
        // and flags from addFlag are added.
        built.flags |= notification.flags;
        return built;
    }
}
