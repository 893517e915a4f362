/*
 * Serializes SealedStateHolder.Days as a structure with one Int element, days, at index 0. The
 * descriptor comes lazily from ProviderDispatcher(9). deserialize reads either sequentially or by
 * element index, records in a bit mask that days was seen, and fails if it never appeared.
 * serialize writes that single element between beginStructure and endStructure.
 */
package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.LazyThreadSafetyMode

object DaysSerializer : KSerializer<SealedStateHolder.Days> {
    @Suppress("UNCHECKED_CAST")
    override val descriptor: SerialDescriptor by lazy(
        LazyThreadSafetyMode.PUBLICATION,
        ProviderDispatcher(9) as () -> SerialDescriptor
    )
    override fun deserialize(decoder: Decoder): SealedStateHolder.Days {
        val d: Decoder = decoder
        val desc: SerialDescriptor = descriptor
        var bitMask0: Int = 0
        val inputStructure: CompositeDecoder = d.beginStructure(descriptor = desc)
        var days = 0
        // When decodeSequentially is true, the format delivers elements in declaration order, so
        // index 0 is read without asking for an index.
        if (inputStructure.decodeSequentially()) {
            days = inputStructure.decodeIntElement(descriptor = DaysSerializer.descriptor, index = 0)
            // Bit 0 marks that days was read. Input with no days element leaves the mask at 0 and
            // reaches the MissingFieldException below.
            bitMask0 = 1
        } else {
            loop@ while (true) {
                var index = inputStructure.decodeElementIndex(descriptor = DaysSerializer.descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        days = inputStructure.decodeIntElement(descriptor = DaysSerializer.descriptor, index = 0)
                        bitMask0 = bitMask0 or 1
                    }

                    else -> PaddingModifiers.throwUnknownField(index)
                }
            }
        }
        // The structure is closed before the missing-field check, so that check runs only after
        // the whole object has been read.
        inputStructure.endStructure(descriptor = desc)
        return if (bitMask0 and 1 == 0) {
            throw MissingFieldException(missingField = "days", serialName = descriptor.serialName)
        } else {
            SealedStateHolder.Days(days = days)
        }
    }

    override fun serialize(encoder: Encoder, value: SealedStateHolder.Days) {
        val d: Encoder = encoder
        val output: SealedStateHolder.Days = value
        val desc: SerialDescriptor = descriptor
        val outputStructure: CompositeEncoder = d.beginStructure(descriptor = desc)
        outputStructure.encodeIntElement(DaysSerializer.descriptor, 0, output.days)
        outputStructure.endStructure(descriptor = desc)
    }
}
