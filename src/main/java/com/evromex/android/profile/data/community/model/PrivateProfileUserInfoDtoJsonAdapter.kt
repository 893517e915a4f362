/*
 * Converts PrivateProfileUserInfoDto to and from a JSON object with the keys username, description
 * and picture, each read as a nullable string. fromJson walks the object once, matches each key to
 * an index through options and sends its value to the one shared string adapter. toJson writes the
 * same three keys in a fixed order.
 */
package com.evromex.android.profile.data.community.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import a_plugin.ViewHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class PrivateProfileUserInfoDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PrivateProfileUserInfoDto>() {

    /**
     * The key order here sets the indices that selectName returns (0 username, 1 description, 2
     * picture), and the when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username", "description", "picture")

    private val nullableStringAdapter: JsonAdapter<String?> =
        ViewHelpers.createJsonAdapter(moshi, String::class.java, "username", "adapter(...)")

    override fun toString(): String = ViewHelpers.newBuilderWithCapacity(47, "GeneratedJsonAdapter(PrivateProfileUserInfoDto)")

    override fun fromJson(reader: JsonReader): PrivateProfileUserInfoDto {
        reader.beginObject()
        // These stay null when their key is absent, so an empty object yields a DTO whose three
        // fields are all null.
        var username: String? = null
        var description: String? = null
        var picture: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An index of -1 means the key matched no option, so both the name and its
                    // value are skipped and unknown keys do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> username = nullableStringAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> picture = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PrivateProfileUserInfoDto(
            username = username,
            description = description,
            picture = picture,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PrivateProfileUserInfoDto?,
    ) {
        // Only the DTO itself must be non-null, and its fields go through the nullable adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each key name is written whether or not its field holds a value.
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.username)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("picture")
        nullableStringAdapter.toJson(writer, value_.picture)
        writer.endObject()
    }
}
