/*
 * Converts RecommendationNotificationStatusDto to and from a JSON object holding one string array,
 * seenRecipeIds. Reading scans all names, keeps the array in a nullable local and checks for it
 * only after endObject. Writing emits that single key through the same list adapter.
 */
package com.evromex.android.foundation.data.recommender

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class RecommendationNotificationStatusDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecommendationNotificationStatusDto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("seenRecipeIds")

  /**
   * Built with Types.newParameterizedType so Moshi resolves List<String> with its element type
   * rather than as a raw List.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "seenRecipeIds")

  /**
   * 57 is 21 prefix characters plus 35 for the class name plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("RecommendationNotificationStatusDto").append(')') }

  override fun fromJson(reader: JsonReader): RecommendationNotificationStatusDto {
    var seenRecipeIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> seenRecipeIds = listOfStringAdapter.fromJson(reader) ?: throw
            // An empty array is accepted and gives an empty list; only a null or an absent key
            // fails.
            Util.unexpectedNull("seenRecipeIds", "seenRecipeIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecommendationNotificationStatusDto(
      seenRecipeIds = seenRecipeIds ?: throw Util.missingProperty("seenRecipeIds", "seenRecipeIds",
          reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RecommendationNotificationStatusDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seenRecipeIds")
    listOfStringAdapter.toJson(writer, value.seenRecipeIds)
    writer.endObject()
  }
}
