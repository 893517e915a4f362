/*
 * Parses RFC 3339 dates through Moshi's Rfc3339DateJsonAdapter, but turns an empty JSON string
 * into a null date. Writing is handed to that adapter unchanged.
 */
package com.evromex.android.foundation.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token as JsonToken
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date

class EmptyStringRfc3339DateJsonAdapter : JsonAdapter<Date?>() {

  private val defaultDateJsonAdapter = Rfc3339DateJsonAdapter()

  // An empty string is read as no date
  override fun fromJson(reader: JsonReader): Date? {
    // peekJson reads ahead on a separate reader, so the real one still holds the value for
    // skipValue or the default adapter.
    val nextValue = reader.peekJson()
    if (nextValue.peek() == JsonToken.STRING && nextValue.nextString().isEmpty()) {
      reader.skipValue()
      return null
    }
    return defaultDateJsonAdapter.fromJson(reader)
  }

  override fun toJson(writer: JsonWriter, value: Date?) {
    defaultDateJsonAdapter.toJson(writer, value)
  }
}
