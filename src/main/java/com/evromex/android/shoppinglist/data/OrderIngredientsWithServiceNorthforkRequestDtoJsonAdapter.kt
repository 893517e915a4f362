/*
 * Reads and writes OrderIngredientsWithServiceNorthforkRequestDto as a JSON object whose only
 * known key is "ingredients", holding a list of NorthforkIngredientDto. The constructor gets an
 * adapter for the parameterized type List<NorthforkIngredientDto> from Moshi through a helper, and
 * both directions hand the list to it. Unlike the required-field adapters, fromJson never throws
 * for a missing or null list: the local starts as null and is passed through unchanged.
 */
package com.evromex.android.shoppinglist.data

import a_plugin.Failures
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import a_plugin.StringUtils2
import a_plugin.ViewHelpers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class OrderIngredientsWithServiceNorthforkRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderIngredientsWithServiceNorthforkRequestDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("ingredients")

    /**
     * This adapter is built once per adapter instance, so the rules for parsing each element come
     * from the adapter Moshi supplies for NorthforkIngredientDto.
     */
    private val nullableListOfNorthforkIngredientDtoAdapter: JsonAdapter<List<NorthforkIngredientDto>?> =
        ViewHelpers.adapterForType(
            moshi,
            Failures.newParameterizedType(
                List::class.java,
                NorthforkIngredientDto::class.java
            ), "ingredients", "adapter(...)"
        )

    override fun toString(): String {
        return StringUtils2.newBuilderWithCapacity(68, "GeneratedJsonAdapter(OrderIngredientsWithServiceNorthforkRequestDto)")
    }

    override fun fromJson(reader: JsonReader): OrderIngredientsWithServiceNorthforkRequestDto {
        reader.beginObject()

        var ingredients: List<NorthforkIngredientDto>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If the key repeats, the last occurrence wins.
                0 -> ingredients = nullableListOfNorthforkIngredientDtoAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return OrderIngredientsWithServiceNorthforkRequestDto(
            ingredients = ingredients
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderIngredientsWithServiceNorthforkRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // The key is written even when ingredients is null, and the list adapter receives the
        // null.
        writer.name("ingredients")
        nullableListOfNorthforkIngredientDtoAdapter.toJson(writer, value.ingredients)
        writer.endObject()
    }
}
