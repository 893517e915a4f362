/*
 * Serializer for RemoteHomeDocResponse, whose single element is the required "_links" JSON object.
 * Deserializing reads that element either in one sequential pass or by asking the decoder for
 * element indexes, records in a bit mask whether it was seen, and passes mask and value to the
 * RemoteHomeDocResponse constructor. Serializing writes links back as element 0. The descriptor,
 * childSerializers and both methods all describe the same one element at index 0 and must stay in
 * step.
 */
package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectSerializer

object RemoteHomeDocResponseSerializer : GeneratedSerializer<RemoteHomeDocResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.garrorio.mobile.core.internal.services.apilinks.remote.models.RemoteHomeDocResponse", this, 1).apply {
            // false marks "_links" as not optional, so input without it is incomplete.
            addElement("_links", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(JsonObjectSerializer)

    override fun deserialize(decoder: Decoder): RemoteHomeDocResponse {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var field0: JsonObject? = null
        // Starts at 1 because the sequential path always decodes element 0; the indexed path
        // replaces it with mask.
        var flags = 1
        // When the decoder reports elements arrive in declaration order, element 0 is read
        // directly with no index lookups.
        if (compositeDecoder.decodeSequentially()) {
            field0 = compositeDecoder.decodeSerializableElement(descriptor, 0, JsonObjectSerializer, field0)
        } else {
            var continueDecoding = true
            var mask = 0
            while (continueDecoding) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    // DECODE_DONE ends the loop; any index other than 0 throws
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> continueDecoding = false
                    0 -> {
                        field0 = compositeDecoder.decodeSerializableElement(descriptor, 0, JsonObjectSerializer, field0)
                        // Sets bit 0 once "_links" is read; input that never names it leaves mask
                        // at 0, so the constructor gets flags 0.
                        mask = flags
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            flags = mask
        }
        compositeDecoder.endStructure(descriptor)
        // The seen-elements mask lets the constructor report a missing "_links" element.
        return RemoteHomeDocResponse(flags, field0, null)
    }

    override fun serialize(encoder: Encoder, value: RemoteHomeDocResponse) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Writes links under index 0, the index the descriptor gives "_links".
        compositeEncoder.encodeSerializableElement(descriptor, 0, JsonObjectSerializer, value.links)
        compositeEncoder.endStructure(descriptor)
    }
}
