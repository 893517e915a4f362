/*
 * Converts LinkDto to and from JSON objects with the keys href and templated, passing each value
 * to String and Boolean adapters taken from the Moshi instance. Reading walks the object's keys
 * once, skipping unknown ones, and records in a bit mask whether templated was supplied. When it
 * was, the primary constructor is called. Otherwise a cached reflective constructor receives the
 * mask so the default value applies.
 */
package com.garrorio.datacomponents.android.network.home

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class LinkDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LinkDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("href", "templated")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "href")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "templated")

  /**
   * Looked up only the first time templated is absent, then reused; Volatile makes the cached
   * value visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<LinkDto>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("LinkDto").append(')')
    }

  override fun fromJson(reader: JsonReader): LinkDto {
    var href: String? = null
    var templated: Boolean? = false
    // All bits set means no defaulted property has been seen yet; bit 1 stands for templated.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for href fails at once, while a missing href fails only after the whole
        // object is read.
        0 -> href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href",
            reader)
        1 -> {
          templated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("templated",
              "templated", reader)
          // Clearing bit 1 turns -1 into -3 (0xfffffffd), marking templated as present.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // This is equal only when templated was read, so the plain constructor gets a real value and
    // the cast is sound.
    if (mask0 == 0xfffffffd.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return LinkDto(
          href = href ?: throw Util.missingProperty("href", "href", reader),
          templated = templated as Boolean
      )
    } else {
      // A defaulted property was absent; the synthetic constructor fills it from the mask.
      val localConstructor: Constructor<LinkDto> = this.constructorRef ?:
          LinkDto::class.java.getDeclaredConstructor(String::class.java,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          href ?: throw Util.missingProperty("href", "href", reader),
          templated,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: LinkDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    stringAdapter.toJson(writer, value.href)
    writer.name("templated")
    booleanAdapter.toJson(writer, value.templated)
    writer.endObject()
  }
}
