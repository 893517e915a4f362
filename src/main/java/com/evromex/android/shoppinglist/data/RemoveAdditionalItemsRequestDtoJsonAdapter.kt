/*
 * Converts RemoveAdditionalItemsRequestDto to and from a JSON object whose only known key is
 * additionalItemIDs. The string list itself goes through a list adapter obtained from the Moshi
 * instance at construction. fromJson walks the object's keys, keeps the last value seen for that
 * key and skips every other key, then builds the DTO once the object is closed; toJson writes the
 * single key back.
 */
package com.evromex.android.shoppinglist.data

import a_plugin.Failures
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class RemoveAdditionalItemsRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoveAdditionalItemsRequestDto>() {
    /**
     * selectName returns index 0 of these options for additionalItemIDs and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("additionalItemIDs")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java,
            ),
            emptySet(),
            "additionalItemIds",
        )

    override fun toString(): String =
        buildString(53) {
            append("GeneratedJsonAdapter(").append("RemoveAdditionalItemsRequestDto")
            append(')')
        }

    override fun fromJson(reader: JsonReader): RemoveAdditionalItemsRequestDto {
        var additionalItemIds: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val value =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Failures.unexpectedNull(
                                "additionalItemIds",
                                "additionalItemIDs",
                                reader,
                            )
                    additionalItemIds = value
                }

                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be consumed before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without the key, such as {}, fails here, while an empty array gives an empty
        // list.
        return RemoveAdditionalItemsRequestDto(
            additionalItemIds =
                additionalItemIds
                    ?: throw Failures.missingProperty(
                        "additionalItemIds",
                        "additionalItemIDs",
                        reader,
                    ),
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoveAdditionalItemsRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("additionalItemIDs")
        listOfStringAdapter.toJson(writer, value.additionalItemIds)
        writer.endObject()
    }
}
