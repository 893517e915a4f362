/*
 * Converts SearchHomeLinksDto to and from JSON with Moshi's streaming reader and writer. Both
 * directions share one LinkDto adapter for all four keys. Reading matches each name by its
 * position in options, and writing emits every key in a fixed order. The writer refuses a null
 * DTO.
 */
package com.evromex.android.foundation.data.home.search

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

class SearchHomeLinksDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SearchHomeLinksDto>() {
    /**
     * Indices 0 to 3 are the numbers fromJson switches on, so this order must stay in step with
     * the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("search:home", "search:searchapi",
        "search:stripeapi", "search:insight:converted-object-ids-after-search")

    /**
     * One nullable adapter serves all four fields because they share a type; "searchHome" is only
     * the field name handed to Moshi's lookup.
     */
    private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> =
        moshi.adapter<LinkDto?>(LinkDto::class.java, setOf<Annotation>(), "searchHome")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SearchHomeLinksDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SearchHomeLinksDto {
        // Absent keys leave these null, so a missing or partial object still yields a DTO, and a
        // key repeated in the input keeps its last value.
        var searchHome: LinkDto? = null
        var searchApi: LinkDto? = null
        var searchStripe: LinkDto? = null
        var conversionTracking: LinkDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> searchHome = this.nullableLinkDtoAdapter.fromJson(reader)
                1 -> searchApi = this.nullableLinkDtoAdapter.fromJson(reader)
                2 -> searchStripe = this.nullableLinkDtoAdapter.fromJson(reader)
                3 -> conversionTracking = this.nullableLinkDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra links in the
                    // payload are ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchHomeLinksDto(
            searchHome = searchHome,
            searchApi = searchApi,
            searchStripe = searchStripe,
            conversionTracking = conversionTracking,
        )
    }

    /**
     * Each key is named before its value whether or not the field is null; how a null link is
     * written is left to the LinkDto adapter and the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value: SearchHomeLinksDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("search:home")
        this.nullableLinkDtoAdapter.toJson(writer, value.searchHome)
        writer.name("search:searchapi")
        this.nullableLinkDtoAdapter.toJson(writer, value.searchApi)
        writer.name("search:stripeapi")
        this.nullableLinkDtoAdapter.toJson(writer, value.searchStripe)
        writer.name("search:insight:converted-object-ids-after-search")
        this.nullableLinkDtoAdapter.toJson(writer, value.conversionTracking)
        writer.endObject()
    }
}
