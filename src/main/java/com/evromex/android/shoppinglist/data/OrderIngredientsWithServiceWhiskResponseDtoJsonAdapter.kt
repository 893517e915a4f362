/*
 * Reads and writes OrderIngredientsWithServiceWhiskResponseDto as a JSON object holding one
 * required landingUrl string. fromJson skips unknown names and keeps the last landingUrl when the
 * name repeats. It fails if the value is null or never appears. toJson writes that one name.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import a_plugin.ViewHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class OrderIngredientsWithServiceWhiskResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderIngredientsWithServiceWhiskResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("landingUrl")

  private val stringAdapter: JsonAdapter<String> = ViewHelpers.adapter(moshi, String::class.java,
      "landingUrl", "adapter(...)")

  /**
   * 65 is 21 prefix characters, 43 for the type name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("OrderIngredientsWithServiceWhiskResponseDto")
          .append(')')
  }

  override fun fromJson(reader: JsonReader): OrderIngredientsWithServiceWhiskResponseDto {
    var landingUrl: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws unexpectedNull immediately, distinct from the missingProperty thrown
        // below when the name never occurs.
        0 -> landingUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("landingUrl",
            "landingUrl", reader)
      }
    }
    reader.endObject()
    return OrderIngredientsWithServiceWhiskResponseDto(
      landingUrl = landingUrl ?: throw Util.missingProperty("landingUrl", "landingUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderIngredientsWithServiceWhiskResponseDto?) {
    // Null input throws; a caller that must write null has to wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("landingUrl")
    stringAdapter.toJson(writer, value.landingUrl)

    writer.endObject()
  }
}
