/*
 * Converts RecipesCountDto to and from JSON objects with keys "value" and "text". fromJson gathers
 * both keys in nullable locals, skipping unknown keys and letting a repeated key overwrite the
 * earlier one. It then requires both to be present and non-null before building the DTO. toJson
 * always writes both keys.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class RecipesCountDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RecipesCountDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "text")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "value")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "text")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): RecipesCountDto {
        // The local is named value__, and error messages report that name together with the JSON
        // key "value".
        var value__: Int? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for value fails here instead of becoming zero.
                0 -> value__ = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value__", "value", reader)
                1 -> text = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("text", "text", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"value":3}, text is still null here, so missingProperty is thrown for text.
        return RecipesCountDto(
            value = value__ ?: throw Util.missingProperty("value__", "value", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: RecipesCountDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    /**
     * The label is 37 characters long, the capacity passed to buildString.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter").append('(').append("RecipesCountDto").append(')')
    }
}
