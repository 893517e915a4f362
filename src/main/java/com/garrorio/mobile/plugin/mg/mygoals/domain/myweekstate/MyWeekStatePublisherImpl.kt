package com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate

import a_plugin.ItemState
import a_plugin.Mutex
import a_plugin.RatingSourceFactory
import a_plugin.StateSerialization
import a_plugin.TopicName
import a_plugin.withLock

import kotlin.time.Clock

import kotlinx.serialization.builtins.nullable

/**
 * Clock defaults to the system clock; pass another one to control the stored time.
 */
public class MyWeekStatePublisherImpl(
    coreCommunicationHub: RatingSourceFactory,
    private val clock: Clock = Clock.System,
) : MyWeekStatePublisher {
    /**
     * The schema uses the nullable serializer, so the state can hold null until the first change
     * is written.
     */
    private val stateOwner: ItemState =
        MyWeekChange.serializer().nullable.let { serializer ->
            coreCommunicationHub.createState(
                topicName = TopicName(
                    domain = MyWeekStateContract.TOPIC_DOMAIN,
                    name = MyWeekStateContract.TOPIC_NAME,
                ),
                ownerName = OWNER_NAME,
                // The state starts out as an encoded null value
                initialStateContent = StateSerialization.json.encodeToString(serializer, null),
                stateSchema = StateSerialization.schemaFor(serializer),
            )
        }
    private val refreshMutex = Mutex()

    override suspend fun onMyWeekStateChanged() {
        // The clock is read inside the lock, so writes land in the order their times were taken.
        refreshMutex.withLock {
            stateOwner.setData(
                StateSerialization.json.encodeToString(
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
