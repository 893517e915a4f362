/*
 * Serializes CalendarDate as one string under the descriptor name kotlinx.datetime.LocalDate.
 */
package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateSerializer : KSerializer<CalendarDate> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.datetime.LocalDate", PrimitiveKind.STRING)

    /**
     * A round trip holds only as far as CalendarDate.parse accepts the text that toString writes
     * in serialize.
     */
    override fun deserialize(decoder: Decoder): CalendarDate = CalendarDate.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: CalendarDate) {
        encoder.encodeString(value.toString())
    }
}
