/*
 * Converts RecipeNotesHomeLinksDto to and from a JSON object with the single key
 * recipe-notes:recipe-note. The link value goes through a LinkDto adapter taken from the Moshi
 * passed in. Reading leaves the property null when the key is absent and skips every other key.
 */
package com.evromex.android.foundation.data.home.recipenotes

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

class RecipeNotesHomeLinksDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecipeNotesHomeLinksDto>() {
    /**
     * Index 0 in this list is the branch taken in fromJson, so this list and the when must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recipe-notes:recipe-note")

    private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> = moshi.adapter(LinkDto::class.java,
            emptySet(), "recipeNote")

    /**
     * Capacity 45 is the exact length: 21 for the prefix, 23 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("RecipeNotesHomeLinksDto").append(')') }

    override fun fromJson(reader: JsonReader): RecipeNotesHomeLinksDto {
        var recipeNote: LinkDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last one wins.
                0 -> recipeNote = nullableLinkDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecipeNotesHomeLinksDto(
            recipeNote = recipeNote,
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipeNotesHomeLinksDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipe-notes:recipe-note")
        nullableLinkDtoAdapter.toJson(writer, value_.recipeNote)
        writer.endObject()
    }
}
