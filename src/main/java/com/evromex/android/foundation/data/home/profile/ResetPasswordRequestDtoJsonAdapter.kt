/*
 * Converts ResetPasswordRequestDto to and from a JSON object with a single required "email"
 * string. Unlike the link adapters, fromJson fails when the value is missing or null: an explicit
 * JSON null throws as soon as it is read, and a missing key throws after the object ends. toJson
 * writes only the "email" key.
 */
package com.evromex.android.foundation.data.home.profile

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ResetPasswordRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResetPasswordRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    /**
     * The adapter is non-nullable String, so a null result has to be caught by the caller below.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "userName")

    override fun fromJson(reader: JsonReader): ResetPasswordRequestDto {
        reader.beginObject()

        // The local is nullable only to record whether "email" has been seen yet.
        var userName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "email": null fails here with an error that names both the property
                // and the JSON key.
                0 -> userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName", "email",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no "email" key at all, such as {}, ends up here and throws
        // missingProperty.
        if (userName == null) {
            throw Util.missingProperty("userName", "email", reader)
        }
        return ResetPasswordRequestDto(
                userName = userName
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResetPasswordRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        // userName is never null, so the value is always written as a string.
        stringAdapter.toJson(writer, value_.userName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ResetPasswordRequestDto)"
}
