/*
 * Unwraps the content object of a JSON document into MyDayContent and writes it back the same way.
 * The nested object goes to whichever MyDayDto adapter the given Moshi provides.
 */
package com.evromex.android.planner.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class MyDayContentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MyDayContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val nullableMyDayDtoAdapter: JsonAdapter<MyDayDto?> =
      moshi.adapter(MyDayDto::class.java, emptySet(), "content")

  override fun fromJson(reader: JsonReader): MyDayContent {
    var content: MyDayDto? = null
    reader.beginObject()
    // Keys other than content are skipped together with their whole value, nested or not, so extra
    // fields do not break parsing, and a missing content stays null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> content = nullableMyDayDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MyDayContent(
        content = content
    )
  }

  override fun toJson(writer: JsonWriter, value_: MyDayContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    nullableMyDayDtoAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  /**
   * 34 is 21 prefix characters, plus 12 for MyDayContent, plus the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MyDayContent").append(')')
  }
}
