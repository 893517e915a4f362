/*
 * Converts EditAdditionalItemsDto to and from a JSON object whose only known key,
 * "additionalItems", holds the list that the Kotlin property items carries. fromJson walks the
 * object's keys, hands the list to a nested adapter from Moshi and skips unknown keys. It fails if
 * the list is null or absent. toJson writes the same single key back.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class EditAdditionalItemsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EditAdditionalItemsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("additionalItems")

  /**
   * Adapter for List<EditAdditionalItemDto>, built once per instance; Moshi supplies the element
   * adapter, so each list item goes through the adapter registered for EditAdditionalItemDto.
   */
  private val listOfEditAdditionalItemDtoAdapter: JsonAdapter<List<EditAdditionalItemDto>>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      EditAdditionalItemDto::class.java), emptySet(), "items")

  public override fun fromJson(reader: JsonReader): EditAdditionalItemsDto {
    reader.beginObject()

    var items: List<EditAdditionalItemDto>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          items = listOfEditAdditionalItemDtoAdapter.fromJson(reader)
          // An explicit JSON null is rejected here, while a missing key is caught only after the
          // loop; a repeated key keeps the last list read.
          if (items == null) {
            throw Util.unexpectedNull("items", "additionalItems", reader)
          }
        }
      }
    }

    reader.endObject()

    if (items == null) {
      throw Util.missingProperty("items", "additionalItems", reader)
    }

    return EditAdditionalItemsDto(
        items = items
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EditAdditionalItemsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("additionalItems")
    listOfEditAdditionalItemDtoAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("EditAdditionalItemsDto").append(')') }
}
