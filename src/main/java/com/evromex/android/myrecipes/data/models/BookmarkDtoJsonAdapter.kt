/*
 * Maps BookmarkDto to and from a JSON object with the keys created and recipe. The string goes to
 * a String adapter and the recipe to the RecipeDto adapter, both fetched from the Moshi instance
 * when this adapter is built. fromJson collects fields in locals while it loops over keys, then
 * builds the object once the closing brace is consumed. toJson writes both names in a fixed order.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class BookmarkDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BookmarkDto>() {
    /**
     * The order here sets the branch numbers below (created is 0, recipe is 1), so reordering this
     * list means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("created", "recipe")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "created")

    private val nullableRecipeDtoAdapter: JsonAdapter<RecipeDto?> =
        moshi.adapter<RecipeDto?>(RecipeDto::class.java, emptySet(), "recipe")

    /**
     * 33 is the length of GeneratedJsonAdapter(BookmarkDto).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter").append('(').append("BookmarkDto").append(')') }

    override fun fromJson(reader: JsonReader): BookmarkDto {
        reader.beginObject()
        var created: String? = null
        var recipe: RecipeDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value too keeps the reader positioned on a name rather than on
                    // a value.
                    reader.skipValue()
                }
                0 -> {
                    created = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    recipe = nullableRecipeDtoAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return BookmarkDto(
            created = created,
            recipe = recipe
        )
    }

    override fun toJson(writer: JsonWriter, `value`: BookmarkDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("created")
        nullableStringAdapter.toJson(writer, value.created)
        writer.name("recipe")
        nullableRecipeDtoAdapter.toJson(writer, value.recipe)
        writer.endObject()
    }
}
