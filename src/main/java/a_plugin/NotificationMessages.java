package a_plugin;

import android.app.Notification;
import android.net.Uri;

public abstract class NotificationMessages {
    /**
     * mimeType is the MIME type for uri, and setData returns the message for chaining.
     */
    public static Notification.MessagingStyle.Message withData(Notification.MessagingStyle.Message message, String mimeType, Uri uri) {
        return message.setData(mimeType, uri);
    }
}
