/*
 * Maps DescriptiveAssetsDto to a JSON object with the optional key square, read and written
 * through Moshi's nullable String adapter. Reading never fails when square is missing or null.
 * Every other key is skipped along with its value.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class DescriptiveAssetsDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<DescriptiveAssetsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("square")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "square")

    override fun fromJson(reader: JsonReader): DescriptiveAssetsDto {
        var square: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any name other than square gives -1, and the loop then discards that name and its
            // whole value.
            when (reader.selectName(options)) {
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
        // A null DTO throws; wrap the adapter with nullSafe() to write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("square")
        nullableStringAdapter.toJson(writer, value_.square)
        writer.endObject()
    }

    /**
     * Capacity 42 equals 21 + 20 + 1 characters of appended text.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(")
    append("DescriptiveAssetsDto").append(')') }
}
