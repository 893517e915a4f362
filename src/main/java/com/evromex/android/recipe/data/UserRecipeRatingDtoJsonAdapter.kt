/*
 * Reads and writes UserRecipeRatingDto as a JSON object with a single rating key via Moshi.
 * fromJson skips unknown keys, rejects a missing or null rating, and builds the object after the
 * object closes. toJson writes only the rating.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class UserRecipeRatingDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserRecipeRatingDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rating")

  /**
   * Looked up for the primitive int type, matching the non-null Int property.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "rating")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UserRecipeRatingDto").append(')') }

  override fun fromJson(reader: JsonReader): UserRecipeRatingDto {
    // Boxed and nullable only so that an absent key can be told apart from a rating of 0.
    var rating: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> rating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserRecipeRatingDto(
        rating = rating ?: throw Util.missingProperty("rating", "rating", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserRecipeRatingDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rating")
    intAdapter.toJson(writer, value.rating)
    writer.endObject()
  }
}
