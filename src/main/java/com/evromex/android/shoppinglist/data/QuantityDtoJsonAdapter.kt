/*
 * Maps QuantityDto to and from a JSON object with optional numeric to, from and value fields. All
 * three share one nullable Double adapter, so absent names and explicit nulls both give null and
 * no field is required. Unknown names are skipped.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import a_plugin.ViewHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class QuantityDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QuantityDto>() {
  /**
   * Indices 0, 1 and 2 here select the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("to", "from", "value")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = ViewHelpers.adapter(moshi,
      Double::class.javaObjectType, "to", "adapter(...)")

  /**
   * 33 is the 21-character prefix plus 11 for QuantityDto plus 1.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("QuantityDto").append(')')
  }

  override fun fromJson(reader: JsonReader): QuantityDto {
    var to: Double? = null
    var from: Double? = null
    var value_: Double? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> to = nullableDoubleAdapter.fromJson(reader)
        1 -> from = nullableDoubleAdapter.fromJson(reader)
        2 -> value_ = nullableDoubleAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"from":1.5,"extra":true} yields to = null, from = 1.5 and value = null, with
    // "extra" skipped.
    return QuantityDto(
      to = to,
      from = from,
      value = value_
    )
  }

  /**
   * Each of the three names is written in the order to, from, value, and a null property is handed
   * to the adapter as null.
   */
  override fun toJson(writer: JsonWriter, value: QuantityDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("to")
    nullableDoubleAdapter.toJson(writer, value.to)

    writer.name("from")
    nullableDoubleAdapter.toJson(writer, value.from)

    writer.name("value")
    nullableDoubleAdapter.toJson(writer, value.value)

    writer.endObject()
  }
}
