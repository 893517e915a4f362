/*
 * Wraps Moshi's helpers for building parameterized types, and the JsonDataException for a null or
 * missing property, so callers reach them through one object. Each method only delegates.
 */
package a_plugin

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object Failures {
    fun newParameterizedType(rawType: Type, vararg typeArguments: Type): ParameterizedType =
        Types.newParameterizedType(rawType, *typeArguments)
    /**
     * The same as newParameterizedType, under a second name.
     */
    fun parameterizedType(rawType: Type, vararg typeArguments: Type): ParameterizedType =
        newParameterizedType(rawType, *typeArguments)
    fun unexpectedNull(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        Util.unexpectedNull(propertyName, jsonName, reader)
    fun missingProperty(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        Util.missingProperty(propertyName, jsonName, reader)
}
