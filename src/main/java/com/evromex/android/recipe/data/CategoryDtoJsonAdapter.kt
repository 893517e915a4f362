/*
 * Converts `CategoryDto` to and from a JSON object with six string keys. Reading fills one local
 * per key through a shared nullable-string adapter and then builds the DTO. Missing keys and JSON
 * nulls both become null, and unrecognised keys are skipped. Writing emits all six keys in a fixed
 * order.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class CategoryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryDto>() {
  /**
   * The position of each name here is the index that `selectName` returns in the `when` below, so
   * adding or reordering a key means changing both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "subtitle",
      "colorCode", "defaultTitle", "defaultSubTitle")

  /**
   * A single adapter serves all six fields because they share the type `String?`.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Capacity 33 is 21 for "GeneratedJsonAdapter(", 11 for "CategoryDto" and 1 for ")".
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CategoryDto").append(')') }

  public override fun fromJson(reader: JsonReader): CategoryDto {
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var colorCode: String? = null
    var defaultTitle: String? = null
    var defaultSubTitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites its earlier value, and an index of -1 means the name is not in
      // the table.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> subtitle = nullableStringAdapter.fromJson(reader)
        3 -> colorCode = nullableStringAdapter.fromJson(reader)
        4 -> defaultTitle = nullableStringAdapter.fromJson(reader)
        5 -> defaultSubTitle = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Nothing is validated before construction, so an empty object {} yields a DTO whose fields
    // are all null.
    reader.endObject()
    return CategoryDto(
        id = id,
        title = title,
        subtitle = subtitle,
        colorCode = colorCode,
        defaultTitle = defaultTitle,
        defaultSubTitle = defaultSubTitle
    )
  }

  public override fun toJson(writer: JsonWriter, value: CategoryDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields still get their key written, in the same order as the options table.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("colorCode")
    nullableStringAdapter.toJson(writer, value.colorCode)
    writer.name("defaultTitle")
    nullableStringAdapter.toJson(writer, value.defaultTitle)
    writer.name("defaultSubTitle")
    nullableStringAdapter.toJson(writer, value.defaultSubTitle)
    writer.endObject()
  }
}
