/*
 * Converts EvromexRecipeImportOptionsDto to and from JSON with Moshi through a boxed Boolean
 * adapter, so null is an accepted value. Reading skips unknown keys, and writing always emits the
 * scalable key, even when it is null.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EvromexRecipeImportOptionsDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<EvromexRecipeImportOptionsDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("scalable")

    /**
     * Boolean's object type rather than its primitive lets a JSON null come through as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "scalable"
    )

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("EvromexRecipeImportOptionsDto")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): EvromexRecipeImportOptionsDto {
        reader.beginObject()

        var scalable: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null here is stored, not rejected; a missing key also leaves it null, so
                    // {} and {"scalable":null} read the same.
                    scalable = nullableBooleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        return EvromexRecipeImportOptionsDto(
            scalable = scalable
        )
    }

    override fun toJson(writer: JsonWriter, value: EvromexRecipeImportOptionsDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scalable")
        nullableBooleanAdapter.toJson(writer, value.scalable)
        writer.endObject()
    }
}
