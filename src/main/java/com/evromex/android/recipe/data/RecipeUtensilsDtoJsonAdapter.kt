/*
 * Converts RecipeUtensilsDto to and from JSON objects with keys "utensilRef" and
 * "utensilNotation", both through one shared nullable string adapter. Reading accepts the keys in
 * any order, lets a repeated key overwrite the earlier value and skips unknown keys. It never
 * fails for null or missing fields, which simply become null.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class RecipeUtensilsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeUtensilsDto>() {
    /**
     * Position 0 maps to utensilRef and position 1 to utensilNotation in the when of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("utensilRef",
        "utensilNotation")

    /**
     * Both fields share this adapter because both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "utensilRef")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): RecipeUtensilsDto {
        var utensilRef: String? = null
        var utensilNotation: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unlike the required-field adapters, neither branch throws, so {} reads as a DTO with
            // two nulls.
            when (reader.selectName(options)) {
                0 -> utensilRef = nullableStringAdapter.fromJson(reader)
                1 -> utensilNotation = nullableStringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecipeUtensilsDto(
            utensilRef = utensilRef,
            utensilNotation = utensilNotation
        )
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: RecipeUtensilsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("utensilRef")
        nullableStringAdapter.toJson(writer, value_.utensilRef)
        writer.name("utensilNotation")
        nullableStringAdapter.toJson(writer, value_.utensilNotation)
        writer.endObject()
    }

    /**
     * The label is 39 characters long, the capacity passed to buildString.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter").append('(').append("RecipeUtensilsDto").append(')')
    }
}
