/*
 * Reads and writes PageDto JSON, using a single boxed-Integer Moshi adapter for all three counters
 * so absent or null values become Kotlin null. Keys may arrive in any order, unknown ones are
 * skipped, and a repeated key keeps its last value. Serialization always names page, totalPages
 * and totalElements in that order.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class PageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PageDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("page", "totalPages", "totalElements")

  /**
   * javaObjectType requests java.lang.Integer rather than primitive int, which is what lets this
   * adapter carry null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "page")

  /**
   * 29 = 21 prefix characters + 7 for PageDto + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(")
      append("PageDto")
      append(')')
  }

  override fun fromJson(reader: JsonReader): PageDto {
    var page: Int? = null
    var totalPages: Int? = null
    var totalElements: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices 0, 1 and 2 correspond to page, totalPages and totalElements in options.
      when (reader.selectName(options)) {
        0 -> {
          page = nullableIntAdapter.fromJson(reader)
        }
        1 -> {
          totalPages = nullableIntAdapter.fromJson(reader)
        }
        2 -> {
          totalElements = nullableIntAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PageDto(
        page = page,
        totalPages = totalPages,
        totalElements = totalElements
    )
  }

  override fun toJson(writer: JsonWriter, value: PageDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page")
    nullableIntAdapter.toJson(writer, value.page)
    writer.name("totalPages")
    nullableIntAdapter.toJson(writer, value.totalPages)
    writer.name("totalElements")
    nullableIntAdapter.toJson(writer, value.totalElements)
    writer.endObject()
  }
}
