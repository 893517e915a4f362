/*
 * Converts PortalImageDto to and from a JSON object with one optional "square" string, reading
 * through a name table and a shared string adapter and writing the same key back. Reading accepts
 * the key in any position and skips every other key along with its value. It leaves square null
 * when the key is absent or its value is JSON null.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

@Suppress("unused", "NON_READONLY_PROPERTY_IN_ANNOTATION")
class PortalImageDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PortalImageDto>() {
  /**
   * Index 0 in this table is the only name selectName can match, and every other key returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("square")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "square")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PortalImageDto").append(')')
  }

  override fun fromJson(reader: JsonReader): PortalImageDto {
    reader.beginObject()
    var square: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> square = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PortalImageDto(
        square = square)
  }

  override fun toJson(writer: JsonWriter, value_: PortalImageDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("square")
    nullableStringAdapter.toJson(writer, value_.square)
    writer.endObject()
  }
}
