/*
 * Converts AddRecipeRequestDto to and from JSON, where the Kotlin property recipeIds appears as
 * the key recipeIDs. Reading scans the object, sends the recipeIDs value to a List<String>
 * adapter, and discards any other key together with its value. A null or missing list raises an
 * error that names both the property and the JSON key. Writing always emits that single key and
 * throws on a null DTO.
 */
package com.evromex.android.shoppinglist.data

import a_plugin.Failures
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import a_plugin.StringUtils2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class AddRecipeRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AddRecipeRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recipeIDs")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        StringUtils2.adapter<List<String>>(moshi, Failures.parameterizedType(List::class.java, String::class.java), "recipeIds", "adapter(...)")

    override fun fromJson(reader: JsonReader): AddRecipeRequestDto {
        var recipeIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    recipeIds = listOfStringAdapter.fromJson(reader)
                    if (recipeIds == null) {
                        // Error messages carry both names so a mismatch between recipeIds and
                        // recipeIDs is visible.
                        throw Util.unexpectedNull("recipeIds", "recipeIDs", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddRecipeRequestDto(
            recipeIds = recipeIds ?: throw Util.missingProperty("recipeIds", "recipeIDs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddRecipeRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipeIDs")
        listOfStringAdapter.toJson(writer, value_.recipeIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddRecipeRequestDto)"
}
