package com.garrorio.mobile.plugin.mg.mygoals.hostcommunication.messagestate

import a_plugin.ToastMessage
import a_plugin.ToastType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ToastDataSerializer : KSerializer<ToastMessage> {
    /**
     * The descriptor is borrowed from SerializableToastData, so the wire shape is exactly that
     * class's fields.
     */
    override val descriptor: SerialDescriptor = SerializableToastData.serializer().descriptor

    override fun serialize(
        encoder: Encoder,
        value: ToastMessage,
    ) {
        // The type is written as the lowercased enum name, for example NEUTRAL becomes "neutral".
        val serializable =
            SerializableToastData(
                id = value.id,
                message = value.message,
                type = value.type.name.lowercase(),
                durationInMillis = value.durationInMillis,
            )
        encoder.encodeSerializableValue(SerializableToastData.serializer(), serializable)
    }

    override fun deserialize(decoder: Decoder): ToastMessage {
        val serializable = decoder.decodeSerializableValue(SerializableToastData.serializer())
        // The match ignores case, and an unknown type string falls back to NEUTRAL instead of
        // failing.
        val type =
            ToastType.entries.find { it.name.equals(
                    serializable.type,
                    ignoreCase = true,
                ) }
                ?: ToastType.NEUTRAL
        return ToastMessage(
            message = serializable.message,
            type = type,
            durationInMillis = serializable.durationInMillis,
            id = serializable.id,
        )
    }
}
