/*
 * Converts JSON objects to and from ForYouComponentDto.PlaceholderDto with Moshi. Two similar keys
 * are distinct: `_id` fills the required id property, while plain `id` fills the optional
 * placeholderId. `_type` is also required, and placeholderType is optional. toJson writes the
 * values back under the same key names, so its output can be read again by fromJson.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ForYouComponentDto_PlaceholderDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ForYouComponentDto.PlaceholderDto>() {
  /**
   * Indices 0 to 3 here are the branch numbers in fromJson; index 2 is the plain `id` key, not
   * `_id`.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "_type", "id",
      "placeholderType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * This one adapter is shared by placeholderId and placeholderType.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "placeholderId")

  public override fun fromJson(reader: JsonReader): ForYouComponentDto.PlaceholderDto {
    var id: String? = null
    var type: String? = null
    var placeholderId: String? = null
    var placeholderType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A missing key and an explicit null both fail for `_id` and `_type`, but at different
        // points: a null fails here at the value, and a missing key fails after endObject.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "_type", reader)
        2 -> placeholderId = nullableStringAdapter.fromJson(reader)
        3 -> placeholderType = nullableStringAdapter.fromJson(reader)
        else -> {}
      }
    }
    reader.endObject()

    return ForYouComponentDto.PlaceholderDto(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        type = type ?: throw Util.missingProperty("type", "_type", reader),
        placeholderId = placeholderId,
        placeholderType = placeholderType
    )
  }

  public override fun toJson(writer: JsonWriter, value: ForYouComponentDto.PlaceholderDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("_type")
    stringAdapter.toJson(writer, value.type)
    // placeholderId is written under `id`, mirroring branch 2 of fromJson.
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.placeholderId)
    writer.name("placeholderType")
    nullableStringAdapter.toJson(writer, value.placeholderType)
    writer.endObject()
  }

  /**
   * The capacity 55 matches the length of the appended label.
   */
  public override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(ForYouComponentDto.PlaceholderDto)") }
}
