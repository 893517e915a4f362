/*
 * Converts `AggregatedRecipeRatingDto` to and from JSON with the keys "aggregatedRating" and
 * "numberOfRatings". Unlike the all-nullable DTOs, both fields are required. A JSON null fails
 * while it is read, and an absent key fails after the object closes. Unknown keys are skipped.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class AggregatedRecipeRatingDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AggregatedRecipeRatingDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("aggregatedRating",
      "numberOfRatings")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "aggregatedRating")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "numberOfRatings")

  /**
   * Capacity 47 is 21 for "GeneratedJsonAdapter(", 25 for "AggregatedRecipeRatingDto" and 1 for
   * ")".
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AggregatedRecipeRatingDto").append(')') }

  public override fun fromJson(reader: JsonReader): AggregatedRecipeRatingDto {
    // These locals are nullable only to record whether each key was seen; null here means
    // "absent", never a JSON null.
    var aggregatedRating: Float? = null
    var numberOfRatings: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws at once, naming the field, instead of being stored.
          aggregatedRating = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "aggregatedRating", "aggregatedRating", reader)
        }
        1 -> {
          numberOfRatings = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "numberOfRatings", "numberOfRatings", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and constructing the DTO throws a
    // missing-property error; for example, {"aggregatedRating": 4.5} fails on "numberOfRatings".
    return AggregatedRecipeRatingDto(
        aggregatedRating = aggregatedRating ?: throw Util.missingProperty("aggregatedRating",
            "aggregatedRating", reader),
        numberOfRatings = numberOfRatings ?: throw Util.missingProperty("numberOfRatings",
            "numberOfRatings", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: AggregatedRecipeRatingDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, in the same order as the options table.
    writer.beginObject()
    writer.name("aggregatedRating")
    floatAdapter.toJson(writer, value.aggregatedRating)
    writer.name("numberOfRatings")
    intAdapter.toJson(writer, value.numberOfRatings)
    writer.endObject()
  }
}
