/*
 * Converts RecipeIngredientDto to and from a JSON object with Moshi. The constructor fetches one
 * delegate adapter per value type from the Moshi instance. fromJson walks the object's keys once,
 * keeps each match in a local, then builds the DTO and throws if a required key was absent. toJson
 * writes all ten keys in a fixed order through the same delegates. The nested alternative
 * ingredient goes through Moshi's adapter for this same type.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class RecipeIngredientDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeIngredientDto>() {

    /**
     * selectName returns the index of the matching key in this list, so this order must match the
     * branch numbers 0 to 9 in fromJson; for example ingredient_ref is index 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "icon", "ingredientNotation", "ingredient_ref", "preparation", "quantity",
        "unitNotation", "optional", "localId", "recipeAlternativeIngredient", "shoppingCategory_ref"
    )

    /**
     * Shared by icon, preparation, unitNotation and shoppingCategory_ref; the last argument names
     * the property in Moshi's messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "ingredientIcon"
    )

    /**
     * Used for the three required strings; reads through it are still checked for null below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "ingredientNotation"
    )

    private val quantityDtoAdapter: JsonAdapter<QuantityDto> = moshi.adapter(
        QuantityDto::class.java,
        emptySet(), "quantity"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "optional"
    )

    /**
     * Asks Moshi for the adapter of this same DTO type, so an alternative can carry its own
     * alternative to whatever depth the JSON has.
     */
    private val nullableRecipeIngredientDtoAdapter: JsonAdapter<RecipeIngredientDto?> = moshi.adapter(
        RecipeIngredientDto::class.java,
        emptySet(), "recipeAlternativeIngredient"
    )

    override fun fromJson(reader: JsonReader): RecipeIngredientDto? {
        reader.beginObject()
        // Every property starts null, so after the loop null means the key never appeared, or
        // appeared as null for a nullable one.
        var icon: String? = null
        var ingredientNotation: String? = null
        var ingredientRef: String? = null
        var preparation: String? = null
        var quantity: QuantityDto? = null
        var unitNotation: String? = null
        var optional: Boolean? = null
        var localId: String? = null
        var recipeAlternativeIngredient: RecipeIngredientDto? = null
        var shoppingCategoryRef: String? = null

        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> icon = nullableStringAdapter.fromJson(reader)
                1 -> {
                    ingredientNotation = stringAdapter.fromJson(reader)
                    // An explicit null for a required property fails here, reported with the
                    // Kotlin name and the JSON key; an absent key is caught only after the loop.
                    if (ingredientNotation == null) {
                        throw Util.unexpectedNull("ingredientNotation", "ingredientNotation", reader)
                    }
                }
                2 -> {
                    ingredientRef = stringAdapter.fromJson(reader)
                    if (ingredientRef == null) {
                        throw Util.unexpectedNull("ingredientRef", "ingredient_ref", reader)
                    }
                }
                3 -> preparation = nullableStringAdapter.fromJson(reader)
                4 -> {
                    quantity = quantityDtoAdapter.fromJson(reader)
                    if (quantity == null) {
                        throw Util.unexpectedNull("quantity", "quantity", reader)
                    }
                }
                5 -> unitNotation = nullableStringAdapter.fromJson(reader)
                6 -> {
                    optional = booleanAdapter.fromJson(reader)
                    if (optional == null) {
                        throw Util.unexpectedNull("optional", "optional", reader)
                    }
                }
                7 -> {
                    localId = stringAdapter.fromJson(reader)
                    if (localId == null) {
                        throw Util.unexpectedNull("localId", "localId", reader)
                    }
                }
                8 -> recipeAlternativeIngredient = nullableRecipeIngredientDtoAdapter.fromJson(reader)
                9 -> shoppingCategoryRef = nullableStringAdapter.fromJson(reader)
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes the object so the reader sits after it before the caller continues.
        reader.endObject()

        // Each required local is unwrapped with an Elvis throw, evaluated in argument order; for
        // {"ingredientNotation":"Salt"} the first one missing is ingredientRef, reported with its
        // JSON key ingredient_ref.
        return RecipeIngredientDto(
            ingredientNotation = ingredientNotation
                ?: throw Util.missingProperty("ingredientNotation", "ingredientNotation", reader),
            ingredientRef = ingredientRef
                ?: throw Util.missingProperty("ingredientRef", "ingredient_ref", reader),
            quantity = quantity
                ?: throw Util.missingProperty("quantity", "quantity", reader),
            optional = optional
                ?: throw Util.missingProperty("optional", "optional", reader),
            localId = localId
                ?: throw Util.missingProperty("localId", "localId", reader),
            ingredientIcon = icon,
            preparation = preparation,
            unitNotation = unitNotation,
            recipeAlternativeIngredient = recipeAlternativeIngredient,
            shoppingCategoryRef = shoppingCategoryRef
        )
    }

    /**
     * Writes every key even when its value is null; a JsonWriter that does not serialize nulls
     * drops such keys from the output.
     */
    override fun toJson(writer: JsonWriter, value: RecipeIngredientDto?) {
        when {
            // A null DTO cannot be written here; callers that want JSON null must wrap this
            // adapter with nullSafe().
            value == null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                writer.beginObject()
                writer.name("icon"); nullableStringAdapter.toJson(writer, value.ingredientIcon)
                writer.name("ingredientNotation"); stringAdapter.toJson(writer, value.ingredientNotation)
                writer.name("ingredient_ref"); stringAdapter.toJson(writer, value.ingredientRef)
                writer.name("preparation"); nullableStringAdapter.toJson(writer, value.preparation)
                writer.name("quantity"); quantityDtoAdapter.toJson(writer, value.quantity)
                writer.name("unitNotation"); nullableStringAdapter.toJson(writer, value.unitNotation)
                writer.name("optional"); booleanAdapter.toJson(writer, value.optional)
                writer.name("localId"); stringAdapter.toJson(writer, value.localId)
                writer.name("recipeAlternativeIngredient"); nullableRecipeIngredientDtoAdapter.toJson(writer, value.recipeAlternativeIngredient)
                writer.name("shoppingCategory_ref"); nullableStringAdapter.toJson(writer, value.shoppingCategoryRef)
                writer.endObject()
            }
        }
    }

    /**
     * Label for logs and debugging; it has no effect on reading or writing.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(RecipeIngredientDto)"
    }
}
