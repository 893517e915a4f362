/*
 * Converts OrderIngredientsWithServiceWhiskRequestDto to and from a JSON object with five names,
 * read in any order, with unknown names skipped. fromJson collects each value into a local and
 * tracks in mask0 whether whiteLabel arrived. It then calls either the primary constructor or a
 * reflectively found constructor that fills defaults. toJson writes all five names in a fixed
 * order through sub-adapters that are built once when the adapter is created.
 */
package com.evromex.android.shoppinglist.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import a_plugin.StringUtils2
import a_plugin.ViewHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class OrderIngredientsWithServiceWhiskRequestDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderIngredientsWithServiceWhiskRequestDto>() {
  /**
   * The index of each name here is what selectName returns in fromJson, so 0 is country and 4 is
   * language; the JSON name "items" fills the whiskItems property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("country", "items", "rawItems",
      "whiteLabel", "language")

  private val stringAdapter: JsonAdapter<String> = ViewHelpers.adapter(moshi, String::class.java,
      "country", "adapter(...)")

  private val nullableListOfWhiskItemDtoAdapter: JsonAdapter<List<WhiskItemDto>?> =
      moshi.adapter(StringUtils2.newParameterizedType(List::class.java,
      WhiskItemDto::class.java), emptySet(), "whiskItems")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(StringUtils2.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "rawItems")

  /**
   * Looked up on the first read that lacks whiteLabel and reused afterwards; marked volatile so a
   * value stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<OrderIngredientsWithServiceWhiskRequestDto>? = null

  /**
   * Capacity 64 fits exactly: 21 characters of prefix, 42 of type name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("OrderIngredientsWithServiceWhiskRequestDto")
          .append(')')
  }

  override fun fromJson(reader: JsonReader): OrderIngredientsWithServiceWhiskRequestDto {
    var country: String? = null
    var whiskItems: List<WhiskItemDto>? = null
    var rawItems: List<String>? = null
    var whiteLabel: String? = null
    var language: String? = null
    // All bits start set; only bit 3, for the fourth constructor parameter whiteLabel, is ever
    // cleared, and only when that name is read.
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws here at once, while an absent name throws only after the
        // loop; a repeated name keeps its last value.
        0 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        // Both list adapters accept null, so an absent name and an explicit null both leave the
        // field null.
        1 -> whiskItems = nullableListOfWhiskItemDtoAdapter.fromJson(reader)
        2 -> rawItems = nullableListOfStringAdapter.fromJson(reader)
        3 -> {
          whiteLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("whiteLabel",
              "whiteLabel", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
            "language", reader)
      }
    }
    reader.endObject()
    // Example: with whiteLabel present, -1 and 0xfffffff7 gives 0xfffffff7 and the primary
    // constructor runs; without it mask0 stays -1 and the synthetic constructor is told to use the
    // default.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, call the primary constructor.
      return OrderIngredientsWithServiceWhiskRequestDto(
        country = country ?: throw Util.missingProperty("country", "country", reader),
        whiskItems = whiskItems,
        rawItems = rawItems,
        whiteLabel = whiteLabel as String,
        language = language ?: throw Util.missingProperty("language", "language", reader)
      )
    } else {
      // At least one parameter with a default is absent, use the synthetic constructor.
      val constructorRef = this.constructorRef ?:
          OrderIngredientsWithServiceWhiskRequestDto::class.java.getDeclaredConstructor(
          String::class.java, List::class.java, List::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter; the country and language checks run while
      // arguments are built, so a missing one throws before any instance is created.
      return constructorRef.newInstance(
          country ?: throw Util.missingProperty("country", "country", reader),
          whiskItems,
          rawItems,
          whiteLabel,
          language ?: throw Util.missingProperty("language", "language", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: OrderIngredientsWithServiceWhiskRequestDto?) {
    if (value == null) {
      // A null DTO is rejected here rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country")
    stringAdapter.toJson(writer, value.country)

    writer.name("items")
    nullableListOfWhiskItemDtoAdapter.toJson(writer, value.whiskItems)

    writer.name("rawItems")
    nullableListOfStringAdapter.toJson(writer, value.rawItems)

    writer.name("whiteLabel")
    stringAdapter.toJson(writer, value.whiteLabel)

    writer.name("language")
    stringAdapter.toJson(writer, value.language)

    writer.endObject()
  }
}
