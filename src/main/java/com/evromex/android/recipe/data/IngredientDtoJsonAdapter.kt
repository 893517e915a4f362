/*
 * Maps IngredientDto to and from a two-key JSON object, reusing one nullable String adapter for
 * both fields. fromJson accepts missing, null, unknown and reordered keys. toJson writes both keys
 * in a fixed order.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class IngredientDtoJsonAdapter(moshi: Moshi) : JsonAdapter<IngredientDto>() {
    /**
     * Index 1 is the key "shoppingCategory_ref", whose value fromJson stores in
     * shoppingCategoryRef.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "shoppingCategory_ref")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    override fun fromJson(reader: JsonReader): IngredientDto {
        reader.beginObject()
        var id: String? = null
        var shoppingCategoryRef: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> shoppingCategoryRef = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Any key outside the options table is dropped together with its whole value,
                    // whether that value is nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its field null; for example {"id":"a"} gives
        // shoppingCategoryRef = null.
        return IngredientDto(
                id = id,
                shoppingCategoryRef = shoppingCategoryRef
        )
    }

    override fun toJson(writer: JsonWriter, value_: IngredientDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("shoppingCategory_ref")
        nullableStringAdapter.toJson(writer, value_.shoppingCategoryRef)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 equals the length of "GeneratedJsonAdapter(IngredientDto)".
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("IngredientDto").append(')')
        }
    }
}
