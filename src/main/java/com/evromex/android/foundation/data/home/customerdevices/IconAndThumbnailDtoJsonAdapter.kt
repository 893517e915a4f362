/*
 * Converts IconAndThumbnailDto to and from a JSON object with three string keys, using one shared
 * nullable String adapter for every value. fromJson fills icon1 to icon3 by option index 0 to 2
 * and skips unknown keys. toJson writes the keys in the order 1x, 2x, 3x.
 */
package com.evromex.android.foundation.data.home.customerdevices

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class IconAndThumbnailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<IconAndThumbnailDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("1x", "2x", "3x")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "icon1")

  public override fun fromJson(reader: JsonReader): IconAndThumbnailDto {
    // A missing key leaves its field null; a repeated key keeps its last value.
    var icon1: String? = null
    var icon2: String? = null
    var icon3: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> icon1 = nullableStringAdapter.fromJson(reader)
        1 -> icon2 = nullableStringAdapter.fromJson(reader)
        2 -> icon3 = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IconAndThumbnailDto(
        icon1 = icon1,
        icon2 = icon2,
        icon3 = icon3
    )
  }

  public override fun toJson(writer: JsonWriter, value_: IconAndThumbnailDto?) {
    // Null input throws instead of writing JSON null; wrap the adapter with nullSafe() for that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("1x")
    nullableStringAdapter.toJson(writer, value_.icon1)
    writer.name("2x")
    nullableStringAdapter.toJson(writer, value_.icon2)
    writer.name("3x")
    nullableStringAdapter.toJson(writer, value_.icon3)
    writer.endObject()
  }

  /**
   * 41 is the label length: 21 characters of prefix, 19 of class name and 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("IconAndThumbnailDto").append(')')
    }
}
