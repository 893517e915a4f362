/*
 * Polymorphic serializer for SealedStateHolder.SealedState that builds its real serializer lazily
 * from SerializerFactory(4) and forwards both lookups and the descriptor to it. With PUBLICATION
 * mode, threads racing on first access may each run the factory, but all of them then use the
 * single value that was stored first. The unchecked casts expect a SealedClassSerializer; any
 * other value throws ClassCastException at the first cast.
 */
package a_plugin

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlin.reflect.KClass

@InternalSerializationApi
object LazySealedStateSerializer : AbstractPolymorphicSerializer<SealedStateHolder.SealedState>() {
    override val baseClass: KClass<SealedStateHolder.SealedState> get() = SealedStateHolder.SealedState::class

    // The sealed serializer is built once, on first use
    val serializer = lazy(LazyThreadSafetyMode.PUBLICATION, SerializerFactory(4))

    @Suppress("UNCHECKED_CAST")
    override fun findPolymorphicSerializerOrNull(decoder: CompositeDecoder, className: String?): DeserializationStrategy<SealedStateHolder.SealedState>? {
        return (serializer.value as SealedClassSerializer<SealedStateHolder.SealedState>).findPolymorphicSerializerOrNull(decoder, className)
    }

    @Suppress("UNCHECKED_CAST")
    override fun findPolymorphicSerializerOrNull(encoder: Encoder, value: SealedStateHolder.SealedState): SerializationStrategy<SealedStateHolder.SealedState>? {
        return (serializer.value as SealedClassSerializer<SealedStateHolder.SealedState>).findPolymorphicSerializerOrNull(encoder, value)
    }

    /**
     * Reading the descriptor is enough to force the lazy serializer to be built.
     */
    @Suppress("UNCHECKED_CAST")
    override val descriptor: SerialDescriptor
        get() = (serializer.value as SealedClassSerializer<SealedStateHolder.SealedState>).descriptor
}
