/*
 * Converts AnalyticsBatchPayload to and from a six-element structure: batchId, seq, emittedAtUs,
 * deviceId, sessionId and events, at indices 0 to 5. Only events goes through the payload's lazy
 * serializer table; the other five use string and long encoders directly. deserialize builds a
 * bitmask of the elements it read and passes it to the payload constructor with the values, while
 * serialize always writes all six in index order. The element order in the descriptor,
 * childSerializers, deserialize and serialize has to stay identical, because the integer indices
 * are the only link between them.
 */
package a_plugin

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object AnalyticsBatchPayloadSerializer : GeneratedSerializer<AnalyticsBatchPayload> {
    /**
     * Each element is added with optional set to false, so all six are required, and the order of
     * the addElement calls fixes their indices.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.garrorio.mobile.core.internal.plugins.communication.stresstest.state.models.AnalyticsBatchPayload",this, 6)
            .apply {
                addElement("batchId", false)
                addElement("seq", false)
                addElement("emittedAtUs", false)
                addElement("deviceId", false)
                addElement("sessionId", false)
                addElement("events", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = AnalyticsBatchPayload.lazyChildSerializers
        // Each array slot must match the descriptor index; only slot 5 reads the lazy table, and
        // index 5 is assumed to hold an initialized entry.
        return arrayOf(StringSerializer, LongSerializer, LongSerializer, StringSerializer, StringSerializer, lazySerializers[5].value)
    }

    override fun deserialize(decoder: Decoder): AnalyticsBatchPayload {
        val descriptor: SerialDescriptor = this.descriptor
        val serialDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        val lazySerializers = AnalyticsBatchPayload.lazyChildSerializers
        var s: String? = null
        var l: Long
        var l1: Long
        var s1: String?
        var s2: String?
        var events: List<*>? = null

        var bitMask0 = 0
        // When the format promises every element in order, all six are read straight through and
        // the mask is set to 63, which is binary 111111 with one bit per element.
        if (serialDecoder.decodeSequentially()) {
            s = serialDecoder.decodeStringElement(descriptor, 0)
            l = serialDecoder.decodeLongElement(descriptor, 1)
            l1 = serialDecoder.decodeLongElement(descriptor, 2)
            s1 = serialDecoder.decodeStringElement(descriptor, 3)
            s2 = serialDecoder.decodeStringElement(descriptor, 4)
            events = serialDecoder.decodeSerializableElement(descriptor, 5, lazySerializers[5].value as DeserializationStrategy<List<*>?>, null)
            bitMask0 = 63
        } else {
            var decodeElementIndex: Int
            var z = true
            // Each decoded element sets bit 1 shl index; for example, reading only batchId and
            // events gives 1 or 32, which is 33.
            var flags = 0

            // These defaults make sure the constructor call has a value even for elements absent
            // from the input.
            l = 0
            l1 = 0
            s1 = null
            s2 = null
            while (z) {
                decodeElementIndex = serialDecoder.decodeElementIndex(descriptor)
                when (decodeElementIndex) {
                    -1 -> z = false
                    0 -> {
                        s = serialDecoder.decodeStringElement(descriptor, 0)
                        flags = flags or 1
                    }
                    1 -> {
                        l = serialDecoder.decodeLongElement(descriptor, 1)
                        flags = flags or 2
                    }
                    2 -> {
                        l1 = serialDecoder.decodeLongElement(descriptor, 2)
                        flags = flags or 4
                    }
                    3 -> {
                        s1 = serialDecoder.decodeStringElement(descriptor, 3)
                        flags = flags or 8
                    }
                    4 -> {
                        s2 = serialDecoder.decodeStringElement(descriptor, 4)
                        flags = flags or 16
                    }
                    5 -> {
                        // The events read so far are passed as previousValue, so a repeated index
                        // 5 hands the earlier list back to the decoder.
                        events = serialDecoder.decodeSerializableElement(descriptor, 5, lazySerializers[5].value as DeserializationStrategy<List<*>?>, events)
                        flags = flags or 32
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
            bitMask0 = flags
        }
        // The structure is closed before the payload is built, so the decoder finishes consuming
        // its input before the constructor runs.
        serialDecoder.endStructure(descriptor)
        return AnalyticsBatchPayload(bitMask0, s, l, l1, s1, s2, events, null)
    }

    override fun serialize(encoder: Encoder, value: AnalyticsBatchPayload) {
        val descriptor: SerialDescriptor = this.descriptor

        val serialEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        val lazySerializers = AnalyticsBatchPayload.lazyChildSerializers
        serialEncoder.encodeStringElement(descriptor, 0, value.batchId)
        // The seq property is written under the element name "seq".
        serialEncoder.encodeLongElement(descriptor, 1, value.seq)
        serialEncoder.encodeLongElement(descriptor, 2, value.emittedAtUs)
        serialEncoder.encodeStringElement(descriptor, 3, value.deviceId)
        serialEncoder.encodeStringElement(descriptor, 4, value.sessionId)
        // The lazy table holds untyped serializers, so it is cast to accept the events value.
        serialEncoder.encodeSerializableElement(descriptor, 5, lazySerializers[5].value as SerializationStrategy<Any?>, value.events)
        serialEncoder.endStructure(descriptor)
    }
}
