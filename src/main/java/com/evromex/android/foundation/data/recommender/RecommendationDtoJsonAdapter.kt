/*
 * Reads and writes RecommendationDto as a JSON object with keys descriptiveAssets, id and title.
 * fromJson keeps a nullable local per property and matches each name against options by index. It
 * builds the DTO only after the whole object is consumed, so an explicit null fails where it is
 * read, while a missing key is reported at the end. Nested ImageDto elements are handed to the
 * list adapter obtained from Moshi.
 */
package com.evromex.android.foundation.data.recommender

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class RecommendationDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecommendationDto>() {

  /**
   * The order fixes the indices used in fromJson: 0 is descriptiveAssets, 1 is id and 2 is title.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("descriptiveAssets", "id",
      "title")

  private val listOfImageDtoAdapter: JsonAdapter<List<ImageDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java), emptySet(),
      "images")

  /**
   * One String adapter serves both id and title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * 39 is 21 prefix characters plus 17 for RecommendationDto plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RecommendationDto").append(')') }

  override fun fromJson(reader: JsonReader): RecommendationDto {
    var images: List<ImageDto>? = null
    var id: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> images = listOfImageDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("images", "descriptiveAssets", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecommendationDto(
      images = images ?: throw Util.missingProperty("images", "descriptiveAssets", reader),
      id = id ?: throw Util.missingProperty("id", "id", reader),
      title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RecommendationDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, with descriptiveAssets first.
    writer.beginObject()
    writer.name("descriptiveAssets")
    listOfImageDtoAdapter.toJson(writer, value.images)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
