/*
 * Converts recipe portal items between JSON objects and StripeItemDto.RecipePortalDto with Moshi.
 * The options table fixes the index each JSON name maps to, and the when branches in fromJson must
 * follow that order: "_type" is 0 and "campaignInfo" is 8. The constructor gets each delegate
 * adapter once from the Moshi instance, and both directions reuse them. fromJson gathers values
 * into local variables and builds the object only after the closing brace. toJson writes the names
 * in the same fixed order.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.Types

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class StripeItemDto_RecipePortalDtoJsonAdapter(moshi: Moshi) : JsonAdapter<StripeItemDto.RecipePortalDto>() {

    /**
     * selectName returns a name's position in this list, so reordering it without changing the
     * when branches would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_type", "id", "title", "averageRating", "numRating", "totalTime", "campaignText", "descriptiveAssets", "campaignInfo")

    /**
     * Shared by the two required fields, _type and id. A JSON null read through it is rejected in
     * fromJson, not here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Shared by title and campaignText, which may both be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Uses the boxed Double type so a JSON null becomes a Kotlin null instead of failing as a
     * primitive.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
        "averageRating")

    /**
     * Shared by numRating and totalTime.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "numRating")

    /**
     * The List<PortalImageDto> type is built at runtime so Moshi can look up an element adapter. A
     * JSON null gives a null list.
     */
    private val nullableListOfPortalImageDtoAdapter: JsonAdapter<List<PortalImageDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        PortalImageDto::class.java), emptySet(), "descriptiveAssets")

    private val nullableCampaignInfoDtoAdapter: JsonAdapter<CampaignInfoDto?> = moshi.adapter(CampaignInfoDto::class.java, emptySet(), "campaignInfo")

    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(StripeItemDto.RecipePortalDto)") }

    /**
     * Names may come in any order, and a repeated name overwrites the earlier value. Optional
     * fields that are absent stay null. Required fields fail in two ways: an explicit null throws
     * at once, and an absent field throws only after endObject.
     */
    override fun fromJson(reader: JsonReader): StripeItemDto.RecipePortalDto {
        reader.beginObject()
        var type: String? = null
        var id: String? = null
        var title: String? = null
        var averageRating: Double? = null
        var numRating: Int? = null
        var totalTime: Int? = null
        var campaignText: String? = null
        var descriptiveAssets: List<PortalImageDto>? = null
        var campaignInfo: CampaignInfoDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // unknown name: skip it and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // For example, {"_type": null} fails here before any later field is read. The
                    // error names both the property and the JSON key.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "_type", reader)
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                }
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> averageRating = nullableDoubleAdapter.fromJson(reader)
                4 -> numRating = nullableIntAdapter.fromJson(reader)
                5 -> totalTime = nullableIntAdapter.fromJson(reader)
                6 -> campaignText = nullableStringAdapter.fromJson(reader)
                7 -> descriptiveAssets = nullableListOfPortalImageDtoAdapter.fromJson(reader)
                8 -> campaignInfo = nullableCampaignInfoDtoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"id":"r1"} gets through the loop but throws missingProperty for type here,
        // because the elvis check runs before the constructor.
        return StripeItemDto.RecipePortalDto(
                type ?: throw Util.missingProperty("type", "_type", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                title,
                averageRating,
                numRating,
                totalTime,
                campaignText,
                descriptiveAssets,
                campaignInfo
        )
    }

    /**
     * Each name is written before its delegate, in options order. Whether null values reach the
     * output depends on the writer's null handling.
     */
    override fun toJson(writer: JsonWriter, value_: StripeItemDto.RecipePortalDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("averageRating")
        nullableDoubleAdapter.toJson(writer, value_.averageRating)
        writer.name("numRating")
        nullableIntAdapter.toJson(writer, value_.numRating)
        writer.name("totalTime")
        nullableIntAdapter.toJson(writer, value_.totalTime)
        writer.name("campaignText")
        nullableStringAdapter.toJson(writer, value_.campaignText)
        writer.name("descriptiveAssets")
        nullableListOfPortalImageDtoAdapter.toJson(writer, value_.descriptiveAssets)
        writer.name("campaignInfo")
        nullableCampaignInfoDtoAdapter.toJson(writer, value_.campaignInfo)
        writer.endObject()
    }
}
