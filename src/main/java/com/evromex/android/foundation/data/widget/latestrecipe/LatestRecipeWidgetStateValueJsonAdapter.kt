/*
 * Reads and writes the latest recipe widget's state as a flat JSON object through Moshi: a widget
 * id, a has-recipes flag and a recipe count. fromJson collects each known key into a nullable
 * local and skips other keys. It builds the value only after the object is closed. toJson writes
 * the three keys in declaration order.
 */
package com.evromex.android.foundation.data.widget.latestrecipe

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class LatestRecipeWidgetStateValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LatestRecipeWidgetStateValue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("widgetId", "hasRecipes",
        "amountOfRecipes")

    /**
     * Shared by widgetId and amountOfRecipes, which are both plain Int fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "widgetId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "hasRecipes")

    /**
     * Capacity 50 is the label's exact length: 21 prefix characters, 28 for the class name, and
     * one parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("LatestRecipeWidgetStateValue").append(')')
    }

    public override fun fromJson(reader: JsonReader): LatestRecipeWidgetStateValue {
        var widgetId: Int? = null
        var hasRecipes: Boolean? = null
        var amountOfRecipes: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the options table: 0 is widgetId, 1 is hasRecipes, 2 is
            // amountOfRecipes. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> widgetId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId",
                    "widgetId", reader)
                1 -> hasRecipes = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasRecipes",
                    "hasRecipes", reader)
                2 -> amountOfRecipes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amountOfRecipes",
                    "amountOfRecipes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"widgetId":7,"hasRecipes":true} fails here because amountOfRecipes is missing,
        // even though the other two keys were read.
        return LatestRecipeWidgetStateValue(
            widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widgetId", reader),
            hasRecipes = hasRecipes ?: throw Util.missingProperty("hasRecipes", "hasRecipes",
                reader),
            amountOfRecipes = amountOfRecipes ?: throw Util.missingProperty("amountOfRecipes",
                "amountOfRecipes", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: LatestRecipeWidgetStateValue?) {
        // Without a nullSafe wrapper, a null state throws here before anything is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widgetId")
        intAdapter.toJson(writer, value.widgetId)
        writer.name("hasRecipes")
        booleanAdapter.toJson(writer, value.hasRecipes)
        writer.name("amountOfRecipes")
        intAdapter.toJson(writer, value.amountOfRecipes)
        writer.endObject()
    }
}
