/*
 * Reads and writes ItemOwnershipDto as a flat JSON object with keys id, isOwned and
 * ownedTimestamp. fromJson matches each key to an index in the options table, keeps the last value
 * seen for each key and skips unknown keys. Once the object closes, it checks that id and isOwned
 * were set. toJson writes all three keys in a fixed order.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class ItemOwnershipDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ItemOwnershipDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "isOwned",
      "ownedTimestamp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isOwned")

  /**
   * Uses the boxed Long type so a JSON null can be read and written instead of failing as a
   * primitive would.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "ownedTimestamp")

  public override fun fromJson(reader: JsonReader): ItemOwnershipDto {
    reader.beginObject()

    var id: String? = null
    var isOwned: Boolean? = null
    var ownedTimestamp: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          isOwned = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOwned", "isOwned", reader)
        }
        2 -> {
          // No null check: a null value and an absent key both leave ownedTimestamp null.
          ownedTimestamp = nullableLongAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return ItemOwnershipDto(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      isOwned = isOwned ?: throw Util.missingProperty("isOwned", "isOwned", reader),
      ownedTimestamp = ownedTimestamp,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ItemOwnershipDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("isOwned")
    booleanAdapter.toJson(writer, value_.isOwned)
    // The key is written even when the timestamp is null; whether the pair reaches the output then
    // depends on the writer's serializeNulls setting.
    writer.name("ownedTimestamp")
    nullableLongAdapter.toJson(writer, value_.ownedTimestamp)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ItemOwnershipDto").append(')') }
}
