/*
 * Converts CookingHistoryEntryDto to and from a JSON object with the keys "details" and "recipe",
 * passing each value to a nested adapter taken from the Moshi instance at construction. fromJson
 * keeps both fields in locals that start as null, so a missing key and an explicit JSON null both
 * give a null property. toJson always writes both keys, including null values.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class CookingHistoryEntryDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CookingHistoryEntryDto>() {
  /**
   * The index order must match the when branches in fromJson: 0 is details and 1 is recipe.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("details", "recipe")

  private val nullableDetailsDtoAdapter: JsonAdapter<DetailsDto?> =
      moshi.adapter(DetailsDto::class.java, emptySet(), "details")

  private val nullableRecipeDtoAdapter: JsonAdapter<RecipeDto?> =
      moshi.adapter(RecipeDto::class.java, emptySet(), "recipe")

  public override fun fromJson(reader: JsonReader): CookingHistoryEntryDto {
    var details: DetailsDto? = null
    var recipe: RecipeDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> details = nullableDetailsDtoAdapter.fromJson(reader)
        1 -> recipe = nullableRecipeDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CookingHistoryEntryDto(
        details = details,
        recipe = recipe,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CookingHistoryEntryDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("details")
    nullableDetailsDtoAdapter.toJson(writer, value_.details)
    writer.name("recipe")
    nullableRecipeDtoAdapter.toJson(writer, value_.recipe)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(CookingHistoryEntryDto)"
}
