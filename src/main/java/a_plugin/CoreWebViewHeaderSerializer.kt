/*
 * Converts CoreWebViewHeader to and from any kotlinx.serialization format as a structure of two
 * string fields, key at index 0 and value at index 1. The descriptor is built once when the object
 * initializes. childSerializers lists one string serializer per index in that same order.
 * serialize always writes both fields, while deserialize accepts them in any order and records
 * which arrived in a bitmask passed to the CoreWebViewHeader constructor.
 */
package a_plugin

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object CoreWebViewHeaderSerializer : GeneratedSerializer<CoreWebViewHeader> {

    override val descriptor: SerialDescriptor

    init {
        // The element count 2 and the addElement order fix indices 0 and 1, which serialize,
        // deserialize and childSerializers all rely on. The false flags mark neither field as
        // optional.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("com.garrorio.mobile.core.interfaces.navigation2.CoreWebViewHeader", this, 2)
        pluginGeneratedSerialDescriptor.addElement("key", false)
        pluginGeneratedSerialDescriptor.addElement("value", false)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): CoreWebViewHeader {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        var key: String? = null
        var value: String? = null
        var seenMask: Int
        // A format that promises fields in declaration order is read straight through, so both are
        // taken as present and the mask is 3.
        if (compositeDecoder.decodeSequentially()) {
            key = compositeDecoder.decodeStringElement(serialDescriptor, 0)
            value = compositeDecoder.decodeStringElement(serialDescriptor, 1)
            seenMask = 3
        } else {
            var decoding = true
            seenMask = 0
            while (decoding) {
                val decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor)
                // -1 is CompositeDecoder.DECODE_DONE and ends the loop.
                if (decodeElementIndex == -1) {
                    decoding = false
                } else if (decodeElementIndex == 0) {
                    key = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                    // Bit 1 marks key and bit 2 marks value. Input holding only value leaves the
                    // mask at 2 and key null, and a repeated field overwrites the earlier string
                    // without changing the mask.
                    seenMask = seenMask or 1
                } else if (decodeElementIndex == 1) {
                    value = compositeDecoder.decodeStringElement(serialDescriptor, 1)
                    seenMask = seenMask or 2
                } else {
                    // Any index other than 0 or 1 aborts decoding with UnknownFieldException.
                    throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // Missing fields reach the constructor as null together with the mask; this method itself
        // rejects nothing.
        return CoreWebViewHeader(seenMask, key, value, null)
    }

    override fun serialize(encoder: Encoder, value: CoreWebViewHeader) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        compositeEncoder.encodeStringElement(serialDescriptor, 0, value.key)
        compositeEncoder.encodeStringElement(serialDescriptor, 1, value.value)
        compositeEncoder.endStructure(serialDescriptor)
    }
}
