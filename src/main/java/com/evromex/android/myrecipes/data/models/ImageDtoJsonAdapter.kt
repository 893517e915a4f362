/*
 * Reads and writes ImageDto JSON with Moshi, sending both landscape and square through one shared
 * nullable String adapter. Reading walks the object once and keeps the last value seen for each
 * key. Writing always names both keys, and whether null ones appear depends on the writer's
 * serializeNulls setting.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ImageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ImageDto>() {
  /**
   * Positions here are the indices matched in fromJson: landscape is 0 and square is 1, so
   * reordering one requires changing the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("landscape", "square")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "landscape")

  /**
   * 30 = 21 prefix characters + 8 for ImageDto + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(")
      append("ImageDto")
      append(')')
  }

  override fun fromJson(reader: JsonReader): ImageDto {
    var landscape: String? = null
    var square: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          landscape = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          square = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImageDto(
        landscape = landscape,
        square = square
    )
  }

  override fun toJson(writer: JsonWriter, value: ImageDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("landscape")
    nullableStringAdapter.toJson(writer, value.landscape)
    writer.name("square")
    nullableStringAdapter.toJson(writer, value.square)
    writer.endObject()
  }
}
