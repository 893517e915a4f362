/*
 * Reads and writes ConversionTrackingDto as a JSON object whose five keys are all required,
 * non-null strings, so one shared string adapter serves every field. fromJson collects values by
 * options index and then constructs the DTO. toJson writes the keys in the same order.
 */
package com.evromex.android.search.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

@Suppress("unused")
class ConversionTrackingDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConversionTrackingDto>() {
    /**
     * Indexes 0 to 4 here must match the numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("queryId", "userId",
        "indexName", "recipeId", "eventName")

    /**
     * The "queryId" label only marks error messages; the same adapter reads all five keys.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(String::class.java,
        emptySet(), "queryId")

    /**
     * The capacity of 43 is 21 prefix characters, 21 for the type name and 1 closing parenthesis.
     */
    override fun toString(): kotlin.String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ConversionTrackingDto").append(')')
    }

    /**
     * Keys may come in any order, and a duplicate keeps its last value. Unknown keys are skipped.
     * An explicit null throws unexpectedNull, and a key that is absent throws missingProperty once
     * the object closes.
     */
    override fun fromJson(reader: JsonReader): ConversionTrackingDto {
        var queryId: kotlin.String? = null
        var userId: kotlin.String? = null
        var indexName: kotlin.String? = null
        var recipeId: kotlin.String? = null
        var eventName: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // queryId
                0 -> queryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queryId",
                    "queryId", reader)
                // userId
                1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                    "userId", reader)
                // indexName
                2 -> indexName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indexName",
                    "indexName", reader)
                // recipeId
                3 -> recipeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeId",
                    "recipeId", reader)
                // eventName
                4 -> eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName",
                    "eventName", reader)
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        // Arguments are checked in written order, so an object holding only queryId fails naming
        // userId.
        return ConversionTrackingDto(
            queryId = queryId ?: throw Util.missingProperty("queryId", "queryId", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            indexName = indexName ?: throw Util.missingProperty("indexName", "indexName", reader),
            recipeId = recipeId ?: throw Util.missingProperty("recipeId", "recipeId", reader),
            eventName = eventName ?: throw Util.missingProperty("eventName", "eventName", reader)
            )
    }

    /**
     * A null DTO throws here; wrap the adapter with nullSafe() to emit JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ConversionTrackingDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("queryId")
        stringAdapter.toJson(writer, value.queryId)

        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)

        writer.name("indexName")
        stringAdapter.toJson(writer, value.indexName)

        writer.name("recipeId")
        stringAdapter.toJson(writer, value.recipeId)

        writer.name("eventName")
        stringAdapter.toJson(writer, value.eventName)

        writer.endObject()
    }
}
