/*
 * Maps EvromexServedItemDto.AnimationCardDto to and from a JSON object. It uses the same nine
 * keys, adapters and checks as the animated welcome card adapter. Parsing keeps each matched value
 * in a local variable until the object closes, then rejects any missing required field before
 * calling the constructor. Serialising writes every key in options order.
 */
package com.evromex.android.foundation.data.served

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class EvromexServedItemDto_AnimationCardDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<EvromexServedItemDto.AnimationCardDto>() {
  /**
   * The when in fromJson relies on these indices: name is 0 and lottieAnimation is 8. Inserting a
   * key shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "subtitle",
      "footer", "accentColor", "backgroundColor", "highlightColor", "duration", "lottieAnimation")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * The same String type is fetched again, but the declared type allows null, which footer and
   * accentColor need.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "footer")

  /**
   * The boxed Integer adapter lets duration stay null when the JSON holds null or omits the key.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

  private val lottieAnimationDtoAdapter: JsonAdapter<LottieAnimationDto> = moshi.adapter(LottieAnimationDto::class.java, emptySet(), "lottieAnimation")

  override fun fromJson(reader: JsonReader): EvromexServedItemDto.AnimationCardDto {
    var name: String? = null
    var title: String? = null
    var subtitle: String? = null
    var footer: String? = null
    var accentColor: String? = null
    var backgroundColor: String? = null
    var highlightColor: String? = null
    var duration: Int? = null
    var lottieAnimation: LottieAnimationDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required strings use the non-null adapter followed by an elvis throw. An explicit null
        // therefore fails at once with a JsonDataException that names the key and the reader's
        // path.
        0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
        2 -> subtitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("subtitle", "subtitle",
            reader)
        3 -> footer = nullableStringAdapter.fromJson(reader)
        4 -> accentColor = nullableStringAdapter.fromJson(reader)
        5 -> backgroundColor = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("backgroundColor", "backgroundColor", reader)
        6 -> highlightColor = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("highlightColor", "highlightColor", reader)
        7 -> duration = nullableIntAdapter.fromJson(reader)
        // lottieAnimation is required. Its nested object is parsed entirely by the
        // LottieAnimationDto adapter, and a null result is rejected here.
        8 -> lottieAnimation = lottieAnimationDtoAdapter.fromJson(reader)
            ?: throw unexpectedNull("lottieAnimation", "lottieAnimation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Together with skipName, this drops keys that options does not list, including whole
          // nested structures, so extra server fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    // Only after the closing brace are the locals checked. For example, an object lacking title
    // and highlightColor reports title, because title is checked first.
    reader.endObject()
    return EvromexServedItemDto.AnimationCardDto(
        name = name ?: throw missingProperty("name", "name", reader),
        title = title ?: throw missingProperty("title", "title", reader),
        subtitle = subtitle ?: throw missingProperty("subtitle", "subtitle", reader),
        footer = footer,
        accentColor = accentColor,
        backgroundColor = backgroundColor ?: throw missingProperty("backgroundColor", "backgroundColor",
            reader),
        highlightColor = highlightColor ?: throw missingProperty("highlightColor", "highlightColor",
            reader),
        duration = duration,
        lottieAnimation = lottieAnimation ?: throw missingProperty("lottieAnimation", "lottieAnimation",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EvromexServedItemDto.AnimationCardDto?) {
    // toJson refuses a null DTO, so the caller must use nullSafe() where null values can reach
    // this adapter.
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
    // A null duration is passed to the nullable Int adapter, which writes a JSON null through the
    // writer.
    nullableIntAdapter.toJson(writer, value.duration)
    writer.name("lottieAnimation")
    lottieAnimationDtoAdapter.toJson(writer, value.lottieAnimation)
    writer.endObject()
  }

  /**
   * Returns a label with the target type's name; the number passed to buildString only sizes the
   * initial buffer.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("EvromexServedItemDto.AnimationCardDto").append(')')
    }
}
