/*
 * Converts RecommendationsForStripePositionDto to and from a JSON object with one optional array,
 * data. Unlike the other DTO adapters here, it never throws for a missing or null value. Both
 * cases leave recommendations null, so callers cannot tell them apart.
 */
package com.evromex.android.foundation.data.recommender

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class RecommendationsForStripePositionDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecommendationsForStripePositionDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableListOfRecommendationDtoAdapter: JsonAdapter<List<RecommendationDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecommendationDto::class.java),
      emptySet(), "recommendations")

  /**
   * 57 is 21 prefix characters plus 35 for the class name plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("RecommendationsForStripePositionDto").append(')') }

  override fun fromJson(reader: JsonReader): RecommendationsForStripePositionDto {
    var recommendations: List<RecommendationDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is stored as it is. Elements still go through RecommendationDto's adapter,
        // so a malformed element fails the whole read.
        0 -> recommendations = nullableListOfRecommendationDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecommendationsForStripePositionDto(
      recommendations = recommendations
    )
  }

  override fun toJson(writer: JsonWriter, value: RecommendationsForStripePositionDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // A null list is passed on to the list adapter, so how it appears in the output depends on the
    // writer's null handling.
    nullableListOfRecommendationDtoAdapter.toJson(writer, value.recommendations)
    writer.endObject()
  }
}
