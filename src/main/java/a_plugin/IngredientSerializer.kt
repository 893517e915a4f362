/*
 * Serializes Ingredient as a structure of three required elements, name, amount and unit, in that
 * index order. When the format allows sequential decoding, all three are read in one pass.
 * Otherwise the decoder loops over element indices until -1 and rejects unknown ones. Each element
 * read sets one bit in a mask, which is passed with the values to the Ingredient constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object IngredientSerializer : GeneratedSerializer<Ingredient> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.garrorio.mobile.core.internal.plugins.communication.stresstest.state.models.Ingredient", this, 3).apply {
        addElement("name", false)
        addElement("amount", false)
        addElement("unit", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(StringSerializer, IntSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): Ingredient {
        val serialDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        var name: String? = null
        // amount stays 0 and the strings stay null when their elements are absent; for example,
        // input with only name and unit gives the mask 1 or 4, which is 5.
        var amount = 0
        var unit: String? = null
        // bit mask of the elements that were read
        var seen = 0
        // Sequential formats deliver every element in order, so all three bits are set: 1 or 2 or
        // 4 is 7.
        if (compositeDecoder.decodeSequentially()) {
            name = compositeDecoder.decodeStringElement(serialDescriptor, 0)
            amount = compositeDecoder.decodeIntElement(serialDescriptor, 1)
            unit = compositeDecoder.decodeStringElement(serialDescriptor, 2)
            seen = 7
        } else {
            var reading = true
            while (reading) {
                val elementIndex = compositeDecoder.decodeElementIndex(serialDescriptor)
                // -1 is CompositeDecoder.DECODE_DONE, which marks the end of the structure.
                if (elementIndex == -1) {
                    reading = false
                } else if (elementIndex == 0) {
                    name = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                    seen = seen or 1
                } else if (elementIndex == 1) {
                    amount = compositeDecoder.decodeIntElement(serialDescriptor, 1)
                    seen = seen or 2
                } else if (elementIndex != 2) {
                    throw UnknownFieldException(elementIndex)
                } else {
                    unit = compositeDecoder.decodeStringElement(serialDescriptor, 2)
                    seen = seen or 4
                }
            }
        }
        // endStructure has to follow the last read so the decoder finishes the structure before
        // the Ingredient is built.
        compositeDecoder.endStructure(serialDescriptor)
        return Ingredient(seen, name, amount, unit, null)
    }

    override fun serialize(encoder: Encoder, value: Ingredient) {
        val serialDescriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(serialDescriptor)
        // Every element is written, in the same index order that the descriptor declares.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, value.name)
        compositeEncoder.encodeIntElement(serialDescriptor, 1, value.amount)
        compositeEncoder.encodeStringElement(serialDescriptor, 2, value.unit)
        compositeEncoder.endStructure(serialDescriptor)
    }
}
