/*
 * Publishes the goals program state as JSON on a hub topic. The constructor registers the topic
 * with the unknown state and a generated schema. Each change call then replaces that data with
 * active or inactive JSON, one call at a time under a mutex.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.programstate

import a_plugin.EventStreamHub
import a_plugin.RatingSourceFactory
import a_plugin.SchemaGenerator
import a_plugin.TopicName
import kotlinx.coroutines.sync.Mutex

class MyGoalsProgramStatePublisherImpl(
    coreCommunicationHub: RatingSourceFactory,
) : MyGoalsProgramStatePublisher {
    /**
     * Serializes concurrent change calls so their setData writes happen one after another.
     */
    private val refreshMutex = Mutex()
    private val stateOwner: EventStreamHub.StateOwnerHandle

    init {
        // Registration happens during construction, so readers see the unknown state until the
        // first change call.
        stateOwner = coreCommunicationHub.createState(
            topic = TopicName(
                domain = MyGoalsProgramStateContract.TOPIC_DOMAIN,
                name = MyGoalsProgramStateContract.TOPIC_NAME,
            ),
            ownerName = OWNER_NAME,
            initialData = SchemaGenerator.schemaJson.encodeToString(
                MyGoalsProgramState.serializer(),
                MyGoalsProgramState.unknown,
            ),
            schemaDescriptor = SchemaGenerator.buildSchema(MyGoalsProgramState.serializer()),
        )
    }

    override suspend fun onProgramStateChanged(programId: String?, isActive: Boolean) {
        refreshMutex.lock()
        try {
            // When isActive is false the programId is dropped, and the inactive state carries a
            // null id.
            val state = if (isActive) {
                MyGoalsProgramState.active(programId)
            } else {
                MyGoalsProgramState.inactive
            }

            stateOwner.setData(
                SchemaGenerator.schemaJson.encodeToString(
                    MyGoalsProgramState.serializer(),
                    state,
                ),
            )
        } finally {
            // The finally block releases the lock even if encoding or setData throws, so later
            // calls don't wait forever.
            refreshMutex.unlock(null)
        }
    }

    private companion object {
        const val OWNER_NAME = "MyGoals"
    }
}
