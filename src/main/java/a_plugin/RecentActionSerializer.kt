/*
 * Converts RecentAction to and from a two-element structure, action as a string at index 0 and at
 * as a long at index 1. Decoding records which elements were seen in a bit mask and fails unless
 * both arrived; encoding writes both in index order.
 */
package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object RecentActionSerializer : GeneratedSerializer<RecentAction> {
    /**
     * Both elements are non-optional, and their indexes must match childSerializers and the encode
     * and decode calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.garrorio.mobile.core.internal.plugins.communication.stresstest.state.models.RecentAction", this, 2).apply {
            addElement("action", false)
            addElement("at", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            LongSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): RecentAction {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)

        var from: String? = null
        var from2 = 0L
        // bit set of the elements that were read
        var mask = 0

        // When the format promises elements in declared order, both are read directly and the mask
        // is set to both bits.
        if (composite.decodeSequentially()) {
            from = composite.decodeStringElement(descriptor, 0)
            from2 = composite.decodeLongElement(descriptor, 1)
            mask = 3
        } else {
            var readNext = true
            while (readNext) {
                val index = composite.decodeElementIndex(descriptor)
                // Elements may come in any order here; an index other than 0, 1 or DECODE_DONE
                // throws UnknownFieldException, and a repeated element overwrites the earlier
                // value.
                when (index) {
                    CompositeDecoder.DECODE_DONE -> readNext = false
                    0 -> {
                        from = composite.decodeStringElement(descriptor, 0)
                        mask = mask or 0x1
                    }
                    1 -> {
                        from2 = composite.decodeLongElement(descriptor, 1)
                        mask = mask or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)

        // With only action present, mask is 1, and 1 and 3 gives 1, so throwMissingFieldException
        // reports at as missing.
        if (mask and 3 != 3) {
            throwMissingFieldException(mask, 3, descriptor)
        }

        // Reaching here means bit 0x1 was set, so the non-null assertion on from cannot fail.
        return RecentAction(
            from!!,
            from2
        )
    }

    override fun serialize(encoder: Encoder, value: RecentAction) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.action)
        composite.encodeLongElement(descriptor, 1, value.at)
        composite.endStructure(descriptor)
    }
}
