/*
 * Reads and writes UpdateNoteDto as a one-key JSON object with Moshi, using the string adapter for
 * the text. fromJson skips unknown keys and requires text to be present and non-null. toJson
 * writes only the text key.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class UpdateNoteDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateNoteDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("UpdateNoteDto").append(')') }

  override fun fromJson(reader: JsonReader): UpdateNoteDto {
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"text":null} fails here with unexpectedNull, whereas {} gets through the loop and fails
        // below with missingProperty.
        0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty string is accepted, since only absence and null are rejected.
    return UpdateNoteDto(
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdateNoteDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.endObject()
  }
}
