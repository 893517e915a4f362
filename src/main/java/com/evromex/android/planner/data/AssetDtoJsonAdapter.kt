/*
 * Reads and writes AssetDto as a JSON object with one images key, passing the nested object to the
 * ImageDto adapter that the given Moshi supplies.
 */
package com.evromex.android.planner.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class AssetDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AssetDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("images")

  private val nullableImageDtoAdapter: JsonAdapter<ImageDto?> =
      moshi.adapter(ImageDto::class.java, emptySet(), "images")

  override fun fromJson(reader: JsonReader): AssetDto {
    var images: ImageDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any key other than images gives -1, and its value is skipped whole, so extra fields never
      // stop parsing; if images is absent it stays null.
      when (reader.selectName(options)) {
        0 -> images = nullableImageDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AssetDto(
        images = images
    )
  }

  /**
   * The images name is always written, even when the value is null.
   */
  override fun toJson(writer: JsonWriter, value_: AssetDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("images")
    nullableImageDtoAdapter.toJson(writer, value_.images)
    writer.endObject()
  }

  /**
   * 30 is the length of "GeneratedJsonAdapter(AssetDto)".
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("AssetDto").append(')')
  }
}
