/*
 * Converts ImageDetailsDto to and from a JSON object, passing size to a nullable Int adapter and
 * image to whichever ImageDto adapter the Moshi instance supplies. Reading keeps the last value
 * seen for each known key, and any key that is absent leaves its field null. Writing always emits
 * both keys in the same fixed order.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ImageDetailsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ImageDetailsDto>() {

    /**
     * The position of each name here is the index selectName returns, so 0 means size and 1 means
     * image in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("size", "image")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "size")

    private val nullableImageDtoAdapter: JsonAdapter<ImageDto?> = moshi.adapter(ImageDto::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): ImageDetailsDto {
        reader.beginObject()
        var _value_size_: Int? = null
        var _value_image_: ImageDto? = null
        while (reader.hasNext()) { when (reader.selectName(options)) {
            -1 -> { reader.skipName()
                reader.skipValue()
                continue }
            0 -> { _value_size_ = nullableIntAdapter.fromJson(reader)
                continue }
            1 -> { _value_image_ = nullableImageDtoAdapter.fromJson(reader)
                continue }
            else -> continue }
        }
        reader.endObject()
        return ImageDetailsDto(_value_size_, _value_image_)
    }

    override fun toJson(writer: JsonWriter, value_: ImageDetailsDto?) {
        // A null value is refused rather than written, so a nullSafe() wrapper is needed to emit
        // JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("size")
        nullableIntAdapter.toJson(writer, value_.size)
        writer.name("image")
        nullableImageDtoAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(ImageDetailsDto)") }
}
