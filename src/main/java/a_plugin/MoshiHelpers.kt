/*
 * Gives a Moshi JSON adapter by passing all its arguments on to ViewHelpers.adapter.
 */
package a_plugin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object MoshiHelpers {
    fun <T> adapterFor(moshi: Moshi, type: Type, property: String, expression: String): JsonAdapter<T> =
        ViewHelpers.adapter(moshi, type, property, expression)
}
