/*
 * Converts a shopping list between a JSON object and ShoppingListDto through three keys: recipes,
 * additionalItems and customerRecipes. Each list is handled by a nested adapter taken from the
 * given Moshi instance. fromJson collects values in local variables and builds the DTO only after
 * the closing brace, so the order of keys in the input does not matter.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import a_plugin.StringUtils2
import a_plugin.ViewHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ShoppingListDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ShoppingListDto>() {
    /**
     * selectName returns the position of a matched name in this list, so the branches 0, 1 and 2
     * in fromJson must stay in the same order as these names.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("recipes", "additionalItems", "customerRecipes")

    /**
     * Both recipes and customerRecipes use this adapter because both hold RecipeDto elements; the
     * last argument is the field name Moshi uses in error messages.
     */
    private val nullableListOfRecipeDtoAdapter: JsonAdapter<List<RecipeDto>?> =
        moshi.adapter(
            StringUtils2.newParameterizedType(List::class.java, RecipeDto::class.java),
            emptySet(),
            "recipes",
        )

    private val nullableListOfAdditionalItemDtoAdapter: JsonAdapter<List<AdditionalItemDto>?> =
        moshi.adapter(
            StringUtils2.newParameterizedType(List::class.java, AdditionalItemDto::class.java),
            emptySet(),
            "additionalItems",
        )

    override fun fromJson(reader: JsonReader): ShoppingListDto {
        reader.beginObject()
        var recipes: List<RecipeDto>? = null
        var additionalItems: List<AdditionalItemDto>? = null
        var customerRecipes: List<RecipeDto>? = null
        // If a key appears twice, its last value wins. A missing key, or an explicit JSON null,
        // leaves that list null.
        while (reader.hasNext()) {
            // An unknown key gives -1 without consuming the name, so that branch must skip the
            // name and then the value to move the reader on.
            when (reader.selectName(options)) {
                0 -> recipes = nullableListOfRecipeDtoAdapter.fromJson(reader)
                1 -> additionalItems = nullableListOfAdditionalItemDtoAdapter.fromJson(reader)
                2 -> customerRecipes = nullableListOfRecipeDtoAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return ShoppingListDto(
            recipes = recipes,
            additionalItems = additionalItems,
            customerRecipes = customerRecipes,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShoppingListDto?) {
        // Null DTOs have to be handled by a nullSafe wrapper, because this method only writes an
        // object that is present.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Keys are written in a fixed order, and a null list is passed to its nested adapter as
        // null.
        writer.beginObject()
        writer.name("recipes")
        nullableListOfRecipeDtoAdapter.toJson(writer, value_.recipes)

        writer.name("additionalItems")
        nullableListOfAdditionalItemDtoAdapter.toJson(writer, value_.additionalItems)

        writer.name("customerRecipes")
        nullableListOfRecipeDtoAdapter.toJson(writer, value_.customerRecipes)

        writer.endObject()
    }

    override fun toString(): String =
        ViewHelpers.newBuilderWithCapacity(37, "GeneratedJsonAdapter(ShoppingListDto)").toString()
}
