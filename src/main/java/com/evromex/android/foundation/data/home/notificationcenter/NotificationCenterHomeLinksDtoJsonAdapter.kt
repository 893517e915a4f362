/*
 * Converts NotificationCenterHomeLinksDto to and from a JSON object with a plain self key and a
 * prefixed notifications key. Both fields share one link adapter. Reading collects each known key
 * into a local variable, skips unknown keys and builds the object once the object is closed.
 * Writing emits both keys in a fixed order.
 */
package com.evromex.android.foundation.data.home.notificationcenter

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

public class NotificationCenterHomeLinksDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationCenterHomeLinksDto>() {

  /**
   * Index 0 is the self link and index 1 is the notifications link, matching the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("self", "mobile:notifications")


  private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> = moshi.adapter(LinkDto::class.java,
      emptySet(), "self")

  public override fun toString(): String =
      buildString(52) {
      append("GeneratedJsonAdapter(").append("NotificationCenterHomeLinksDto").append(')')
      }

  public override fun fromJson(reader: JsonReader): NotificationCenterHomeLinksDto {
    var _self: LinkDto? = null
    var _notifications: LinkDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A name outside the options returns -1 without being read, so both name and value are
      // skipped. A repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> _self = nullableLinkDtoAdapter.fromJson(reader)
        1 -> _notifications = nullableLinkDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationCenterHomeLinksDto(
        self = _self,
        notifications = _notifications
    )
  }

  public override fun toJson(writer: JsonWriter, value: NotificationCenterHomeLinksDto?):
      Unit {
    // Passing null throws here; nullSafe() is needed to accept null.
    if (value === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("self")
    nullableLinkDtoAdapter.toJson(writer, value.self)

    writer.name("mobile:notifications")
    nullableLinkDtoAdapter.toJson(writer, value.notifications)

    writer.endObject()
  }
}
