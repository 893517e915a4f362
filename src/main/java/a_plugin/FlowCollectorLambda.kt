/*
 * Collects one of three HubRepository flows, chosen by flowIndex, and passes each emission to the
 * view model's topic subscriptions. Index 0 handles state entries, 1 handles source topics, and
 * any other value handles sink topics.
 */
package a_plugin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class FlowCollectorLambda(private val source: HubViewModel, private val flowIndex: Int) {
    suspend operator fun invoke(scope: CoroutineScope) = when (flowIndex) {
        // collectLatest cancels an unfinished subscription call when a newer list arrives, so only
        // the latest entries get subscribed.
        0 -> (source.hub as HubRepository).stateEntriesFlow.collectLatest { entries ->
            val stateTopics = entries.filter { it.key.startsWith(Const.TOPIC_STATE_PREFIX) }
            source.homeAssistantTopicSubscriptions
                .subscribeStateEntries(stateTopics.map { (k, v) -> StateTopicConfig(k, v) })
        }
        1 -> (source.hub as HubRepository).sourceTopicsFlow.collectLatest { topics ->
            source.homeAssistantTopicSubscriptions.subscribeSourceTopics(topics.map { it.toTopicConfig() })
        }
        else -> (source.hub as HubRepository).sinkTopicsFlow.collectLatest { topics ->
            source.homeAssistantTopicSubscriptions.subscribeSinkTopics(topics.map { it.toTopicConfig() })
        }
    }
}
