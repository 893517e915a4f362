/*
 * Converts JSON objects to and from ForYouComponentDto.TagCloudDto with Moshi. The required `_id`
 * and `_type` strings, plus an optional header and an optional list of TagDto, are read into
 * locals, checked and passed to the constructor. toJson writes the same four keys in the same
 * order.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.Types

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ForYouComponentDto_TagCloudDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ForYouComponentDto.TagCloudDto>() {
  /**
   * Indices 0 to 3 match the fromJson branches, so reordering these keys requires renumbering
   * those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "_type", "header", "tags")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "header")

  /**
   * Passing List<TagDto> as a parameterized type lets Moshi decode each element with the TagDto
   * adapter; a JSON null gives a null list.
   */
  private val nullableListOfTagDtoAdapter: JsonAdapter<List<TagDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TagDto::class.java), emptySet(), "tags")

  public override fun fromJson(reader: JsonReader): ForYouComponentDto.TagCloudDto {
    var id: String? = null
    var type: String? = null
    var header: String? = null
    var tags: List<TagDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched key returns -1 and is skipped together with its value, so extra fields in the
      // payload do not cause a failure.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for `_id` or `_type` fails immediately, with the property name, the
        // JSON key and the reader path in the error.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "_type", reader)
        2 -> header = nullableStringAdapter.fromJson(reader)
        3 -> tags = nullableListOfTagDtoAdapter.fromJson(reader)
        else -> {}
      }
    }
    reader.endObject()

    // For example, {"_id":"a","tags":[]} ends the loop with type still null, so missingProperty
    // for `_type` is thrown here.
    return ForYouComponentDto.TagCloudDto(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        type = type ?: throw Util.missingProperty("type", "_type", reader),
        header = header,
        tags = tags
    )
  }

  public override fun toJson(writer: JsonWriter, value: ForYouComponentDto.TagCloudDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("_type")
    stringAdapter.toJson(writer, value.type)
    writer.name("header")
    nullableStringAdapter.toJson(writer, value.header)
    writer.name("tags")
    nullableListOfTagDtoAdapter.toJson(writer, value.tags)
    writer.endObject()
  }

  /**
   * The capacity 52 matches the length of the appended label.
   */
  public override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(ForYouComponentDto.TagCloudDto)") }
}
