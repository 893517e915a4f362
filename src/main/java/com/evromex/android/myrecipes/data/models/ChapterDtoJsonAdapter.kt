/*
 * Maps ChapterDto to and from a JSON object with the keys title and recipes. The recipes value is
 * a JSON array decoded element by element into RecipeDto values. Reading collects each field in a
 * local, skips unknown keys and builds the object after the closing brace. Writing emits title and
 * then recipes.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ChapterDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "recipes")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "title")

    /**
     * Types.newParameterizedType builds the List<RecipeDto> type, so Moshi supplies a list adapter
     * that applies the RecipeDto adapter to each element.
     */
    private val nullableListOfRecipeDtoAdapter: JsonAdapter<List<RecipeDto>?> =
        moshi.adapter<List<RecipeDto>?>(
            Types.newParameterizedType(
                List::class.java, RecipeDto::class.java
            ), emptySet(), "recipes"
        )

    /**
     * 32 is the length of GeneratedJsonAdapter(ChapterDto).
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter").append('(').append("ChapterDto").append(')') }

    override fun fromJson(reader: JsonReader): ChapterDto {
        reader.beginObject()
        var title: String? = null
        var recipes: List<RecipeDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // An absent recipes key leaves the field null rather than an empty list, and a
                    // repeated key replaces the earlier list.
                    recipes = nullableListOfRecipeDtoAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return ChapterDto(
            title = title,
            recipes = recipes
        )
    }

    override fun toJson(writer: JsonWriter, `value`: ChapterDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("recipes")
        nullableListOfRecipeDtoAdapter.toJson(writer, value.recipes)
        writer.endObject()
    }
}
