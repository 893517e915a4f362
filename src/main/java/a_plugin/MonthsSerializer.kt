/*
 * Writes SealedStateHolder.Months as a structure holding one int element at index 0, and reads it
 * back either sequentially or by element index.
 */
package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure

object MonthsSerializer : KSerializer<SealedStateHolder.Months> {
    /**
     * PUBLICATION mode lets several threads build the descriptor at once, but only one value is
     * ever published.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION, MonthsDescriptorFactory(10))

    override fun serialize(encoder: Encoder, value: SealedStateHolder.Months) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.months)
        }
    }

    override fun deserialize(decoder: Decoder): SealedStateHolder.Months {
        val composite = decoder.beginStructure(descriptor)
        var months: Int
        var monthsFound = true

        // In sequential mode the decoder guarantees elements arrive in order, so index 0 is read
        // directly and counted as found.
        if (composite.decodeSequentially()) {
            months = composite.decodeIntElement(descriptor, 0)
        } else {
            months = 0
            monthsFound = false
            // Otherwise indices are read until DECODE_DONE; a repeated index 0 overwrites months,
            // and any other index is handed to SerializerErrors.unknownIndex.
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> {
                        months = composite.decodeIntElement(descriptor, 0)
                        monthsFound = true
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> SerializerErrors.unknownIndex(index)
                }
            }
        }
        composite.endStructure(descriptor)

        // endStructure runs before this check; an empty structure raises MissingFieldException,
        // while months = 3 yields Months(3).
        if (!monthsFound) {
            throw MissingFieldException("months", descriptor.serialName)
        }
        return SealedStateHolder.Months(months)
    }
}
