/*
 * Reads and writes NorthforkIngredientQuantityDto as a one-key JSON object, mapping the key
 * "value" to the quantity property. fromJson skips any other key and never fails on a missing or
 * null value; both give a null quantity. toJson writes the key back through the same nullable
 * adapter.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class NorthforkIngredientQuantityDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NorthforkIngredientQuantityDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  /**
   * Boxed Double so that null passes through; a JSON number such as 1.5 reads as 1.5, and a
   * repeated key keeps the last value.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "quantity")

  public override fun fromJson(reader: JsonReader): NorthforkIngredientQuantityDto {
    reader.beginObject()

    var quantity: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          quantity = nullableDoubleAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return NorthforkIngredientQuantityDto(
      quantity = quantity,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NorthforkIngredientQuantityDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("value")
    nullableDoubleAdapter.toJson(writer, value_.quantity)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("NorthforkIngredientQuantityDto").append(')') }
}
