/*
 * Serializes a state flow as nothing more than its current value, using the wrapped value
 * serializer. Decoding builds a new flow around the decoded value, so only that value survives a
 * round trip.
 */
package a_plugin

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class MutableStateFlowSerializer(
    val valueSerializer: KSerializer<*>
) : KSerializer<MutableStateFlow2<*>> {

    /**
     * A primitive value kind keeps a primitive descriptor under the flow's serial name. Any other
     * kind uses a descriptor under that name that wraps the value's own descriptor.
     */
    override val descriptor: SerialDescriptor = valueSerializer.descriptor.kind.let { kind ->
        if (kind is PrimitiveKind) {
            PrimitiveSerialDescriptor("kotlinx.coroutines.flow.MutableStateFlow", kind)
        } else {
            SerialDescriptor("kotlinx.coroutines.flow.MutableStateFlow", valueSerializer.descriptor)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: MutableStateFlow2<*>) {
        val serializer = valueSerializer as SerializationStrategy<Any?>
        encoder.encodeSerializableValue(serializer, (value as ObservableStateFlow<*>).value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): MutableStateFlow2<*> {
        val serializer = valueSerializer as DeserializationStrategy<Any?>
        return StateFlowFactory.create(decoder.decodeSerializableValue(serializer))
    }
}
