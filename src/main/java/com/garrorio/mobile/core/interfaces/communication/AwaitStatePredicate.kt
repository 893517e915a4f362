/*
 * Suspending predicate that is true once a topic set contains the topic name it was built with.
 */
package com.garrorio.mobile.core.interfaces.communication

import a_plugin.TopicName

internal class AwaitStatePredicate(
    private val topicName: TopicName
) : suspend (Set<TopicName>) -> Boolean {
    override suspend fun invoke(set: Set<TopicName>): Boolean = set.contains(topicName)
}
