/*
 * Converts RecipeHandoverDto to and from a JSON object with two required string fields. fromJson
 * collects both values in any order into local nullable slots and skips unrecognised names. It
 * constructs the DTO once the object ends, failing if either field is absent. toJson writes
 * recipeId then recipeType.
 */
package com.evromex.android.foundation.data.remotemonitoring

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class RecipeHandoverDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeHandoverDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recipeId", "recipeType")

    /**
     * One String adapter serves both fields, since both are non-null strings with no qualifiers.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "recipeId")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RecipeHandoverDto").append(')')
    }

    override fun fromJson(reader: JsonReader): RecipeHandoverDto {
        var recipeId: String? = null
        var recipeType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the option order: 0 recipeId, 1 recipeType, -1 any other name. A JSON
            // null for either field throws unexpectedNull at once, before the object is finished.
            when (reader.selectName(options)) {
                0 -> recipeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeId",
                        "recipeId", reader)
                1 -> recipeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeType",
                        "recipeType", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing field throws missingProperty, checked in argument order, so when both are
        // absent the error names recipeId.
        return RecipeHandoverDto(
                recipeId = recipeId ?: throw Util.missingProperty("recipeId", "recipeId", reader),
                recipeType = recipeType ?: throw Util.missingProperty("recipeType", "recipeType", reader)
        )
    }

    /**
     * Field order in the output is fixed, recipeId first, and does not depend on the order that
     * was read.
     */
    override fun toJson(writer: JsonWriter, value: RecipeHandoverDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipeId")
        stringAdapter.toJson(writer, value.recipeId)
        writer.name("recipeType")
        stringAdapter.toJson(writer, value.recipeType)
        writer.endObject()
    }
}
