/*
 * Converts ProfileHomeLinksDto to and from a JSON object with three link keys. fromJson reads keys
 * in whatever order they arrive and keeps each value in a local variable. It builds the DTO after
 * the object closes, so any absent key gives a null property. toJson writes all three keys in a
 * fixed order, and every value goes through one LinkDto adapter.
 */
package com.evromex.android.foundation.data.home.profile

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

class ProfileHomeLinksDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileHomeLinksDto>() {
    /**
     * The positions give selectName results 0, 1 and 2, which the when branches below depend on.
     * Reordering this list without changing the branches would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("profile:password-reset",
            "profile:legal-agreement-updates",
            "profile:api-user")

    /**
     * One LinkDto? adapter serves all three properties.
     */
    private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> =
            moshi.adapter(LinkDto::class.java, emptySet(), "resetPassword")

    override fun fromJson(reader: JsonReader): ProfileHomeLinksDto {
        reader.beginObject()

        var resetPassword: LinkDto? = null
        var legalUpdate: LinkDto? = null
        var deleteAccount: LinkDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> resetPassword = nullableLinkDtoAdapter.fromJson(reader)
                1 -> legalUpdate = nullableLinkDtoAdapter.fromJson(reader)
                // Index 2 is "profile:api-user", and its value is stored as deleteAccount.
                2 -> deleteAccount = nullableLinkDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unlisted keys and their values are skipped, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfileHomeLinksDto(
                resetPassword = resetPassword,
                legalUpdate = legalUpdate,
                deleteAccount = deleteAccount
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileHomeLinksDto?) {
        // This adapter does not accept a null value itself; callers must wrap it with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profile:password-reset")
        nullableLinkDtoAdapter.toJson(writer, value_.resetPassword)
        writer.name("profile:legal-agreement-updates")
        nullableLinkDtoAdapter.toJson(writer, value_.legalUpdate)
        // deleteAccount is written back under "profile:api-user", the same key it was read from.
        writer.name("profile:api-user")
        nullableLinkDtoAdapter.toJson(writer, value_.deleteAccount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileHomeLinksDto)"
}
