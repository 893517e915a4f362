/*
 * Serializes DateTimePeriod values by forwarding both decoding and encoding to
 * IsoPeriodSerializer. It advertises its own string-kind primitive descriptor under the DatePeriod
 * serial name.
 */
package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DatePeriodSerializer : KSerializer<DateTimePeriod> {

    /**
     * Formats see a single string primitive under this name, not the delegate's descriptor.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlinx.datetime.DatePeriod", PrimitiveKind.STRING)

    private val delegate = IsoPeriodSerializer

    override fun deserialize(decoder: Decoder): DateTimePeriod = delegate.deserialize(decoder)

    override fun serialize(encoder: Encoder, value: DateTimePeriod) {
        delegate.serialize(encoder, value)
    }
}
