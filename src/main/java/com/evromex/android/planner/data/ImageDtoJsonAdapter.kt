/*
 * Maps a JSON object to ImageDto and back, using one nullable String adapter for all three keys.
 * Reading takes square, portrait and landscape in whatever order they arrive, while writing always
 * emits them in that fixed order.
 */
package com.evromex.android.planner.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ImageDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImageDto>() {
  /**
   * The position in this list is the number selectName returns, so reordering it without changing
   * the when branches would put values into the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("square",
      "portrait",
      "landscape")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "square")

  override fun fromJson(reader: JsonReader): ImageDto {
    var square: String? = null
    var portrait: String? = null
    var landscape: String? = null
    reader.beginObject()
    // For input {"portrait":"p","extra":1} the loop sets portrait to "p" and skips extra, so the
    // result has square and landscape as null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> square = nullableStringAdapter.fromJson(reader)
        1 -> portrait = nullableStringAdapter.fromJson(reader)
        2 -> landscape = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImageDto(
        square = square,
        portrait = portrait,
        landscape = landscape
    )
  }

  override fun toJson(writer: JsonWriter, value_: ImageDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("square")
    nullableStringAdapter.toJson(writer, value_.square)
    writer.name("portrait")
    nullableStringAdapter.toJson(writer, value_.portrait)
    writer.name("landscape")
    nullableStringAdapter.toJson(writer, value_.landscape)
    writer.endObject()
  }

  /**
   * 30 equals the length of the finished string, 21 prefix characters plus 8 for ImageDto plus 1.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ImageDto").append(')')
  }
}
