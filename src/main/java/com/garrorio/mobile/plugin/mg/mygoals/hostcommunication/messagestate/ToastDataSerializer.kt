package com.garrorio.mobile.plugin.mg.mygoals.hostcommunication.messagestate

import a_plugin.ToastData
import a_plugin.ToastType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.UUID

object ToastDataSerializer : KSerializer<ToastData> {
    /**
     * The descriptor is borrowed from SerializableToastData, so the wire shape is exactly that
     * class's fields.
     */
    override val descriptor: SerialDescriptor = SerializableToastData.serializer().descriptor

    override fun serialize(
        encoder: Encoder,
        value: ToastData,
    ) {
        // The type is written as the lowercased enum name, for example INFO becomes "info". Each
        // message written gets its own id.
        val serializable =
            SerializableToastData(
                id = UUID.randomUUID().toString(),
                message = value.message,
                type = value.type.name.lowercase(),
                durationInMillis = value.duration,
            )
        encoder.encodeSerializableValue(SerializableToastData.serializer(), serializable)
    }

    override fun deserialize(decoder: Decoder): ToastData {
        val serializable = decoder.decodeSerializableValue(SerializableToastData.serializer())
        // The match ignores case, and an unknown type string falls back to INFO (the neutral toast)
        // instead of failing.
        val type =
            ToastType.entries.find { it.name.equals(
                    serializable.type,
                    ignoreCase = true,
                ) }
                ?: ToastType.INFO
        return ToastData(
            message = serializable.message,
            type = type,
            duration = serializable.durationInMillis,
        )
    }
}
