/*
 * Reads and writes RemoveRecipeInstancesRequestDto as a JSON object with one key, recipeIDs,
 * mapped to the ids property. The string list is handled by a list adapter taken from Moshi when
 * this adapter is built. fromJson collects the last recipeIDs value, ignores other keys and checks
 * that the key was present after the object ends; toJson emits the single key.
 */
package com.evromex.android.shoppinglist.data

import a_plugin.Failures
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class RemoveRecipeInstancesRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoveRecipeInstancesRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recipeIDs")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java,
            ),
            emptySet(),
            "ids",
        )

    /**
     * Capacity 53 fits the text exactly: 21 characters of prefix, 31 of type name and the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(53) {
            append("GeneratedJsonAdapter(").append("RemoveRecipeInstancesRequestDto")
            append(')')
        }

    override fun fromJson(reader: JsonReader): RemoveRecipeInstancesRequestDto {
        var ids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated recipeIDs key replaces the earlier list, and an explicit null is
                // rejected rather than stored.
                0 ->
                    ids =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Failures.unexpectedNull("ids", "recipeIDs", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoveRecipeInstancesRequestDto(
            ids = ids ?: throw Failures.missingProperty("ids", "recipeIDs", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoveRecipeInstancesRequestDto?) {
        // Null is refused before anything is written; callers writing nullable values wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipeIDs")
        listOfStringAdapter.toJson(writer, value.ids)
        writer.endObject()
    }
}
