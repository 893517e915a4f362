/*
 * Converts CampaignInfoDto to and from a JSON object with the keys campaignId, campaignText and
 * campaignIcon. fromJson collects the keys in any order into nullable locals and skips unknown
 * ones. It enforces only campaignId, both when it is explicitly null and when it is missing, and
 * it leaves the text and icon null if they are absent. toJson writes all three keys in a fixed
 * order.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class CampaignInfoDtoJsonAdapter(moshi: Moshi): JsonAdapter<CampaignInfoDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("campaignId", "campaignText",
        "campaignIcon")

    /**
     * Non-null adapter for the required campaignId; the separate nullable one below serves both
     * the optional text and the icon.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "campaignId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "campaignText")

    override fun fromJson(reader: JsonReader): CampaignInfoDto {
        var campaignId: String? = null
        var campaignText: String? = null
        var campaignIcon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    campaignId = stringAdapter.fromJson(reader)
                    // Rejects "campaignId": null at once; the exception names the property and the
                    // JSON key, which are the same here.
                    if (campaignId == null) {
                        throw Util.unexpectedNull("campaignId", "campaignId", reader)
                    }
                }
                1 -> campaignText = nullableStringAdapter.fromJson(reader)
                2 -> campaignIcon = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Catches an object with no campaignId key at all, for example {"campaignText": "x"}; the
        // optional fields need no such check.
        if (campaignId == null) {
            throw Util.missingProperty("campaignId", "campaignId", reader)
        }
        return CampaignInfoDto(
            campaignId = campaignId,
            campaignText = campaignText,
            campaignIcon = campaignIcon
        )
    }

    override fun toJson(writer: JsonWriter, value_: CampaignInfoDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Writes the keys in declaration order regardless of the order they had when read.
        writer.beginObject()
        writer.name("campaignId")
        stringAdapter.toJson(writer, value_.campaignId)
        writer.name("campaignText")
        nullableStringAdapter.toJson(writer, value_.campaignText)
        writer.name("campaignIcon")
        nullableStringAdapter.toJson(writer, value_.campaignIcon)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length of the result: 21 + 15 for "CampaignInfoDto" + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CampaignInfoDto").append(')')
    }
}
