/*
 * Converts CustomListResponseDto to and from a JSON object with the keys "code", "content" and
 * "message". fromJson starts each field at null and fills it from whichever known keys appear, in
 * any order; it skips all other keys. A missing key and a JSON null therefore give the same
 * result. No property has a default, so the primary constructor is called directly. toJson writes
 * all three keys in a fixed order, including null values.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class CustomListResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CustomListResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "content", "message")

  /**
   * Serves both code and message; the "code" argument only names the first property that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  private val nullableCollectionDtoAdapter: JsonAdapter<CollectionDto?> =
      moshi.adapter(CollectionDto::class.java, emptySet(), "content")

  public override fun fromJson(reader: JsonReader): CustomListResponseDto {
    var code: String? = null
    var content: CollectionDto? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = nullableStringAdapter.fromJson(reader)
        1 -> content = nullableCollectionDtoAdapter.fromJson(reader)
        2 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CustomListResponseDto(
        code = code,
        content = content,
        message = message,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CustomListResponseDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("content")
    nullableCollectionDtoAdapter.toJson(writer, value_.content)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(CustomListResponseDto)"
}
