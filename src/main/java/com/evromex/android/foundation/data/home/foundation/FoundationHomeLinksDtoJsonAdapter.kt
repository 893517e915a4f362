/*
 * Reads and writes FoundationHomeLinksDto using Moshi. Each namespaced key maps by its index in
 * the options table to one of five LinkDto slots, and every slot is decoded by the same delegate
 * adapter. No key is required, so there are no missing-property checks, and unknown relations are
 * skipped. toJson writes all five keys back in table order.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

class FoundationHomeLinksDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FoundationHomeLinksDto>() {
    /**
     * selectName returns a position in this list, and the when branches below depend on it.
     * Reordering the list would shuffle which link lands in which property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "self",
        "foundation:explore-mobile",
        "foundation:thermomix-friend",
        "foundation:mobile-for-you-page-api",
        "foundation:mobile-for-you-page-portal-api",
    )

    /**
     * One delegate decodes all five values. Because it is typed LinkDto?, a JSON null is accepted
     * for each key.
     */
    private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> = moshi.adapter(
        LinkDto::class.java,
        emptySet(),
        "self",
    )

    /**
     * 44 is the exact length: 21 for the prefix, 22 for the name and 1 for ')'.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("FoundationHomeLinksDto").append(')')
    }

    override fun fromJson(reader: JsonReader): FoundationHomeLinksDto {
        reader.beginObject()

        // An empty object {} yields a DTO with all five links null, and a repeated key keeps its
        // last value.
        var self: LinkDto? = null
        var foundationExploreMobile: LinkDto? = null
        var foundationThermomixFriend: LinkDto? = null
        var foundationForYouMobile: LinkDto? = null
        var foundationForYouPortal: LinkDto? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed before the next selectName
                    // call.
                    reader.skipValue()
                }
                0 -> {
                    self = nullableLinkDtoAdapter.fromJson(reader)
                }
                1 -> {
                    foundationExploreMobile = nullableLinkDtoAdapter.fromJson(reader)
                }
                2 -> {
                    foundationThermomixFriend = nullableLinkDtoAdapter.fromJson(reader)
                }
                3 -> {
                    foundationForYouMobile = nullableLinkDtoAdapter.fromJson(reader)
                }
                4 -> {
                    foundationForYouPortal = nullableLinkDtoAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // The constructor arguments are positional, so their order must match
        // FoundationHomeLinksDto.
        return FoundationHomeLinksDto(
            self,
            foundationExploreMobile,
            foundationThermomixFriend,
            foundationForYouMobile,
            foundationForYouPortal,
        )
    }

    override fun toJson(writer: JsonWriter, value: FoundationHomeLinksDto?) {
        // Null is expected to be handled by a nullSafe wrapper before this method runs.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five names are written. Null links are emitted or dropped according to the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("self")
        nullableLinkDtoAdapter.toJson(writer, value.self)
        writer.name("foundation:explore-mobile")
        nullableLinkDtoAdapter.toJson(writer, value.foundationExploreMobile)
        writer.name("foundation:thermomix-friend")
        nullableLinkDtoAdapter.toJson(writer, value.foundationThermomixFriend)
        writer.name("foundation:mobile-for-you-page-api")
        nullableLinkDtoAdapter.toJson(writer, value.foundationForYouMobile)
        writer.name("foundation:mobile-for-you-page-portal-api")
        nullableLinkDtoAdapter.toJson(writer, value.foundationForYouPortal)
        writer.endObject()
    }
}
