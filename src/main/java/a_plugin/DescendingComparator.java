package a_plugin;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders items by the time they were added, newest first.
 */
public final class DescendingComparator implements Comparator<NotificationCenterItem>
{
    @Override
    public final int compare(final NotificationCenterItem notificationCenterItem, final NotificationCenterItem notificationCenterItem2) {
        // The arguments are swapped so later times sort first.
        return ComparisonsKt.compareValues(notificationCenterItem2.getAddedTimeStamp(), notificationCenterItem.getAddedTimeStamp());
    }
}
