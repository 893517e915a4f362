/*
 * Reads an IBinder back out of a Bundle during kotlinx.serialization decoding. deserializeBinder
 * accepts only a BundleDecoder, looks up the binder stored under that decoder's current key, and
 * returns it.
 */
package a_plugin

import android.os.IBinder

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder

abstract class BinderSerializer : KSerializer<IBinder> {
    companion object {
        @JvmField
        val binderDescriptor: SerialDescriptor = buildClassSerialDescriptor("android.os.IBinder")

        @JvmStatic
        fun deserializeBinder(decoder: Decoder): IBinder {
            // Any other decoder fails with an IllegalArgumentException whose message is built from
            // the descriptor's serial name.
            if (decoder !is BundleDecoder) {
                val message = BundleMessages.cannotDeserializeMessage(binderDescriptor.serialName, decoder)
                throw IllegalArgumentException(message.toString())
            }
            val bundle = decoder.bundle
            val key = decoder.key
            val binder = bundle.getBinder(key)
            // An absent key or a stored null is passed to BundleErrors.missingKey first, and then
            // a NullPointerException is thrown.
            if (binder == null) {
                BundleErrors.missingKey(key)
                throw NullPointerException()
            }
            return binder
        }
    }
}
