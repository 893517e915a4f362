/*
 * Converts JSON objects to and from ForYouComponentDto.RecommendationStripeDto with Moshi.
 * fromJson collects `_id`, `_type`, `name`, `displayVariant` and a nested `stripe` object into
 * local variables. Those locals are named differently from the DTO properties and are mapped by
 * name in the constructor call. toJson writes the five keys back in the same order.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ForYouComponentDto_RecommendationStripeDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ForYouComponentDto.RecommendationStripeDto>() {
  /**
   * Indices 0 to 4 are the branch numbers used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "_type", "name",
      "displayVariant", "stripe")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Nested `stripe` objects are decoded entirely by the StripeDto adapter that Moshi supplies; a
   * JSON null gives a null stripe.
   */
  private val nullableStripeDtoAdapter: JsonAdapter<StripeDto?> =
      moshi.adapter(StripeDto::class.java, emptySet(), "stripe")

  public override fun fromJson(reader: JsonReader): ForYouComponentDto.RecommendationStripeDto {
    var stripeId: String? = null
    var stripeType: String? = null
    var stripeName: String? = null
    var displayVariant: String? = null
    var stripeDto: StripeDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // The local stripeId feeds the id property, and the error messages use the property and
        // key names, not the local name.
        0 -> stripeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        1 -> stripeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "_type", reader)
        2 -> stripeName = nullableStringAdapter.fromJson(reader)
        3 -> displayVariant = nullableStringAdapter.fromJson(reader)
        4 -> stripeDto = nullableStripeDtoAdapter.fromJson(reader)
        else -> {}
      }
    }
    reader.endObject()

    // A missing `_id` or `_type` fails here after endObject, whereas an explicit null for either
    // has already failed inside the loop.
    return ForYouComponentDto.RecommendationStripeDto(
        id = stripeId ?: throw Util.missingProperty("id", "_id", reader),
        type = stripeType ?: throw Util.missingProperty("type", "_type", reader),
        name = stripeName,
        displayVariant = displayVariant,
        stripe = stripeDto
    )
  }

  public override fun toJson(writer: JsonWriter,
      value: ForYouComponentDto.RecommendationStripeDto?) {
    // Null values are rejected here; wrap the adapter with nullSafe() to allow them.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("_type")
    stringAdapter.toJson(writer, value.type)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("displayVariant")
    nullableStringAdapter.toJson(writer, value.displayVariant)
    writer.name("stripe")
    nullableStripeDtoAdapter.toJson(writer, value.stripe)
    writer.endObject()
  }

  /**
   * The capacity 64 matches the length of the appended label.
   */
  public override fun toString(): String = buildString(64) { append("GeneratedJsonAdapter(ForYouComponentDto.RecommendationStripeDto)") }
}
