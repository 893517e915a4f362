/*
 * Stores and reads CharSequence values directly in a Bundle, under the current key of a
 * BundleEncoder or BundleDecoder.
 */
package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CharSequenceSerializer : KSerializer<CharSequence> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("kotlin.CharSequence")

    override fun serialize(encoder: Encoder, value: CharSequence) {
        // Any other encoder fails with IllegalArgumentException, because the value goes straight
        // into the Bundle.
        require(encoder is BundleEncoder) { cannotSerializeMessage(encoder, descriptor.serialName) }
        encoder.source.putCharSequence(encoder.key, value)
    }

    override fun deserialize(decoder: Decoder): CharSequence {
        require(decoder is BundleDecoder) { cannotDeserializeMessage(descriptor.serialName, decoder) }
        return with(decoder) {
            // A missing or null entry is never returned as null; throwError is called with the
            // key.
            source.getCharSequence(key) ?: throwError(key)
        }
    }
}
