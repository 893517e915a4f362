/*
 * Static helper that reports whether a notification action allows generated replies.
 */
package a_plugin;

import android.app.Notification;

public abstract class NotificationActions {
    public static boolean allowsGeneratedReplies(Notification.Action action) {
        return action.getAllowGeneratedReplies();
    }
}
