/*
 * Reads and writes a DescriptiveAssetsDto whose single key, square, is optional. fromJson skips
 * every other key and leaves square null unless the key carries a value. toJson always hands both
 * the name and the value to the writer.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import a_plugin.ViewHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class DescriptiveAssetsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DescriptiveAssetsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("square")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "square")

    override fun fromJson(reader: JsonReader): DescriptiveAssetsDto {
        var square: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here: an explicit JSON null and a missing key both end up
                // as null, and a repeated key keeps the last value.
                0 -> square = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DescriptiveAssetsDto(
            square = square
        )
    }

    override fun toJson(writer: JsonWriter, value_: DescriptiveAssetsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // When square is null, the nullable adapter writes a JSON null; whether the name is kept
        // depends on the writer's serializeNulls setting.
        writer.name("square")
        nullableStringAdapter.toJson(writer, value_.square)
        writer.endObject()
    }

    override fun toString(): String {
        return ViewHelpers.newBuilderWithCapacity(42,
                "GeneratedJsonAdapter(DescriptiveAssetsDto)")
    }
}
