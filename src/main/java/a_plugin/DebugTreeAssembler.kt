/*
 * Builds the communication dashboard UI state from registered state, event and action topic
 * metadata, their latest recorded values and an ActivityState. Each metadata set becomes entries
 * of one kind, and each entry's latest value is looked up by the key from
 * FragmentIntents.topicKey. All entries are then grouped by topic domain, the groups are ordered
 * with KeyComparator, and each group's entries are ordered by three SortKeySelector keys. Counters
 * and histories are copied from the ActivityState unchanged.
 */
package a_plugin

class DebugTreeAssembler : Function7<Set<TopicMeta>, Set<TopicMeta>, Set<TopicMeta>, Map<Any, String>, Map<Any, LatestRecord>, Map<Any, LatestRecord>, ActivityState, CoreCommunicationDashboardUiState> {
    override fun invoke(
        stateMetas: Set<TopicMeta>,
        eventMetas: Set<TopicMeta>,
        actionMetas: Set<TopicMeta>,
        stateLatest: Map<Any, String>,
        eventLatest: Map<Any, LatestRecord>,
        actionLatest: Map<Any, LatestRecord>,
        activity: ActivityState,
    ): CoreCommunicationDashboardUiState {
        val allEntries = mutableListOf<RegisteredTopicEntry>()

        for (meta in stateMetas) {
            val key = FragmentIntents.topicKey(meta)
            // A state topic with no recorded value gets an empty string. The preview keeps at most
            // the first 60 characters, so a 100-character value previews as its first 60.
            val data = stateLatest[key].orEmpty()
            allEntries.add(
                RegisteredTopicEntry(
                    topicName = meta.topicName,
                    version = meta.version,
                    ownerName = meta.ownerName,
                    kind = EntryKind.State,
                    preview = data.take(60),
                    data = data,
                ),
            )
        }
        for (meta in eventMetas) {
            val key = FragmentIntents.topicKey(meta)
            // Event and action topics without a latest record get an empty payload and a null
            // timestamp.
            val latest = eventLatest[key]
            allEntries.add(
                RegisteredTopicEntry(
                    topicName = meta.topicName,
                    version = meta.version,
                    ownerName = meta.ownerName,
                    kind = EntryKind.EventOwner,
                    recentPayload = latest?.payload.orEmpty(),
                    recentTimestampMs = latest?.timestampMs,
                ),
            )
        }
        for (meta in actionMetas) {
            val key = FragmentIntents.topicKey(meta)
            val latest = actionLatest[key]
            allEntries.add(
                RegisteredTopicEntry(
                    topicName = meta.topicName,
                    version = meta.version,
                    ownerName = meta.ownerName,
                    kind = EntryKind.ActionOwner,
                    recentPayload = latest?.payload.orEmpty(),
                    recentTimestampMs = latest?.timestampMs,
                ),
            )
        }

        // Entries of all three kinds that share a domain land in the same group.
        val grouped = allEntries.groupBy { it.topicName.domain }
        val domainGroups = grouped
            .entries
            .sortedWith(KeyComparator())
            .map { (domain, entries) ->
                DomainGroup(
                    domain = domain,
                    entries = entries.sortedWith(
                        compareBy<RegisteredTopicEntry>(SortKeySelector(1), SortKeySelector(2), SortKeySelector(3)),
                    ),
                )
            }

        // The total adds the three set sizes, so 3 state, 2 event and 1 action topics give 6.
        val stateTopics = stateMetas.size
        val eventTopics = eventMetas.size
        val actionTopics = actionMetas.size

        // Current activity is the last history sample's perSecond, or 0 when the history is empty.
        return CoreCommunicationDashboardUiState(
            domains = domainGroups,
            totalTopicCount = stateTopics + eventTopics + actionTopics,
            totalStateUpdates = activity.totalStateUpdates,
            totalEventsEmitted = activity.totalEventsEmitted,
            totalActionsDispatched = activity.totalActionsDispatched,
            currentActivityPerSecond = activity.activityPerSecondHistory.lastOrNull()?.perSecond ?: 0,
            activityPerSecondHistory = activity.activityPerSecondHistory,
            topicCountHistory = activity.topicCountHistory,
        )
    }
}
