/*
 * Maps the three link keys of a JSON object to a CampaignHomeLinksDto, using one nullable LinkDto
 * adapter for every key. Every property is optional, so fromJson never fails for a missing or null
 * key: {} yields a DTO with three nulls. toJson writes the keys back under their namespaced names.
 */
package com.evromex.android.foundation.data.home.campaign

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

class CampaignHomeLinksDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignHomeLinksDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("self",
        "recipe-details:campaigns", "recipe-details:webshop-url")

    /**
     * This adapter is shared by all three keys; "self" only labels it.
     */
    private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> = moshi.adapter<LinkDto?>(LinkDto::class.java, emptySet(),
        "self")

    public override fun fromJson(reader: JsonReader): CampaignHomeLinksDto {
        var rself: LinkDto? = null
        var shopUrl: LinkDto? = null
        var campaign: LinkDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The property order differs from the options order: index 1 is the campaigns link and
            // index 2 is the webshop link.
            when (reader.selectName(options)) {
                0 -> rself = nullableLinkDtoAdapter.fromJson(reader)
                1 -> campaign = nullableLinkDtoAdapter.fromJson(reader)
                2 -> shopUrl = nullableLinkDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CampaignHomeLinksDto(
            self = rself,
            campaign = campaign,
            shopUrl = shopUrl,
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: CampaignHomeLinksDto?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null links are written as null values, and the writer's serializeNulls setting decides
        // whether their keys appear.
        writer.name("self")
        nullableLinkDtoAdapter.toJson(writer, value.self)
        writer.name("recipe-details:campaigns")
        nullableLinkDtoAdapter.toJson(writer, value.campaign)
        writer.name("recipe-details:webshop-url")
        nullableLinkDtoAdapter.toJson(writer, value.shopUrl)
        writer.endObject()
    }

    /**
     * The capacity of 42 is 21 + 20 + 1 characters.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CampaignHomeLinksDto").append(')')
    }
}
