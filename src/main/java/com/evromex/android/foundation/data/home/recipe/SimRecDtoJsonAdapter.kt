package com.evromex.android.foundation.data.home.recipe

import a_plugin.c66
import a_plugin.e66
import a_plugin.r66

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class SimRecDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SimRecDto>() {
  /**
   * Each name's position in this list is its branch number in the when below, so keep both in the
   * same order.
   */
  private val options: c66 = c66.a("id", "title", "imageSquare",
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

  override fun a(reader: e66): SimRecDto {
    // All fields start null: a missing key stays null, and a repeated key keeps its last value.
    var id: String? = null
    var title: String? = null
    var imageSquare: String? = null
    var averageRating: Float? = null
    var numRating: Int? = null
    var totalTime: Int? = null
    reader.J()
    while (reader.o0()) {
      when (reader.C0(options)) {
        0 -> id = nullableStringAdapter.a(reader)
        1 -> title = nullableStringAdapter.a(reader)
        2 -> imageSquare = nullableStringAdapter.a(reader)
        3 -> averageRating = nullableFloatAdapter.a(reader)
        4 -> numRating = nullableIntAdapter.a(reader)
        5 -> totalTime = nullableIntAdapter.a(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.E0()
          reader.F0()
        }
      }
    }
    reader.c0()
    return SimRecDto(
        id = id,
        title = title,
        imageSquare = imageSquare,
        averageRating = averageRating,
        numRating = numRating,
        totalTime = totalTime
    )
  }

  override fun f(writer: r66, value_: SimRecDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each key name is written just before its value, in the fixed order below.
    writer.J()
    writer.o0("id")
    nullableStringAdapter.f(writer, value_.id)
    writer.o0("title")
    nullableStringAdapter.f(writer, value_.title)
    writer.o0("imageSquare")
    nullableStringAdapter.f(writer, value_.imageSquare)
    writer.o0("averageRating")
    nullableFloatAdapter.f(writer, value_.averageRating)
    writer.o0("numRating")
    nullableIntAdapter.f(writer, value_.numRating)
    writer.o0("totalTime")
    nullableIntAdapter.f(writer, value_.totalTime)
    writer.Y()
  }

  /**
   * Capacity 31 is the exact length: 21 for "GeneratedJsonAdapter(", 9 for "SimRecDto" and 1 for
   * ')'.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("SimRecDto").append(')')
  }
}
