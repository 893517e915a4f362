/*
 * Converts CommunityIntegrationPreviewDto to and from JSON by streaming over Moshi's reader and
 * writer. The integer value itself is delegated to Moshi's Int adapter.
 */
package com.evromex.android.foundation.data.community

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class CommunityIntegrationPreviewDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommunityIntegrationPreviewDto>() {
    /**
     * selectName returns 0 for numberOfComments and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("numberOfComments")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "commentsCount")

    override fun fromJson(reader: JsonReader): CommunityIntegrationPreviewDto {
        // Stays null until the key is read, so its absence can be detected after the loop. If the
        // key repeats, the last value wins.
        var commentsCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so for example
                    // {"numberOfComments":3,"x":1} still yields commentsCount 3.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here throws unexpectedNull instead of leaving the count unset.
                    commentsCount =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "commentsCount",
                            "numberOfComments",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        // An object without numberOfComments, such as {}, fails here with missingProperty.
        return CommunityIntegrationPreviewDto(
            commentsCount = commentsCount ?: throw Util.missingProperty("commentsCount", "numberOfComments", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CommunityIntegrationPreviewDto?) {
        // A null value is rejected outright rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("numberOfComments")
        intAdapter.toJson(writer, value.commentsCount)

        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("CommunityIntegrationPreviewDto").append(')')
    }
}
