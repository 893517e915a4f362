/*
 * Reads and writes ModerationDto through Moshi's streaming API, matching only the status key and
 * skipping every other key with its value.
 */
package com.evromex.android.foundation.data.imageupload

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ModerationDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ModerationDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): ModerationDto {
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and an absent key both give a null status, so an empty object {} still
        // parses.
        0 -> status = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ModerationDto(
        status = status
    )
  }

  override fun toJson(writer: JsonWriter, value_: ModerationDto?) {
    // A null DTO is rejected instead of being written as JSON null; wrap the adapter with
    // nullSafe() when null may be passed.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * Returns a fixed label, and 35 only presizes the builder.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ModerationDto").append(')')
  }
}
