/*
 * Converts CustomerRecipeAddToEvromexRequestDto to and from a JSON object with two string keys,
 * recipeUrl and partnerId, both required and non-null. fromJson walks the object's keys, matches
 * each against options by index and decodes both values with the one shared string adapter. toJson
 * writes the two keys in a fixed order.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class CustomerRecipeAddToEvromexRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomerRecipeAddToEvromexRequestDto>() {
    /**
     * The order of names sets the indices that selectName returns and that the when branches in
     * fromJson match on: recipeUrl is 0 and partnerId is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recipeUrl", "partnerId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "recipeUrl"
    )

    override fun fromJson(reader: JsonReader): CustomerRecipeAddToEvromexRequestDto {
        var recipeUrl: String? = null
        var partnerId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, while a JSON null for either key throws
            // at once instead of being stored.
            when (reader.selectName(options)) {
                0 -> recipeUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "recipeUrl",
                        "recipeUrl", reader
                    )
                1 -> partnerId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "partnerId",
                        "partnerId", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and the elvis throws a missing-property
        // error naming that key, so the constructor only ever receives two strings.
        return CustomerRecipeAddToEvromexRequestDto(
            recipeUrl = recipeUrl ?: throw Util.missingProperty("recipeUrl", "recipeUrl", reader),
            partnerId = partnerId ?: throw Util.missingProperty("partnerId", "partnerId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomerRecipeAddToEvromexRequestDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipeUrl")
        stringAdapter.toJson(writer, value_.recipeUrl)

        writer.name("partnerId")
        stringAdapter.toJson(writer, value_.partnerId)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(59) {
            append("GeneratedJsonAdapter(").append("CustomerRecipeAddToEvromexRequestDto")
            append(')')
        }
}
