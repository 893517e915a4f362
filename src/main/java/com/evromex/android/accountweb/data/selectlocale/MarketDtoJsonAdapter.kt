/*
 * Maps MarketDto to and from JSON, where three property names differ from their keys. fromJson
 * fills one nullable local per field as keys arrive in any order and skips unknown keys. Only
 * after the object closes does it check that all five fields were present. A single string adapter
 * serves all three string fields, while two list adapters handle the languages and the nested
 * countries.
 */
package com.evromex.android.accountweb.data.selectlocale

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class MarketDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MarketDto>() {
  /**
   * The index order here fixes the when branches below: 0 marketCode, 1 allowedUILanguages, 2
   * countries, 3 mainDomain, 4 awsRegion.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(
          "marketCode", "allowedUILanguages", "countries", "mainDomain", "awsRegion")

  /**
   * Shared by code, market and awsRegion, although only "code" is passed as the name.
   */
  private val stringAdapter: JsonAdapter<String> =
          a_plugin.ViewHelpers.adapter(moshi, String::class.java,
          "code", "adapter(...)")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
          a_plugin.StringUtils2.adapter(moshi, a_plugin.Failures.newParameterizedType(List::class.java,
          String::class.java), "languages", "adapter(...)")

  private val listOfCountryDtoAdapter: JsonAdapter<List<CountryDto>> =
          a_plugin.StringUtils2.adapter(moshi, a_plugin.Failures.newParameterizedType(List::class.java,
          CountryDto::class.java), "countries", "adapter(...)")

  override fun toString(): String = a_plugin.ViewHelpers.buildString(31,
          "GeneratedJsonAdapter(MarketDto)")

  override fun fromJson(reader: com.squareup.moshi.JsonReader): MarketDto {
    var code: String? = null
    var languages: List<String>? = null
    var countries: List<CountryDto>? = null
    var market: String? = null
    var awsRegion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; a JSON null for any field throws immediately.
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                "code", "marketCode", reader)
        1 -> languages = listOfStringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                "languages", "allowedUILanguages", reader)
        2 -> countries = listOfCountryDtoAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                "countries", "countries", reader)
        // Errors here report the Kotlin name "market" together with the JSON key "mainDomain".
        3 -> market = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("market",
                "mainDomain", reader)
        4 -> awsRegion = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                "awsRegion", "awsRegion", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked in argument order, so {"marketCode":"x","extra":1} skips "extra" and
    // then fails on languages, the first missing field.
    return MarketDto(
            code = code ?: throw com.squareup.moshi.internal.Util.missingProperty("code", "marketCode", reader),
            languages = languages ?: throw com.squareup.moshi.internal.Util.missingProperty("languages",
                    "allowedUILanguages", reader),
            countries = countries ?: throw com.squareup.moshi.internal.Util.missingProperty("countries",
                    "countries", reader),
            market = market ?: throw com.squareup.moshi.internal.Util.missingProperty("market", "mainDomain",
                    reader),
            awsRegion = awsRegion ?: throw com.squareup.moshi.internal.Util.missingProperty("awsRegion",
                    "awsRegion", reader)
    )
  }

  /**
   * A null MarketDto is rejected instead of being written as JSON null.
   */
  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: MarketDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this fixed order, whatever order they were read in.
    writer.beginObject()
    writer.name("marketCode")
    stringAdapter.toJson(writer, value_.code)
    writer.name("allowedUILanguages")
    listOfStringAdapter.toJson(writer, value_.languages)
    writer.name("countries")
    listOfCountryDtoAdapter.toJson(writer, value_.countries)
    writer.name("mainDomain")
    stringAdapter.toJson(writer, value_.market)
    writer.name("awsRegion")
    stringAdapter.toJson(writer, value_.awsRegion)
    writer.endObject()
  }
}
