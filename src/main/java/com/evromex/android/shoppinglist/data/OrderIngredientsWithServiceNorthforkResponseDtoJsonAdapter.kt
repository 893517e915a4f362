/*
 * Reads and writes OrderIngredientsWithServiceNorthforkResponseDto, mapping the JSON key "url" to
 * the Kotlin property landingUrl. fromJson scans the object once with a one-entry options table
 * and skips other keys. It builds the DTO after endObject and throws if "url" is null or absent.
 * toJson writes the property back under "url" and rejects a null DTO.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import a_plugin.StringUtils2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class OrderIngredientsWithServiceNorthforkResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderIngredientsWithServiceNorthforkResponseDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> =
        StringUtils2.createJsonAdapter(moshi, String::class.java, "landingUrl", "adapter(...)")

    override fun toString(): String {
        return StringUtils2.newBuilderWithCapacity(69, "GeneratedJsonAdapter(OrderIngredientsWithServiceNorthforkResponseDto)")
    }

    override fun fromJson(reader: JsonReader): OrderIngredientsWithServiceNorthforkResponseDto {
        reader.beginObject()

        var landingUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Error text carries both names, landingUrl for Kotlin and url for JSON, and an
                // explicit {"url":null} fails here rather than at the missing-key check below.
                0 -> landingUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "landingUrl",
                    "url",
                    reader
                )
            }
        }

        reader.endObject()

        // landingUrl is still null here only when no "url" key was read, as in {"link":"x"}.
        return OrderIngredientsWithServiceNorthforkResponseDto(
            landingUrl = landingUrl ?: throw Util.missingProperty(
                "landingUrl",
                "url",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderIngredientsWithServiceNorthforkResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.landingUrl)
        writer.endObject()
    }
}
