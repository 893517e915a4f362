package com.evromex.android.foundation.data.home.recipe

import a_plugin.JsonReaderOptions
import a_plugin.JsonWriter
import a_plugin.JsonReader

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

class RecipeHomeLinksDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecipeHomeLinksDto>() {
  /**
   * Each name's position in this list is its branch number in the when below, so add or reorder
   * names in both places together.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("self", "recipe:health-check",
      "recipe:details", "recipe-variants")

  /**
   * One adapter serves all four links, since they share the LinkDto type.
   */
  private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> = moshi.adapter(LinkDto::class.java,
      emptySet(), "self")

  override fun fromJson(reader: JsonReader): RecipeHomeLinksDto {
    // Every field starts null, so a key missing from the JSON yields null, and a repeated key
    // keeps its last value.
    var self: LinkDto? = null
    var recipeHealthCheck: LinkDto? = null
    var recipeDetails: LinkDto? = null
    var recipeVariants: LinkDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> self = nullableLinkDtoAdapter.fromJson(reader)
        1 -> recipeHealthCheck = nullableLinkDtoAdapter.fromJson(reader)
        2 -> recipeDetails = nullableLinkDtoAdapter.fromJson(reader)
        3 -> recipeVariants = nullableLinkDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecipeHomeLinksDto(
        self = self,
        recipeHealthCheck = recipeHealthCheck,
        recipeDetails = recipeDetails,
        recipeVariants = recipeVariants
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecipeHomeLinksDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    nullableLinkDtoAdapter.toJson(writer, value_.self)
    writer.name("recipe:health-check")
    nullableLinkDtoAdapter.toJson(writer, value_.recipeHealthCheck)
    writer.name("recipe:details")
    nullableLinkDtoAdapter.toJson(writer, value_.recipeDetails)
    writer.name("recipe-variants")
    nullableLinkDtoAdapter.toJson(writer, value_.recipeVariants)
    writer.endObject()
  }

  /**
   * Capacity 40 is the exact length: 21 for "GeneratedJsonAdapter(", 18 for the class name and 1
   * for ')'.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("RecipeHomeLinksDto").append(')')
  }
}
