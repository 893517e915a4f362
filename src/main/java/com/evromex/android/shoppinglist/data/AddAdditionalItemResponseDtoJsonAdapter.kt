/*
 * Converts AddAdditionalItemResponseDto to and from a JSON object whose only recognised key is
 * data. The array is read and written by a nested list adapter for AdditionalItemDto. Unknown keys
 * are skipped with their values during reading. The result is built only after the whole object
 * has been consumed. A data value that is null or absent makes fromJson throw, and toJson rejects
 * a null DTO.
 */
package com.evromex.android.shoppinglist.data

import a_plugin.Failures
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import a_plugin.StringUtils2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class AddAdditionalItemResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AddAdditionalItemResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val listOfAdditionalItemDtoAdapter: JsonAdapter<List<AdditionalItemDto>> =
        StringUtils2.adapter<List<AdditionalItemDto>>(moshi, Failures.parameterizedType(List::class.java, AdditionalItemDto::class.java), "additionalItems", "adapter(...)")

    override fun fromJson(reader: JsonReader): AddAdditionalItemResponseDto {
        var additionalItems: List<AdditionalItemDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The nested adapter consumes the entire array value, so the loop resumes at
                    // the next key.
                    additionalItems = listOfAdditionalItemDtoAdapter.fromJson(reader)
                    if (additionalItems == null) {
                        // {"data":null} lands here, unlike {} which reaches missingProperty below.
                        throw Util.unexpectedNull("additionalItems", "data", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; the loop ends only once hasNext reports no more names.
        reader.endObject()
        return AddAdditionalItemResponseDto(
            additionalItems = additionalItems ?: throw Util.missingProperty("additionalItems", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddAdditionalItemResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfAdditionalItemDtoAdapter.toJson(writer, value_.additionalItems)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddAdditionalItemResponseDto)"
}
