/*
 * Reads and writes CookingHistoryResponseDto as a JSON object with the single known key "entries".
 * The list itself goes to an adapter for the type that Failures.newParameterizedType builds from
 * List and CookingHistoryEntryDto. Other keys are skipped, and a missing or null "entries" leaves
 * the property null. toJson always writes "entries", even when the list is null.
 */
package com.evromex.android.myrecipes.data.models

import a_plugin.Failures
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class CookingHistoryResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CookingHistoryResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entries")

  /**
   * The last argument is the Kotlin property name cookingHistory, not the JSON key "entries".
   */
  private val nullableListOfCookingHistoryEntryDtoAdapter:
      JsonAdapter<List<CookingHistoryEntryDto>?> =
      moshi.adapter(Failures.newParameterizedType(List::class.java, CookingHistoryEntryDto::class.java),
      emptySet(), "cookingHistory")

  public override fun fromJson(reader: JsonReader): CookingHistoryResponseDto {
    var cookingHistory: List<CookingHistoryEntryDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cookingHistory = nullableListOfCookingHistoryEntryDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CookingHistoryResponseDto(
        cookingHistory = cookingHistory,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CookingHistoryResponseDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entries")
    nullableListOfCookingHistoryEntryDtoAdapter.toJson(writer, value_.cookingHistory)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(CookingHistoryResponseDto)"
}
