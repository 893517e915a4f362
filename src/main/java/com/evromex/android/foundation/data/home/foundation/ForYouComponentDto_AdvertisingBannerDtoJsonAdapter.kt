/*
 * Maps ForYouComponentDto.AdvertisingBannerDto to and from a JSON object whose identity keys are
 * "_id" and "_type", while the Kotlin properties are id and type. Those two are required strings.
 * Title, description, link label and URL, background colour and the nested MediaAssetDto image are
 * all optional. fromJson gathers keys in any order into locals and checks the required pair after
 * the closing brace before building the DTO. toJson emits all eight keys in a fixed order using
 * the underscore names again, so its output matches what fromJson reads.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ForYouComponentDto_AdvertisingBannerDtoJsonAdapter(moshi: Moshi):
    JsonAdapter<ForYouComponentDto.AdvertisingBannerDto>() {
    /**
     * Positions 0 to 7 here are the branch numbers in fromJson; inserting a name in the middle
     * shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "_type", "title",
        "description", "linkLabel", "linkUrl", "backgroundImage", "backgroundColor")

    /**
     * Shared by id and type, the two required strings; an explicit JSON null from it is rejected
     * in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * One nullable adapter serves all five optional string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Delegates the nested image object to whatever adapter Moshi provides for MediaAssetDto; null
     * or missing leaves backgroundImage null.
     */
    private val nullableMediaAssetDtoAdapter: JsonAdapter<MediaAssetDto?> =
        moshi.adapter(MediaAssetDto::class.java, emptySet(), "backgroundImage")

    override fun fromJson(reader: JsonReader): ForYouComponentDto.AdvertisingBannerDto {
        var id: String? = null
        var type: String? = null
        var title: String? = null
        var description: String? = null
        var linkLabel: String? = null
        var linkUrl: String? = null
        var backgroundImage: MediaAssetDto? = null
        var backgroundColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // Util takes the Kotlin name first and the JSON name second, so the error
                        // reports both id and _id.
                        throw Util.unexpectedNull("id", "_id", reader)
                    }
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "_type", reader)
                    }
                }
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> linkLabel = nullableStringAdapter.fromJson(reader)
                5 -> linkUrl = nullableStringAdapter.fromJson(reader)
                6 -> backgroundImage = nullableMediaAssetDtoAdapter.fromJson(reader)
                7 -> backgroundColor = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The required checks run in this order, so an object missing both keys reports id, not
        // type.
        if (id == null) {
            throw Util.missingProperty("id", "_id", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "_type", reader)
        }
        return ForYouComponentDto.AdvertisingBannerDto(
            id = id,
            type = type,
            title = title,
            description = description,
            linkLabel = linkLabel,
            linkUrl = linkUrl,
            backgroundImage = backgroundImage,
            backgroundColor = backgroundColor
        )
    }

    /**
     * Only a null top-level value is refused; optional fields that are null go through the
     * nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: ForYouComponentDto.AdvertisingBannerDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        // Writes the underscore JSON names, not the property names, so the output parses again
        // through fromJson.
        writer.name("_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("_type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("linkLabel")
        nullableStringAdapter.toJson(writer, value_.linkLabel)
        writer.name("linkUrl")
        nullableStringAdapter.toJson(writer, value_.linkUrl)
        writer.name("backgroundImage")
        nullableMediaAssetDtoAdapter.toJson(writer, value_.backgroundImage)
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.endObject()
    }

    /**
     * Capacity 61 is the exact length: 21 + 39 for "ForYouComponentDto.AdvertisingBannerDto" + 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("ForYouComponentDto.AdvertisingBannerDto").append(
            ')')
    }
}
