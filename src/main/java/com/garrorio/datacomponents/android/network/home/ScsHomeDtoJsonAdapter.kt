/*
 * Converts ScsHomeDto to and from a JSON object whose only handled key is _links. The value is
 * handed to an adapter for the concrete Links type supplied at construction. Reading skips every
 * other key and fails if _links is null or never appears, and writing emits just that key.
 */
package com.garrorio.datacomponents.android.network.home

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.lang.reflect.Type

class ScsHomeDtoJsonAdapter<Links : ScsDto>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<ScsHomeDto<Links>>() {
  init {
    // Exactly one type argument, the concrete Links type, must be passed; any other count throws
    // before adapters are looked up.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [Links], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("_links")

  /**
   * types[0] decides how _links is parsed, so one adapter class serves any ScsDto subtype.
   */
  private val linksScsDtoAdapter: JsonAdapter<Links> =
      moshi.adapter(types[0], emptySet(), "links")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ScsHomeDto").append(')')
    }

  override fun fromJson(reader: JsonReader): ScsHomeDto<Links> {
    var links: Links? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> links = linksScsDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "_links",
            reader)
      }
    }
    reader.endObject()
    return ScsHomeDto(
        links = links ?: throw Util.missingProperty("links", "_links", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ScsHomeDto<Links>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_links")
    linksScsDtoAdapter.toJson(writer, value.links)
    writer.endObject()
  }
}
