/*
 * Reads the semantic action code of a notification action.
 */
package a_plugin;

import android.app.Notification;

public abstract class NotificationActions2 {
    public static int semanticActionOf(Notification.Action action) {
        return action.getSemanticAction();
    }
}
