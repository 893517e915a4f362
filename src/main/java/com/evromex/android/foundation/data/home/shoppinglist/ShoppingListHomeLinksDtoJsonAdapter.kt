/*
 * Converts ShoppingListHomeLinksDto to and from a JSON object whose eight keys are the pantry link
 * names. fromJson matches each incoming name against a fixed option table, decodes matched values
 * with one shared LinkDto adapter and builds the DTO once the object closes. toJson writes the
 * same eight names back in table order. The option table positions and the when branches in
 * fromJson must stay in step.
 */
package com.evromex.android.foundation.data.home.shoppinglist

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

class ShoppingListHomeLinksDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ShoppingListHomeLinksDto>() {

    /**
     * The position in this list is the index selectName returns, so 0 is the recipe ingredients
     * link and 7 the remove recipe link; inserting or reordering a key means renumbering the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pantry:recipe-ingredients",
        "pantry:home",
        "pantry:add-additional-items-v2",
        "pantry:edit-additional-items",
        "pantry:edit-ingredients-ownership",
        "pantry:edit-additional-items-ownership",
        "pantry:remove-additional-items",
        "pantry:remove-recipe"
    )

    /**
     * One adapter instance serves all eight properties because each holds a LinkDto; the last
     * argument is the field name Moshi reports in errors.
     */
    private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> = moshi.adapter(
        LinkDto::class.java, emptySet(),
        "shoppingListAddRecipes"
    )

    override fun fromJson(reader: JsonReader): ShoppingListHomeLinksDto {
        // Each starts as null so a key missing from the JSON leaves that link null; a repeated key
        // keeps the last value read.
        var shoppingListAddRecipes: LinkDto? = null
        var shoppingListHome: LinkDto? = null
        var addAdditionalItems: LinkDto? = null
        var editAdditionalItems: LinkDto? = null
        var setIngredientsIsOwnedState: LinkDto? = null
        var setAdditionalItemsIsOwnedState: LinkDto? = null
        var removeAdditionalItems: LinkDto? = null
        var removeRecipe: LinkDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> shoppingListAddRecipes = nullableLinkDtoAdapter.fromJson(reader)
                1 -> shoppingListHome = nullableLinkDtoAdapter.fromJson(reader)
                2 -> addAdditionalItems = nullableLinkDtoAdapter.fromJson(reader)
                3 -> editAdditionalItems = nullableLinkDtoAdapter.fromJson(reader)
                4 -> setIngredientsIsOwnedState = nullableLinkDtoAdapter.fromJson(reader)
                5 -> setAdditionalItemsIsOwnedState = nullableLinkDtoAdapter.fromJson(reader)
                6 -> removeAdditionalItems = nullableLinkDtoAdapter.fromJson(reader)
                7 -> removeRecipe = nullableLinkDtoAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace so the reader is left just past this object for the caller.
        reader.endObject()
        return ShoppingListHomeLinksDto(
            shoppingListAddRecipes,
            shoppingListHome,
            addAdditionalItems,
            editAdditionalItems,
            setIngredientsIsOwnedState,
            setAdditionalItemsIsOwnedState,
            removeAdditionalItems,
            removeRecipe
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShoppingListHomeLinksDto?) {
        // A null DTO is rejected rather than written as JSON null; callers that need null output
        // must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All eight names are emitted every time, in the same order as the option table.
        writer.beginObject()
        writer.name("pantry:recipe-ingredients")
        nullableLinkDtoAdapter.toJson(writer, value_.shoppingListAddRecipes)
        writer.name("pantry:home")
        nullableLinkDtoAdapter.toJson(writer, value_.shoppingListHome)
        writer.name("pantry:add-additional-items-v2")
        nullableLinkDtoAdapter.toJson(writer, value_.addAdditionalItems)
        writer.name("pantry:edit-additional-items")
        nullableLinkDtoAdapter.toJson(writer, value_.editAdditionalItems)
        writer.name("pantry:edit-ingredients-ownership")
        nullableLinkDtoAdapter.toJson(writer, value_.setIngredientsIsOwnedState)
        writer.name("pantry:edit-additional-items-ownership")
        nullableLinkDtoAdapter.toJson(writer, value_.setAdditionalItemsIsOwnedState)
        writer.name("pantry:remove-additional-items")
        nullableLinkDtoAdapter.toJson(writer, value_.removeAdditionalItems)
        writer.name("pantry:remove-recipe")
        nullableLinkDtoAdapter.toJson(writer, value_.removeRecipe)
        writer.endObject()
    }

    /**
     * Capacity 46 equals the length of the result: 21 characters for the prefix, 24 for the class
     * name and one for the closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(46).append("GeneratedJsonAdapter(").append("ShoppingListHomeLinksDto")
            .append(')').toString()
}
