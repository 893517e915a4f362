/*
 * Moshi adapter for RootHomeDto that reads and writes one _links property, passing the nested
 * object to the RootHomeLinksDto adapter taken from the shared Moshi instance.
 */
package com.evromex.android.foundation.data.home

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class RootHomeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RootHomeDto>() {

    private val options = JsonReader.Options.of("_links")

    private val rootHomeLinksDtoAdapter: JsonAdapter<RootHomeLinksDto> =
        moshi.adapter(RootHomeLinksDto::class.java, emptySet(), "links")

    override fun fromJson(reader: JsonReader): RootHomeDto {
        var links: RootHomeLinksDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for _links and -1 for any other name, which is skipped with its
            // value; a repeated _links overwrites the earlier one, and an explicit JSON null is
            // rejected.
            when (reader.selectName(options)) {
                0 -> links = rootHomeLinksDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("links", "_links", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A null links here means _links never appeared, so a missing-property error is thrown
        // instead of an unexpected-null one.
        return RootHomeDto(
            links = links ?: throw Util.missingProperty("links", "_links", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RootHomeDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_links")
        rootHomeLinksDtoAdapter.toJson(writer, value.links)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RootHomeDto)"
}
