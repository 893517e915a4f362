/*
 * Converts between a JSON object holding one tokens array and a Tokens value, in both directions.
 * Reading hands the array to a list adapter from Moshi, which decodes each element as a TokenDto,
 * and skips every other key. Writing emits the same one-key object.
 */
package com.evromex.android.foundation.data.remotemonitoring

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class TokensJsonAdapter(moshi: Moshi) : JsonAdapter<Tokens>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tokens")

  private val listOfTokenDtoAdapter: JsonAdapter<List<TokenDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TokenDto::class.java), emptySet(),
          "entries")

  override fun fromJson(reader: JsonReader): Tokens {
    var entries: List<TokenDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "tokens", its index in options, and -1 for any other key; a
      // repeated tokens key replaces the earlier list.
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
    // If the tokens key never appeared, this throws a missing-property error instead of producing
    // an empty list.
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
