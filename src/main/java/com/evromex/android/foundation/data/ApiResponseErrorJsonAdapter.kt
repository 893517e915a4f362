/*
 * Reads and writes an ApiResponseError as a JSON object whose only known field is "message". The
 * string goes through a nullable String adapter from the given Moshi.
 */
package com.evromex.android.foundation.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class ApiResponseErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiResponseError>() {

  /**
   * selectName returns index 0 for "message" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "message")

  override fun fromJson(reader: JsonReader): ApiResponseError {
    reader.beginObject()
    // Stays null when the field is absent, so {} gives a null message.
    var message: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = nullableStringAdapter.fromJson(reader)
        // Unknown names are skipped together with their values
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiResponseError(message)
  }

  override fun toJson(writer: JsonWriter, value_: ApiResponseError?) {
    if (value_ == null) {
      // Only the whole value must be non-null here.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(ApiResponseError)") }
}
