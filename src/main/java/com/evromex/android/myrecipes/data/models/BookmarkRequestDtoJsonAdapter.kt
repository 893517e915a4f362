/*
 * Maps BookmarkRequestDto to and from a JSON object whose single key, recipeId, must hold a
 * non-null string. Unlike the adapters with nullable fields, fromJson enforces presence with two
 * separate checks. One runs when the key is read and the other after the object closes.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class BookmarkRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BookmarkRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recipeId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "recipeId")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter").append('(').append("BookmarkRequestDto").append(')') }

    override fun fromJson(reader: JsonReader): BookmarkRequestDto {
        var recipeId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, but a null in any occurrence
                    // fails at once.
                    recipeId = stringAdapter.fromJson(reader)
                    if (recipeId == null) {
                        // For example, {"recipeId": null} stops here with an unexpected-null error
                        // that names the property.
                        throw Util.unexpectedNull("recipeId", "recipeId", reader)
                    }
                }
            }
        }
        reader.endObject()
        // recipeId is still null here only when the key never appeared, as in {} or an object
        // holding only unknown keys, and that case is reported as a missing property.
        if (recipeId == null) {
            throw Util.missingProperty("recipeId", "recipeId", reader)
        }
        return BookmarkRequestDto(
            recipeId = recipeId
        )
    }

    override fun toJson(writer: JsonWriter, `value`: BookmarkRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipeId")
        stringAdapter.toJson(writer, value.recipeId)
        writer.endObject()
    }
}
