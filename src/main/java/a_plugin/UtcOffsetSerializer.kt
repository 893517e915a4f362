/*
 * Serializer for UTC offsets that splits a ZoneOffset into a sign plus absolute hours, minutes and
 * seconds, and rebuilds it from those fields; create builds one from a format builder block.
 */
package a_plugin

import java.time.DateTimeException
import java.time.ZoneOffset
import kotlin.math.abs

class UtcOffsetSerializer(override val format: FormatType) : AbstractSerializer<ZoneOffsetValue>() {

    override fun intermediateFromValue(value: ZoneOffsetValue): Intermediate {
        val fields = OffsetFields()
        fields.isNegative = value.zoneOffset.totalSeconds < 0
        // Fields hold magnitudes with a separate sign; for example, -05:30 is 19800 seconds,
        // giving hours 5, minutes 30, seconds 0.
        val totalSeconds = abs(value.zoneOffset.totalSeconds)
        fields.hours = totalSeconds / 3600
        fields.minutes = totalSeconds / 60 % 60
        fields.seconds = totalSeconds % 60
        return fields
    }

    override fun valueFromIntermediate(intermediate: Intermediate): ZoneOffsetValue {
        val fields = intermediate as OffsetFields
        // The sign is applied to each present field, since ZoneOffset requires all components to
        // share the offset's sign.
        val sign = if (fields.isNegative == true) -1 else 1
        val hours = fields.hours?.times(sign)
        val minutes = fields.minutes?.times(sign)
        val seconds = fields.seconds?.times(sign)

        try {
            return when {
                hours != null -> ZoneOffsetValue(ZoneOffset.ofHoursMinutesSeconds(hours, minutes ?: 0, seconds ?: 0))
                // With no hours, minutes carry the whole offset, so 330 becomes 5 hours 30
                // minutes.
                minutes != null -> {
                    ZoneOffsetValue(ZoneOffset.ofHoursMinutesSeconds(minutes / 60, minutes % 60, seconds ?: 0))
                }
                else -> ZoneOffsetValue(ZoneOffset.ofTotalSeconds(seconds ?: 0))
            }
        } catch (e: DateTimeException) {
            // Out-of-range offsets rejected by ZoneOffset surface as IllegalArgumentException.
            throw IllegalArgumentException(e)
        }
    }

    override fun emptyIntermediate(): Intermediate = OffsetDescriptor.EMPTY

    class Builder(override val actualBuilder: ConfigBuilder) :
        ItemListBuilder2<ZoneOffsetValue, Builder>,
        UtcOffsetFormatBuilder {
        override fun createEmpty(): Builder = Builder(ConfigBuilder())
    }

    companion object {
        /**
         * Creates a [UtcOffsetSerializer] from the format described in [block].
         */
        fun create(
            block: Builder.() -> Unit,
        ): UtcOffsetSerializer = Builder(ConfigBuilder()).apply(block).build().let(::UtcOffsetSerializer)
    }
}
