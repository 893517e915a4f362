package a_plugin;

import android.app.Notification;
import android.app.Person;
import android.os.Parcelable;

public abstract class MessagingStyleHelper {
    /**
     * These wrappers are static. The cast in asParcelable is a no-op, since android.app.Person
     * already implements Parcelable.
     */
    public static Notification.MessagingStyle.Message createMessage(CharSequence text, long timestamp, Person person) {
        return new Notification.MessagingStyle.Message(text, timestamp, person);
    }

    public static Parcelable asParcelable(Person person) {
        return (Parcelable) person;
    }
}
