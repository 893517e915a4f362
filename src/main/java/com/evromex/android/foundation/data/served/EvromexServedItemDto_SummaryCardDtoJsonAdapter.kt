/*
 * Converts EvromexServedItemDto.SummaryCardDto to and from a JSON object, like the other card
 * adapters but with a required tiles list and image string. fromJson gathers values into locals by
 * their name-table index, in any key order, then builds the card after the closing brace. It fails
 * on any required property that is absent. toJson writes all ten properties in table order and
 * hands tiles to a list adapter, which writes each EvromexServedTileDto.
 */
package com.evromex.android.foundation.data.served

import com.squareup.moshi.Types

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class EvromexServedItemDto_SummaryCardDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EvromexServedItemDto.SummaryCardDto>() {
  /**
   * The when in fromJson matches on these positions: "tiles" is 8 and "image" is 9, so adding a
   * name before them shifts both branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("name", "title", "subtitle", "footer", "accentColor", "backgroundColor",
      "highlightColor", "duration", "tiles", "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name"
      )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "footer")

  /**
   * javaObjectType gives the boxed Integer, so a null or absent duration stays null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "duration")

  /**
   * The List element type is built at runtime because List<EvromexServedTileDto> has no class
   * literal of its own.
   */
  private val listOfEvromexServedTileDtoAdapter: JsonAdapter<List<EvromexServedTileDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EvromexServedTileDto::class.java), emptySet(), "tiles")

  /**
   * A tiles value of [] yields an empty list and passes, while null or a missing key throws. Image
   * behaves like the other required strings.
   */
  override fun fromJson(reader: JsonReader): EvromexServedItemDto.SummaryCardDto {
    reader.beginObject()
    var name: String? = null
    var title: String? = null
    var subtitle: String? = null
    var footer: String? = null
    var accentColor: String? = null
    var backgroundColor: String? = null
    var highlightColor: String? = null
    var duration: Int? = null
    var tiles: List<EvromexServedTileDto>? = null
    var image: String? = null
    while (reader.hasNext()) {
      // An explicit null on a required key fails at once through unexpectedNull, but an absent key
      // is caught only after the loop by missingProperty. Footer, accentColor and duration accept
      // both, and duplicate keys overwrite.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the key and skipValue the whole value, so the loop resumes on the
          // next key.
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
        // Each array element is read by the adapter Moshi resolved for EvromexServedTileDto, so a
        // tile missing title or subtitle fails the whole card.
        8 -> tiles = listOfEvromexServedTileDtoAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("tiles", "tiles", reader)
        9 -> image = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("image", "image", reader)
      }
    }
    reader.endObject()
    return EvromexServedItemDto.SummaryCardDto(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
        footer = footer,
        accentColor = accentColor,
        backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor", "backgroundColor",
            reader),
        highlightColor = highlightColor ?: throw Util.missingProperty("highlightColor", "highlightColor",
            reader),
        duration = duration,
        tiles = tiles ?: throw Util.missingProperty("tiles", "tiles", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader)
    )
  }

  /**
   * The names for footer, accentColor and duration are always written, so whether their null
   * values appear depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: EvromexServedItemDto.SummaryCardDto?) {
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
    writer.name("tiles")
    listOfEvromexServedTileDtoAdapter.toJson(writer, value_.tiles)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  /**
   * The text is 21 + 35 + 1 = 57 characters, so the capacity of 58 avoids regrowth.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("EvromexServedItemDto.SummaryCardDto")
      .append(')') }
}
