package com.evromex.android.foundation.data.served

import a_plugin.JsonReaderOptions
import a_plugin.JsonWriter
import com.squareup.moshi.internal.Util
import a_plugin.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

// Generated code from Moshi Kotlin codegen.
public class EvromexServedItemDto_IntroCardDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EvromexServedItemDto.IntroCardDto>() {
  /**
   * Branch numbers in the when below are positions in this list, from name at 0 to image at 8.
   * Changing the order means renumbering the branches.
   */
  private val options: JsonReaderOptions = JsonReaderOptions.of("name", "title", "subtitle",
      "footer", "accentColor", "backgroundColor", "highlightColor", "duration", "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "footer")

  /**
   * The boxed Integer type keeps a null duration as null rather than zero.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

  override fun toString(): String =
      buildString(56) { append("GeneratedJsonAdapter(EvromexServedItemDto.IntroCardDto)") }

  override fun fromJson(reader: JsonReader): EvromexServedItemDto.IntroCardDto {
    // A local that is still null after the loop marks a key the input never gave. Required ones
    // are rejected in the constructor call.
    var name: String? = null
    var title: String? = null
    var subtitle: String? = null
    var footer: String? = null
    var accentColor: String? = null
    var backgroundColor: String? = null
    var highlightColor: String? = null
    var duration: Int? = null
    var image: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A required key holding an explicit JSON null fails here, during reading. If a key
        // repeats, its last value is kept.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
            "subtitle", reader)
        // footer, accentColor and duration take null or absence without any check.
        3 -> footer = nullableStringAdapter.fromJson(reader)
        4 -> accentColor = nullableStringAdapter.fromJson(reader)
        5 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
        6 -> highlightColor = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("highlightColor", "highlightColor", reader)
        7 -> duration = nullableIntAdapter.fromJson(reader)
        8 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
      }
    }
    reader.endObject()
    return EvromexServedItemDto.IntroCardDto(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
        footer = footer,
        accentColor = accentColor,
        backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor",
            "backgroundColor", reader),
        highlightColor = highlightColor ?: throw Util.missingProperty("highlightColor",
            "highlightColor", reader),
        duration = duration,
        image = image ?: throw Util.missingProperty("image", "image", reader)
    )
  }

  /**
   * Writes all nine keys in options order. Nullable fields go through the nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value: EvromexServedItemDto.IntroCardDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("footer")
    nullableStringAdapter.toJson(writer, value.footer)
    writer.name("accentColor")
    nullableStringAdapter.toJson(writer, value.accentColor)
    writer.name("backgroundColor")
    stringAdapter.toJson(writer, value.backgroundColor)
    writer.name("highlightColor")
    stringAdapter.toJson(writer, value.highlightColor)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value.duration)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.endObject()
  }
}
