package com.evromex.android.recipe.data

import a_plugin.JsonReader2
import a_plugin.JsonReaderOptions
import a_plugin.JsonUtil
import a_plugin.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class AggregatedRecipeRatingDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AggregatedRecipeRatingDto>() {
  private val options: JsonReaderOptions = JsonReaderOptions.of("aggregatedRating",
      "numberOfRatings")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "aggregatedRating")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "numberOfRatings")

  /**
   * 21 for "GeneratedJsonAdapter(", 25 for the class name and 1 for ')' give 47.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AggregatedRecipeRatingDto").append(')') }

  public override fun fromJson(reader: JsonReader2): AggregatedRecipeRatingDto {
    var aggregatedRating: Float? = null
    var numberOfRatings: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is rejected at once here. A key that is absent is caught later by
          // missingProperty.
          aggregatedRating = floatAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
              "aggregatedRating", "aggregatedRating", reader)
        }
        1 -> {
          numberOfRatings = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull(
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
    // Any field that is still null at this point never appeared in the object, so construction
    // throws instead of falling back to a default.
    return AggregatedRecipeRatingDto(
        aggregatedRating = aggregatedRating ?: throw JsonUtil.missingProperty("aggregatedRating",
            "aggregatedRating", reader),
        numberOfRatings = numberOfRatings ?: throw JsonUtil.missingProperty("numberOfRatings",
            "numberOfRatings", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: AggregatedRecipeRatingDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aggregatedRating")
    floatAdapter.toJson(writer, value.aggregatedRating)
    writer.name("numberOfRatings")
    intAdapter.toJson(writer, value.numberOfRatings)
    writer.endObject()
  }
}
