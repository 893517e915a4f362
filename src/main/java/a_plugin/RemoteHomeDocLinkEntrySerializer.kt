/*
 * Converts RemoteHomeDocLinkEntry to and from its serial form, which has two required elements: a
 * string key and a link handled by HomeDocLinkSerializer. Decoding fills local variables, records
 * in a bit mask which elements arrived, and passes the mask and values to the entry's constructor.
 * Encoding writes both elements in index order.
 */
package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal object RemoteHomeDocLinkEntrySerializer : GeneratedSerializer<RemoteHomeDocLinkEntry> {
    /**
     * The order of these elements fixes the indices 0 and 1 that deserialize and serialize both
     * use; false marks each element as not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.garrorio.mobile.core.internal.services.apilinks.remote.models.RemoteHomeDocLinkEntry", this, 2).apply {
        addElement("key", false)
        addElement("homeDocLink", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        kotlinx.serialization.internal.StringSerializer,
        HomeDocLinkSerializer
    )

    override fun deserialize(decoder: Decoder): RemoteHomeDocLinkEntry {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var key: String? = null
        var homeDocLink: HomeDocLinkTarget? = null
        // Bit mask of elements read so far: 0x1 for key and 0x2 for homeDocLink.
        var index = 0
        // In sequential mode the format supplies every element in order, so both are read directly
        // and the mask is set to 0x3 at once.
        if (beginStructure.decodeSequentially()) {
            key = beginStructure.decodeStringElement(descriptor, 0)
            homeDocLink = beginStructure.decodeSerializableElement(descriptor, 1, HomeDocLinkSerializer, homeDocLink)
            index = 0x3
        } else {
            loop@ while (true) {
                // Here elements may arrive in any order. For input holding only key, the mask ends
                // as 0x1 and homeDocLink stays null, while an index other than 0 or 1 throws.
                when (val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        key = beginStructure.decodeStringElement(descriptor, 0)
                        index = index or 0x1
                    }
                    1 -> {
                        homeDocLink = beginStructure.decodeSerializableElement(descriptor, 1, HomeDocLinkSerializer, homeDocLink)
                        index = index or 0x2
                    }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        beginStructure.endStructure(descriptor)
        return RemoteHomeDocLinkEntry(index = index, key = key, homeDocLink = homeDocLink, serializationConstructorMarker = null)
    }

    override fun serialize(encoder: Encoder, value: RemoteHomeDocLinkEntry): Unit {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, value.key)
        beginStructure.encodeSerializableElement(descriptor, 1, HomeDocLinkSerializer, value.homeDocLink)
        beginStructure.endStructure(descriptor)
    }
}
