/*
 * Reads and writes SearchResultItemDto as a JSON object using Moshi. The constructor gets one
 * delegate adapter per value type from the given Moshi. fromJson sends each key to the matching
 * delegate by its index in options and keeps the values in local variables until the closing
 * brace, then builds the object. All string fields share one delegate. Only rating and
 * numberOfRatings stop the read when they are absent or null. toJson writes all eleven keys back
 * in a fixed order.
 */
package com.evromex.android.search.data

import a_plugin.Failures
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.util.Date

class SearchResultItemDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultItemDto>() {
    /**
     * The order of the keys fixes the indices matched in fromJson, from publishedAt at 0 to
     * descriptiveAssets at 10. Inserting or reordering a key shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("publishedAt", "id", "title",
            "objectID", "queryID", "position", "indexName", "totalTime", "rating",
            "numberOfRatings", "descriptiveAssets")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "publishedAt")

    /**
     * This delegate serves id, title, objectID, queryID and indexName, even though it was
     * requested under the name id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * javaObjectType asks for the boxed Long, so the delegate can return null. The Int delegate
     * below does the same for totalTime.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "position")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "totalTime")

    /**
     * Float::class.java and Int::class.java are the primitive types, used here for the two fields
     * the data class declares non-null.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
            emptySet(), "rating")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "numberOfRatings")

    private val nullableListOfDescriptiveAssetsDtoAdapter:
            JsonAdapter<List<DescriptiveAssetsDto>?> =
                moshi.adapter(Failures.newParameterizedType(List::class.java,
                DescriptiveAssetsDto::class.java), emptySet(), "descriptiveAssets")

    override fun fromJson(reader: JsonReader): SearchResultItemDto {
        // These required fields are nullable while reading, so the code can tell a key that never
        // appeared apart from one that was read.
        var rating: Float? = null
        var numberOfRatings: Int? = null
        reader.beginObject()
        var publishedAt: Date? = null
        var id: String? = null
        var title: String? = null
        var objectID: String? = null
        var queryID: String? = null
        var position: Long? = null
        var indexName: String? = null
        var totalTime: Int? = null
        var descriptiveAssets: List<DescriptiveAssetsDto>? = null
        // A key that appears twice keeps its last value. Keys not listed in options are skipped
        // along with their values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> publishedAt = nullableDateAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> objectID = nullableStringAdapter.fromJson(reader)
                4 -> queryID = nullableStringAdapter.fromJson(reader)
                5 -> position = nullableLongAdapter.fromJson(reader)
                6 -> indexName = nullableStringAdapter.fromJson(reader)
                7 -> totalTime = nullableIntAdapter.fromJson(reader)
                8 -> {
                    rating = floatAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here instead of being stored, because the
                    // constructor parameter is non-null.
                    if (rating == null) {
                        throw Util.unexpectedNull("rating", "rating", reader)
                    }
                }
                9 -> {
                    numberOfRatings = intAdapter.fromJson(reader)
                    if (numberOfRatings == null) {
                        throw Util.unexpectedNull("numberOfRatings", "numberOfRatings",
                                reader)
                    }
                }
                10 -> descriptiveAssets = nullableListOfDescriptiveAssetsDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace, which leaves the reader past this object for the
        // caller.
        reader.endObject()
        // A required field that is still null here was never seen, so missingProperty is thrown.
        // For example, {"rating": 4.5} passes the rating check and fails on numberOfRatings, while
        // every other absent key just becomes null.
        return SearchResultItemDto(
                publishedAt = publishedAt,
                id = id,
                title = title,
                objectID = objectID,
                queryID = queryID,
                position = position,
                indexName = indexName,
                totalTime = totalTime,
                rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
                numberOfRatings = numberOfRatings ?: throw
                        Util.missingProperty("numberOfRatings", "numberOfRatings", reader),
                descriptiveAssets = descriptiveAssets
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultItemDto?) {
        // Nullable values have to go through a nullSafe wrapper, because everything below reads
        // the properties of value_.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, even when its value is null. Whether such a key stays in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("publishedAt")
        nullableDateAdapter.toJson(writer, value_.publishedAt)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("objectID")
        nullableStringAdapter.toJson(writer, value_.objectID)
        writer.name("queryID")
        nullableStringAdapter.toJson(writer, value_.queryID)
        writer.name("position")
        nullableLongAdapter.toJson(writer, value_.position)
        writer.name("indexName")
        nullableStringAdapter.toJson(writer, value_.indexName)
        writer.name("totalTime")
        nullableIntAdapter.toJson(writer, value_.totalTime)
        writer.name("rating")
        floatAdapter.toJson(writer, value_.rating)
        writer.name("numberOfRatings")
        intAdapter.toJson(writer, value_.numberOfRatings)
        writer.name("descriptiveAssets")
        nullableListOfDescriptiveAssetsDtoAdapter.toJson(writer, value_.descriptiveAssets)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact length of the result: 21 characters of prefix, 19 of class name
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SearchResultItemDto").append(')')
    }
}
