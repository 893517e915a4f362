/*
 * Compat inbox notification style that keeps a list of text lines. When the builder is applied, it
 * copies the title, the optional summary and those lines into a platform Notification.InboxStyle.
 * When restoring or clearing, it reads or removes the lines under the "android.textLines" extras
 * key.
 */
package a_plugin;

import android.app.Notification;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class InboxStyleCompat extends NotificationStyle {

    /**
     * Holds CharSequence lines in insertion order, and apply hands them to addLine in that same
     * order.
     */
    public final ArrayList lines;


    public InboxStyleCompat() {


        this.lines = new ArrayList();
    }

    public InboxStyleCompat(NotificationCompat.Builder builder) {

        this.lines = new ArrayList();

        setBuilder(builder);
    }

    @Override
    public final String getClassName() {
        return "androidx.core.app.NotificationCompat$InboxStyle";
    }

    @Override
    public final void apply(NotificationBuilderImpl notificationBuilder) {

        // The big content title is always set, while the summary is only copied when
        // summaryTextSet is true, so a summary that was never set is not written.
        Notification.InboxStyle style = new Notification.InboxStyle(notificationBuilder.builder).setBigContentTitle(bigContentTitle);

        if (summaryTextSet) {
            style.setSummaryText(summaryText);
        }

        Iterator iterator = lines.iterator();

        while(iterator.hasNext()) {
            CharSequence line = (CharSequence)iterator.next();
            style.addLine(line);
        }

    }

    @Override
    public final void restoreFromCompatExtras(Bundle extras) {
        super.restoreFromCompatExtras(extras);

        // Clearing first keeps a repeated restore from duplicating lines, and a bundle without the
        // key leaves the list empty.
        lines.clear();

        if (extras.containsKey("android.textLines")) {

            ArrayList arrayList = this.lines;
            Collections.addAll(arrayList, extras.getCharSequenceArray("android.textLines"));
        }

    }

    @Override
    public final void clearCompatExtraKeys(Bundle extras) {
        super.clearCompatExtraKeys(extras);
        // Only the lines key is removed here, and the other keys are left to the superclass call
        // above.
        extras.remove("android.textLines");

    }

}
