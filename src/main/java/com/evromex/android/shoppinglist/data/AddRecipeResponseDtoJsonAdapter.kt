/*
 * Converts AddRecipeResponseDto to and from a JSON object carrying a data array of RecipeDto.
 * fromJson loops over the names, hands the data value to a nested list adapter, and skips every
 * other name and value. It throws when data is null or never appears. toJson writes the object
 * with the single data key and throws NullPointerException for a null DTO, which callers can avoid
 * through nullSafe.
 */
package com.evromex.android.shoppinglist.data

import a_plugin.Failures
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import a_plugin.StringUtils2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class AddRecipeResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AddRecipeResponseDto>() {
    /**
     * The option table has one entry, so index 0 always means data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val listOfRecipeDtoAdapter: JsonAdapter<List<RecipeDto>> =
        StringUtils2.adapter<List<RecipeDto>>(moshi, Failures.parameterizedType(List::class.java, RecipeDto::class.java), "recipeItems", "adapter(...)")

    override fun fromJson(reader: JsonReader): AddRecipeResponseDto {
        var recipeItems: List<RecipeDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array is accepted and yields an empty list; only a JSON null is
                    // rejected.
                    recipeItems = listOfRecipeDtoAdapter.fromJson(reader)
                    if (recipeItems == null) {
                        throw Util.unexpectedNull("recipeItems", "data", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddRecipeResponseDto(
            recipeItems = recipeItems ?: throw Util.missingProperty("recipeItems", "data", reader)
        )
    }

    /**
     * Output always contains data, even when recipeItems is empty.
     */
    override fun toJson(writer: JsonWriter, value_: AddRecipeResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfRecipeDtoAdapter.toJson(writer, value_.recipeItems)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddRecipeResponseDto)"
}
