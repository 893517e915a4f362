/*
 * Converts FoundationTutorialsHomeLinksDto to and from JSON with Moshi's streaming reader and
 * writer. One LinkDto adapter is fetched from the Moshi instance at construction and serves both
 * fields. fromJson matches keys against a prebuilt options table, and toJson writes both keys in a
 * fixed order.
 */
package com.evromex.android.foundation.data.home.tutorials

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

class FoundationTutorialsHomeLinksDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FoundationTutorialsHomeLinksDto>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is the main page and 1 is the
   * course page.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("foundation-tutorials:main-page",
      "foundation-tutorials:course-page")

  /**
   * One adapter is used for both fields because they share the nullable LinkDto type.
   */
  private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> =
      moshi.adapter(LinkDto::class.java, emptySet(), "tutorialsMainPage")

  override fun fromJson(reader: JsonReader): FoundationTutorialsHomeLinksDto {
    var tutorialsMainPage: LinkDto? = null
    var tutorialsCoursePage: LinkDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tutorialsMainPage = nullableLinkDtoAdapter.fromJson(reader)
        1 -> tutorialsCoursePage = nullableLinkDtoAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key leaves its field null, so an empty object {} yields a DTO with both links
    // null.
    return FoundationTutorialsHomeLinksDto(
        tutorialsMainPage = tutorialsMainPage,
        tutorialsCoursePage = tutorialsCoursePage
    )
  }

  override fun toJson(writer: JsonWriter, value_: FoundationTutorialsHomeLinksDto?) {
    // A null DTO is rejected instead of being written as JSON null; wrap the adapter with
    // nullSafe() when null may be passed.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("foundation-tutorials:main-page")
    nullableLinkDtoAdapter.toJson(writer, value_.tutorialsMainPage)
    writer.name("foundation-tutorials:course-page")
    nullableLinkDtoAdapter.toJson(writer, value_.tutorialsCoursePage)
    writer.endObject()
  }

  /**
   * Returns a fixed label, and 53 only presizes the builder.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("FoundationTutorialsHomeLinksDto").append(')')
  }
}
