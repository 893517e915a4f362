/*
 * Reads and writes DescriptiveAssetsDto as a JSON object with a single landscape key. fromJson
 * scans every name, keeps landscape, skips any other key, and builds the DTO only after endObject.
 * toJson writes the same key back.
 */
package com.evromex.android.recipe.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class DescriptiveAssetsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DescriptiveAssetsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("landscape")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "landscape")

  override fun fromJson(reader: JsonReader): DescriptiveAssetsDto? {
    reader.beginObject();

    var landscape: String? = null;
    while (reader.hasNext()) {
      // Index 0 is landscape, the only entry in options. Any other key yields -1.
      when (reader.selectName(options)) {
        0 -> {
          landscape = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("landscape", "landscape", reader);
        }

        -1 -> {
          reader.skipName();
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // A key that never appeared leaves landscape null and fails here. An explicit JSON null has
    // already failed above.
    return DescriptiveAssetsDto(
        landscape = landscape ?: throw Util.missingProperty("landscape", "landscape", reader)
    );
  }

  override fun toJson(writer: JsonWriter, dto: DescriptiveAssetsDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("landscape");
    stringAdapter.toJson(writer, dto.landscape);
    writer.endObject();
  }

  /**
   * 42 is the exact length: 21 characters of prefix with its bracket, 20 for the class name and 1
   * for the closing bracket.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter").append("(").append("DescriptiveAssetsDto").append(")");
  }
}
