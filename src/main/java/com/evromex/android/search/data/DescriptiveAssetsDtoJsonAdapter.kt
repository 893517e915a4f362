/*
 * Reads and writes DescriptiveAssetsDto as an object with one optional "square" string. Every
 * other key is skipped. A missing key, a JSON null and an empty object all give square = null.
 */
package com.evromex.android.search.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

@Suppress("unused")
class DescriptiveAssetsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DescriptiveAssetsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("square")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(String::class.java,
        emptySet(), "square")

    /**
     * The capacity of 42 is 21 prefix characters, 20 for the type name and 1 closing parenthesis.
     */
    override fun toString(): kotlin.String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DescriptiveAssetsDto").append(')')
    }

    override fun fromJson(reader: JsonReader): DescriptiveAssetsDto {
        var square: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // square
                0 -> square = nullableStringAdapter.fromJson(reader)
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        return DescriptiveAssetsDto(
            square = square
            )
    }

    /**
     * A null DTO throws rather than writing JSON null; a non-null DTO with a null square still
     * writes through the nullable string adapter.
     */
    override fun toJson(writer: JsonWriter, value: DescriptiveAssetsDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("square")
        nullableStringAdapter.toJson(writer, value.square)
        writer.endObject()
    }
}
