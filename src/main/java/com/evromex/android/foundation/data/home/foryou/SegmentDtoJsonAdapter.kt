/*
 * Converts a JSON object holding "cluster" (a string) and "cohorts" (a list of strings) to and
 * from SegmentDto through Moshi. fromJson accepts the keys in any order. It hands each recognised
 * value to one of the two adapters looked up once at construction, and it builds the DTO only
 * after both keys have been seen with non-null values. toJson writes the same two keys back in a
 * fixed order, cluster first, so output can be read again by fromJson.
 */
package com.evromex.android.foundation.data.home.foryou

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class SegmentDtoJsonAdapter(moshi: Moshi): JsonAdapter<SegmentDto>() {
    /**
     * selectName returns the position of the matched name in this list, so this order must match
     * the 0 and 1 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cluster", "cohorts")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "cluster")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "cohorts")

    override fun fromJson(reader: JsonReader): SegmentDto {
        var cluster: String? = null
        var cohorts: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped together with its value, so extra fields
            // never fail parsing; a repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cluster = stringAdapter.fromJson(reader)
                    // Moshi's String adapter yields null for a JSON null, so an explicit
                    // "cluster": null is rejected here with a JsonDataException instead of waiting
                    // for the missing-key check.
                    if (cluster == null) {
                        throw Util.unexpectedNull("cluster", "cluster", reader)
                    }
                }
                1 -> {
                    cohorts = listOfStringAdapter.fromJson(reader)
                    if (cohorts == null) {
                        throw Util.unexpectedNull("cohorts", "cohorts", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Reached only when the key never appeared at all; for example {"cohorts": []} fails here.
        if (cluster == null) {
            throw Util.missingProperty("cluster", "cluster", reader)
        }
        if (cohorts == null) {
            throw Util.missingProperty("cohorts", "cohorts", reader)
        }
        return SegmentDto(
            cluster = cluster,
            cohorts = cohorts
        )
    }

    override fun toJson(writer: JsonWriter, value_: SegmentDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cluster")
        stringAdapter.toJson(writer, value_.cluster)
        writer.name("cohorts")
        listOfStringAdapter.toJson(writer, value_.cohorts)
        writer.endObject()
    }

    /**
     * Capacity 32 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 10 for
     * "SegmentDto", 1 for ")".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SegmentDto").append(')')
    }
}
