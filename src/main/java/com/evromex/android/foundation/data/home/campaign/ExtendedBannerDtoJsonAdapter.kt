/*
 * Converts ExtendedBannerDto to and from a JSON object with the keys "title", "subTitle", "text"
 * and "linkText". fromJson fills one nullable local per key and skips unknown keys. It throws as
 * soon as any key other than "subTitle" holds a JSON null, and it throws after endObject if a
 * required key never appeared. toJson writes the four keys in a fixed order through the same two
 * string adapters.
 */
package com.evromex.android.foundation.data.home.campaign

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ExtendedBannerDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExtendedBannerDto>() {
  /**
   * A name's position in this list is the index that selectName returns, so the when branches 0 to
   * 3 depend on this order, and -1 stands for any name not listed.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "subTitle", "text", "linkText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "extendedBannerTitle")

  /**
   * Both adapters are looked up for String, but the subtitle branch below does no null check, so a
   * JSON null subtitle stays null instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "extendedBannerSubTitle")

  override fun fromJson(reader: JsonReader): ExtendedBannerDto {
    var extendedBannerTitle: String? = null
    var extendedBannerSubTitle: String? = null
    var extendedBannerText: String? = null
    var extendedBannerLinkText: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> extendedBannerTitle = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("extendedBannerTitle", "title", reader)

        1 -> extendedBannerSubTitle = nullableStringAdapter.fromJson(reader)
        2 -> extendedBannerText = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("extendedBannerText", "text", reader)

        3 -> extendedBannerLinkText = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("extendedBannerLinkText", "linkText", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The subtitle needs no check, because an absent key and a JSON null both leave it null: for
    // example, {"title":"a","text":"b","linkText":"c"} yields a banner whose subtitle is null.
    return ExtendedBannerDto(
        extendedBannerTitle = extendedBannerTitle
            ?: throw Util.missingProperty("extendedBannerTitle", "title", reader),
        extendedBannerSubTitle = extendedBannerSubTitle,
        extendedBannerText = extendedBannerText
            ?: throw Util.missingProperty("extendedBannerText", "text", reader),
        extendedBannerLinkText = extendedBannerLinkText
            ?: throw Util.missingProperty("extendedBannerLinkText", "linkText", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExtendedBannerDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.extendedBannerTitle)
    writer.name("subTitle")
    nullableStringAdapter.toJson(writer, value_.extendedBannerSubTitle)
    writer.name("text")
    stringAdapter.toJson(writer, value_.extendedBannerText)
    writer.name("linkText")
    stringAdapter.toJson(writer, value_.extendedBannerLinkText)
    writer.endObject()
  }

  /**
   * The capacity 39 is the exact length of the built text: 21 characters for the prefix, 17 for
   * the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("ExtendedBannerDto").append(')') }
}
