/*
 * Reads and writes LocalizationConfigDto, handing the market elements to a list adapter for
 * MarketDto, so per-market parsing and its errors happen inside that adapter. fromJson accepts
 * only the "markets" key and skips all others. toJson writes that one key alone.
 */
package com.evromex.android.accountweb.data.selectlocale

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class LocalizationConfigDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LocalizationConfigDto>() {
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(
          "markets")

  /**
   * Built once per adapter instance and reused by both fromJson and toJson.
   */
  private val listOfMarketDtoAdapter: JsonAdapter<List<MarketDto>> =
          a_plugin.StringUtils2.adapter(moshi, a_plugin.Failures.newParameterizedType(List::class.java,
          MarketDto::class.java), "markets", "adapter(...)")

  override fun toString(): String = a_plugin.ViewHelpers.buildString(43,
          "GeneratedJsonAdapter(LocalizationConfigDto)")

  override fun fromJson(reader: com.squareup.moshi.JsonReader): LocalizationConfigDto {
    var markets: List<MarketDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null "markets" value throws; an empty array is not rejected here.
        0 -> markets = listOfMarketDtoAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                "markets", "markets", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "markets" key throws here, so a returned config always holds a non-null list.
    return LocalizationConfigDto(
            markets = markets ?: throw com.squareup.moshi.internal.Util.missingProperty("markets", "markets",
                    reader)
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: LocalizationConfigDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("markets")
    listOfMarketDtoAdapter.toJson(writer, value_.markets)
    writer.endObject()
  }
}
