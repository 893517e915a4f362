/*
 * Encodes and decodes HeartbeatPayload with kotlinx.serialization as an eight-element structure.
 * The descriptor fixes each element's name and index, and childSerializers supplies one serializer
 * per index, with status taken from HeartbeatPayload.childSerializers. deserialize fills local
 * values and a bit mask of the elements it has seen, then passes both to the HeartbeatPayload
 * constructor. serialize writes the elements by the same indexes.
 */
package a_plugin

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object HeartbeatPayloadSerializer : GeneratedSerializer<HeartbeatPayload> {
    /**
     * Only emittedAtUs is marked optional; the other seven elements are added as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.garrorio.mobile.core.internal.plugins.communication.stresstest.state.models.HeartbeatPayload", this, 8).apply {
        addElement("topic", false)
        addElement("deviceId", false)
        addElement("seq", false)
        addElement("status", false)
        addElement("battery", false)
        addElement("rssi", false)
        addElement("timestamp", false)
        addElement("emittedAtUs", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = HeartbeatPayload.childSerializers
        // Order must match the descriptor indexes. Index 3 unwraps the Lazy that holds the status
        // serializer.
        return arrayOf(String.serializer(), String.serializer(), Long.serializer(), childSerializers[3].value, Int.serializer(), Int.serializer(), Long.serializer(), Long.serializer())
    }

    override fun deserialize(decoder: Decoder): HeartbeatPayload {
        val structure = decoder.beginStructure(descriptor)
        val childSerializers = HeartbeatPayload.childSerializers
        var topic: String?
        var deviceId: String?
        var seq: Long
        var status: DeviceModel?
        var battery: Int
        var rssi: Int
        var timestamp: Long
        var emittedAtUs: Long
        // Bit n is set once element n has been decoded.
        var seenMask = 0
        // In sequential mode the decoder reads every element in index order, so each is decoded
        // directly and the mask becomes 255, all eight bits set.
        if (structure.decodeSequentially()) {
            topic = structure.decodeStringElement(descriptor, 0)
            deviceId = structure.decodeStringElement(descriptor, 1)
            seq = structure.decodeLongElement(descriptor, 2)
            status = structure.decodeSerializableElement(descriptor, 3, childSerializers[3].value as DeserializationStrategy<DeviceModel>, null)
            battery = structure.decodeIntElement(descriptor, 4)
            rssi = structure.decodeIntElement(descriptor, 5)
            timestamp = structure.decodeLongElement(descriptor, 6)
            emittedAtUs = structure.decodeLongElement(descriptor, 7)
            seenMask = 255
        } else {
            // Otherwise every local starts at zero or null, because elements may arrive in any
            // order or be missing, and missing ones keep these values.
            emittedAtUs = 0L
            var decoding = true
            rssi = 0
            status = null
            topic = null
            deviceId = null
            timestamp = 0L
            seq = 0L
            battery = 0
            while (decoding) {
                // -1 ends the loop. An index outside 0 to 7 throws UnknownFieldException.
                val index = structure.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> decoding = false
                    0 -> {
                        topic = structure.decodeStringElement(descriptor, 0)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        deviceId = structure.decodeStringElement(descriptor, 1)
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        seq = structure.decodeLongElement(descriptor, 2)
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        // The status decoded so far is passed as the previous value when the
                        // element appears again.
                        status = structure.decodeSerializableElement(descriptor, 3, childSerializers[3].value as DeserializationStrategy<DeviceModel>, status)
                        seenMask = seenMask or 8
                    }
                    4 -> {
                        battery = structure.decodeIntElement(descriptor, 4)
                        seenMask = seenMask or 16
                    }
                    5 -> {
                        rssi = structure.decodeIntElement(descriptor, 5)
                        seenMask = seenMask or 32
                    }
                    6 -> {
                        timestamp = structure.decodeLongElement(descriptor, 6)
                        seenMask = seenMask or 64
                    }
                    7 -> {
                        emittedAtUs = structure.decodeLongElement(descriptor, 7)
                        seenMask = seenMask or 128
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        structure.endStructure(descriptor)
        // Example: input holding only topic, deviceId and seq leaves the mask at 1 or 2 or 4 = 7.
        // The other fields stay zero or null.
        return HeartbeatPayload(seenMask, topic, deviceId, seq, status, battery, rssi, timestamp, emittedAtUs, null)
    }

    override fun serialize(encoder: Encoder, value: HeartbeatPayload) {
        val structure = encoder.beginStructure(descriptor)
        val childSerializers = HeartbeatPayload.childSerializers
        val topic = value.topic
        val emittedAtUs = value.emittedAtUs
        structure.encodeStringElement(descriptor, 0, topic)
        structure.encodeStringElement(descriptor, 1, value.deviceId)
        structure.encodeLongElement(descriptor, 2, value.seq)
        structure.encodeSerializableElement(descriptor, 3, childSerializers[3].value as SerializationStrategy<DeviceModel>, value.status)
        structure.encodeIntElement(descriptor, 4, value.battery)
        structure.encodeIntElement(descriptor, 5, value.rssi)
        structure.encodeLongElement(descriptor, 6, value.timestamp)
        // emittedAtUs is left out when it is 0, unless the format asks for defaults to be encoded.
        // A value of 0 that was left out decodes back to 0, because the decoder starts emittedAtUs
        // at 0L.
        if (structure.shouldEncodeElementDefault(descriptor, 7) || emittedAtUs != 0L) {
            structure.encodeLongElement(descriptor, 7, emittedAtUs)
        }
        structure.endStructure(descriptor)
    }

}
