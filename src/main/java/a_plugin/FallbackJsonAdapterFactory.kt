/*
 * Wraps adapters from a polymorphic Moshi factory in NullSafeFallbackAdapter, together with this
 * factory, which carries fallbackValue.
 */
package a_plugin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.internal.NullSafeJsonAdapter
import java.lang.reflect.Type

class FallbackJsonAdapterFactory(
    val delegateFactory: PolymorphicJsonAdapterFactory<*>,
    val fallbackValue: Any
) : JsonAdapterFactory {
    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        // Returning null when the delegate cannot handle the type lets Moshi try its other
        // factories.
        val delegateAdapter = delegateFactory.create(type, annotations, moshi) ?: return null
        // The cast requires a NullSafeJsonAdapter; any other adapter class throws
        // ClassCastException.
        return NullSafeFallbackAdapter(delegateAdapter as NullSafeJsonAdapter<*>, this)
    }
}
