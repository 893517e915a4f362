package a_plugin

import kotlinx.serialization.KSerializer

/** Companion that exposes the serializer of [SerializedType]. */
class SerializerCompanion {

    /**
     * Returns the [KSerializer] for [SerializedType].
     */
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<SerializedType> {
        // Unchecked cast of the shared lazy serializer, which is created on first access and
        // reused afterwards.
        return SerializedType.serializerLazy.value as KSerializer<SerializedType>
    }
}
