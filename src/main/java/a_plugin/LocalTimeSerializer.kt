/*
 * Serializes LocalTimeValue as a plain string under the descriptor name
 * kotlinx.datetime.LocalTime. When decoding, it uses java.time's ISO parser if the selected format
 * is the ISO one, and otherwise that format's own parser.
 */
package a_plugin

import java.time.LocalTime
import java.time.format.DateTimeParseException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalTimeSerializer : KSerializer<LocalTimeValue> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlinx.datetime.LocalTime", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LocalTimeValue {
        val input = decoder.decodeString()
        val format: AbstractFormat = LocalTimeFormats.iso.value
        // The ISO format is parsed by java.time directly
        if (format === LocalTimeFormats.iso.value) {
            try {
                return LocalTimeValue(LocalTime.parse(input))
            } catch (e: DateTimeParseException) {
                // A parse failure, such as "25:00", is rethrown as a TimeFormatException that
                // wraps the DateTimeParseException.
                throw TimeFormatException(e)
            }
        }
        return format.parse(input) as LocalTimeValue
    }

    /**
     * For a round trip to work, LocalTimeValue.toString must produce text the ISO parser accepts.
     */
    override fun serialize(encoder: Encoder, value: LocalTimeValue) = encoder.encodeString(value.toString())
}
