/*
 * Builds JSON adapters, parameterized types and texts by handing most calls on to ViewHelpers and
 * Failures unchanged, and builds two small texts itself: a number between a prefix and a suffix,
 * and a CSS font face whose source is a base64 font read from the app's assets.
 */
package a_plugin

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object StringUtils2 {
    fun <T> adapter(moshi: Moshi, type: Type, property: String, expression: String): JsonAdapter<T> =
        ViewHelpers.adapter(moshi, type, property, expression)
    /**
     * Gives the same adapter as adapter does for the same four arguments, as does
     * createJsonAdapter below.
     */
    fun <T> typeAdapter(moshi: Moshi, type: Type, property: String, expression: String): JsonAdapter<T> = adapter(moshi, type, property, expression)
    fun <T> createJsonAdapter(moshi: Moshi, type: Type, property: String, expression: String): JsonAdapter<T> = adapter(moshi, type, property, expression)
    fun newParameterizedType(rawType: Type, vararg typeArguments: Type): ParameterizedType =
        Failures.newParameterizedType(rawType, *typeArguments)
    fun newBuilderWithCapacity(capacity: Int, text: String): String = ViewHelpers.buildString(capacity, text)
    @JvmStatic fun wrap(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    /**
     * A CSS font face of the app's font family for the web views: the asset's text (the font as
     * base64) as the source, at the given weight.
     */
    fun loadFontFace(context: Context, assetName: String, weight: String): String {
        // The reader is closed by use even if reading fails, and trim drops any line break around
        // the base64 text so it cannot split the url(...) value.
        val font = context.assets.open(assetName).bufferedReader().use { it.readText() }.trim()
        return "@font-face { font-family: 'Garrorio'; src: url(data:font/ttf;base64,$font); font-weight: $weight; }"
    }
}
