/*
 * Converts JSON objects to and from ForYouComponentDto.ContentCardDto using Moshi. The Moshi
 * instance passed to the constructor supplies delegate adapters for strings, booleans and
 * MediaAssetDto. fromJson matches each key against a fixed option table, fills local variables and
 * then builds the DTO. toJson writes the same eight keys in the same order. Only `_id` and `_type`
 * are required; the other six may be absent or null.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ForYouComponentDto_ContentCardDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ForYouComponentDto.ContentCardDto>() {
  /**
   * Key order matters because selectName returns the index into this list, and the branches in
   * fromJson rely on those indices. Inserting or reordering a key here means renumbering those
   * branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "_type", "title", "text",
      "buttonDeepLink", "buttonIsVisible", "buttonLabel", "mediaAsset")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * The boxed Boolean type is requested so that a JSON null can be held as a Kotlin null instead
   * of being forced to true or false.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "buttonIsVisible")

  private val nullableMediaAssetDtoAdapter: JsonAdapter<MediaAssetDto?> =
      moshi.adapter(MediaAssetDto::class.java, emptySet(), "mediaAsset")

  public override fun fromJson(reader: JsonReader): ForYouComponentDto.ContentCardDto {
    var id: String? = null
    var type: String? = null
    var title: String? = null
    var text: String? = null
    var buttonDeepLink: String? = null
    var buttonIsVisible: Boolean? = null
    var buttonLabel: String? = null
    var mediaAsset: MediaAssetDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For a key not in options, selectName returns -1 without consuming the name, so both the
      // name and its value are skipped. Unknown keys are therefore ignored rather than rejected,
      // and a repeated key overwrites its earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for `_id` fails here, while an absent `_id` fails only after the
        // object ends. Either error names the property, the JSON key and the reader path.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "_type", reader)
        // For the optional fields, an absent key and a JSON null both leave the variable null, so
        // the DTO cannot tell them apart.
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> text = nullableStringAdapter.fromJson(reader)
        4 -> buttonDeepLink = nullableStringAdapter.fromJson(reader)
        5 -> buttonIsVisible = nullableBooleanAdapter.fromJson(reader)
        6 -> buttonLabel = nullableStringAdapter.fromJson(reader)
        7 -> mediaAsset = nullableMediaAssetDtoAdapter.fromJson(reader)
        else -> {}
      }
    }
    reader.endObject()

    return ForYouComponentDto.ContentCardDto(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        type = type ?: throw Util.missingProperty("type", "_type", reader),
        title = title,
        text = text,
        buttonDeepLink = buttonDeepLink,
        buttonIsVisible = buttonIsVisible,
        buttonLabel = buttonLabel,
        mediaAsset = mediaAsset
    )
  }

  public override fun toJson(writer: JsonWriter, value: ForYouComponentDto.ContentCardDto?) {
    // A null value is rejected; callers that need to write null wrap this adapter with nullSafe(),
    // as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

    // Null optional properties are still handed to their adapters, so whether they appear as JSON
    // null or are dropped follows the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("_type")
    stringAdapter.toJson(writer, value.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("buttonDeepLink")
    nullableStringAdapter.toJson(writer, value.buttonDeepLink)
    writer.name("buttonIsVisible")
    nullableBooleanAdapter.toJson(writer, value.buttonIsVisible)
    writer.name("buttonLabel")
    nullableStringAdapter.toJson(writer, value.buttonLabel)
    writer.name("mediaAsset")
    nullableMediaAssetDtoAdapter.toJson(writer, value.mediaAsset)
    writer.endObject()
  }

  /**
   * The capacity 55 equals the length of the appended label, so the builder does not need to grow.
   */
  public override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(ForYouComponentDto.ContentCardDto)") }
}
