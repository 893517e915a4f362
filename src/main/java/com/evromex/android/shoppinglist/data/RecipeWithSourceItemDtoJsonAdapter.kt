/*
 * Reads and writes RecipeWithSourceItemDto, whose two properties are required non-null Strings, so
 * unlike the nullable DTO adapters it fails on incomplete input. fromJson rejects an explicit JSON
 * null as soon as it reads one, and rejects a missing key only after the object closes. toJson
 * writes keys "id" and "source".
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [RecipeWithSourceItemDto].
 */
public class RecipeWithSourceItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeWithSourceItemDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "source")

    /**
     * A single non-null String adapter handles both fields; the null checks in fromJson are what
     * enforce non-nullness.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "recipeId")

    /**
     * Capacity 45 is the exact length: 21 for "GeneratedJsonAdapter(", 23 for
     * "RecipeWithSourceItemDto", 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("RecipeWithSourceItemDto").append(')')
    }

    public override fun fromJson(reader: JsonReader): RecipeWithSourceItemDto {
        var recipeId: String? = null
        var recipeSource: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Util.unexpectedNull builds a JsonDataException naming the property and its
                    // JSON key; for example, {"id": null} fails here for recipeId.
                    recipeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeId", "id",
                            reader)
                }

                1 -> {
                    recipeSource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeSource",
                            "source", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null; for example, {"id":"x"} gets through
        // the loop but fails here with missingProperty for recipeSource.
        return RecipeWithSourceItemDto(
            recipeId = recipeId ?: throw Util.missingProperty("recipeId", "id", reader),
            recipeSource = recipeSource ?: throw Util.missingProperty("recipeSource", "source", reader)
        )
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    public override fun toJson(writer: JsonWriter, value_: RecipeWithSourceItemDto?) {
        // A null root is rejected; wrap the adapter with nullSafe() to allow null values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.recipeId)
        writer.name("source")
        stringAdapter.toJson(writer, value_.recipeSource)
        writer.endObject()
    }
}
