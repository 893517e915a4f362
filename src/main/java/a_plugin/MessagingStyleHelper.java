package a_plugin;

import android.app.Notification;
import android.app.Person;
import android.os.Parcelable;

public abstract class MessagingStyleHelper {
    /**
     * These wrappers are static. Both casts are no-ops, since android.app.Person already
     * implements Parcelable.
     */
    public static Notification.MessagingStyle.Message createMessage(CharSequence text, long timestamp, Person person) {
        return new Notification.MessagingStyle.Message(text, timestamp, (Person) person);
    }

    public static Parcelable asParcelable(Person person) {
        return (Parcelable) person;
    }
}
