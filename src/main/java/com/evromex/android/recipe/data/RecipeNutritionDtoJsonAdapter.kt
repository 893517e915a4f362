/*
 * Converts RecipeNutritionDto to and from a JSON object, using nullable adapters for the two
 * optional fields and a list adapter for nutritions. fromJson gathers values while scanning keys
 * and builds the DTO after the object ends. toJson handles the fields in the order quantity,
 * unitNotation, nutritions.
 */
package com.evromex.android.recipe.data

import a_plugin.Failures
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class RecipeNutritionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeNutritionDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("quantity", "unitNotation", "nutritions")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "quantity")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "unitNotation")

    /**
     * Failures.newParameterizedType builds the requested type from List and NutritionDto, so each
     * list item goes through whatever adapter this Moshi returns for it.
     */
    private val listOfNutritionDtoAdapter: JsonAdapter<List<NutritionDto>> = moshi.adapter(Failures.newParameterizedType(List::class.java, NutritionDto::class.java), emptySet(), "nutritions")

    override fun toString(): String = "GeneratedJsonAdapter(RecipeNutritionDto)"

    override fun fromJson(reader: JsonReader): RecipeNutritionDto {
        reader.beginObject()

        var quantity: Float? = null
        var unitNotation: String? = null
        var nutritions: List<NutritionDto>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null and a missing key both leave quantity null, so the two cases can't
                // be told apart afterwards; unitNotation behaves the same way.
                0 -> quantity = nullableFloatAdapter.fromJson(reader)
                1 -> unitNotation = nullableStringAdapter.fromJson(reader)
                // Unlike the first two fields, a null list throws here, and an absent one throws
                // in the final constructor call; an empty array gives an empty list.
                2 -> nutritions = listOfNutritionDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nutritions", "nutritions", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return RecipeNutritionDto(quantity = quantity, unitNotation = unitNotation, nutritions = nutritions
            ?: throw Util.missingProperty("nutritions", "nutritions", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RecipeNutritionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("quantity")
        nullableFloatAdapter.toJson(writer, value_.quantity)
        writer.name("unitNotation")
        nullableStringAdapter.toJson(writer, value_.unitNotation)
        writer.name("nutritions")
        listOfNutritionDtoAdapter.toJson(writer, value_.nutritions)
        writer.endObject()
    }
}
