/*
 * Reads and writes DescriptiveAssetsInColDto as a JSON object with a single square key. fromJson
 * scans every name, keeps square, skips any other key, and builds the DTO only after endObject.
 * toJson writes the same key back.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class DescriptiveAssetsInColDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DescriptiveAssetsInColDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("square")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "square")

  override fun fromJson(reader: JsonReader): DescriptiveAssetsInColDto? {
    reader.beginObject();

    var square: String? = null;
    while (reader.hasNext()) {
      // Index 0 is square, the only entry in options. Any other key yields -1.
      when (reader.selectName(options)) {
        0 -> {
          square = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("square", "square", reader);
        }

        -1 -> {
          reader.skipName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // A key that never appeared leaves square null and fails here. An explicit JSON null has
    // already failed above.
    return DescriptiveAssetsInColDto(
        square = square ?: throw Util.missingProperty("square", "square", reader)
    );
  }

  override fun toJson(writer: JsonWriter, dto: DescriptiveAssetsInColDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("square");
    stringAdapter.toJson(writer, dto.square);
    writer.endObject();
  }

  /**
   * 47 is the exact length: 21 characters of prefix with its bracket, 25 for the class name and 1
   * for the closing bracket.
   */
  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter").append("(").append("DescriptiveAssetsInColDto").append(")");
  }
}
