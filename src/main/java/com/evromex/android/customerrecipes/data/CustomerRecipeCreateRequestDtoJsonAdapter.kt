/*
 * Converts CustomerRecipeCreateRequestDto to and from a one-key JSON object whose recipeName must
 * be present and non-null. fromJson skips every other key, and toJson writes only recipeName.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class CustomerRecipeCreateRequestDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomerRecipeCreateRequestDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recipeName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "recipeName"
    )

    override fun fromJson(reader: JsonReader): CustomerRecipeCreateRequestDto {
        var recipeName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for recipeName and -1 for anything else, and a repeated
            // recipeName key keeps the last value.
            when (reader.selectName(options)) {
                0 -> recipeName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "recipeName",
                        "recipeName", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null recipeName here means the key was never seen, because a JSON null would already
        // have thrown above.
        return CustomerRecipeCreateRequestDto(
            recipeName = recipeName ?: throw Util.missingProperty("recipeName", "recipeName",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomerRecipeCreateRequestDto?) {
        // A null value is rejected rather than written; callers needing null output wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recipeName")
        stringAdapter.toJson(writer, value_.recipeName)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(52) {
            append("GeneratedJsonAdapter(").append("CustomerRecipeCreateRequestDto")
            append(')')
        }
}
