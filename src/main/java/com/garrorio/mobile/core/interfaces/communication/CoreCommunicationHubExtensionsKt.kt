package com.garrorio.mobile.core.interfaces.communication

import a_plugin.RatingSourceFactory
import a_plugin.RatingSourceFactoryImpl
import a_plugin.RatingState
import a_plugin.TopicName

import kotlinx.coroutines.flow.first

// Suspends until the topic is available, then reads its state.
internal suspend fun RatingSourceFactory.awaitState(
    topicName: TopicName,
    timeout: Int
): RatingState? {
    // Suspends until a topic set containing topicName is emitted. Throws NoSuchElementException if
    // availableTopics completes first.
    this.availableTopics.first(AwaitStatePredicate(topicName))
    // The cast throws ClassCastException for any RatingSourceFactory that is not a
    // RatingSourceFactoryImpl.
    return (this as RatingSourceFactoryImpl).readState(topicName, timeout)
}
