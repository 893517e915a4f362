/*
 * Converts ImageDto to and from a JSON object with keys "icon" and "thumbnail". Each value goes to
 * a single IconAndThumbnailDto adapter obtained from Moshi, so that adapter parses the nested
 * objects. Unknown keys are skipped, and absent ones leave the property null.
 */
package com.evromex.android.foundation.data.home.customerdevices

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class ImageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ImageDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "thumbnail")

  private val nullableIconAndThumbnailDtoAdapter: JsonAdapter<IconAndThumbnailDto?> =
      moshi.adapter(IconAndThumbnailDto::class.java, emptySet(), "icons")

  public override fun fromJson(reader: JsonReader): ImageDto {
    var icons: IconAndThumbnailDto? = null
    var thumbnails: IconAndThumbnailDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> icons = nullableIconAndThumbnailDtoAdapter.fromJson(reader)
        1 -> thumbnails = nullableIconAndThumbnailDtoAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImageDto(
        icons = icons,
        thumbnails = thumbnails
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ImageDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    nullableIconAndThumbnailDtoAdapter.toJson(writer, value_.icons)
    writer.name("thumbnail")
    nullableIconAndThumbnailDtoAdapter.toJson(writer, value_.thumbnails)
    writer.endObject()
  }

  /**
   * 30 is the label length: 21 prefix characters, 8 for ImageDto and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ImageDto").append(')')
    }
}
