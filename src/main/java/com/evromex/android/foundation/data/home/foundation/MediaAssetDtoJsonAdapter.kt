/*
 * Maps MediaAssetDto to and from a JSON object with four keys. The three string fields share one
 * nullable String adapter, while details goes to the ImageDetailsDto adapter that Moshi resolves,
 * which in turn reads size and the nested image. fromJson gathers values in locals and builds the
 * object only after the closing brace is read.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class MediaAssetDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MediaAssetDto>() {

    /**
     * The positions in this list are the indexes selectName returns: contentType 0, details 1,
     * fileName 2 and url 3. Reordering the list means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentType", "details", "fileName", "url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "contentType")

    private val nullableImageDetailsDtoAdapter: JsonAdapter<ImageDetailsDto?> = moshi.adapter(ImageDetailsDto::class.java, emptySet(), "details")

    override fun fromJson(reader: JsonReader): MediaAssetDto {
        reader.beginObject()
        var _value_contentType_: String? = null
        var _value_details_: ImageDetailsDto? = null
        var _value_fileName_: String? = null
        var _value_url_: String? = null
        while (reader.hasNext()) { when (reader.selectName(options)) {
            -1 -> { reader.skipName()
                reader.skipValue()
                continue }
            0 -> { _value_contentType_ = nullableStringAdapter.fromJson(reader)
                continue }
            // A nested details object is read in full by its adapter before the loop moves on to
            // the next key.
            1 -> { _value_details_ = nullableImageDetailsDtoAdapter.fromJson(reader)
                continue }
            2 -> { _value_fileName_ = nullableStringAdapter.fromJson(reader)
                continue }
            3 -> { _value_url_ = nullableStringAdapter.fromJson(reader)
                continue }
            else -> continue }
        }
        reader.endObject()
        return MediaAssetDto(_value_contentType_, _value_details_, _value_fileName_, _value_url_)
    }

    override fun toJson(writer: JsonWriter, value_: MediaAssetDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are emitted in the same order as options, whatever order they were read in.
        writer.beginObject()
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value_.contentType)
        writer.name("details")
        nullableImageDetailsDtoAdapter.toJson(writer, value_.details)
        writer.name("fileName")
        nullableStringAdapter.toJson(writer, value_.fileName)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(MediaAssetDto)") }
}
