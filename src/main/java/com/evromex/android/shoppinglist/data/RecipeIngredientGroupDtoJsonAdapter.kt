/*
 * Reads and writes RecipeIngredientGroupDto as a JSON object with Moshi, using four child adapters
 * built once at construction and shared by properties of the same type. fromJson scans keys in any
 * order, sends each through the option table to a local variable, skips unknown keys, and builds
 * the DTO from the locals once the object closes. toJson writes a name for each of the eleven
 * properties in table order. Every property is nullable, so neither direction rejects a missing or
 * null field.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [RecipeIngredientGroupDto].
 */
public class RecipeIngredientGroupDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeIngredientGroupDto>() {
    /**
     * selectName returns the position in this list: 0 is "id", 6 is "shoppingCategory_ref" and 10
     * is "optional". The when branches in fromJson depend on this order, and the underscored keys
     * differ from the camel-case property names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "icon", "isOwned", "quantity",
            "unitNotation", "ingredientNotation", "shoppingCategory_ref", "ingredient_ref", "unit_ref", "ownedTimestamp",
            "optional")

    /**
     * Reused for all seven String properties, from id through unitRef; the last argument is the
     * first property it serves.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Serves both isOwned and optional; javaObjectType asks for boxed Boolean so that a JSON null
     * can come back as a Kotlin null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "isOwned")

    private val nullableQuantityDtoAdapter: JsonAdapter<QuantityDto?> = moshi.adapter(QuantityDto::class.java,
            emptySet(), "quantity")

    /**
     * Boxed Long lets ownedTimestamp hold a JSON null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "ownedTimestamp")

    /**
     * Capacity 46 is the exact result length: 21 for "GeneratedJsonAdapter(", 24 for
     * "RecipeIngredientGroupDto", 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RecipeIngredientGroupDto").append(')')
    }

    /**
     * Locals default to null, so an omitted key yields a null property, and a repeated key keeps
     * its last value.
     */
    public override fun fromJson(reader: JsonReader): RecipeIngredientGroupDto {
        var id: String? = null
        var icon: String? = null
        var isOwned: Boolean? = null
        var quantity: QuantityDto? = null
        var unitNotation: String? = null
        var ingredientNotation: String? = null
        var shoppingCategoryRef: String? = null
        var ingredientRef: String? = null
        var unitRef: String? = null
        var ownedTimestamp: Long? = null
        var optional: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> icon = nullableStringAdapter.fromJson(reader)
                2 -> isOwned = nullableBooleanAdapter.fromJson(reader)
                // quantity is a nested object, decoded by the QuantityDto adapter from Moshi,
                // which reads the whole sub-object before the loop goes on.
                3 -> quantity = nullableQuantityDtoAdapter.fromJson(reader)
                4 -> unitNotation = nullableStringAdapter.fromJson(reader)
                5 -> ingredientNotation = nullableStringAdapter.fromJson(reader)
                6 -> shoppingCategoryRef = nullableStringAdapter.fromJson(reader)
                7 -> ingredientRef = nullableStringAdapter.fromJson(reader)
                8 -> unitRef = nullableStringAdapter.fromJson(reader)
                9 -> ownedTimestamp = nullableLongAdapter.fromJson(reader)
                10 -> optional = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array in full, so the next hasNext
                    // check starts at the following key.
                    reader.skipValue()
                }
            }
        }
        // Closing the object here leaves the reader past the closing brace for the caller.
        reader.endObject()
        return RecipeIngredientGroupDto(
            id = id,
            icon = icon,
            isOwned = isOwned,
            quantity = quantity,
            unitNotation = unitNotation,
            ingredientNotation = ingredientNotation,
            shoppingCategoryRef = shoppingCategoryRef,
            ingredientRef = ingredientRef,
            unitRef = unitRef,
            ownedTimestamp = ownedTimestamp,
            optional = optional
        )
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    public override fun toJson(writer: JsonWriter, value_: RecipeIngredientGroupDto?) {
        // A null root is rejected; wrap the adapter with nullSafe() to allow null values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("isOwned")
        nullableBooleanAdapter.toJson(writer, value_.isOwned)
        writer.name("quantity")
        nullableQuantityDtoAdapter.toJson(writer, value_.quantity)
        writer.name("unitNotation")
        nullableStringAdapter.toJson(writer, value_.unitNotation)
        writer.name("ingredientNotation")
        nullableStringAdapter.toJson(writer, value_.ingredientNotation)
        // Underscored keys are written exactly as fromJson expects them, so output read back
        // through this adapter restores every property.
        writer.name("shoppingCategory_ref")
        nullableStringAdapter.toJson(writer, value_.shoppingCategoryRef)
        writer.name("ingredient_ref")
        nullableStringAdapter.toJson(writer, value_.ingredientRef)
        writer.name("unit_ref")
        nullableStringAdapter.toJson(writer, value_.unitRef)
        writer.name("ownedTimestamp")
        nullableLongAdapter.toJson(writer, value_.ownedTimestamp)
        writer.name("optional")
        nullableBooleanAdapter.toJson(writer, value_.optional)
        writer.endObject()
    }
}
