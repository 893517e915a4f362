/*
 * Converts RecipeStepDto to and from a JSON object with one shared String adapter; fromJson
 * accepts the keys in any order, and toJson writes title then formattedText.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class RecipeStepDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeStepDto>() {

    /**
     * The position of each name sets what selectName returns: title is 0, formattedText is 1, and
     * anything else is -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "formattedText")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(RecipeStepDto)"

    override fun fromJson(reader: JsonReader): RecipeStepDto {
        reader.beginObject()

        var title: String? = null
        var formattedText: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either field throws at once; for example, {"title": null} fails
                // before formattedText is read.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> formattedText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formattedText", "formattedText", reader)
                -1 -> {
                    // Both the name and the value of an unknown key are skipped, so extra fields
                    // in the input don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty here, after
        // endObject has consumed the closing brace.
        return RecipeStepDto(title = title ?: throw Util.missingProperty("title", "title", reader), formattedText = formattedText
            ?: throw Util.missingProperty("formattedText", "formattedText", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RecipeStepDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("formattedText")
        stringAdapter.toJson(writer, value_.formattedText)
        writer.endObject()
    }
}
