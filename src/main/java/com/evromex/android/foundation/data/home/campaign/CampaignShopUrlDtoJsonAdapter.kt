/*
 * Converts a CampaignShopUrlDto to and from a one-key JSON object and reuses Moshi's String
 * adapter for the value. fromJson skips any other keys and requires "webshopUrl" to be present and
 * non-null before it builds the DTO.
 */
package com.evromex.android.foundation.data.home.campaign

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class CampaignShopUrlDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignShopUrlDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("webshopUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "webshopUrl")

    public override fun fromJson(reader: JsonReader): CampaignShopUrlDto {
        var webshopUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once, and a repeated key keeps the last value.
                0 -> webshopUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webshopUrl",
                    "webshopUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached with null when the key never appeared, as in {"other":1}, which throws a
        // missing-property error.
        return CampaignShopUrlDto(
            webshopUrl = webshopUrl ?: throw Util.missingProperty("webshopUrl", "webshopUrl", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: CampaignShopUrlDto?) {
        // This adapter only writes objects, so a nullable value needs a nullSafe wrapper around
        // it.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("webshopUrl")
        stringAdapter.toJson(writer, value.webshopUrl)
        writer.endObject()
    }

    /**
     * The capacity of 40 is 21 + 18 + 1 characters.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CampaignShopUrlDto").append(')')
    }
}
