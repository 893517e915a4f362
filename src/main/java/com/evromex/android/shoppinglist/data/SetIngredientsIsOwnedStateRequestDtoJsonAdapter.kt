/*
 * Serializes SetIngredientsIsOwnedStateRequestDto as {"ingredients": [...]} and parses it back.
 * Element conversion goes to Moshi's ItemOwnershipDto adapter through a list adapter created once
 * per instance. Parsing keeps a nullable local until the object closes, then either wraps it in
 * the DTO or throws. Writing produces exactly one key.
 */
package com.evromex.android.shoppinglist.data

import a_plugin.Failures
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class SetIngredientsIsOwnedStateRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetIngredientsIsOwnedStateRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ingredients")
    private val listOfItemOwnershipDtoAdapter: JsonAdapter<List<ItemOwnershipDto>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ItemOwnershipDto::class.java,
            ),
            emptySet(),
            "ingredients",
        )

    /**
     * 58 is the exact length: 21 characters for the prefix, 36 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String =
        buildString(58) {
            append("GeneratedJsonAdapter(").append("SetIngredientsIsOwnedStateRequestDto")
            append(')')
        }

    override fun fromJson(reader: JsonReader): SetIngredientsIsOwnedStateRequestDto {
        var ingredients: List<ItemOwnershipDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null array is rejected immediately, while an empty array [] is accepted as an
                // empty list; a later duplicate key overwrites this one.
                0 -> {
                    val value =
                        listOfItemOwnershipDtoAdapter.fromJson(reader)
                            ?: throw Failures.unexpectedNull(
                                "ingredients",
                                "ingredients",
                                reader,
                            )
                    ingredients = value
                }

                -1 -> {
                    // Unknown keys are tolerated: the unmatched name and its whole value, nested
                    // or not, are consumed.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SetIngredientsIsOwnedStateRequestDto(
            ingredients =
                ingredients
                    ?: throw Failures.missingProperty(
                        "ingredients",
                        "ingredients",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SetIngredientsIsOwnedStateRequestDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ingredients")
        listOfItemOwnershipDtoAdapter.toJson(writer, value.ingredients)
        writer.endObject()
    }
}
