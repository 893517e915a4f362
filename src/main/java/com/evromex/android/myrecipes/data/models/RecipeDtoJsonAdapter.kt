/*
 * Reads and writes RecipeDto as a JSON object through Moshi, with one shared adapter for all four
 * string fields and one for the nested AssetDto. fromJson starts every field at null, fills only
 * the keys it finds, and skips unknown keys. toJson always writes all five names in a fixed order
 * and rejects a null recipe.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import a_plugin.ViewHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class RecipeDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecipeDto>() {
  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the 0 to 4 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "assets", "type",
      "totalTime")

  private val nullableStringAdapter: JsonAdapter<String?> =
      ViewHelpers.adapterOf(moshi, String::class.java, "id", "adapter(...)")

  private val nullableAssetDtoAdapter: JsonAdapter<AssetDto?> =
      ViewHelpers.adapterOf(moshi, AssetDto::class.java, "assets", "adapter(...)")

  /**
   * Expects a JSON object, since beginObject fails on any other token. An absent key leaves its
   * field null, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): RecipeDto {
    var id: String? = null
    var title: String? = null
    var assets: AssetDto? = null
    var type: String? = null
    var totalTime: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // For example, a key "type" returns 3 and sets type, while a key "rating" returns -1 and is
      // dropped.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> assets = nullableAssetDtoAdapter.fromJson(reader)
        3 -> type = nullableStringAdapter.fromJson(reader)
        4 -> totalTime = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // unknown name: skip it together with its value
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecipeDto(
        id = id,
        title = title,
        assets = assets,
        type = type,
        totalTime = totalTime
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecipeDto?) {
    if (value_ == null) {
      // Null is refused here rather than written, so callers that may pass null must wrap the
      // adapter in nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("assets")
    nullableAssetDtoAdapter.toJson(writer, value_.assets)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("totalTime")
    nullableStringAdapter.toJson(writer, value_.totalTime)
    writer.endObject()
  }

  override fun toString(): String = ViewHelpers.newBuilderWithCapacity(31,
      "GeneratedJsonAdapter(RecipeDto)")
}
