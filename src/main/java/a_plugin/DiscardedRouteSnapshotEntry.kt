package a_plugin

/**
 * As a data class, two entries with equal reasons compare equal.
 */
public data class DiscardedRouteSnapshotEntry(
    /** Why this entry was discarded. */
    val reason: DiscardReason,
) : RouteSnapshotEntry
