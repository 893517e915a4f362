/*
 * Converts MobileConfigHomeLinksDto to and from a JSON object whose two keys map to its two
 * nullable links. One link adapter serves both fields. Reading matches names against a prepared
 * option list, skips unknown keys and builds the object after the loop. Writing emits both keys in
 * a fixed order.
 */
package com.evromex.android.foundation.data.home.mobile

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

public class MobileConfigHomeLinksDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MobileConfigHomeLinksDto>() {

  /**
   * The position of each name sets the index in fromJson: 0 is the config link and 1 is the
   * prerelease link.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("mobile-config:config", "mobile-config:prereleaseconfig")

  private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> = moshi.adapter(LinkDto::class.java,
      emptySet(), "config")

  public override fun toString(): String =
      buildString(46) {
      append("GeneratedJsonAdapter(").append("MobileConfigHomeLinksDto").append(')')
      }

  public override fun fromJson(reader: JsonReader): MobileConfigHomeLinksDto {
    var config: LinkDto? = null
    var preReleaseConfig: LinkDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // On no match, selectName returns -1 without reading the name, so both the name and its
      // value must be skipped. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> config = nullableLinkDtoAdapter.fromJson(reader)
        1 -> preReleaseConfig = nullableLinkDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MobileConfigHomeLinksDto(
        config = config,
        preReleaseConfig = preReleaseConfig
    )
  }

  public override fun toJson(writer: JsonWriter, value: MobileConfigHomeLinksDto?): Unit {
    if (value === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("mobile-config:config")
    nullableLinkDtoAdapter.toJson(writer, value.config)

    writer.name("mobile-config:prereleaseconfig")
    nullableLinkDtoAdapter.toJson(writer, value.preReleaseConfig)

    writer.endObject()
  }
}
