/*
 * Converts CommunityProfileHomeLinksDto to and from a JSON object with four link keys. fromJson
 * fills one local variable per key while it walks the object. After endObject it passes all four
 * to the constructor, so any key that never appeared stays null. toJson writes all four keys in
 * one fixed order. All four values go through a single LinkDto adapter created once per adapter
 * instance.
 */
package com.evromex.android.foundation.data.home.profile

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

class CommunityProfileHomeLinksDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommunityProfileHomeLinksDto>() {
    /**
     * The list position of each key is the index that selectName returns. For example,
     * "community-profile:avatars-list" is index 3, which fills avatarList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("community-profile:user-private-profile",
            "community-profile:user-basic-info",
            "community-profile:picture-signature",
            "community-profile:avatars-list")

    /**
     * All four properties share this LinkDto? adapter. The name "userPrivateProfile" is only the
     * label passed to the lookup.
     */
    private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> =
            moshi.adapter(LinkDto::class.java, emptySet(), "userPrivateProfile")

    override fun fromJson(reader: JsonReader): CommunityProfileHomeLinksDto {
        reader.beginObject()

        // Every local starts as null, so a missing key gives a null property, not an error.
        var userPrivateProfile: LinkDto? = null
        var userBasicInfo: LinkDto? = null
        var pictureSignature: LinkDto? = null
        var avatarList: LinkDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userPrivateProfile = nullableLinkDtoAdapter.fromJson(reader)
                1 -> userBasicInfo = nullableLinkDtoAdapter.fromJson(reader)
                2 -> pictureSignature = nullableLinkDtoAdapter.fromJson(reader)
                // Because of this mapping, the plural JSON key "avatars-list" ends up in the
                // singular-named avatarList.
                3 -> avatarList = nullableLinkDtoAdapter.fromJson(reader)
                -1 -> {
                    // A key that does not match any option is dropped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so the reader sits past the closing brace before the DTO
        // is built.
        reader.endObject()
        return CommunityProfileHomeLinksDto(
                userPrivateProfile = userPrivateProfile,
                userBasicInfo = userBasicInfo,
                pictureSignature = pictureSignature,
                avatarList = avatarList
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommunityProfileHomeLinksDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The keys are written in the same order as the options list, using the same literal
        // names.
        writer.name("community-profile:user-private-profile")
        nullableLinkDtoAdapter.toJson(writer, value_.userPrivateProfile)
        writer.name("community-profile:user-basic-info")
        nullableLinkDtoAdapter.toJson(writer, value_.userBasicInfo)
        writer.name("community-profile:picture-signature")
        nullableLinkDtoAdapter.toJson(writer, value_.pictureSignature)
        writer.name("community-profile:avatars-list")
        nullableLinkDtoAdapter.toJson(writer, value_.avatarList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommunityProfileHomeLinksDto)"
}
