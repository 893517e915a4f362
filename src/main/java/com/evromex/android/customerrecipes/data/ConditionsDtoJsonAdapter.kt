/*
 * Converts ConditionsDto to and from JSON with Moshi, reading both integers through one shared Int
 * adapter. Reading matches each name against a fixed option list, skips unknown keys, and fails on
 * a null or missing field; writing emits both keys in a fixed order.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConditionsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ConditionsDto>() {

    /**
     * Order matters: selectName returns 0 for minRecipes and 1 for maxRecipes, matching the
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "minRecipes",
            "maxRecipes"
        )

    /**
     * A primitive Int adapter that also serves maxRecipes; the field name argument is used only in
     * error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType as Class<Int>,
        emptySet(),
        "minRecipes"
    )

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(ConditionsDto)") }

    override fun fromJson(reader: JsonReader): ConditionsDto {
        reader.beginObject()

        var minRecipes: Int? = null
        var maxRecipes: Int? = null

        while (reader.hasNext()) {
            // An unlisted key gives -1 and is skipped with its value, e.g.
            // {"x":1,"minRecipes":2,"maxRecipes":5} reads as (2, 5).
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    minRecipes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minRecipes", "minRecipes", reader)
                }
                1 -> {
                    maxRecipes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxRecipes", "maxRecipes", reader)
                }
            }
        }
        reader.endObject()

        // A duplicate key keeps its last value; an absent key throws here, only after the whole
        // object has been consumed.
        return ConditionsDto(
            minRecipes = minRecipes ?: throw Util.missingProperty("minRecipes", "minRecipes", reader),
            maxRecipes = maxRecipes ?: throw Util.missingProperty("maxRecipes", "maxRecipes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConditionsDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minRecipes")
        intAdapter.toJson(writer, value.minRecipes)
        writer.name("maxRecipes")
        intAdapter.toJson(writer, value.maxRecipes)
        writer.endObject()
    }
}
