/*
 * Serializes MealTime2 values as their enum constant names, in primitive string form. On decoding,
 * an unmatched name or a null marker falls back to MealTime2.NONE instead of failing.
 */
package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MealTimeSerializer : KSerializer<MealTime2> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            serialName = "MealTime",
            PrimitiveKind.STRING,
        )

    override fun serialize(encoder: Encoder, value: MealTime2) {
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): MealTime2 {
        // A false not-null mark means a null was encoded; NONE is returned, so deserialize never
        // yields null.
        return if (decoder.decodeNotNullMark()) {
            // Names are compared case-sensitively, so a stored name that differs from a constant
            // only in letter case still decodes to NONE.
            decoder.decodeString()
                .let { id -> MealTime2.entries.firstOrNull { it.name == id } }
                ?: MealTime2.NONE
        } else {
            MealTime2.NONE
        }
    }
}
