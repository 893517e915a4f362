/*
 * Converts FontCharacters to and from a JSON object with a string member font and a string-array
 * member characters. fromJson matches names by index against a prebuilt options table. It hands
 * each value to the string or list adapter taken from Moshi and skips unknown members. The object
 * is built only after endObject. A JSON null or an absent member for either field throws. toJson
 * writes font, then characters, and rejects a null value.
 */
package com.garrorio.uicomponents.android

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FontCharactersJsonAdapter(moshi: Moshi) : JsonAdapter<FontCharacters>() {
    private val options: JsonReader.Options = JsonReader.Options.of("font", "characters"
    )

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, setOf(), "font")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), setOf(), "characters")

    override fun fromJson(reader: JsonReader): FontCharacters {
        var font: String? = null
        var characters: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // The indices follow the order in options: 0 is font, 1 is characters, and -1 is any
            // other name. A repeated name overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> font = stringAdapter.fromJson(reader) ?: throw unexpectedNull("font","font", reader)
                // A null check applies per value, so "characters": null fails at once, even if
                // font is still missing.
                1 -> characters = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("characters","characters", reader)
                                -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
                                }
                    }
                    reader.endObject()
                    // Both fields are checked at construction, font first. An object lacking both
                    // reports font.
                    return FontCharacters(
                            font = font ?: throw missingProperty("font", "font", reader),
              characters = characters ?: throw missingProperty("characters", "characters", reader)
              )
            }

    override fun toJson(writer: JsonWriter, value_: FontCharacters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
          writer.beginObject()
          writer.name("font")
                  stringAdapter.toJson(writer, value_.font)
                writer.name("characters")
                  listOfStringAdapter.toJson(writer, value_.characters)
                    writer.endObject()
            }

    override fun toString(): String {
        return StringBuilder(36).append("GeneratedJsonAdapter(FontCharacters)").toString()
    }
}
