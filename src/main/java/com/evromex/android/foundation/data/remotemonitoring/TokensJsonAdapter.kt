package com.evromex.android.foundation.data.remotemonitoring

import a_plugin.JsonReader2
import a_plugin.JsonReaderOptions
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import a_plugin.JsonWriter
import a_plugin.TypeFactory
import a_plugin.TypeHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class TokensJsonAdapter(moshi: Moshi) : JsonAdapter<Tokens>() {
  private val options: JsonReaderOptions = JsonReaderOptions.of("tokens")

  private val listOfTokenDtoAdapter: JsonAdapter<List<TokenDto>> =
      TypeHelpers.adapterFor(moshi, TypeFactory.newParameterizedType(List::class.java, TokenDto::class.java),
          "entries", "adapter(...)")

  override fun fromJson(reader: JsonReader2): Tokens {
    var entries: List<TokenDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> entries =
            listOfTokenDtoAdapter.fromJson(reader) ?: throw unexpectedNull("entries", "tokens",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Tokens(entries ?: throw missingProperty("entries", "tokens", reader))
  }

  override fun toJson(writer: JsonWriter, value: Tokens?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tokens")
    listOfTokenDtoAdapter.toJson(writer, value.entries)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Tokens").append(')')
    }
}
