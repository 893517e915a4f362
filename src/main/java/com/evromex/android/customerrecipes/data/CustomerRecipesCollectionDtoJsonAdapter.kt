/*
 * Maps CustomerRecipesCollectionDto to and from a JSON object whose single key "items" holds an
 * array of recipe responses. The array is handled by a list adapter built from the parameterized
 * type, which applies the recipe response adapter to each element. The JSON key differs from the
 * Kotlin property name, so error messages name both.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class CustomerRecipesCollectionDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CustomerRecipesCollectionDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    // Adapter for the parameterized type List<CustomerRecipeResponseDto>.
    private val listOfCustomerRecipeResponseDtoAdapter:
        JsonAdapter<List<CustomerRecipeResponseDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        CustomerRecipeResponseDto::class.java), emptySet(), "customerRecipes")

    public override fun fromJson(reader: JsonReader): CustomerRecipesCollectionDto? {
        var customerRecipes: List<CustomerRecipeResponseDto>? = null
        // Begin object, read fields while more are present.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null array fails here, while an empty array [] is accepted and yields an empty
                // list.
                0 -> customerRecipes = listOfCustomerRecipeResponseDtoAdapter.fromJson(reader)
                 ?: throw Util.unexpectedNull("customerRecipes", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // End object.
        reader.endObject()
        return CustomerRecipesCollectionDto(
            customerRecipes = customerRecipes ?: throw Util.missingProperty("customerRecipes", "items", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: CustomerRecipesCollectionDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Begin object, write each name and value, end object.
        writer.beginObject()
        writer.name("items")
        // Elements are written in list order, each through the per-element adapter.
        listOfCustomerRecipeResponseDtoAdapter.toJson(writer, value.customerRecipes)
        writer.endObject()
    }

    public override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("CustomerRecipesCollectionDto").append(')')
    }
}
