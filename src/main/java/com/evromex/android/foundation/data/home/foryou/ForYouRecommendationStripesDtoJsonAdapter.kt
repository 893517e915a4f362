/*
 * Converts ForYouRecommendationStripesDto to and from JSON with Moshi, using a Boolean adapter and
 * a list-of-stripes adapter built once per instance. fromJson requires consent but accepts stripes
 * as missing or null, and both cases yield null. toJson writes both keys, so a null stripes list
 * comes out as an explicit JSON null.
 */
package com.evromex.android.foundation.data.home.foryou

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ForYouRecommendationStripesDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ForYouRecommendationStripesDto>() {
    /**
     * Index 0 maps to consent and 1 to stripes, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "consent",
        "stripes"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "consent")

    /**
     * Declared nullable, so its reads get no unexpectedNull check. The same adapter writes the
     * list back out.
     */
    private val nullableListOfForYouStripeDtoAdapter: JsonAdapter<List<ForYouStripeDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ForYouStripeDto::class.java
            ), emptySet(), "stripes"
        )

    override fun fromJson(reader: JsonReader): ForYouRecommendationStripesDto {
        reader.beginObject()
        var consent: Boolean? = null
        var stripes: List<ForYouStripeDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    consent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "consent", "consent", reader
                    )

                // There is no null guard here. An explicit "stripes": null leaves stripes null
                // just like a missing key does, and a repeated key overwrites the earlier list.
                1 ->
                    stripes = nullableListOfForYouStripeDtoAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only consent can fail at this point. For example, {"stripes": []} throws missingProperty
        // for consent.
        return ForYouRecommendationStripesDto(
            consent = consent ?: throw Util.missingProperty("consent", "consent", reader),
            stripes = stripes
        )
    }

    override fun toJson(writer: JsonWriter, value_: ForYouRecommendationStripesDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("consent")
        booleanAdapter.toJson(writer, value_.consent)
        writer.name("stripes")
        nullableListOfForYouStripeDtoAdapter.toJson(writer, value_.stripes)
        writer.endObject()
    }

    /**
     * The capacity 52 equals the length of the label string.
     */
    override fun toString(): String {
        return buildString(52) { append("GeneratedJsonAdapter(ForYouRecommendationStripesDto)") }
    }
}
