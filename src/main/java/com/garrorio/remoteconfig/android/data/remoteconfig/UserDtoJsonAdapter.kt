/*
 * Reads and writes UserDto as a JSON object whose only member is the string array "role". The
 * array itself goes through a list adapter obtained from Moshi. fromJson matches names against a
 * prebuilt options table and keeps the role value. It skips any other member and fails if role is
 * null or absent. toJson rejects a null value and writes the single member back.
 */
package com.garrorio.remoteconfig.android.data.remoteconfig

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("role"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), setOf(), "role")

    override fun fromJson(reader: JsonReader): UserDto {
        var role: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName returns 0 for "role" and -1 for any other name. A repeated "role"
                // overwrites the earlier value, and a JSON null throws here instead of being
                // stored.
                0 -> role = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("role","role", reader)
                                        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
                                }
                    }
                    reader.endObject()
                    // The absence check runs only after endObject, so an object with no "role"
                    // member is read to its end before the error is raised.
                    return UserDto(
                            role = role ?: throw missingProperty("role", "role", reader)
              )
            }

    override fun toJson(writer: JsonWriter, value_: UserDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
          writer.beginObject()
          writer.name("role")
                  listOfStringAdapter.toJson(writer, value_.role)
                    writer.endObject()
            }

    override fun toString(): String {
        return StringBuilder(29).append("GeneratedJsonAdapter(UserDto)").toString()
    }
}
