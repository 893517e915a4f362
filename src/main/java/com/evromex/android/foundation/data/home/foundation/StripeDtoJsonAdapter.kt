/*
 * Reads and writes StripeDto as a JSON object, matching four keys by their index in a name table
 * and handing values to shared string, nullable int and nullable list-of-StripeItemDto adapters.
 * Each element of the recipes array is parsed by whatever adapter the Moshi instance supplies for
 * StripeItemDto. Reading stores values in locals and skips unknown keys with their values. It
 * checks the two required strings only after the object is closed, and writing emits the four keys
 * in a fixed order.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.Types

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

@Suppress("unused", "NON_READONLY_PROPERTY_IN_ANNOTATION")
class StripeDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StripeDto>() {
  /**
   * The "recipes" entry at index 3 fills the stripeItemDtos property, so the JSON key and the
   * Kotlin name differ.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stripeTopic",
      "stripeTitle", "stripePosition", "recipes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "stripeTopic")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "stripePosition")

  private val nullableListOfStripeItemDtoAdapter: JsonAdapter<List<StripeItemDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      StripeItemDto::class.java), emptySet(), "stripeItemDtos")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("StripeDto").append(')')
  }

  override fun fromJson(reader: JsonReader): StripeDto {
    reader.beginObject()
    var stripeTopic: String? = null
    var stripeTitle: String? = null
    var stripePosition: Int? = null
    var stripeItemDtos: List<StripeItemDto>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // JSON null for a required string fails immediately, while an absent key is caught by the
        // checks after endObject.
        0 -> stripeTopic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "stripeTopic", "stripeTopic", reader)
        1 -> stripeTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "stripeTitle", "stripeTitle", reader)
        2 -> stripePosition = nullableIntAdapter.fromJson(reader)
        3 -> stripeItemDtos = nullableListOfStripeItemDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (stripeTopic == null) {
      throw Util.missingProperty("stripeTopic", "stripeTopic", reader)
    }
    // For example, {"stripeTopic":"a","recipes":[]} passes the topic check but throws here,
    // because stripeTitle was never assigned.
    if (stripeTitle == null) {
      throw Util.missingProperty("stripeTitle", "stripeTitle", reader)
    }
    return StripeDto(
        stripeTopic = stripeTopic,
        stripeTitle = stripeTitle,
        stripePosition = stripePosition,
        stripeItemDtos = stripeItemDtos)
  }

  override fun toJson(writer: JsonWriter, value_: StripeDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stripeTopic")
    stringAdapter.toJson(writer, value_.stripeTopic)
    writer.name("stripeTitle")
    stringAdapter.toJson(writer, value_.stripeTitle)
    writer.name("stripePosition")
    nullableIntAdapter.toJson(writer, value_.stripePosition)
    writer.name("recipes")
    nullableListOfStripeItemDtoAdapter.toJson(writer, value_.stripeItemDtos)
    writer.endObject()
  }
}
