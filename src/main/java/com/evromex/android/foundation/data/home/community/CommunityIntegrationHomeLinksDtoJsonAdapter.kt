/*
 * Reads and writes CommunityIntegrationHomeLinksDto as a JSON object with three link keys.
 * fromJson walks the object's keys, sends each by its index in options to one local variable, and
 * constructs the data class after endObject. toJson emits the same three keys in the same order.
 * One LinkDto adapter, fetched from Moshi at construction, serves all three fields.
 */
package com.evromex.android.foundation.data.home.community

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

class CommunityIntegrationHomeLinksDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CommunityIntegrationHomeLinksDto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("self", "community:comments", "community:comments-preview")

    private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> =
        moshi.adapter(LinkDto::class.java, emptySet(), "self")

    override fun fromJson(reader: JsonReader): CommunityIntegrationHomeLinksDto? {
        reader.beginObject()
        var self: LinkDto? = null
        var communityComments: LinkDto? = null
        var communityCommentsPreview: LinkDto? = null
        while (reader.hasNext()) {
            // Index 0, 1 or 2 follows the order of the names in options, so reordering that list
            // without the branches would store values in the wrong field; -1 marks an unrecognised
            // key.
            when (reader.selectName(options)) {
                0 -> self = nullableLinkDtoAdapter.fromJson(reader)
                1 -> communityComments = nullableLinkDtoAdapter.fromJson(reader)
                2 -> communityCommentsPreview = nullableLinkDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommunityIntegrationHomeLinksDto(
            self = self,
            communityComments = communityComments,
            communityCommentsPreview = communityCommentsPreview,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommunityIntegrationHomeLinksDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("self")
        nullableLinkDtoAdapter.toJson(writer, value_.self)
        writer.name("community:comments")
        nullableLinkDtoAdapter.toJson(writer, value_.communityComments)
        writer.name("community:comments-preview")
        nullableLinkDtoAdapter.toJson(writer, value_.communityCommentsPreview)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 54 equals the length of the appended text: 21 characters of prefix, 32 of
        // class name and the closing parenthesis.
        return buildString(54) { append("GeneratedJsonAdapter(CommunityIntegrationHomeLinksDto)") }
    }
}
