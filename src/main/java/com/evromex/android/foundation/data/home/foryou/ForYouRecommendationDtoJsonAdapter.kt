/*
 * Converts ForYouRecommendationDto to and from JSON with Moshi. Adapters for the image list,
 * String, Float and Int are fetched once from the Moshi instance at construction and reused by
 * both directions. fromJson collects keys in any order into nullable locals and builds the object
 * only after endObject, so every field must be present and non-null or a Moshi error is thrown.
 * toJson writes all six keys in a fixed order.
 */
package com.evromex.android.foundation.data.home.foryou

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ForYouRecommendationDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ForYouRecommendationDto>() {
    /**
     * The index order must match the when branches in fromJson: selectName returns 0 for
     * descriptiveAssets through 5 for totalTime, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "descriptiveAssets",
        "id",
        "title",
        "averageRating",
        "numRating",
        "totalTime"
    )

    /**
     * The final argument only names the property for error messages; this one list adapter reads
     * and writes images.
     */
    private val listOfImageDtoAdapter: JsonAdapter<List<ImageDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ImageDto::class.java
            ), emptySet(), "images"
        )

    /**
     * Shared by id and title, just as intAdapter below serves both numRating and totalTime.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "averageRating")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "numRating")

    /**
     * A key that appears twice keeps its last value, because each branch simply reassigns its
     * local.
     */
    override fun fromJson(reader: JsonReader): ForYouRecommendationDto {
        reader.beginObject()
        var images: List<ImageDto>? = null
        var id: String? = null
        var title: String? = null
        var averageRating: Float? = null
        var numRating: Int? = null
        var totalTime: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    images = listOfImageDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "images", "descriptiveAssets", reader
                    )

                1 ->
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )

                2 ->
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader
                    )

                3 ->
                    averageRating = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "averageRating",
                        "averageRating",
                        reader
                    )

                4 ->
                    numRating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "numRating", "numRating", reader
                    )

                5 ->
                    totalTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "totalTime", "totalTime", reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the whole value of the unknown key, including any nested object or
                    // array, so extra keys do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a payload without totalTime gets through the loop but throws missingProperty
        // here, while "totalTime": null throws unexpectedNull inside the loop instead.
        return ForYouRecommendationDto(
            images = images ?: throw Util.missingProperty("images", "descriptiveAssets", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            averageRating = averageRating ?: throw Util.missingProperty(
                "averageRating",
                "averageRating",
                reader
            ),
            numRating = numRating ?: throw Util.missingProperty("numRating", "numRating", reader),
            totalTime = totalTime ?: throw Util.missingProperty("totalTime", "totalTime", reader)
        )
    }

    /**
     * Keys are written in the same order as options, and a null value is rejected instead of being
     * written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ForYouRecommendationDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("descriptiveAssets")
        listOfImageDtoAdapter.toJson(writer, value_.images)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("averageRating")
        floatAdapter.toJson(writer, value_.averageRating)
        writer.name("numRating")
        intAdapter.toJson(writer, value_.numRating)
        writer.name("totalTime")
        intAdapter.toJson(writer, value_.totalTime)
        writer.endObject()
    }

    /**
     * The capacity 45 is the exact length of the label string.
     */
    override fun toString(): String {
        return buildString(45) { append("GeneratedJsonAdapter(ForYouRecommendationDto)") }
    }
}
