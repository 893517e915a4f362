/*
 * Reads and writes TagDto as a JSON object through Moshi, using one nullable string adapter for
 * both fields. fromJson accepts any key order, unknown keys and missing keys, so an empty object
 * yields a tag with both fields null.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class TagDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("TagDto").append(')') }

  override fun fromJson(reader: JsonReader): TagDto {
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Names outside the options list map to -1, and the name must be skipped before its value.
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TagDto(
        id = id,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value: TagDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // When a field is null, whether its key appears depends on the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
