/*
 * Converts NutritionGroupDto to and from a JSON object with the keys "name" and
 * "recipeNutritions", using adapters for a string and for a list of nested entries taken from the
 * supplied Moshi instance. Reading stores each known key in a local variable and skips unknown
 * keys. It builds the object only after the closing brace, so both keys must be present and
 * non-null. Writing always emits both keys in the same order.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class NutritionGroupDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NutritionGroupDto>() {
  /**
   * selectName returns a key's index in this list, so the branches 0 and 1 in fromJson depend on
   * this order; any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "recipeNutritions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val listOfRecipeNutritionDtoAdapter:
      JsonAdapter<List<RecipeNutritionDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecipeNutritionDto::class.java),
      emptySet(), "recipeNutritions")

  override fun toString(): String = "GeneratedJsonAdapter(NutritionGroupDto)"

  override fun fromJson(reader: JsonReader): NutritionGroupDto {
    var name: String? = null
    var recipeNutritions: List<RecipeNutritionDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while a repeated key simply overwrites the
        // earlier value.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> recipeNutritions = listOfRecipeNutritionDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("recipeNutritions", "recipeNutritions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is reported here, only after the whole object has been read.
    return NutritionGroupDto(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        recipeNutritions = recipeNutritions ?: throw Util.missingProperty("recipeNutritions",
            "recipeNutritions", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NutritionGroupDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("recipeNutritions")
    listOfRecipeNutritionDtoAdapter.toJson(writer, value_.recipeNutritions)
    writer.endObject()
  }
}
