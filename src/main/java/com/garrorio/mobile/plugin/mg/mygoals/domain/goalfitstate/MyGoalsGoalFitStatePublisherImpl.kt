/*
 * Publishes the GoalFit module state to a shared topic. On construction it creates a state owner
 * on the hub, seeded with the Hidden state as JSON and a schema built from the state serializer.
 * Each onGoalFitStateChanged call encodes the new state with the same JSON setup and pushes it
 * through that owner, one update at a time.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.goalfitstate

import a_plugin.EventStreamHub
import a_plugin.RatingSourceFactory
import a_plugin.SchemaGenerator
import a_plugin.TopicName
import kotlinx.coroutines.sync.Mutex

/**
 * Publisher implementation for GoalFit state updates.
 *
 * Use to publish module state changes such as visibility and availability of GoalFit content.
 */
class MyGoalsGoalFitStatePublisherImpl(
    coreCommunicationHub: RatingSourceFactory,
) : MyGoalsGoalFitStatePublisher {

    /**
     * Held across both encoding and setData, so concurrent callers never interleave their writes.
     */
    private val refreshMutex = Mutex()
    private val stateOwner = coreCommunicationHub.run {
        val topicName = TopicName(
            domain = MyGoalsGoalFitStateContract.TOPIC_DOMAIN,
            name = MyGoalsGoalFitStateContract.TOPIC_NAME,
        )
        val initialState = MyGoalsGoalFitState.Hidden
        val serializer = MyGoalsGoalFitState.serializer()
        // Encoded with the same schemaJson as later updates, so the topic's first value matches
        // the form of every later one.
        val initialJson = SchemaGenerator.schemaJson.encodeToString(serializer, initialState)
        val schema = SchemaGenerator.buildSchema(serializer)
        createState(topicName, OWNER_NAME, initialJson, schema)
    }

    override suspend fun onGoalFitStateChanged(state: MyGoalsGoalFitState) {
        // Serializes concurrent state updates.
        refreshMutex.lock()
        try {
            val json = SchemaGenerator.schemaJson.encodeToString(MyGoalsGoalFitState.serializer(), state)
            stateOwner.setData(json)
        } finally {
            // Releasing in finally means a failed encode or setData can't leave later callers
            // suspended forever.
            refreshMutex.unlock(null)
        }
    }

    private companion object {
        const val OWNER_NAME = "MyGoals"
    }
}
