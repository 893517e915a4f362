/*
 * Converts a tile's title and subtitle between a JSON object and EvromexServedTileDto through
 * Moshi. fromJson matches each name against a fixed table and reads both values with one shared
 * String adapter. toJson writes title, then subtitle. Both keys must be present with non-null
 * values, or reading fails.
 */
package com.evromex.android.foundation.data.served

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class EvromexServedTileDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EvromexServedTileDto>() {
    /**
     * Order matters: selectName returns 0 for title and 1 for subtitle, and the when in fromJson
     * depends on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle")

    /**
     * One adapter serves both fields because both are String with no qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("EvromexServedTileDto").append(')')
    }

    public override fun fromJson(reader: JsonReader): EvromexServedTileDto {
        var title: String? = null
        var subtitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value wins. On -1 the name has not been consumed, so
            // skipName must run before skipValue.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                1 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
                    "subtitle", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null fails during the read as an unexpected null. An absent key fails only here,
        // after the whole object is consumed.
        return EvromexServedTileDto(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: EvromexServedTileDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.endObject()
    }
}
