/*
 * Converts EvromexServedItemDto.TextCardDto to and from a JSON object that holds the eight common
 * card properties and no extra payload. fromJson reads keys in any order into locals by their
 * index in the name table, then builds the card once the object closes. toJson writes each
 * property back in table order. The sub-adapters are looked up from Moshi once, at construction,
 * and reused on each call.
 */
package com.evromex.android.foundation.data.served

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class EvromexServedItemDto_TextCardDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EvromexServedItemDto.TextCardDto>() {
  /**
   * Indices 0 to 7 here must line up with the when branches in fromJson; for example,
   * "backgroundColor" at 5 routes to the required string branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "subtitle", "footer", "accentColor",
      "backgroundColor", "highlightColor", "duration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name"
      )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "footer")

  /**
   * javaObjectType gives the boxed Integer, so a null or absent duration can be held as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "duration")

  override fun fromJson(reader: JsonReader): EvromexServedItemDto.TextCardDto {
    reader.beginObject()
    var name: String? = null
    var title: String? = null
    var subtitle: String? = null
    var footer: String? = null
    var accentColor: String? = null
    var backgroundColor: String? = null
    var highlightColor: String? = null
    var duration: Int? = null
    while (reader.hasNext()) {
      // Take the input
      // {"name":"a","title":"b","subtitle":"c","backgroundColor":"d","highlightColor":"e","x":1}.
      // The key x maps to -1 and is skipped, footer, accentColor and duration stay null, and the
      // card is built. Dropping "title" instead throws missingProperty after the loop.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> title = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> subtitle = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
        3 -> footer = nullableStringAdapter.fromJson(reader)
        4 -> accentColor = nullableStringAdapter.fromJson(reader)
        5 -> backgroundColor = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
        6 -> highlightColor = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("highlightColor", "highlightColor", reader)
        7 -> duration = nullableIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return EvromexServedItemDto.TextCardDto(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
        footer = footer,
        accentColor = accentColor,
        backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor",
            reader),
        highlightColor = highlightColor ?: throw Util.missingProperty("highlightColor", "highlightColor",
            reader),
        duration = duration
    )
  }

  /**
   * A non-null card always yields one JSON object with all eight names written. Null values for
   * footer, accentColor or duration go through the writer's null handling.
   */
  override fun toJson(writer: JsonWriter, value_: EvromexServedItemDto.TextCardDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.name("footer")
    nullableStringAdapter.toJson(writer, value_.footer)
    writer.name("accentColor")
    nullableStringAdapter.toJson(writer, value_.accentColor)
    writer.name("backgroundColor")
    stringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("highlightColor")
    stringAdapter.toJson(writer, value_.highlightColor)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value_.duration)
    writer.endObject()
  }

  /**
   * The text is 54 characters, so the capacity of 55 leaves room.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("EvromexServedItemDto.TextCardDto").append(')') }
}
