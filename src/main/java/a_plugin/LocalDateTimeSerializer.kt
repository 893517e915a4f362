/*
 * Serializer that stores a LocalDateTimeWrapper as one string: encoding writes the wrapper's
 * toString, and decoding normalizes the text through DateTextUtils before parsing it with
 * java.time LocalDateTime.
 */
package a_plugin

import java.time.LocalDateTime
import java.time.format.DateTimeParseException

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object LocalDateTimeSerializer : KSerializer<LocalDateTimeWrapper> {
    /**
     * The STRING kind makes formats encode the value as plain text, under the kotlinx.datetime
     * LocalDateTime serial name.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "kotlinx.datetime.LocalDateTime",
        kind = PrimitiveKind.STRING
    )

    override fun serialize(encoder: Encoder, value: LocalDateTimeWrapper) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): LocalDateTimeWrapper {
        val decodedString = decoder.decodeString()
        return try {
            // Only DateTimeParseException is translated into DateTimeFormatError, with the parse
            // error kept as its cause; any other exception from normalize or parse propagates
            // unchanged.
            LocalDateTimeWrapper(LocalDateTime.parse(DateTextUtils.normalize(12, decodedString)))
        } catch (e: DateTimeParseException) {
            throw DateTimeFormatError(e)
        }
    }
}
