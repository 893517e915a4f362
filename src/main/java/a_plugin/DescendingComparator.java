package a_plugin;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders items by their sort key, largest first.
 */
public final class DescendingComparator implements Comparator<NotificationCenterItem>
{
    @Override
    public final int compare(final NotificationCenterItem notificationCenterItem, final NotificationCenterItem notificationCenterItem2) {
        // The arguments are swapped so larger keys sort first. compareValues treats null as the
        // smallest value, so items with a null key end up last.
        return ComparisonsKt.compareValues((Comparable)notificationCenterItem2.sortKey, (Comparable)notificationCenterItem.sortKey);
    }
}
