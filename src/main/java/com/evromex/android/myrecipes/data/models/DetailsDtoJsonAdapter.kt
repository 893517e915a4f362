/*
 * Converts DetailsDto to and from JSON with Moshi, passing the timestamp value to whatever Date
 * adapter the supplied Moshi provides. Reading fills a local from the matched key and builds the
 * object once the JSON object closes. Writing emits the same single key.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.util.Date

class DetailsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DetailsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp")

  /**
   * This adapter is looked up once per instance, so the Date format depends entirely on how the
   * passed Moshi is configured.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java, emptySet(), "timestamp")

  /**
   * The capacity of 32 is exact: 21 characters of prefix, 10 for DetailsDto and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(")
      append("DetailsDto")
      append(')')
  }

  override fun fromJson(reader: JsonReader): DetailsDto {
    var timestamp: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A missing key leaves timestamp null, and if the key repeats, the last value wins.
      when (reader.selectName(options)) {
        0 -> {
          timestamp = nullableDateAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DetailsDto(
        timestamp = timestamp
    )
  }

  override fun toJson(writer: JsonWriter, value: DetailsDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    nullableDateAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }
}
