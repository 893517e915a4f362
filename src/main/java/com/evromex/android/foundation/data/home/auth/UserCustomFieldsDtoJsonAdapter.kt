/*
 * Reads and writes UserCustomFieldsDto as a JSON object with one optional key. fromJson keeps the
 * value of "country_of_residence" and skips all other members. A JSON null and a missing key both
 * yield a null field, so parsing never fails for absence. toJson always writes the key name and
 * passes the field, null or not, to the nullable String adapter.
 */
package com.evromex.android.foundation.data.home.auth

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class UserCustomFieldsDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserCustomFieldsDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "country_of_residence",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "countryOfResidence",
        )

    /**
     * The capacity 41 matches the result length: 21 prefix characters, 19 for the class name and 1
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(")
                .append("UserCustomFieldsDto")
                .append(')')
        }

    override fun fromJson(reader: JsonReader): UserCustomFieldsDto {
        reader.beginObject()
        var countryOfResidence: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check here because the field is optional. A repeated key
                    // keeps the last value.
                    countryOfResidence = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are consumed name and value together, so the loop stays aligned
                    // on member boundaries.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserCustomFieldsDto(
            countryOfResidence = countryOfResidence,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserCustomFieldsDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country_of_residence")
        nullableStringAdapter.toJson(
            writer,
            value.countryOfResidence,
        )
        writer.endObject()
    }
}
