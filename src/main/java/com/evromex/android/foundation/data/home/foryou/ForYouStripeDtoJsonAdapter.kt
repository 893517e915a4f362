/*
 * Reads and writes ForYouStripeDto as a JSON object with four required keys. String, Int and
 * recommendation-list adapters come from Moshi once, at construction, and are reused on every
 * call. fromJson collects values into nullable locals in any key order and builds the object only
 * after the closing brace. toJson writes the keys in a fixed order.
 */
package com.evromex.android.foundation.data.home.foryou

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class ForYouStripeDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ForYouStripeDto>() {
  /**
   * Positions here are the numbers selectName returns, so the when branches in fromJson must keep
   * this same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stripeTopic", "stripeTitle",
      "stripePosition", "recipes")

  /**
   * The field name only labels lookup errors; this one adapter also reads and writes stripeTitle.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "stripeTopic")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "stripePosition")

  private val listOfForYouRecommendationDtoAdapter: JsonAdapter<List<ForYouRecommendationDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ForYouRecommendationDto::class.java), emptySet(), "recipes")

  @Suppress("UNCHECKED_CAST")
  public override fun fromJson(reader: JsonReader): ForYouStripeDto {
    var stripeTopic: String? = null
    var stripeTitle: String? = null
    var stripePosition: Int? = null
    var recipes: List<ForYouRecommendationDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that repeats overwrites the earlier value, and unknown keys are skipped with their
      // values. An explicit null is rejected at once with an error naming the property and the
      // reader's path.
      when (reader.selectName(options)) {
        0 -> stripeTopic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stripeTopic",
            "stripeTopic", reader)
        1 -> stripeTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stripeTitle",
            "stripeTitle", reader)
        2 -> stripePosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stripePosition",
            "stripePosition", reader)
        3 -> recipes = listOfForYouRecommendationDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("recipes", "recipes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves its local null, so construction throws a missing-property error. For
    // example, an object lacking recipes fails here instead of giving an empty list.
    return ForYouStripeDto(
        stripeTopic = stripeTopic ?: throw Util.missingProperty("stripeTopic", "stripeTopic",
            reader),
        stripeTitle = stripeTitle ?: throw Util.missingProperty("stripeTitle", "stripeTitle",
            reader),
        stripePosition = stripePosition ?: throw Util.missingProperty("stripePosition",
            "stripePosition", reader),
        recipes = recipes ?: throw Util.missingProperty("recipes", "recipes", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ForYouStripeDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stripeTopic")
    stringAdapter.toJson(writer, value.stripeTopic)
    writer.name("stripeTitle")
    stringAdapter.toJson(writer, value.stripeTitle)
    writer.name("stripePosition")
    intAdapter.toJson(writer, value.stripePosition)
    writer.name("recipes")
    listOfForYouRecommendationDtoAdapter.toJson(writer, value.recipes)
    writer.endObject()
  }

  /**
   * The capacity 37 is the exact length: 21 for GeneratedJsonAdapter( plus 15 for ForYouStripeDto
   * plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ForYouStripeDto").append(')') }
}
