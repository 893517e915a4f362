package a_plugin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object StringUtils2 {
    fun <T> adapter(moshi: Moshi, type: Type, property: String, expression: String): JsonAdapter<T> =
        ViewHelpers.adapter(moshi, type, property, expression)
    fun <T> typeAdapter(moshi: Moshi, type: Type, property: String, expression: String): JsonAdapter<T> = adapter(moshi, type, property, expression)
    fun <T> createJsonAdapter(moshi: Moshi, type: Type, property: String, expression: String): JsonAdapter<T> = adapter(moshi, type, property, expression)
    fun newParameterizedType(rawType: Type, vararg typeArguments: Type): ParameterizedType =
        Failures.newParameterizedType(rawType, *typeArguments)
    fun newBuilderWithCapacity(capacity: Int, text: String): String = ViewHelpers.buildString(capacity, text)
}
