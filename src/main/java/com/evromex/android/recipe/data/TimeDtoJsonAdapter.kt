/*
 * Converts TimeDto to and from JSON objects with Moshi, and every field is required. fromJson
 * gathers keys in any order and skips unknown ones, then builds the object after the closing
 * brace. toJson writes type, quantity and comment in that order. The QuantityDto adapter handles
 * the quantity, and one string adapter serves both type and comment.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class TimeDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TimeDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "quantity", "comment")

  /**
   * Non-null string adapter, reused for comment as well as type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val quantityDtoAdapter: JsonAdapter<QuantityDto> = moshi.adapter(QuantityDto::class.java,
      emptySet(), "quantity")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("TimeDto").append(')') }

  override fun fromJson(reader: JsonReader): TimeDto {
    var type: String? = null
    var quantity: QuantityDto? = null
    var comment: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for type, quantity or comment throws unexpectedNull at the offending value.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> quantity = quantityDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("quantity", "quantity", reader)
        2 -> comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
            "comment", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty here. The checks run type, then quantity,
    // then comment, so {"comment":"x"} reports type first.
    return TimeDto(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
        comment = comment ?: throw Util.missingProperty("comment", "comment", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TimeDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("quantity")
    quantityDtoAdapter.toJson(writer, value.quantity)
    writer.name("comment")
    stringAdapter.toJson(writer, value.comment)
    writer.endObject()
  }
}
