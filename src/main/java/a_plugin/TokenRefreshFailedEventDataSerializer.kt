/*
 * Serializes TokenRefreshFailedEventData with kotlinx.serialization as a structure with one
 * required nullable string, sessionToken. serialize always writes the field, including when it is
 * null. deserialize reads the field either sequentially or by index, tracks whether it appeared,
 * and throws a missing-field exception when it did not.
 */
package a_plugin

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@OptIn(InternalSerializationApi::class)
object TokenRefreshFailedEventDataSerializer : GeneratedSerializer<TokenRefreshFailedEventData> {

	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.garrorio.mobile.core.internal.services.authentication.models.TokenRefreshFailedEventData", this, 1)
		.also {
			// False marks the element as required, so the field has no default that could be
			// omitted.
			it.addElement("sessionToken", false)
		}

	override fun serialize(encoder: Encoder, value: TokenRefreshFailedEventData) {
		val composite = encoder.beginStructure(descriptor)
		// Written without any default check, so a null token still appears in the output.
		composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.sessionToken)
		composite.endStructure(descriptor)
	}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		String.serializer().nullable
	)

	override fun deserialize(decoder: Decoder): TokenRefreshFailedEventData {
		val localDescriptor = descriptor
		val composite = decoder.beginStructure(localDescriptor)
		// bit 0: sessionToken seen
		var seen = 1
		var localSessionToken: String? = null
		// The sequential path reads element 0 directly, so seen keeps its starting value of 1.
		if (composite.decodeSequentially()) {
			localSessionToken = composite.decodeNullableSerializableElement(localDescriptor, 0, String.serializer(), null)
		} else {
			// Cleared in the indexed path, so the required check fails when the key never
			// appears.
			seen = 0
			var quit = false
			while (!quit) {
				val index = composite.decodeElementIndex(localDescriptor)
				when (index) {
					0 -> {
						localSessionToken = composite.decodeNullableSerializableElement(localDescriptor, 0, String.serializer(), localSessionToken)
						// With a single element, setting the bit is enough; a repeated key simply
						// replaces the earlier token.
						seen = 1
					}
					CompositeDecoder.DECODE_DONE -> quit = true
					else -> throw UnknownFieldException(index)
				}
			}
		}
		composite.endStructure(localDescriptor)
		// For example, an empty object leaves seen at 0 and throws, while an explicit null sets
		// seen to 1 and yields a null token.
		if (seen and 1 != 1) throwMissingFieldException(seen, 1, localDescriptor)
		return TokenRefreshFailedEventData(localSessionToken)
	}
}
