/*
 * Reads and writes CustomListDeleteResponseDto as a JSON object whose only known key is "content".
 * The value has no fixed type, so it goes through Moshi's adapter for Any. By default that adapter
 * gives maps, lists, strings, doubles, booleans or null, depending on the JSON. Unknown keys are
 * skipped on read, and toJson always writes "content", including a null value.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class CustomListDeleteResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CustomListDeleteResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val nullableAnyAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, emptySet(), "content")

  public override fun fromJson(reader: JsonReader): CustomListDeleteResponseDto {
    var content: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> content = nullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CustomListDeleteResponseDto(
        content = content,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CustomListDeleteResponseDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    nullableAnyAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(CustomListDeleteResponseDto)"
}
