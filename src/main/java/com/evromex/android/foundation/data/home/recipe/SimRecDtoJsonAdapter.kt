package com.evromex.android.foundation.data.home.recipe

import a_plugin.JsonReaderOptions
import a_plugin.JsonWriter
import a_plugin.JsonReader

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class SimRecDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SimRecDto>() {
  /**
   * Each name's position in this list is its branch number in the when below, so keep both in the
   * same order.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("id", "title", "imageSquare",
      "averageRating", "numRating", "totalTime")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * javaObjectType picks the boxed Float class, so the adapter's value type can be null.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "averageRating")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "numRating")

  override fun fromJson(reader: JsonReader): SimRecDto {
    // All fields start null: a missing key stays null, and a repeated key keeps its last value.
    var id: String? = null
    var title: String? = null
    var imageSquare: String? = null
    var averageRating: Float? = null
    var numRating: Int? = null
    var totalTime: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> imageSquare = nullableStringAdapter.fromJson(reader)
        3 -> averageRating = nullableFloatAdapter.fromJson(reader)
        4 -> numRating = nullableIntAdapter.fromJson(reader)
        5 -> totalTime = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SimRecDto(
        id = id,
        title = title,
        imageSquare = imageSquare,
        averageRating = averageRating,
        numRating = numRating,
        totalTime = totalTime
    )
  }

  override fun toJson(writer: JsonWriter, value_: SimRecDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each key name is written just before its value, in the fixed order below.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("imageSquare")
    nullableStringAdapter.toJson(writer, value_.imageSquare)
    writer.name("averageRating")
    nullableFloatAdapter.toJson(writer, value_.averageRating)
    writer.name("numRating")
    nullableIntAdapter.toJson(writer, value_.numRating)
    writer.name("totalTime")
    nullableIntAdapter.toJson(writer, value_.totalTime)
    writer.endObject()
  }

  /**
   * Capacity 31 is the exact length: 21 for "GeneratedJsonAdapter(", 9 for "SimRecDto" and 1 for
   * ')'.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("SimRecDto").append(')')
  }
}
