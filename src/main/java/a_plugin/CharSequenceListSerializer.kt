/*
 * Serializes a list of CharSequence by putting it directly into a bundle under a key instead of
 * encoding elements one by one. It works only with the o2b decoder and p2b encoder, and reads the
 * bundle from their a field and the key from their c field.
 */
package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object CharSequenceListSerializer : KSerializer<List<CharSequence>> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("kotlin.collections.List<kotlin.CharSequence>")

    override fun deserialize(decoder: Decoder): ArrayList<CharSequence> {
        // Any other decoder fails this require with an IllegalArgumentException whose message
        // comes from nld.z.
        require(decoder is o2b) { nld.z(descriptor.serialName, decoder) }
        val bundle = decoder.a
        val key = decoder.c
        // A missing or null entry for the key falls through to vc7.F(key) instead of returning
        // null.
        return bundle.getCharSequenceArrayList(key) ?: vc7.F(key)
    }

    override fun serialize(encoder: Encoder, value: List<CharSequence>) {
        require(encoder is p2b) { nld.B(encoder, descriptor.serialName) }
        val bundle = encoder.a
        val key = encoder.c
        // putCharSequenceArrayList takes an ArrayList, so the incoming List goes through f77.M
        // before it is stored.
        bundle.putCharSequenceArrayList(key, f77.M(value))
    }
}
