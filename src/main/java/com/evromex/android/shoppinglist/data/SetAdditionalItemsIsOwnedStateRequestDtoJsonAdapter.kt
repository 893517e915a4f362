/*
 * Maps SetAdditionalItemsIsOwnedStateRequestDto to a JSON object holding one array,
 * additionalItems, and back. Each array element is converted by the ItemOwnershipDto adapter that
 * Moshi supplies inside the list adapter built at construction, so the element format is decided
 * there. fromJson scans keys in any order, skipping unknown ones, and requires the array to have
 * appeared by the time the object closes.
 */
package com.evromex.android.shoppinglist.data

import a_plugin.Failures
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class SetAdditionalItemsIsOwnedStateRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetAdditionalItemsIsOwnedStateRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("additionalItems")
    /**
     * MutableList::class.java is java.util.List at runtime, so this asks Moshi for a
     * List<ItemOwnershipDto> adapter.
     */
    private val listOfItemOwnershipDtoAdapter: JsonAdapter<List<ItemOwnershipDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ItemOwnershipDto::class.java,
            ),
            emptySet(),
            "additionalItems",
        )

    override fun toString(): String =
        buildString(62) {
            append("GeneratedJsonAdapter(").append("SetAdditionalItemsIsOwnedStateRequestDto")
            append(')')
        }

    override fun fromJson(reader: JsonReader): SetAdditionalItemsIsOwnedStateRequestDto {
        var additionalItems: List<ItemOwnershipDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // 0 means the name matched additionalItems; -1 means it did not and is still unread.
            when (reader.selectName(options)) {
                0 -> {
                    val value =
                        listOfItemOwnershipDtoAdapter.fromJson(reader)
                            ?: throw Failures.unexpectedNull(
                                "additionalItems",
                                "additionalItems",
                                reader,
                            )
                    additionalItems = value
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject, so the key may appear anywhere in the object;
        // {} or a body without it throws.
        return SetAdditionalItemsIsOwnedStateRequestDto(
            additionalItems =
                additionalItems
                    ?: throw Failures.missingProperty(
                        "additionalItems",
                        "additionalItems",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SetAdditionalItemsIsOwnedStateRequestDto?,
    ) {
        // toJson opens an object straight away, so a null value must fail before anything is
        // written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("additionalItems")
        listOfItemOwnershipDtoAdapter.toJson(writer, value.additionalItems)
        writer.endObject()
    }
}
