/*
 * Converts Parcelable values to and from an Android Bundle for kotlinx.serialization. Both
 * directions first check the concrete decoder or encoder type, then use its bundle and key
 * directly instead of encoding fields.
 */
package a_plugin

import android.os.Parcelable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A [KSerializer] that reads and writes a [Parcelable] directly in the bundle of a
 * [BundleDecoder] or [BundleEncoder]; any other decoder or encoder is rejected.
 */
abstract class ParcelableSerializer : KSerializer<Parcelable> {
    /**
     * The descriptor declares no elements because the value is stored as one whole Parcelable
     * entry.
     */
    final override val descriptor: SerialDescriptor = buildClassSerialDescriptor("android.os.Parcelable")

    final override fun deserialize(decoder: Decoder): Parcelable {
        return if (decoder is BundleDecoder) {
            // A null from the compat lookup means the key holds no Parcelable, so throwMissingKey
            // is called instead of returning null.
            getParcelableCompat(decoder.bundle, decoder.key, Parcelable::class.java)
                ?: throwMissingKey(decoder.key)
        } else {
            throw IllegalArgumentException(cannotDeserializeMessage(descriptor.serialName, decoder))
        }
    }

    final override fun serialize(encoder: Encoder, value: Parcelable) {
        if (encoder is BundleEncoder) {
            encoder.bundle.putParcelable(encoder.key, value)
        } else {
            throw IllegalArgumentException(cannotSerializeMessage(encoder, descriptor.serialName))
        }
    }
}
