/*
 * Reads and writes CustomerDevicesHomeLinksDto as a JSON object through Moshi's streaming API.
 * fromJson matches each key against the options table and passes its value to one shared LinkDto
 * adapter. toJson writes the same four keys back in table order through that adapter. The table
 * order and the when indices in fromJson must stay in step, or values land in the wrong fields.
 */
package com.evromex.android.foundation.data.home.customerdevices

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

public class CustomerDevicesHomeLinksDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomerDevicesHomeLinksDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "self",
    "customer-devices:thermomix-versions",
    "customer-devices:api-accessories",
    "customer-devices:api-accessory-ids",
  )

  private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> = moshi.adapter(LinkDto::class.java,
      emptySet(), "self")

  public override fun fromJson(reader: JsonReader): CustomerDevicesHomeLinksDto {
    // Every field starts null, so an absent key leaves its property null, and a repeated key keeps
    // its last value.
    var self: LinkDto? = null
    var customerDevicesThermomixVersions: LinkDto? = null
    var apiAccessory: LinkDto? = null
    var myAccessoryIds: LinkDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> self = nullableLinkDtoAdapter.fromJson(reader)
        1 -> customerDevicesThermomixVersions = nullableLinkDtoAdapter.fromJson(reader)
        2 -> apiAccessory = nullableLinkDtoAdapter.fromJson(reader)
        3 -> myAccessoryIds = nullableLinkDtoAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CustomerDevicesHomeLinksDto(
        self = self,
        customerDevicesThermomixVersions = customerDevicesThermomixVersions,
        apiAccessory = apiAccessory,
        myAccessoryIds = myAccessoryIds
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CustomerDevicesHomeLinksDto?) {
    // Null input throws rather than becoming JSON null; callers wanting null output wrap the
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    nullableLinkDtoAdapter.toJson(writer, value_.self)
    writer.name("customer-devices:thermomix-versions")
    nullableLinkDtoAdapter.toJson(writer, value_.customerDevicesThermomixVersions)
    writer.name("customer-devices:api-accessories")
    nullableLinkDtoAdapter.toJson(writer, value_.apiAccessory)
    writer.name("customer-devices:api-accessory-ids")
    nullableLinkDtoAdapter.toJson(writer, value_.myAccessoryIds)
    writer.endObject()
  }

  /**
   * 49 is the label length: 21 characters for the prefix, 27 for the class name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("CustomerDevicesHomeLinksDto").append(')')
    }
}
