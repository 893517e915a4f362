/*
 * Serializes MyGoalsProgramStateDto with kotlinx.serialization as a structure with two optional
 * nullable string fields, status and activeProgramId. serialize writes each field only when it is
 * non-null or when the format asks for defaults. deserialize reads the fields either sequentially
 * or by index and records which ones appeared in a bit mask. That mask is passed to the DTO
 * constructor together with the values.
 */
package a_plugin

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object MyGoalsProgramStateDtoSerializer : GeneratedSerializer<MyGoalsProgramStateDto> {

	/**
	 * The true flag marks both elements as optional, so decoding accepts input that omits either
	 * key.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.evromex.android.foundation.data.mygoals.MyGoalsProgramStateDto", this, 2)
		.also {
			it.addElement("status", true)
			it.addElement("activeProgramId", true)
		}

	override fun serialize(encoder: Encoder, value: MyGoalsProgramStateDto) {
		val composite = encoder.beginStructure(descriptor)
		// A null field is left out unless the format encodes defaults; for example, a null status
		// and a non-null activeProgramId write only activeProgramId.
		if (composite.shouldEncodeElementDefault(descriptor, 0) || value.status != null) {
			composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.status)
		}
		if (composite.shouldEncodeElementDefault(descriptor, 1) || value.activeProgramId != null) {
			composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.activeProgramId)
		}
		composite.endStructure(descriptor)
	}

	override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
		String.serializer().nullable,
		String.serializer().nullable
	)

	override fun deserialize(decoder: Decoder): MyGoalsProgramStateDto {
		val localDescriptor = descriptor
		val composite = decoder.beginStructure(localDescriptor)
		var localStatus: String? = null
		var localActiveProgramId: String? = null
		// bit 0: status seen, bit 1: activeProgramId seen
		var seen: Int
		// Sequential formats deliver both elements in order, so both are read once and both bits
		// are set, which gives 3.
		if (composite.decodeSequentially()) {
			localStatus = composite.decodeNullableSerializableElement(localDescriptor, 0, String.serializer(), null)
			localActiveProgramId = composite.decodeNullableSerializableElement(localDescriptor, 1, String.serializer(), null)
			seen = 3
		} else {
			seen = 0
			var quit = false
			while (!quit) {
				// In the indexed path keys may come in any order; for a repeated key the earlier
				// value is handed to the decoder and the later read replaces it.
				val index = composite.decodeElementIndex(localDescriptor)
				// Any index other than 0, 1 and DECODE_DONE throws UnknownFieldException.
				when (index) {
					0 -> {
						localStatus = composite.decodeNullableSerializableElement(localDescriptor, 0, String.serializer(), localStatus)
						seen = seen or 1
					}
					1 -> {
						localActiveProgramId = composite.decodeNullableSerializableElement(localDescriptor, 1, String.serializer(), localActiveProgramId)
						seen = seen or 2
					}
					CompositeDecoder.DECODE_DONE -> quit = true
					else -> throw UnknownFieldException(index)
				}
			}
		}
		composite.endStructure(localDescriptor)
		// For example, input that holds only activeProgramId ends with seen 2 and a null status;
		// the mask, both values and a trailing null go to the constructor.
		return MyGoalsProgramStateDto(seen, localStatus, localActiveProgramId, null)
	}
}
