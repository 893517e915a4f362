/*
 * Converts CountryDto to and from JSON by hand. fromJson walks the object's keys, keeps the "code"
 * string, skips any other key and then builds the DTO. toJson writes the single "code" key back.
 */
package com.evromex.android.accountweb.data.selectlocale

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class CountryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CountryDto>() {
  /**
   * selectName returns 0 for "code" and -1 for any key not in this list.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(
          "code")

  private val stringAdapter: JsonAdapter<String> =
          a_plugin.ViewHelpers.adapter(moshi, String::class.java,
          "code", "adapter(...)")

  override fun toString(): String = a_plugin.ViewHelpers.buildString(32,
          "GeneratedJsonAdapter(CountryDto)")

  override fun fromJson(reader: com.squareup.moshi.JsonReader): CountryDto {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "code" throws at once; if the key repeats, the last value wins.
        0 -> code = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                "code", "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "code", such as {}, fails here rather than yielding a DTO.
    return CountryDto(
            code = code ?: throw com.squareup.moshi.internal.Util.missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: CountryDto?) {
    // Null values are rejected; the message points callers to nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
