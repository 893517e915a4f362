package com.evromex.android.accountweb.data.selectlocale

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class CountryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CountryDto>() {
  private val options: a_plugin.JsonReaderOptions = a_plugin.JsonReaderOptions.of(
          "code")

  private val stringAdapter: JsonAdapter<String> =
          a_plugin.ViewHelpers.adapter(moshi, String::class.java,
          "code", "adapter(...)")

  /**
   * 32 equals the length of the text.
   */
  override fun toString(): String = a_plugin.ViewHelpers.buildString(32,
          "GeneratedJsonAdapter(CountryDto)")

  override fun fromJson(reader: a_plugin.JsonReader2): CountryDto {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null "code" throws here, while an absent one only fails after endObject.
        0 -> code = stringAdapter.fromJson(reader) ?: throw a_plugin.JsonUtil.unexpectedNull(
                "code", "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws if "code" never appeared; a repeated "code" keeps its last value.
    return CountryDto(
            code = code ?: throw a_plugin.JsonUtil.missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: a_plugin.JsonWriter, value_: CountryDto?) {
    if (value_ == null) {
      // Only non-null objects are written; nullable values must go through nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
