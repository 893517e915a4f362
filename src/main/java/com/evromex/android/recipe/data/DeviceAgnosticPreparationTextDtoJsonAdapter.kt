/*
 * Reads and writes DeviceAgnosticPreparationTextDto as a JSON object whose text and type keys are
 * both required strings. fromJson records each key as it appears, in any order, and skips unknown
 * keys. It checks for missing keys only after endObject. toJson always writes text before type.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class DeviceAgnosticPreparationTextDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceAgnosticPreparationTextDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "type")

  /**
   * One string adapter serves both the text and the type values.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun fromJson(reader: JsonReader): DeviceAgnosticPreparationTextDto? {
    reader.beginObject();

    var text: String? = null;
    var type: String? = null;
    while (reader.hasNext()) {
      // 0 is text and 1 is type, matching their order in options. A repeated key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> {
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader);
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader);
        }

        -1 -> {
          reader.skipName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // If both keys are absent, the error names text, because text is checked first.
    return DeviceAgnosticPreparationTextDto(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    );
  }

  override fun toJson(writer: JsonWriter, dto: DeviceAgnosticPreparationTextDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("text");
    stringAdapter.toJson(writer, dto.text);
    writer.name("type");
    stringAdapter.toJson(writer, dto.type);
    writer.endObject();
  }

  /**
   * 54 = 21 prefix characters + 32 for the class name + 1 closing bracket.
   */
  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter").append("(").append("DeviceAgnosticPreparationTextDto")
        .append(")");
  }
}
