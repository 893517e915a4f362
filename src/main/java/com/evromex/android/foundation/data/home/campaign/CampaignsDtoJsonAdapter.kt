/*
 * Converts CampaignsDto to and from a JSON object that has one "campaigns" key, and hands each
 * list element to the CampaignDto adapter that Moshi supplies. fromJson walks the object's names,
 * keeps the last "campaigns" value it meets and skips every other key; toJson writes only that
 * key.
 */
package com.evromex.android.foundation.data.home.campaign

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class CampaignsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CampaignsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("campaigns")

  /**
   * Built once in the constructor, so Moshi must be able to supply a CampaignDto adapter when this
   * adapter is created.
   */
  private val listOfCampaignDtoAdapter: JsonAdapter<List<CampaignDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CampaignDto::class.java),
      emptySet(), "campaigns")

  override fun fromJson(reader: JsonReader): CampaignsDto {
    var campaigns: List<CampaignDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once, while a missing key fails only after the object is
        // closed.
        0 -> campaigns = listOfCampaignDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("campaigns", "campaigns", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CampaignsDto(
        campaigns = campaigns ?: throw Util.missingProperty("campaigns", "campaigns", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CampaignsDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("campaigns")
    listOfCampaignDtoAdapter.toJson(writer, value_.campaigns)
    writer.endObject()
  }

  /**
   * The capacity 34 is the exact length of the built text: 21 characters for the prefix, 12 for
   * the name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CampaignsDto").append(')') }
}
