/*
 * Converts `AdditionalInformationDto` to and from a JSON object with a single "content" key.
 * Reading accepts a missing, null or repeated key, and writing always emits the key.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class AdditionalInformationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AdditionalInformationDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "content")

  /**
   * Capacity 46 is the exact length of "GeneratedJsonAdapter(" (21) plus
   * "AdditionalInformationDto" (24) plus ")" (1).
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AdditionalInformationDto").append(')') }

  public override fun fromJson(reader: JsonReader): AdditionalInformationDto {
    var content_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "content" appears twice, the later value overwrites the earlier; if it never appears,
        // `content_` stays null.
        0 -> content_ = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdditionalInformationDto(
        content = content_
    )
  }

  public override fun toJson(writer: JsonWriter, value: AdditionalInformationDto?) {
    if (value == null) {
      // A null DTO is rejected here because this adapter only writes objects.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    nullableStringAdapter.toJson(writer, value.content)
    writer.endObject()
  }
}
