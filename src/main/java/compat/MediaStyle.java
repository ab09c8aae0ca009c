package compat;

/**
 * The media-playback look of a notification: which actions show in its compact view.
 */
public final class MediaStyle {
    public int[] compactViewActions;
    public NotificationBuilder builder;

    /**
     * The number picks no variant: callers pass 1, and there is one media style.
     */
    public MediaStyle(int kind) {
    }
}
