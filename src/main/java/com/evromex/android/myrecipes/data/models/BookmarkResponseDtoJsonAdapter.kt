/*
 * Maps BookmarkResponseDto to and from a JSON object with the keys code, content and message. The
 * content key is decoded by the BookmarkDto adapter that Moshi supplies. Missing keys, unknown
 * keys and key order cause no error, and for a duplicate key the last value wins.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class BookmarkResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BookmarkResponseDto>() {
    /**
     * The indices follow this order: code is 0, content is 1 and message is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "content", "message")

    /**
     * One String adapter serves both code and message; the name code is only the label passed when
     * it is looked up.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "code")

    private val nullableBookmarkDtoAdapter: JsonAdapter<BookmarkDto?> =
        moshi.adapter<BookmarkDto?>(BookmarkDto::class.java, emptySet(), "content")

    /**
     * 41 is the length of GeneratedJsonAdapter(BookmarkResponseDto).
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter").append('(').append("BookmarkResponseDto").append(')') }

    override fun fromJson(reader: JsonReader): BookmarkResponseDto {
        reader.beginObject()
        var code: String? = null
        var content: BookmarkDto? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the next selectName on a key.
                    reader.skipValue()
                }
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    content = nullableBookmarkDtoAdapter.fromJson(reader)
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return BookmarkResponseDto(
            code = code,
            content = content,
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, `value`: BookmarkResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("content")
        nullableBookmarkDtoAdapter.toJson(writer, value.content)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
