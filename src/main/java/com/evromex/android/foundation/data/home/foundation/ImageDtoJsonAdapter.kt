/*
 * Reads and writes ImageDto as a JSON object with width and height keys, and both go through one
 * shared nullable Int adapter. Absent keys leave their fields null, and unknown keys are skipped.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ImageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ImageDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("width", "height")

    /**
     * One adapter serves both fields, and the "width" name passed here only labels Moshi's error
     * messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    override fun fromJson(reader: JsonReader): ImageDto {
        reader.beginObject()
        var _value_width_: Int? = null
        var _value_height_: Int? = null
        while (reader.hasNext()) { when (reader.selectName(options)) {
            -1 -> { reader.skipName()
                reader.skipValue()
                continue }
            0 -> { _value_width_ = nullableIntAdapter.fromJson(reader)
                continue }
            // Index 1 matches "height", the second entry in options.
            1 -> { _value_height_ = nullableIntAdapter.fromJson(reader)
                continue }
            else -> continue }
        }
        reader.endObject()
        return ImageDto(_value_width_, _value_height_)
    }

    override fun toJson(writer: JsonWriter, value_: ImageDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are written even when their values are null, and whether a null name appears
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(ImageDto)") }
}
