/*
 * Converts CustomerRecipeImportRequestDto to and from a JSON object with one required string key,
 * "recipeUrl". fromJson matches names against the options table and hands each value to a string
 * adapter taken from the Moshi instance. It builds the DTO only after the object closes. toJson
 * writes the same single key.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class CustomerRecipeImportRequestDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CustomerRecipeImportRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recipeUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "recipeUrl")

    public override fun fromJson(reader: JsonReader): CustomerRecipeImportRequestDto? {
        var recipeUrl: String? = null
        // Begin object, read fields while more are present.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once, and a repeated key overwrites the earlier
                // value.
                0 -> recipeUrl = stringAdapter.fromJson(reader)
                 ?: throw Util.unexpectedNull("recipeUrl", "recipeUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // End object.
        reader.endObject()
        // Absence is only detected here, so {} fails while {"recipeUrl":"x"} yields a DTO holding
        // "x".
        return CustomerRecipeImportRequestDto(
            recipeUrl = recipeUrl ?: throw Util.missingProperty("recipeUrl", "recipeUrl", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: CustomerRecipeImportRequestDto?) {
        // Null DTOs are rejected, so nullable use needs this adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Begin object, write each name and value, end object.
        writer.beginObject()
        writer.name("recipeUrl")
        stringAdapter.toJson(writer, value.recipeUrl)
        writer.endObject()
    }

    public override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("CustomerRecipeImportRequestDto").append(')')
    }
}
