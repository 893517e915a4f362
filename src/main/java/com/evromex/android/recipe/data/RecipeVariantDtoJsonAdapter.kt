/*
 * Converts RecipeVariantDto to and from JSON, mapping the "recipe_id" key to recipeId and the
 * other keys to properties of the same name. fromJson collects values in nullable locals as keys
 * arrive in any order, skips unknown keys, and builds the DTO once the object ends. recipeId,
 * quantity and notation must be present and non-null; only types may be null or absent. toJson
 * writes all four keys in a fixed order.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class RecipeVariantDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeVariantDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recipe_id", "quantity", "notation",
        "types")

    /**
     * This adapter is shared by recipeId and notation, which are both required strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "recipeId")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter<Float>(java.lang.Float.TYPE, emptySet(), "quantity")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java,
                    String::class.java), emptySet(), "types")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): RecipeVariantDto {
        // The locals start null so the construction step can tell that a key never appeared;
        // quantity is a nullable Float for the same reason.
        var recipeId: String? = null
        var quantity: Float? = null
        var notation: String? = null
        var types: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once, naming "recipeId" and "recipe_id" in the error;
                // an absent key is caught below by missingProperty.
                0 -> recipeId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("recipeId", "recipe_id", reader)
                1 -> quantity = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                2 -> notation = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("notation", "notation", reader)
                // types keeps a JSON null as null instead of failing.
                3 -> types = nullableListOfStringAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"recipe_id":"a","notation":"b"} the loop ends with quantity still null, so this
        // step throws missingProperty for quantity.
        return RecipeVariantDto(
            recipeId = recipeId ?: throw Util.missingProperty("recipeId", "recipe_id", reader),
            quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
            notation = notation ?: throw Util.missingProperty("notation", "notation", reader),
            types = types
        )
    }

    @Suppress("DEPRECATION")
    override fun toJson(writer: JsonWriter, value_: RecipeVariantDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipe_id")
        stringAdapter.toJson(writer, value_.recipeId)
        writer.name("quantity")
        floatAdapter.toJson(writer, value_.quantity)
        writer.name("notation")
        stringAdapter.toJson(writer, value_.notation)
        writer.name("types")
        nullableListOfStringAdapter.toJson(writer, value_.types)
        writer.endObject()
    }

    /**
     * The label is 38 characters long, the capacity passed to buildString.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter").append('(').append("RecipeVariantDto").append(')')
    }
}
