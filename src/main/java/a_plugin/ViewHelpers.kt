/*
 * Shared steps for the JSON adapters and their toString text. Every adapter function resolves
 * through adapter to Moshi, and every string function goes through buildString.
 */
package a_plugin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

// The JSON adapters' shared steps: an adapter for one property (expression names the call for
// null-check messages) and their toString text.
object ViewHelpers {
    /**
     * Asks Moshi for the type's adapter with no qualifier annotations. Property names the field in
     * Moshi's lookup errors.
     */
    fun <T> adapter(moshi: Moshi, type: Type, property: String, expression: String): JsonAdapter<T> =
        moshi.adapter(type, emptySet(), property)
    /**
     * This and the next five functions each pass their arguments unchanged to adapter.
     */
    fun <T> adapterFor(moshi: Moshi, type: Type, property: String, expression: String): JsonAdapter<T> = adapter(moshi, type, property, expression)
    fun <T> adapterOf(moshi: Moshi, type: Type, property: String, expression: String): JsonAdapter<T> = adapter(moshi, type, property, expression)
    fun <T> adapterForType(moshi: Moshi, type: Type, property: String, expression: String): JsonAdapter<T> = adapter(moshi, type, property, expression)
    fun <T> checkedAdapter(moshi: Moshi, type: Type, property: String, expression: String): JsonAdapter<T> = adapter(moshi, type, property, expression)
    fun <T> classAdapter(moshi: Moshi, type: Type, property: String, expression: String): JsonAdapter<T> = adapter(moshi, type, property, expression)
    fun <T> createJsonAdapter(moshi: Moshi, type: Type, property: String, expression: String): JsonAdapter<T> = adapter(moshi, type, property, expression)

    /**
     * Capacity only presizes the builder, so the result always equals text: 4 with "Recipe(" gives
     * "Recipe(". A negative capacity makes StringBuilder throw.
     */
    fun buildString(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()
    fun buildWithCapacity(capacity: Int, text: String): String = buildString(capacity, text)
    fun newBuilderWithCapacity(capacity: Int, text: String): String = buildString(capacity, text)
    fun sizedString(capacity: Int, text: String): String = buildString(capacity, text)
}
