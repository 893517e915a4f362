/*
 * Converts TokenDto to and from a JSON object holding one string field, token. fromJson keeps the
 * last token it sees, ignores other fields and builds the DTO after the object closes. toJson
 * writes the single field back.
 */
package com.evromex.android.foundation.data.remotemonitoring

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class TokenDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TokenDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * The capacity 30 is the exact length of the returned text: 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TokenDto").append(')')
    }

    override fun fromJson(reader: JsonReader): TokenDto {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is token and -1 is any other name. A JSON null token throws unexpectedNull
            // straight away.
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching the end with no token throws missingProperty, so an empty object {} is
        // rejected.
        return TokenDto(token ?: throw Util.missingProperty("token", "token", reader))
    }

    override fun toJson(writer: JsonWriter, value: TokenDto?) {
        // Writing null is refused; a nullSafe wrapper is needed to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
