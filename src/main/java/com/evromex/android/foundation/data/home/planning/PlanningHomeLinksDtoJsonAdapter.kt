/*
 * Converts PlanningHomeLinksDto to and from a JSON object. Reading walks the object's names once,
 * matches each name to an index in the options table, and passes its value to one shared LinkDto
 * adapter. Writing emits all seven names in a fixed order. The order of names in options must stay
 * in step with the branches in fromJson.
 */
package com.evromex.android.foundation.data.home.planning

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

class PlanningHomeLinksDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlanningHomeLinksDto>() {
  /**
   * selectName returns a name's position in this list, 0 to 6, or -1 for any other name;
   * reordering it silently swaps the properties that values land in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("self", "planning:api-my-week",
      "planning:api-my-day", "planning:api-my-week-enhanced-from-date",
      "planning:api-my-day-enhanced", "planning:api-my-day-enhanced-recipes",
      "planning:api-my-day-enhanced-move-recipe")

  /**
   * All seven properties hold a LinkDto, so one adapter, looked up once per instance, serves every
   * field.
   */
  private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> = moshi.adapter(LinkDto::class.java,
      emptySet(), "self")

  override fun fromJson(reader: JsonReader): PlanningHomeLinksDto {
    // Each local starts as null, so a name missing from the JSON leaves that property null in the
    // result.
    var self: LinkDto? = null
    var planningApiMyWeek: LinkDto? = null
    var planningApiMyDay: LinkDto? = null
    var planningApiMyWeekEnhancedFromDate: LinkDto? = null
    var planningApiMyDayEnhanced: LinkDto? = null
    var planningApiMyDayEnhancedRecipes: LinkDto? = null
    var planningApiMyDayEnhancedMoveRecipe: LinkDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a name appears twice, the later value overwrites the earlier one, so the last
      // occurrence wins.
      when (reader.selectName(options)) {
        0 -> self = nullableLinkDtoAdapter.fromJson(reader)
        1 -> planningApiMyWeek = nullableLinkDtoAdapter.fromJson(reader)
        2 -> planningApiMyDay = nullableLinkDtoAdapter.fromJson(reader)
        3 -> planningApiMyWeekEnhancedFromDate = nullableLinkDtoAdapter.fromJson(reader)
        4 -> planningApiMyDayEnhanced = nullableLinkDtoAdapter.fromJson(reader)
        5 -> planningApiMyDayEnhancedRecipes = nullableLinkDtoAdapter.fromJson(reader)
        6 -> planningApiMyDayEnhancedMoveRecipe = nullableLinkDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value must both be skipped so that the reader stays positioned on the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlanningHomeLinksDto(
        self = self,
        planningApiMyWeek = planningApiMyWeek,
        planningApiMyDay = planningApiMyDay,
        planningApiMyWeekEnhancedFromDate = planningApiMyWeekEnhancedFromDate,
        planningApiMyDayEnhanced = planningApiMyDayEnhanced,
        planningApiMyDayEnhancedRecipes = planningApiMyDayEnhancedRecipes,
        planningApiMyDayEnhancedMoveRecipe = planningApiMyDayEnhancedMoveRecipe
    )
  }

  override fun toJson(writer: JsonWriter, value: PlanningHomeLinksDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null links are also passed to the writer. Whether their names appear in the output depends
    // on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("self")
    nullableLinkDtoAdapter.toJson(writer, value.self)
    writer.name("planning:api-my-week")
    nullableLinkDtoAdapter.toJson(writer, value.planningApiMyWeek)
    writer.name("planning:api-my-day")
    nullableLinkDtoAdapter.toJson(writer, value.planningApiMyDay)
    writer.name("planning:api-my-week-enhanced-from-date")
    nullableLinkDtoAdapter.toJson(writer, value.planningApiMyWeekEnhancedFromDate)
    writer.name("planning:api-my-day-enhanced")
    nullableLinkDtoAdapter.toJson(writer, value.planningApiMyDayEnhanced)
    writer.name("planning:api-my-day-enhanced-recipes")
    nullableLinkDtoAdapter.toJson(writer, value.planningApiMyDayEnhancedRecipes)
    writer.name("planning:api-my-day-enhanced-move-recipe")
    nullableLinkDtoAdapter.toJson(writer, value.planningApiMyDayEnhancedMoveRecipe)
    writer.endObject()
  }

  /**
   * Gives a readable label naming PlanningHomeLinksDto when the adapter is printed.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PlanningHomeLinksDto").append(')')
    }
}
