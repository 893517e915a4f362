package a_plugin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object AdapterHelpers {
    fun <T> typeAdapter(moshi: Moshi, type: Type, property: String, expression: String): JsonAdapter<T> =
        moshi.adapter(type, emptySet(), property)
    fun <T> adapterFor(moshi: Moshi, type: Type, property: String, expression: String): JsonAdapter<T> = typeAdapter(moshi, type, property, expression)
}
