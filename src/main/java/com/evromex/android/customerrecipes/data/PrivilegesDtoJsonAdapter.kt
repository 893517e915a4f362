/*
 * Reads and writes a PrivilegesDto as a JSON object whose one required key, recipe, fills the
 * Kotlin property recipePrivilegesDto. The nested value goes through the RecipePrivilegesDto
 * adapter from moshi. fromJson skips other keys and checks presence after the object ends, and
 * toJson writes only recipe.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import a_plugin.ViewHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class PrivilegesDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrivilegesDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recipe")

    /**
     * The label passed to moshi is the Kotlin property name, while options and the writer use the
     * JSON name recipe.
     */
    private val recipePrivilegesDtoAdapter: JsonAdapter<RecipePrivilegesDto> =
        moshi.adapter(RecipePrivilegesDto::class.java, emptySet(), "recipePrivilegesDto")

    override fun fromJson(reader: JsonReader): PrivilegesDto {
        var recipePrivilegesDto: RecipePrivilegesDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both the property name and the JSON key are passed to the error helpers. An
                // explicit {"recipe":null} is therefore reported under recipePrivilegesDto and
                // recipe.
                0 -> recipePrivilegesDto = recipePrivilegesDtoAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("recipePrivilegesDto", "recipe", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with the local still null and throws through
        // Util.missingProperty.
        return PrivilegesDto(
                recipePrivilegesDto = recipePrivilegesDto ?: throw Util.missingProperty(
                        "recipePrivilegesDto", "recipe", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrivilegesDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipe")
        recipePrivilegesDtoAdapter.toJson(writer, value_.recipePrivilegesDto)
        writer.endObject()
    }

    override fun toString(): String {
        return ViewHelpers.newBuilderWithCapacity(35,
                "GeneratedJsonAdapter(PrivilegesDto)")
    }
}
