/*
 * Converts between JSON objects and SearchResultDto using Moshi, reading and writing a single key,
 * data. The list under that key goes to a nested adapter, which is built once in the constructor
 * from the supplied Moshi and reused for every call.
 */
package com.evromex.android.search.data

import a_plugin.Failures
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class SearchResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResultDto>() {
    /**
     * selectName returns 0 when the current key is data and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableListOfSearchResultItemDtoAdapter: JsonAdapter<List<SearchResultItemDto>?> = moshi.adapter(Failures.newParameterizedType(List::class.java,
        SearchResultItemDto::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): SearchResultDto {
        reader.beginObject()
        var data: List<SearchResultItemDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If data appears twice, the later list replaces the earlier one. If data is
                // absent, the field stays null.
                0 -> data = nullableListOfSearchResultItemDtoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchResultDto(
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResultDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfSearchResultItemDtoAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * The capacity 37 is the exact length of the result: 21 characters of prefix, 15 of class name
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SearchResultDto").append(')')
    }
}
