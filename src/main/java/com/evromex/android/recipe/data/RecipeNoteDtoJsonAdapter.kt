/*
 * Converts RecipeNoteDto to and from a JSON object. The constructor gets a String adapter and a
 * Date adapter from the given Moshi once. fromJson matches each key against a fixed options table
 * and collects the values in nullable locals. It builds the DTO only after the object closes.
 * toJson writes the six keys in a fixed order.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.util.Date

internal class RecipeNoteDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeNoteDto>() {

    /**
     * The position of each name here is what selectName returns, so the cases 0 to 5 in fromJson
     * must keep this order; a key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("noteId", "userId", "recipeId", "text", "modifiedAt", "createdAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "noteId")

    /**
     * Moshi has no built-in Date adapter, so the Moshi passed in must have one registered or this
     * lookup throws.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "modifiedAt")

    override fun toString(): String = "GeneratedJsonAdapter(RecipeNoteDto)"

    override fun fromJson(reader: JsonReader): RecipeNoteDto {
        reader.beginObject()

        var noteId: String? = null
        var userId: String? = null
        var recipeId: String? = null
        var text: String? = null
        var modifiedAt: Date? = null
        var createdAt: Date? = null

        while (reader.hasNext()) {
            // A key repeated in the input overwrites the earlier value. An explicit JSON null for
            // any of the six keys throws at once via unexpectedNull.
            when (reader.selectName(options)) {
                0 -> noteId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noteId", "noteId", reader)
                1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                2 -> recipeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeId", "recipeId", reader)
                3 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                4 -> modifiedAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifiedAt", "modifiedAt", reader)
                5 -> createdAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                -1 -> {
                    // The unmatched name is still pending after selectName, so both it and its
                    // value must be skipped; for example, an extra "tags": [1, 2] entry is
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A key that never appeared leaves its local null and fails here with missingProperty,
        // which names the first missing field in argument order.
        return RecipeNoteDto(noteId = noteId ?: throw Util.missingProperty("noteId", "noteId", reader), userId = userId
            ?: throw Util.missingProperty("userId", "userId", reader), recipeId = recipeId
            ?: throw Util.missingProperty("recipeId", "recipeId", reader), text = text
            ?: throw Util.missingProperty("text", "text", reader), modifiedAt = modifiedAt
            ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader), createdAt = createdAt
            ?: throw Util.missingProperty("createdAt", "createdAt", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RecipeNoteDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("noteId")
        stringAdapter.toJson(writer, value_.noteId)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("recipeId")
        stringAdapter.toJson(writer, value_.recipeId)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("modifiedAt")
        dateAdapter.toJson(writer, value_.modifiedAt)
        writer.name("createdAt")
        dateAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }
}
