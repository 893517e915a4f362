/*
 * Reads and writes BackgroundDto as a JSON object with the keys url, details, fileName and
 * contentType. Every field is optional. fromJson starts each local at null, fills whichever keys
 * are present and skips unknown ones, and it never throws for a missing or null value. The nested
 * details object goes to whatever adapter Moshi supplies for ImageDetailsDto, while the three
 * string fields share one adapter.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class BackgroundDtoJsonAdapter(moshi: Moshi): JsonAdapter<BackgroundDto>() {
    /**
     * Positions here (0 url, 1 details, 2 fileName, 3 contentType) are what the branches in
     * fromJson dispatch on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "details", "fileName",
        "contentType")

    /**
     * Labelled "url" but reused for fileName and contentType as well.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "url")

    private val nullableImageDetailsDtoAdapter: JsonAdapter<ImageDetailsDto?> =
        moshi.adapter(ImageDetailsDto::class.java, emptySet(), "details")

    override fun fromJson(reader: JsonReader): BackgroundDto {
        var url: String? = null
        var details: ImageDetailsDto? = null
        var fileName: String? = null
        var contentType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> url = nullableStringAdapter.fromJson(reader)
                1 -> details = nullableImageDetailsDtoAdapter.fromJson(reader)
                2 -> fileName = nullableStringAdapter.fromJson(reader)
                3 -> contentType = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return BackgroundDto(
            url = url,
            details = details,
            fileName = fileName,
            contentType = contentType
        )
    }

    override fun toJson(writer: JsonWriter, value_: BackgroundDto?) {
        if (value_ == null) {
            // Only a null top-level value is refused. Null fields inside it go to the nullable
            // adapters, and whether they appear as null or are dropped depends on the writer's
            // serializeNulls setting.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("details")
        nullableImageDetailsDtoAdapter.toJson(writer, value_.details)
        writer.name("fileName")
        nullableStringAdapter.toJson(writer, value_.fileName)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value_.contentType)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length of "GeneratedJsonAdapter(BackgroundDto)": 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("BackgroundDto").append(')')
    }
}
