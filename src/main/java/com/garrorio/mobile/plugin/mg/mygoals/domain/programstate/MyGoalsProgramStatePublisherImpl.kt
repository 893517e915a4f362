package com.garrorio.mobile.plugin.mg.mygoals.domain.programstate

import a_plugin.CoreCommunicationHub
import a_plugin.DefaultCoreCommunicationHub
import a_plugin.ItemState
import a_plugin.MutexFactory
import a_plugin.SchemaGenerator
import a_plugin.TopicName

class MyGoalsProgramStatePublisherImpl(
    coreCommunicationHub: CoreCommunicationHub,
) : MyGoalsProgramStatePublisher {
    private val refreshMutex = MutexFactory.create()
    private val stateOwner: ItemState

    /**
     * Readers see the unknown state until the first onProgramStateChanged call.
     */
    init {
        // Construction requires the default hub implementation; another CoreCommunicationHub fails
        // this cast.
        stateOwner = (coreCommunicationHub as DefaultCoreCommunicationHub).createState(
            topic = TopicName(
                domain = MyGoalsProgramStateContract.TOPIC_DOMAIN,
                name = MyGoalsProgramStateContract.TOPIC_NAME,
            ),
            itemStateOwner = OWNER_NAME,
            initialBody = SchemaGenerator.schemaJson.encodeToString(
                MyGoalsProgramState.serializer(),
                MyGoalsProgramState.unknown,
            ),
            schema = SchemaGenerator.buildSchema(MyGoalsProgramState.serializer()),
        )
    }

    override suspend fun onProgramStateChanged(programId: String, isActive: Boolean) {
        // Updates are serialized so concurrent calls publish one at a time.
        refreshMutex.lock()
        try {
            val state = if (isActive) {
                MyGoalsProgramState.active(programId)
            } else {
                MyGoalsProgramState.inactive
            }

            (stateOwner as DefaultCoreCommunicationHub.OwnedItemState).setData(
                SchemaGenerator.schemaJson.encodeToString(
                    MyGoalsProgramState.serializer(),
                    state,
                ),
            )
        } finally {
            // Released in finally so a failing encode or setData never leaves the mutex held.
            refreshMutex.unlock(null)
        }
    }

    private companion object {
        const val OWNER_NAME = "MyGoals"
    }
}
