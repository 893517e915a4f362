/*
 * Reads and writes OrderIngredientsErrorResponseDto as a JSON object with one key, "code". The
 * constructor builds the name table and a String adapter once from the given Moshi. fromJson
 * matches each name against that table, skips unknown keys and builds the DTO only after
 * endObject, so a null or absent "code" ends in an exception. toJson always writes the one key and
 * rejects a null DTO.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import a_plugin.StringUtils2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class OrderIngredientsErrorResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderIngredientsErrorResponseDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> =
        StringUtils2.createJsonAdapter(moshi, String::class.java, "code", "adapter(...)")

    override fun toString(): String {
        return StringUtils2.newBuilderWithCapacity(54, "GeneratedJsonAdapter(OrderIngredientsErrorResponseDto)")
    }

    override fun fromJson(reader: JsonReader): OrderIngredientsErrorResponseDto {
        reader.beginObject()

        var code: String? = null

        while (reader.hasNext()) {
            // selectName gives 0 for "code" and -1 for any other name; if "code" repeats, the last
            // value is kept.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "code",
                    "code",
                    reader
                )
            }
        }

        reader.endObject()

        // code is still null here only if the key never appeared, as in {"other":1}.
        return OrderIngredientsErrorResponseDto(
            code = code ?: throw Util.missingProperty(
                "code",
                "code",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderIngredientsErrorResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
