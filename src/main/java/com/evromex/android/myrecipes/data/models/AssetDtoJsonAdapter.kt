/*
 * Converts AssetDto to and from a JSON object with one key, images. The value of that key goes to
 * the ImageDto adapter, which is fetched from the Moshi instance when this adapter is built.
 * Reading ignores key order and unknown keys, and toJson writes the images name on every call.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class AssetDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AssetDto>() {
    /**
     * selectName returns the position of the matched name in this list, so images arrives as
     * branch 0 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("images")

    private val nullableImageDtoAdapter: JsonAdapter<ImageDto?> =
        moshi.adapter<ImageDto?>(ImageDto::class.java, emptySet(), "images")

    /**
     * The capacity of 30 is exactly the length of GeneratedJsonAdapter(AssetDto): 20 + 1 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter").append('(').append("AssetDto").append(')') }

    override fun fromJson(reader: JsonReader): AssetDto {
        reader.beginObject()
        var images: ImageDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader positioned on the
                    // next key.
                    reader.skipValue()
                }
                0 -> {
                    // A repeated images key overwrites the earlier value, and an absent key leaves
                    // the field null.
                    images = nullableImageDtoAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return AssetDto(
            images = images
        )
    }

    override fun toJson(writer: JsonWriter, `value`: AssetDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("images")
        nullableImageDtoAdapter.toJson(writer, value.images)
        writer.endObject()
    }
}
