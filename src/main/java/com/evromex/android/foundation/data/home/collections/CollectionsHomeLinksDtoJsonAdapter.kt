/*
 * Converts CollectionsHomeLinksDto to and from a JSON object by hand. fromJson matches each key
 * against options by index, fills local variables and builds the data class once the object ends,
 * while toJson writes both keys in a fixed order. Both link fields share one LinkDto adapter,
 * looked up from the Moshi instance once at construction.
 */
package com.evromex.android.foundation.data.home.collections

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

class CollectionsHomeLinksDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CollectionsHomeLinksDto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("self", "collection:collection-details")

    private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> =
        moshi.adapter(LinkDto::class.java, emptySet(), "self")

    override fun fromJson(reader: JsonReader): CollectionsHomeLinksDto? {
        reader.beginObject()
        var self: LinkDto? = null
        var collectionDetails: LinkDto? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key. A repeated
            // key overwrites the earlier value, and a missing key leaves null.
            when (reader.selectName(options)) {
                0 -> self = nullableLinkDtoAdapter.fromJson(reader)
                1 -> collectionDetails = nullableLinkDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CollectionsHomeLinksDto(
            self = self,
            collectionDetails = collectionDetails,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CollectionsHomeLinksDto?) {
        // A null value is refused here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("self")
        nullableLinkDtoAdapter.toJson(writer, value_.self)
        writer.name("collection:collection-details")
        nullableLinkDtoAdapter.toJson(writer, value_.collectionDetails)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(45) { append("GeneratedJsonAdapter(CollectionsHomeLinksDto)") }
    }
}
