package com.garrorio.datacomponents.android.network.home

import a_plugin.JsonReader2
import a_plugin.JsonReaderOptions
import a_plugin.JsonUtil
import a_plugin.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.lang.reflect.Type

class ScsHomeDtoJsonAdapter<Links : ScsDto>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<ScsHomeDto<Links>>() {
  /**
   * Exactly one type argument, for Links, is expected; types[0] picks the adapter for "_links".
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [Links], but received ${types.size}"
    }
  }

  private val options: JsonReaderOptions = JsonReaderOptions.a("_links")

  private val linksScsDtoAdapter: JsonAdapter<Links> =
      moshi.adapter(types[0], emptySet(), "links")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ScsHomeDto").append(')')
    }

  override fun a(reader: JsonReader2): ScsHomeDto<Links> {
    var links: Links? = null
    reader.J()
    while (reader.o0()) {
      when (reader.C0(options)) {
        -1 -> {
          reader.E0()
          reader.F0()
        }
        // An explicit null is rejected here; an absent key fails after the loop, since links has
        // no default.
        0 -> links = linksScsDtoAdapter.a(reader) ?: throw JsonUtil.j("links", "_links",
            reader)
      }
    }
    reader.c0()
    return ScsHomeDto(
        links = links ?: throw JsonUtil.e("links", "_links", reader)
    )
  }

  override fun f(writer: JsonWriter, value: ScsHomeDto<Links>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.J()
    writer.o0("_links")
    linksScsDtoAdapter.f(writer, value.links)
    writer.Y()
  }
}
