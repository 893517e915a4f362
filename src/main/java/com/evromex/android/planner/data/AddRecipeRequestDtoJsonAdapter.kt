/*
 * Converts between a JSON object and AddRecipeRequestDto using the keys dayKey, recipeIds and
 * recipeSource. Reading and writing share the options table and two nullable delegate adapters,
 * which are built once from the Moshi instance passed to the constructor.
 */
package com.evromex.android.planner.data

import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class AddRecipeRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddRecipeRequestDto>() {
  /**
   * Each name's position here is the index selectName returns, so 0 is dayKey, 1 is recipeIds and
   * 2 is recipeSource, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dayKey",
      "recipeIds",
      "recipeSource")

  /**
   * One adapter serves both dayKey and recipeSource; the last argument only names a property for
   * Moshi's error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "dayKey")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "recipeIds")

  /**
   * A key missing from the input leaves its property null, and a key given twice keeps the last
   * value read.
   */
  override fun fromJson(reader: JsonReader): AddRecipeRequestDto {
    var dayKey: String? = null
    var recipeIds: List<String>? = null
    var recipeSource: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dayKey = nullableStringAdapter.fromJson(reader)
        1 -> recipeIds = nullableListOfStringAdapter.fromJson(reader)
        2 -> recipeSource = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddRecipeRequestDto(
        dayKey = dayKey,
        recipeIds = recipeIds,
        recipeSource = recipeSource
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddRecipeRequestDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dayKey")
    nullableStringAdapter.toJson(writer, value_.dayKey)
    writer.name("recipeIds")
    nullableListOfStringAdapter.toJson(writer, value_.recipeIds)
    writer.name("recipeSource")
    nullableStringAdapter.toJson(writer, value_.recipeSource)
    writer.endObject()
  }

  /**
   * The capacity 41 is the exact result length: 21 characters for the prefix, 19 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AddRecipeRequestDto").append(')')
  }
}
