package com.evromex.android.foundation.data.home.recipe

import a_plugin.c66
import a_plugin.e66
import a_plugin.r66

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
  private val options: c66 = c66.a("self", "recipe:health-check",
      "recipe:details", "recipe-variants")

  /**
   * One adapter serves all four links, since they share the LinkDto type.
   */
  private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> = moshi.adapter(LinkDto::class.java,
      emptySet(), "self")

  override fun a(reader: e66): RecipeHomeLinksDto {
    // Every field starts null, so a key missing from the JSON yields null, and a repeated key
    // keeps its last value.
    var self: LinkDto? = null
    var recipeHealthCheck: LinkDto? = null
    var recipeDetails: LinkDto? = null
    var recipeVariants: LinkDto? = null
    reader.J()
    while (reader.o0()) {
      when (reader.C0(options)) {
        0 -> self = nullableLinkDtoAdapter.a(reader)
        1 -> recipeHealthCheck = nullableLinkDtoAdapter.a(reader)
        2 -> recipeDetails = nullableLinkDtoAdapter.a(reader)
        3 -> recipeVariants = nullableLinkDtoAdapter.a(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.E0()
          reader.F0()
        }
      }
    }
    reader.c0()
    return RecipeHomeLinksDto(
        self = self,
        recipeHealthCheck = recipeHealthCheck,
        recipeDetails = recipeDetails,
        recipeVariants = recipeVariants
    )
  }

  override fun f(writer: r66, value_: RecipeHomeLinksDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.J()
    writer.o0("self")
    nullableLinkDtoAdapter.f(writer, value_.self)
    writer.o0("recipe:health-check")
    nullableLinkDtoAdapter.f(writer, value_.recipeHealthCheck)
    writer.o0("recipe:details")
    nullableLinkDtoAdapter.f(writer, value_.recipeDetails)
    writer.o0("recipe-variants")
    nullableLinkDtoAdapter.f(writer, value_.recipeVariants)
    writer.Y()
  }

  /**
   * Capacity 40 is the exact length: 21 for "GeneratedJsonAdapter(", 18 for the class name and 1
   * for ')'.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("RecipeHomeLinksDto").append(')')
  }
}
