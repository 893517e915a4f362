/*
 * Converts UserInfoDto to and from a JSON object with six keys, all optional. fromJson walks the
 * object once. It routes each recognized key by its index in options to one of three delegate
 * adapters: strings, a string list, or the nested custom-fields object. It skips anything else.
 * Missing keys and JSON nulls both leave the matching field null, so construction never fails for
 * absence. toJson writes all six keys in the same order as options.
 */
package com.evromex.android.foundation.data.home.auth

import com.squareup.moshi.Types

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class UserInfoDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserInfoDto>() {
    /**
     * The indices 0 to 5 here are the branch numbers in fromJson, so inserting or reordering a
     * name shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "email",
            "given_name",
            "family_name",
            "sub",
            "roles",
            "customFields",
        )

    /**
     * This single adapter serves email, given_name, family_name and sub.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "email",
        )

    /**
     * Building the parameterized type List<String> lets Moshi check that each element of "roles"
     * is a string rather than accepting any JSON array.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "roles",
        )

    /**
     * Moshi resolves this to the adapter for UserCustomFieldsDto, so a nested object is parsed by
     * UserCustomFieldsDtoJsonAdapter.
     */
    private val nullableUserCustomFieldsDtoAdapter: JsonAdapter<UserCustomFieldsDto?> =
        moshi.adapter(
            UserCustomFieldsDto::class.java,
            emptySet(),
            "customFields",
        )

    /**
     * The capacity 33 matches the output length: 21 prefix characters, 11 for "UserInfoDto" and 1
     * parenthesis.
     */
    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(")
                .append("UserInfoDto")
                .append(')')
        }

    override fun fromJson(reader: JsonReader): UserInfoDto {
        reader.beginObject()
        var email: String? = null
        var givenName: String? = null
        var familyName: String? = null
        var dcid: String? = null
        var roles: List<String>? = null
        var customFields: UserCustomFieldsDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    givenName = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    familyName = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    // The JSON key "sub" lands in dcid, so the Kotlin name and the wire name
                    // differ only for this field.
                    dcid = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    roles = nullableListOfStringAdapter.fromJson(reader)
                }
                5 -> {
                    customFields = nullableUserCustomFieldsDtoAdapter.fromJson(reader)
                }
                -1 -> {
                    // Skipping both name and value drops unlisted members such as a "phone" key
                    // and keeps the reader on the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared stays null here. A key seen twice keeps its last value.
        return UserInfoDto(
            email = email,
            givenName = givenName,
            familyName = familyName,
            dcid = dcid,
            roles = roles,
            customFields = customFields,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserInfoDto?,
    ) {
        // Writing fails on a null DTO, unlike reading, which accepts null field values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(
            writer,
            value.email,
        )
        writer.name("given_name")
        nullableStringAdapter.toJson(
            writer,
            value.givenName,
        )
        writer.name("family_name")
        nullableStringAdapter.toJson(
            writer,
            value.familyName,
        )
        writer.name("sub")
        nullableStringAdapter.toJson(
            writer,
            value.dcid,
        )
        writer.name("roles")
        nullableListOfStringAdapter.toJson(
            writer,
            value.roles,
        )
        // The nested object is written by the custom-fields adapter, mirroring how it was read.
        writer.name("customFields")
        nullableUserCustomFieldsDtoAdapter.toJson(
            writer,
            value.customFields,
        )
        writer.endObject()
    }
}
