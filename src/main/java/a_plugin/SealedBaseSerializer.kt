/*
 * Serializes the sealed SealedStateHolder hierarchy by delegating to a lazily built
 * SealedClassSerializer. The descriptor and both subtype lookups cast the same lazy value to that
 * serializer type.
 */
package a_plugin

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

@Suppress("UNCHECKED_CAST")
object SealedBaseSerializer : AbstractPolymorphicSerializer<SealedStateHolder>() {
    /**
     * With PUBLICATION mode, concurrent first accesses may run the Provider(8) initializer more
     * than once, but only the first stored result is kept and returned afterwards.
     */
    val baseSerializer: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, Provider(8))

    override val baseClass: KClass<SealedStateHolder>
        get() = SealedStateHolder::class

    override val descriptor: SerialDescriptor
        get() = (baseSerializer.value as SealedClassSerializer<SealedStateHolder>).descriptor

    /**
     * Picks the subclass deserializer from the serialized class name; the encoding overload below
     * picks it from the runtime value.
     */
    override fun findPolymorphicSerializerOrNull(decoder: CompositeDecoder, klassName: String?): DeserializationStrategy<SealedStateHolder>? {
        return (baseSerializer.value as SealedClassSerializer<SealedStateHolder>)
                .findPolymorphicSerializerOrNull(decoder, klassName)
    }

    override fun findPolymorphicSerializerOrNull(encoder: Encoder, value: SealedStateHolder): SerializationStrategy<SealedStateHolder>? {
        return (baseSerializer.value as SealedClassSerializer<SealedStateHolder>)
                .findPolymorphicSerializerOrNull(encoder, value)
    }
}
