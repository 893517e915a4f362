/*
 * Converts AddRecipeWithSourceRequestDto to and from a JSON object whose only field is recipeIDs.
 * The list body is handed to a Moshi adapter for List<RecipeWithSourceItemDto>. The field is
 * required: reading throws if the key is absent or its value is null. Unknown keys are skipped.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class AddRecipeWithSourceRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddRecipeWithSourceRequestDto>() {

  /**
   * selectName returns 0 for recipeIDs and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recipeIDs")

  private val listOfRecipeWithSourceItemDtoAdapter:
      JsonAdapter<List<RecipeWithSourceItemDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          RecipeWithSourceItemDto::class.java), emptySet(), "recipeIds")

  override fun fromJson(reader: JsonReader): AddRecipeWithSourceRequestDto {
    var recipeIds: List<RecipeWithSourceItemDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here. This error is separate from the missing-key error
        // raised after the loop.
        0 -> recipeIds = listOfRecipeWithSourceItemDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("recipeIds", "recipeIDs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, recipeIds is still null, so this throws a missing-property error.
    return AddRecipeWithSourceRequestDto(
        recipeIds = recipeIds ?: throw Util.missingProperty("recipeIds", "recipeIDs", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddRecipeWithSourceRequestDto?) {
    if (value_ == null) {
      // A null DTO is rejected; wrapping the adapter with nullSafe() makes it write JSON null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recipeIDs")
    listOfRecipeWithSourceItemDtoAdapter.toJson(writer, value_.recipeIds)
    writer.endObject()
  }

  /**
   * Capacity 51 equals the appended text length, 21 + 29 + 1 characters.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("AddRecipeWithSourceRequestDto").append(')') }
}
