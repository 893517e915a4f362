/*
 * Reads and writes CloudinaryResponseDto with Moshi's streaming API. fromJson collects each field
 * into a nullable local while scanning keys, then builds the DTO and throws if a required string
 * is absent. toJson writes all four keys in declaration order. One non-null String adapter serves
 * the three required fields, and a List adapter handles moderation.
 */
package com.evromex.android.foundation.data.imageupload

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class CloudinaryResponseDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CloudinaryResponseDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("secure_url", "public_id", "format",
      "moderation")

  private val stringAdapter: JsonAdapter<String> = 
      moshi.adapter(String::class.java, emptySet(), "secureUrl")

  /**
   * Built from the parameterized List<ModerationDto> type, so each element of the moderation array
   * is read as a ModerationDto.
   */
  private val nullableListOfModerationDtoAdapter: JsonAdapter<List<ModerationDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ModerationDto::class.java),
      emptySet(), "moderation")

  override fun fromJson(reader: JsonReader): CloudinaryResponseDto {
    // These locals start null so that, after the loop, a missing key can be told apart from a
    // present one.
    var secureUrl: String? = null
    var publicId: String? = null
    var format: String? = null
    var moderation: List<ModerationDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required string throws at once; for example, "format": null
        // fails here rather than at the missing-key check.
        0 -> secureUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secureUrl",
            "secure_url", reader)
        1 -> publicId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicId",
            "public_id", reader)
        2 -> format = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format", "format",
            reader)
        // moderation accepts JSON null as well as an array.
        3 -> moderation = nullableListOfModerationDtoAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys absent from the object throw here, while moderation may stay null.
    return CloudinaryResponseDto(
        secureUrl = secureUrl ?: throw Util.missingProperty("secureUrl", "secure_url", reader),
        publicId = publicId ?: throw Util.missingProperty("publicId", "public_id", reader),
        format = format ?: throw Util.missingProperty("format", "format", reader),
        moderation = moderation
    )
  }

  override fun toJson(writer: JsonWriter, value_: CloudinaryResponseDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("secure_url")
    stringAdapter.toJson(writer, value_.secureUrl)
    writer.name("public_id")
    stringAdapter.toJson(writer, value_.publicId)
    writer.name("format")
    stringAdapter.toJson(writer, value_.format)
    writer.name("moderation")
    nullableListOfModerationDtoAdapter.toJson(writer, value_.moderation)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CloudinaryResponseDto").append(')')
  }
}
