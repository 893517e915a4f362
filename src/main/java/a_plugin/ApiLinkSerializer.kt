/*
 * Turns ApiLink to and from a structure of three elements: key, url and isTemplated, at indices 0,
 * 1 and 2. The descriptor is built once in init and shared by childSerializers, serialize and
 * deserialize, so all three must keep the same index order. Deserialization reads either in fixed
 * order or by element index, and it notes each field it sees in a bitmask.
 */
package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object ApiLinkSerializer : GeneratedSerializer<ApiLink> {
    override val descriptor: SerialDescriptor

    init {
        // The descriptor declares three elements. Each is added with optional set to false, so
        // every field is required when decoding.
        val serialDescriptor = PluginGeneratedSerialDescriptor("com.garrorio.mobile.core.interfaces.services.apilinks.models.ApiLink", this, 3)
        serialDescriptor.addElement("key", false)
        serialDescriptor.addElement("url", false)
        serialDescriptor.addElement("isTemplated", false)
        descriptor = serialDescriptor
    }

    /**
     * The order here must match the element indices 0, 1 and 2 in the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> { return arrayOf(StringSerializer, StringSerializer, BooleanSerializer) }

    override fun serialize(encoder: Encoder, value: ApiLink) {
        encoder.beginStructure(descriptor).run {
            encodeStringElement(descriptor, 0, value.key)
            encodeStringElement(descriptor, 1, value.url)
            encodeBooleanElement(descriptor, 2, value.isTemplated)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): ApiLink {
        val desc = descriptor
        // Each field sets one bit: key sets 1, url sets 2 and isTemplated sets 4. A value of 7
        // means all three were seen. For example, input that lacks url leaves the mask at 5.
        var seenMask = 0
        return decoder.beginStructure(desc).run {
            var key: String? = null
            var url: String? = null
            var isTemplated = false
            // When the decoder reports sequential input, the three elements are read in index
            // order with no index lookup, and the mask is set straight to 7.
            if (decodeSequentially()) {
                key = decodeStringElement(descriptor, 0)
                url = decodeStringElement(descriptor, 1)
                isTemplated = decodeBooleanElement(descriptor, 2)
                seenMask = 7
            } else {
                // Elements can arrive in any order, so the loop reads until DECODE_DONE. If a
                // field repeats, the later value overwrites the earlier one, and an index outside
                // 0 to 2 throws UnknownFieldException.
                loop@ while (true) {
                    val index = decodeElementIndex(desc)
                    when (index) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            key = decodeStringElement(descriptor, 0)
                            seenMask = seenMask or 1
                        }
                        1 -> {
                            url = decodeStringElement(descriptor, 1)
                            seenMask = seenMask or 2
                        }
                        2 -> {
                            isTemplated = decodeBooleanElement(descriptor, 2)
                            seenMask = seenMask or 4
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(desc)
            // The mask is checked before the values are used, so every field must have been
            // present.
            if (seenMask != 7) throwMissingFieldException(seenMask, 7, desc)
            ApiLink(key!!, url!!, isTemplated)
        }
    }
}
