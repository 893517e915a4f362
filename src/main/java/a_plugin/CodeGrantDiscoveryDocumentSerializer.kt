/*
 * Converts a two-field discovery document between its model class and any kotlinx.serialization
 * format, following the shape the serialization plugin generates. The descriptor fixes element 0
 * as authorization_endpoint and element 1 as token_endpoint, and every read and write addresses
 * the fields by those indices. Decoding collects both strings and a presence mask in locals, then
 * builds the model in one constructor call.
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

object CodeGrantDiscoveryDocumentSerializer : GeneratedSerializer<CodeGrantDiscoveryDocument> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.garrorio.mobile.core.internal.services.authentication.tokens.remote.models.CodeGrantDiscoveryDocument",
            this, 2,
        ).apply {
            // Both elements are declared non-optional, and the order of these addElement calls
            // defines indices 0 and 1.
            addElement("authorization_endpoint", false)
            addElement("token_endpoint", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): CodeGrantDiscoveryDocument {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var authorizationEndpoint: String? = null
        var tokenEndpoint: String? = null
        // Bit mask of the elements read, checked by the generated constructor
        var seen = 0

        // Sequential formats deliver every element in descriptor order, so both are read without
        // asking for indices.
        if (composite.decodeSequentially()) {
            authorizationEndpoint = composite.decodeStringElement(descriptor, 0)
            tokenEndpoint = composite.decodeStringElement(descriptor, 1)
            // 3 is binary 11, meaning bits 0 and 1 are set and both elements were read.
            seen = 3
        } else {
            var loop = true
            while (loop) {
                // Other formats report indices in any order until DECODE_DONE. A repeated key
                // overwrites the earlier value, and an index other than 0 or 1 throws
                // UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        authorizationEndpoint = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        tokenEndpoint = composite.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)

        // For example, input holding only token_endpoint gives seen = 2 and a null
        // authorizationEndpoint.
        return CodeGrantDiscoveryDocument(seen, authorizationEndpoint, tokenEndpoint, null)
    }

    override fun serialize(encoder: Encoder, value: CodeGrantDiscoveryDocument) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        // Both strings are always written, in index order.
        composite.encodeStringElement(descriptor, 0, value.authorizationEndpoint)
        composite.encodeStringElement(descriptor, 1, value.tokenEndpoint)

        composite.endStructure(descriptor)
    }
}
