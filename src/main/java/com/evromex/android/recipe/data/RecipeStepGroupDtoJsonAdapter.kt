/*
 * Converts RecipeStepGroupDto to and from JSON objects with keys "title" and "recipeSteps",
 * handing each value to an adapter obtained from the Moshi instance at construction. fromJson
 * reads the keys in any order, keeps the last value for a repeated key and skips unknown keys. It
 * builds the DTO only after the object closes, failing when recipeSteps is null or missing. toJson
 * writes both keys in a fixed order.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class RecipeStepGroupDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeStepGroupDto>() {
    /**
     * The index order here matches the when branches in fromJson: 0 is title, 1 is recipeSteps.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
        "recipeSteps")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "title")

    private val listOfRecipeStepDtoAdapter: JsonAdapter<List<RecipeStepDto>> =
        moshi.adapter<List<RecipeStepDto>>(Types.newParameterizedType(List::class.java,
            RecipeStepDto::class.java), emptySet(), "recipeSteps")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): RecipeStepGroupDto {
        var title: String? = null
        var recipeSteps: List<RecipeStepDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for recipeSteps fails here, while an absent key fails
                // later as a missing property.
                1 -> recipeSteps = listOfRecipeStepDtoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("recipeSteps", "recipeSteps", reader)
                else -> {
                    // selectName returned -1 for an unknown key, so its name and whole value are
                    // dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecipeStepGroupDto(
            title = title,
            recipeSteps = recipeSteps ?: throw Util.missingProperty("recipeSteps", "recipeSteps", reader)
        )
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: RecipeStepGroupDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("recipeSteps")
        listOfRecipeStepDtoAdapter.toJson(writer, value_.recipeSteps)
        writer.endObject()
    }

    /**
     * The label is 40 characters long, the capacity passed to buildString.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter").append('(').append("RecipeStepGroupDto").append(')')
    }
}
