/*
 * Converts ImageDto to and from a JSON object with one string key, square. Reading walks the
 * object's names, keeps the value in a nullable local, skips unknown keys and builds the DTO only
 * after endObject. Writing emits that same single key.
 */
package com.evromex.android.foundation.data.recommender

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ImageDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImageDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("square")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "square")

  /**
   * Capacity 30 matches the output exactly: 21 characters of prefix, 8 for ImageDto and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ImageDto").append(')') }

  override fun fromJson(reader: JsonReader): ImageDto {
    var square: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once, while a missing key throws only after the object ends; if
        // square appears twice, the later value wins.
        0 -> square = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("square", "square",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImageDto(
      square = square ?: throw Util.missingProperty("square", "square", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ImageDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("square")
    stringAdapter.toJson(writer, value.square)
    writer.endObject()
  }
}
