/*
 * Serializes RecipeType as a plain string holding the enum constant's name, so the encoded form
 * changes if a constant is renamed.
 */
package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RecipeTypeSerializer : KSerializer<RecipeType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("RecipeType", PrimitiveKind.STRING)

    /**
     * Matching is exact and case-sensitive. A name in the wrong case or an unknown value throws
     * SerializationException; there is no fallback value.
     */
    override fun deserialize(decoder: Decoder): RecipeType = decoder
        .decodeString()
        .let { data ->
            RecipeType.entries.firstOrNull { it.name == data }
                ?: throw SerializationException("Unknown RecipeType: $data")
        }

    override fun serialize(encoder: Encoder, value: RecipeType) {
        encoder.encodeString(value.name)
    }
}
