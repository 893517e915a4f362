/*
 * Reads and writes LinkDto as a JSON object holding two string keys, title and url. fromJson reads
 * the keys in any order and builds the object only after the closing brace. It fails if either key
 * is absent or null. toJson writes both keys in a fixed order.
 */
package com.evromex.android.foundation.data.home.foundation

import com.evromex.android.foundation.data.home.foundation.StripeItemDto.LinkDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StripeItemDto_LinkDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LinkDto>() {
    /**
     * selectName returns a key's index in this list, so the when branches 0 and 1 depend on this
     * order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "url",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    override fun fromJson(reader: JsonReader): LinkDto {
        var title: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value. An explicit null throws here:
                // {"title":null,"url":"x"} fails at this step, before the missing-key check.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader,
                )
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url",
                    "url",
                    reader,
                )
                -1 -> {
                    // Unknown keys are consumed whole, name and then value, so the reader stays
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return LinkDto(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LinkDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StripeItemDto.LinkDto)"
}
