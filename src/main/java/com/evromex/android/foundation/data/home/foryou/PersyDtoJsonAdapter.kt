/*
 * Converts PersyDto to and from a JSON object whose one required key, segments, holds an array of
 * SegmentDto objects. A list adapter obtained from Moshi at construction reads and writes that
 * array.
 */
package com.evromex.android.foundation.data.home.foryou

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class PersyDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersyDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("segments")

  /**
   * The parameterized List<SegmentDto> type lets Moshi supply a list adapter that handles each
   * element with the SegmentDto adapter.
   */
  private val listOfSegmentDtoAdapter: JsonAdapter<List<SegmentDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SegmentDto::class.java),
      emptySet(), "segments")

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): PersyDto {
    var segments: List<SegmentDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and yields an empty list; only null or an absent key fails.
        0 -> segments = listOfSegmentDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segments",
            "segments", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PersyDto(
        segments = segments ?: throw Util.missingProperty("segments", "segments", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PersyDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("segments")
    listOfSegmentDtoAdapter.toJson(writer, value.segments)
    writer.endObject()
  }

  /**
   * Capacity 30 is 21 for GeneratedJsonAdapter( plus 8 for PersyDto plus 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("PersyDto").append(')') }
}
