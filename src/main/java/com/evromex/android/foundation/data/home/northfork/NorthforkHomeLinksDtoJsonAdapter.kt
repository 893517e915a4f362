/*
 * Converts NorthforkHomeLinksDto to and from a JSON object that holds one prefixed key for its
 * single nullable link. Reading walks every name, keeps only the matching key and skips any other.
 * Writing always emits that one key inside an object. A null value is rejected unless the adapter
 * is wrapped to allow it.
 */
package com.evromex.android.foundation.data.home.northfork

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

public class NorthforkHomeLinksDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NorthforkHomeLinksDto>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("north-fork:order-ingredients-northfork")

  private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> = moshi.adapter(LinkDto::class.java,
      emptySet(), "orderIngredientsNorthfork")

  public override fun toString(): String =
      buildString(43) {
      append("GeneratedJsonAdapter(").append("NorthforkHomeLinksDto").append(')')
      }

  public override fun fromJson(reader: JsonReader): NorthforkHomeLinksDto {
    var orderIngredientsNorthfork: LinkDto? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Only index 0 exists. An unmatched name is left unread by selectName, so it and its value
      // are skipped to keep the reader aligned.
      when (reader.selectName(options)) {
        0 -> orderIngredientsNorthfork = nullableLinkDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, the link stays null and the object is still built.
    return NorthforkHomeLinksDto(
        orderIngredientsNorthfork = orderIngredientsNorthfork
    )
  }

  public override fun toJson(writer: JsonWriter, value: NorthforkHomeLinksDto?): Unit {
    if (value === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("north-fork:order-ingredients-northfork")
    nullableLinkDtoAdapter.toJson(writer, value.orderIngredientsNorthfork)

    writer.endObject()
  }
}
