/*
 * Converts ImageDto to and from a JSON object whose only known key is square, reusing one String
 * adapter taken from Moshi at construction.
 */
package com.evromex.android.foundation.data.home.foryou

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class ImageDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImageDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("square")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "square")

  public override fun fromJson(reader: JsonReader): ImageDto {
    var square: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped along with their values. An explicit null for square throws at
      // once, while a missing square throws only after the object closes.
      when (reader.selectName(options)) {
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

  /**
   * Null input is refused rather than written as JSON null; callers that need null must wrap the
   * adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: ImageDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("square")
    stringAdapter.toJson(writer, value.square)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ImageDto").append(')') }
}
