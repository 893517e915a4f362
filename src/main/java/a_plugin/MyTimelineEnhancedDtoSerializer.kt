/*
 * Turns MyTimelineEnhancedDto to and from a format's structure of one optional element, myDays, a
 * list of MyTimelineDTO. Both directions take the list serializer from the lazySerializers held on
 * MyTimelineEnhancedDto. Decoding builds the object through a constructor that takes a presence
 * mask.
 */
package a_plugin

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object MyTimelineEnhancedDtoSerializer : GeneratedSerializer<MyTimelineEnhancedDto> {
    override val descriptor: SerialDescriptor =PluginGeneratedSerialDescriptor("com.evromex.android.myweek.data.network.MyTimelineEnhancedDto",
            MyTimelineEnhancedDtoSerializer,
            1).apply {
            // Passing true marks myDays optional, so input without it still decodes.
            addElement("myDays", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        MyTimelineEnhancedDto.lazySerializers[0].value)

    override fun deserialize(decoder: Decoder): MyTimelineEnhancedDto {
        val structureDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        val set0 = MyTimelineEnhancedDto.lazySerializers
        // Formats that decode in order skip the index loop; myDays is then read directly and
        // counted as present, giving mask 1.
        if (structureDecoder.decodeSequentially()) {
            val field0 = structureDecoder.decodeSerializableElement(
                descriptor,
                0,
                set0[0].value as DeserializationStrategy<List<MyTimelineDTO>>,
                null)
            structureDecoder.endStructure(descriptor)
            return MyTimelineEnhancedDto(1, field0, null)
        }
        // Bit 0 is set only when myDays arrives, so absent input reaches the constructor as mask 0
        // with a null list.
        var bitMask0 = 0
        var local0: List<MyTimelineDTO>? = null
        var loopFlag = true
        while (loopFlag) {
            // The value -1 means the structure has no more elements; any index other than 0 throws
            // UnknownFieldException.
            val decodeElementIndex = structureDecoder.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> {
                    loopFlag = false
                }
                0 -> {
                    bitMask0 = bitMask0 or 0x00000001
                    // Passing the earlier local0 as the old value lets the decoder merge or
                    // replace it when myDays appears twice.
                    local0 = structureDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        set0[0].value as DeserializationStrategy<List<MyTimelineDTO>>,
                        local0)
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        structureDecoder.endStructure(descriptor)
        return MyTimelineEnhancedDto(bitMask0, local0, null)
    }

    override fun serialize(encoder: Encoder, value: MyTimelineEnhancedDto) {
        val localDesc = descriptor
        val structureEncoder: CompositeEncoder = encoder.beginStructure(localDesc)
        val set0 = MyTimelineEnhancedDto.lazySerializers
        // An empty list is omitted unless the format asks for defaults to be encoded; a list with
        // one day is always written.
        if (structureEncoder.shouldEncodeElementDefault(localDesc, 0) || value.myDays != emptyList<MyTimelineDTO>()) {
            structureEncoder.encodeSerializableElement(localDesc, 0, set0[0].value as SerializationStrategy<List<MyTimelineDTO>>, value.myDays)
        }
        structureEncoder.endStructure(localDesc)
    }

}
