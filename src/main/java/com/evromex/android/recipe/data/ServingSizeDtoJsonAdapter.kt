/*
 * Converts ServingSizeDto to and from JSON objects with Moshi, handing the nested quantity to the
 * QuantityDto adapter and both text fields to one nullable string adapter. fromJson collects
 * fields in any key order into local variables, then builds the object only after the reader has
 * closed the object. toJson writes the three keys in a fixed order.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ServingSizeDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServingSizeDto>() {
  /**
   * selectName returns positions in this list, so 0, 1 and 2 must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quantity", "unitNotation",
      "comment")

  private val quantityDtoAdapter: JsonAdapter<QuantityDto> = moshi.adapter(QuantityDto::class.java,
      emptySet(), "quantity")

  /**
   * Shared by unitNotation and comment, since both are optional strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "unitNotation")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ServingSizeDto").append(')') }

  override fun fromJson(reader: JsonReader): ServingSizeDto {
    var quantity: QuantityDto? = null
    var unitNotation: String? = null
    var comment: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for quantity fails here, while an absent key fails later at
        // construction.
        0 -> quantity = quantityDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("quantity", "quantity", reader)
        1 -> unitNotation = nullableStringAdapter.fromJson(reader)
        2 -> comment = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, the last value read wins, and an absent unitNotation or comment stays
    // null.
    return ServingSizeDto(
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
        unitNotation = unitNotation,
        comment = comment
    )
  }

  override fun toJson(writer: JsonWriter, value: ServingSizeDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quantity")
    quantityDtoAdapter.toJson(writer, value.quantity)
    writer.name("unitNotation")
    nullableStringAdapter.toJson(writer, value.unitNotation)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value.comment)
    writer.endObject()
  }
}
