/*
 * Converts RecipeIngredientGroupDto to and from a JSON object with Moshi, with a nullable title
 * and a required recipeIngredients array. Moshi's list adapter reads every array entry through the
 * adapter Moshi holds for RecipeIngredientDto. An error in any ingredient therefore surfaces while
 * the group is being read.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RecipeIngredientGroupDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeIngredientGroupDto>() {

    /**
     * The indexes 0 and 1 returned by selectName map to the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "recipeIngredients"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    /**
     * Builds the List<RecipeIngredientDto> type at runtime, since List::class.java alone loses the
     * element type.
     */
    private val listOfRecipeIngredientDtoAdapter: JsonAdapter<List<RecipeIngredientDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RecipeIngredientDto::class.java
            ),
            emptySet(), "recipeIngredients"
        )

    override fun fromJson(reader: JsonReader): RecipeIngredientGroupDto? {
        reader.beginObject()
        var title: String? = null
        var recipeIngredients: List<RecipeIngredientDto>? = null

        // An empty array gives an empty list and is accepted; a repeated key keeps the last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> {
                    recipeIngredients = listOfRecipeIngredientDtoAdapter.fromJson(reader)
                    if (recipeIngredients == null) {
                        throw Util.unexpectedNull("recipeIngredients", "recipeIngredients", reader)
                    }
                }
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A body like {"title":"Sauce"} passes the loop but fails here with missingProperty for
        // recipeIngredients; without a title the group is built with a null title.
        return RecipeIngredientGroupDto(
            title = title,
            recipeIngredients = recipeIngredients
                ?: throw Util.missingProperty("recipeIngredients", "recipeIngredients", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RecipeIngredientGroupDto?) {
        when {
            // Throws on a null group; writing null needs the nullSafe() wrapper.
            value == null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                writer.beginObject()
                writer.name("title"); nullableStringAdapter.toJson(writer, value.title)
                writer.name("recipeIngredients"); listOfRecipeIngredientDtoAdapter.toJson(writer, value.recipeIngredients)
                writer.endObject()
            }
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RecipeIngredientGroupDto)"
    }
}
