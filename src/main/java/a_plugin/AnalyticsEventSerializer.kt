/*
 * Encodes and decodes AnalyticsEvent with kotlinx.serialization as a structure of nine elements in
 * a fixed index order: six strings, a long timestamp, an int duration and a properties map. The
 * map's serializer comes from entry 8 of AnalyticsEvent.childSerializers. The descriptor,
 * childSerializers, deserialize and serialize must all use the same indices 0 to 8, or fields get
 * misaligned. While decoding, a bit mask records which elements arrived, and it is passed to the
 * AnalyticsEvent constructor with the values.
 */
package a_plugin

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object AnalyticsEventSerializer : GeneratedSerializer<AnalyticsEvent> {
    /**
     * The serial name is the fully qualified model name and 9 is the element count. Every element
     * is added with optional set to false.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.garrorio.mobile.core.internal.plugins.communication.stresstest.state.models.AnalyticsEvent", this, 9).apply {
            addElement("eventId", false)
            addElement("name", false)
            addElement("category", false)
            addElement("screen", false)
            addElement("userId", false)
            addElement("sessionId", false)
            addElement("occurredAtMs", false)
            addElement("durationMs", false)
            addElement("properties", false)
        }

    /**
     * The order follows descriptor indices 0 to 8. The map serializer is read from the model's
     * array entry 8 rather than built here.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        return arrayOf(
            stringSerializer, // eventId
            stringSerializer, // name
            stringSerializer, // category
            stringSerializer, // screen
            stringSerializer, // userId
            stringSerializer, // sessionId
            LongSerializer, // occurredAtMs
            IntSerializer, // durationMs
            AnalyticsEvent.childSerializers[8].value
        )
    }

    override fun deserialize(decoder: Decoder): AnalyticsEvent {
        val descriptor = this.descriptor
        val output = decoder.beginStructure(descriptor)
        var tempEventId: String? = null
        var tempName: String? = null
        var tempCategory: String? = null
        var tempScreen: String? = null
        var tempUserId: String? = null
        var tempSessionId: String? = null
        var occurredAtMs = 0L
        var durationMs = 0
        var properties: Map<String, String>? = null
        // Bit i is set once element i has been decoded, so all nine present gives 511 (2^9 - 1).
        var seenFlags = 0

        // When the decoder reports sequential decoding, every element comes in index order. Each
        // one is read directly and the mask is set to 511 without asking for indices.
        if (output.decodeSequentially()) {
            tempEventId = output.decodeStringElement(descriptor, 0)
            tempName = output.decodeStringElement(descriptor, 1)
            tempCategory = output.decodeStringElement(descriptor, 2)
            tempScreen = output.decodeStringElement(descriptor, 3)
            tempUserId = output.decodeStringElement(descriptor, 4)
            tempSessionId = output.decodeStringElement(descriptor, 5)
            occurredAtMs = output.decodeLongElement(descriptor, 6)
            durationMs = output.decodeIntElement(descriptor, 7)
            properties = output.decodeSerializableElement(descriptor, 8, AnalyticsEvent.childSerializers[8].value as DeserializationStrategy<Map<String, String>>, null)
            seenFlags = 511
        } else {
            // Otherwise the decoder returns element indices in any order until -1, which ends the
            // structure. For example, reading name and then eventId makes seenFlags 2 and then 3.
            while (true) {
                when (val index = output.decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> {
                        tempEventId = output.decodeStringElement(descriptor, 0)
                        seenFlags = seenFlags or 1
                    }
                    1 -> {
                        tempName = output.decodeStringElement(descriptor, 1)
                        seenFlags = seenFlags or 2
                    }
                    2 -> {
                        tempCategory = output.decodeStringElement(descriptor, 2)
                        seenFlags = seenFlags or 4
                    }
                    3 -> {
                        tempScreen = output.decodeStringElement(descriptor, 3)
                        seenFlags = seenFlags or 8
                    }
                    4 -> {
                        tempUserId = output.decodeStringElement(descriptor, 4)
                        seenFlags = seenFlags or 16
                    }
                    5 -> {
                        tempSessionId = output.decodeStringElement(descriptor, 5)
                        seenFlags = seenFlags or 32
                    }
                    6 -> {
                        occurredAtMs = output.decodeLongElement(descriptor, 6)
                        seenFlags = seenFlags or 64
                    }
                    7 -> {
                        durationMs = output.decodeIntElement(descriptor, 7)
                        seenFlags = seenFlags or 128
                    }
                    8 -> {
                        // Any map decoded earlier for this index is passed as the previous value.
                        properties = output.decodeSerializableElement(descriptor, 8, AnalyticsEvent.childSerializers[8].value as DeserializationStrategy<Map<String, String>>, properties)
                        seenFlags = seenFlags or 256
                    }
                    else -> {
                        // Any index outside 0 to 8 raises UnknownFieldException with that index.
                        throw UnknownFieldException(index)
                    }
                }
            }
        }

        output.endStructure(descriptor)
        // Fields that were never seen are passed as null or 0 next to the mask.
        return AnalyticsEvent(seenFlags, tempEventId, tempName, tempCategory, tempScreen, tempUserId, tempSessionId, occurredAtMs, durationMs, properties, null)
    }

    /**
     * All nine elements are written in index order, and none is skipped.
     */
    override fun serialize(encoder: Encoder, value: AnalyticsEvent) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        val childSerializers = AnalyticsEvent.childSerializers
        output.encodeStringElement(descriptor, 0, value.eventId)
        output.encodeStringElement(descriptor, 1, value.name)
        output.encodeStringElement(descriptor, 2, value.category)
        output.encodeStringElement(descriptor, 3, value.screen)
        output.encodeStringElement(descriptor, 4, value.userId)
        output.encodeStringElement(descriptor, 5, value.sessionId)
        output.encodeLongElement(descriptor, 6, value.occurredAtMs)
        output.encodeIntElement(descriptor, 7, value.durationMs)
        output.encodeSerializableElement(descriptor, 8, childSerializers[8].value as SerializationStrategy<Map<String, String>>, value.properties)
        output.endStructure(descriptor)
    }
}
