/*
 * Reads and writes a CampaignDto as a JSON object with five known keys. Each value goes to a child
 * adapter obtained once from the Moshi instance: String, BannerDto, ExtendedBannerDto or nullable
 * String. fromJson walks the keys in any order into nullable locals, and only after the object
 * closes does it check that the four required ones were set. toJson always writes the keys in the
 * fixed order of the data class.
 */
package com.evromex.android.foundation.data.home.campaign

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class CampaignDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("utensilId", "banner",
        "campaignId", "extendedBanner", "testingVariant")

    /**
     * One String adapter serves both utensilId and campaignId. The third argument only names the
     * field in error messages from the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "utensilId")

    private val bannerDtoAdapter: JsonAdapter<BannerDto> =
        moshi.adapter<BannerDto>(BannerDto::class.java, emptySet(), "banner")

    private val extendedBannerDtoAdapter: JsonAdapter<ExtendedBannerDto> =
        moshi.adapter<ExtendedBannerDto>(ExtendedBannerDto::class.java, emptySet(),
        "extendedBanner")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "testingVariant")

    public override fun fromJson(reader: JsonReader): CampaignDto {
        var utensilId: String? = null
        var banner: BannerDto? = null
        var campaignId: String? = null
        var extendedBanner: ExtendedBannerDto? = null
        var testingVariant: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows the order in options; for example, a "campaignId" key gives 2. The
            // value -1 means an unrecognised key.
            when (reader.selectName(options)) {
                0 -> utensilId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("utensilId",
                    "utensilId", reader)
                1 -> banner = bannerDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("banner",
                    "banner", reader)
                2 -> campaignId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignId",
                    "campaignId", reader)
                3 -> extendedBanner =
                    extendedBannerDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extendedBanner",
                        "extendedBanner", reader)
                // Unlike the other branches, this one accepts null, so "testingVariant": null
                // leaves the value null.
                4 -> testingVariant = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing required key throws here even when all the others are present. testingVariant
        // needs no check, because an absent key also means null.
        return CampaignDto(
            utensilId = utensilId ?: throw Util.missingProperty("utensilId", "utensilId", reader),
            banner = banner ?: throw Util.missingProperty("banner", "banner", reader),
            campaignId = campaignId ?: throw Util.missingProperty("campaignId", "campaignId", reader),
            extendedBanner = extendedBanner ?: throw Util.missingProperty("extendedBanner",
                "extendedBanner", reader),
            testingVariant = testingVariant,
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: CampaignDto?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("utensilId")
        stringAdapter.toJson(writer, value.utensilId)
        writer.name("banner")
        bannerDtoAdapter.toJson(writer, value.banner)
        writer.name("campaignId")
        stringAdapter.toJson(writer, value.campaignId)
        writer.name("extendedBanner")
        extendedBannerDtoAdapter.toJson(writer, value.extendedBanner)
        writer.name("testingVariant")
        // A null testingVariant is still written as a name followed by null; the writer's
        // serializeNulls setting decides whether the pair appears in the output.
        nullableStringAdapter.toJson(writer, value.testingVariant)
        writer.endObject()
    }

    /**
     * The capacity of 33 is 21 + 11 + 1, the length of GeneratedJsonAdapter(CampaignDto).
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CampaignDto").append(')')
    }
}
