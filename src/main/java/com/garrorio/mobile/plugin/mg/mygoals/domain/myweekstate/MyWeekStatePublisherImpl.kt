/*
 * Publishes week changes as a shared state topic on the hub passed in. The constructor registers
 * the topic once, under a nullable schema, so its first value can be an encoded null. Each later
 * call to onMyWeekStateChanged overwrites that state with a JSON-encoded timestamp taken from the
 * injected clock.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate

import a_plugin.EventStreamHub
import a_plugin.RatingSourceFactory
import a_plugin.SchemaGenerator
import a_plugin.TopicName
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import kotlin.time.Clock

import kotlinx.serialization.builtins.nullable

public class MyWeekStatePublisherImpl(
    coreCommunicationHub: RatingSourceFactory,
    private val clock: Clock = Clock.System,
) : MyWeekStatePublisher {
    /**
     * Runs as the object is constructed, so an exception from createState propagates out of
     * construction.
     */
    private val stateOwner: EventStreamHub.StateOwnerHandle =
        MyWeekChange.serializer().nullable.let { serializer ->
            coreCommunicationHub.createState(
                topic = TopicName(
                    domain = MyWeekStateContract.TOPIC_DOMAIN,
                    name = MyWeekStateContract.TOPIC_NAME,
                ),
                ownerName = OWNER_NAME,
                // The state starts out as an encoded null value
                initialData = SchemaGenerator.schemaJson.encodeToString(serializer, null),
                schemaDescriptor = SchemaGenerator.buildSchema(serializer),
            )
        }
    /**
     * Makes concurrent change calls write their setData updates one at a time.
     */
    private val refreshMutex = Mutex()

    override suspend fun onMyWeekStateChanged() {
        refreshMutex.withLock {
            stateOwner.setData(
                SchemaGenerator.schemaJson.encodeToString(
                    MyWeekChange.serializer(),
                    MyWeekChange(time = clock.now()),
                ),
            )
        }
    }

    private companion object {
        const val OWNER_NAME: String = "MyGoals"
    }
}
