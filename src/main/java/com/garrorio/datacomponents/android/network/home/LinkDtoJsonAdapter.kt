package com.garrorio.datacomponents.android.network.home

import a_plugin.JsonReader2
import a_plugin.JsonReaderOptions
import a_plugin.JsonUtil
import a_plugin.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class LinkDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LinkDto>() {
  private val options: JsonReaderOptions = JsonReaderOptions.a("href", "templated")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "href")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "templated")

  /**
   * Cached after the first reflective lookup; a race between threads only repeats that lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LinkDto>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("LinkDto").append(')')
    }

  override fun a(reader: JsonReader2): LinkDto {
    var href: String? = null
    var templated: Boolean? = false
    // A set bit 1 means templated takes its default, so -1 starts with every defaulted property
    // unread.
    var mask0 = -1
    reader.J()
    while (reader.o0()) {
      when (reader.C0(options)) {
        -1 -> {
          reader.E0()
          reader.F0()
        }
        // A null "href" is rejected here; an absent one is rejected after the loop.
        0 -> href = stringAdapter.a(reader) ?: throw JsonUtil.j("href", "href",
            reader)
        1 -> {
          templated = booleanAdapter.a(reader) ?: throw JsonUtil.j("templated",
              "templated", reader)
          // Clearing bit 1 marks templated as read: -1 becomes 0xfffffffd, which is -3.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.c0()
    // Only when every defaulted property was read can the primary constructor run without filling
    // defaults.
    if (mask0 == 0xfffffffd.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return LinkDto(
          href = href ?: throw JsonUtil.e("href", "href", reader),
          templated = templated as Boolean
      )
    } else {
      // A defaulted property was absent; the synthetic constructor fills it from the mask.
      val localConstructor: Constructor<LinkDto> = this.constructorRef ?:
          LinkDto::class.java.getDeclaredConstructor(String::class.java,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              JsonUtil.c).also { this.constructorRef = it }
      // The mask tells this constructor which parameters to replace with defaults; the trailing
      // null fills its last parameter.
      return localConstructor.newInstance(
          href ?: throw JsonUtil.e("href", "href", reader),
          templated,
          mask0,
          null
      )
    }
  }

  override fun f(writer: JsonWriter, value: LinkDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.J()
    writer.o0("href")
    stringAdapter.f(writer, value.href)
    writer.o0("templated")
    booleanAdapter.f(writer, value.templated)
    writer.Y()
  }
}
