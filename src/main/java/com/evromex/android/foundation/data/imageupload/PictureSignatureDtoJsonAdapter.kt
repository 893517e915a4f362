/*
 * Converts PictureSignatureDto to and from JSON with Moshi's streaming reader and writer. Three
 * adapters cover the field types: a primitive Long, a non-null String and a nullable String.
 * fromJson gathers values in nullable locals, then throws for a missing timestamp or source.
 */
package com.evromex.android.foundation.data.imageupload

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class PictureSignatureDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PictureSignatureDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "source", "public_id")

  /**
   * This adapter is looked up with the primitive long type.
   */
  private val longAdapter: JsonAdapter<Long> = 
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timestamp")

  private val stringAdapter: JsonAdapter<String> = 
      moshi.adapter(String::class.java, emptySet(), "source")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "publicId")

  override fun fromJson(reader: JsonReader): PictureSignatureDto {
    // The local is nullable even though the field is a non-null Long, so that a missing timestamp
    // can be detected after the loop.
    var timestamp: Long? = null
    var source: String? = null
    var publicId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // "timestamp": null or "source": null throws at once instead of being treated as missing.
        0 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        1 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source",
            reader)
        // public_id stays null when its key is absent or its value is null, which the DTO accepts.
        2 -> publicId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without timestamp or source, such as {"public_id": "a"}, throws a missing-property
    // error here.
    return PictureSignatureDto(
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader),
        publicId = publicId
    )
  }

  override fun toJson(writer: JsonWriter, value_: PictureSignatureDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the order timestamp, source, public_id.
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("public_id")
    nullableStringAdapter.toJson(writer, value_.publicId)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PictureSignatureDto").append(')')
  }
}
