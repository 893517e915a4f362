/*
 * Converts QuantityDto to and from a JSON object with the keys "from", "to" and "value". A single
 * nullable Double adapter from the supplied Moshi instance handles all three fields. Missing keys,
 * explicit nulls and unknown keys never cause an error, and each absent field becomes null.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class QuantityDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QuantityDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "value")

  /**
   * Double::class.javaObjectType asks for the boxed Double type, so a JSON null becomes a Kotlin
   * null instead of failing as it would for a primitive.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "from")

  override fun toString(): String = "GeneratedJsonAdapter(QuantityDto)"

  override fun fromJson(reader: JsonReader): QuantityDto {
    var from: Double? = null
    var to: Double? = null
    var value_: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so {"from":1,"from":2} gives from = 2.0.
        0 -> from = nullableDoubleAdapter.fromJson(reader)
        1 -> to = nullableDoubleAdapter.fromJson(reader)
        2 -> value_ = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return QuantityDto(
        from = from,
        to = to,
        value = value_
    )
  }

  override fun toJson(writer: JsonWriter, value_: QuantityDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    // Null fields are passed to the writer as nulls; whether their keys appear in the output
    // depends on the writer's serializeNulls setting.
    nullableDoubleAdapter.toJson(writer, value_.from)
    writer.name("to")
    nullableDoubleAdapter.toJson(writer, value_.to)
    writer.name("value")
    nullableDoubleAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
