/*
 * Converts NoteDto to and from JSON and requires both fields to be present and non-null. fromJson
 * gathers values into nullable locals while it scans the keys. It throws at once on an explicit
 * null, and after the object ends it throws if a key never appeared. toJson writes recipeId and
 * then text.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class NoteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NoteDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recipeId", "text")

    /**
     * A JSON null read through this adapter still comes back as null, and the branches below turn
     * that into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "recipeId")

    override fun fromJson(reader: JsonReader): NoteDto {
        reader.beginObject()
        var recipeId: String? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "recipeId": null throws here through Util.unexpectedNull, which
                // names both the Kotlin property and the JSON key.
                0 -> recipeId = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("recipeId", "recipeId", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are caught only here, after endObject; for example {"text":"x"} throws
        // missingProperty for recipeId.
        return NoteDto(
                recipeId = recipeId ?: throw Util.missingProperty("recipeId", "recipeId",
                        reader),
                text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NoteDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipeId")
        stringAdapter.toJson(writer, value_.recipeId)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String {
        // 29 is the length of "GeneratedJsonAdapter(NoteDto)".
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("NoteDto").append(')')
        }
    }
}
