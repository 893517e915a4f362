/*
 * Owns one state on the communication hub and publishes toast data into it as JSON. The
 * constructor registers the state under the mygoals message topic, seeded with an encoded null
 * message and a schema built from the nullable serializer. Each onMessage call then encodes the
 * toast as a MyGoalsMessage and sets it as the state's data.
 */
package com.garrorio.mobile.plugin.mg.mygoals.hostcommunication.messagestate

import a_plugin.EventStreamHub
import a_plugin.RatingSourceFactory
import a_plugin.SchemaGenerator
import a_plugin.ToastData
import a_plugin.TopicName
import kotlinx.serialization.builtins.nullable

class MyGoalsMessagePublisherImpl(
    coreCommunicationHub: RatingSourceFactory
) : MyGoalsMessagePublisher {

    private val stateOwner: EventStreamHub.StateOwnerHandle

    init {
        val topic = TopicName(
            MyGoalsMessageStateContract.TOPIC_DOMAIN,
            MyGoalsMessageStateContract.TOPIC_NAME
        )

        // Nullable so that the state can start as null before any toast is sent.
        val serializer = MyGoalsMessage.serializer().nullable
        val schemaJson = SchemaGenerator.schemaJson.encodeToString(serializer, null)
        val schema = SchemaGenerator.buildSchema(serializer)

        stateOwner = coreCommunicationHub.createState(
            topic = topic,
            ownerName = OWNER_NAME,
            initialData = schemaJson,
            schemaDescriptor = schema,
        )
    }

    override suspend fun onMessage(data: ToastData) {
        val payload = SchemaGenerator.schemaJson.encodeToString(
            MyGoalsMessage.serializer(),
            MyGoalsMessage(data)
        )
        stateOwner.setData(payload)
    }

    private companion object {
        const val OWNER_NAME = "MyGoals"
    }
}
