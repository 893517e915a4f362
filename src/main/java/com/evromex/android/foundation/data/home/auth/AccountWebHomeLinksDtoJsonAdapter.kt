/*
 * Converts between JSON objects and AccountWebHomeLinksDto using Moshi's streaming reader and
 * writer. fromJson walks the object's names once and matches each against a fixed options table.
 * It passes matched values to one shared LinkDto adapter, skips unknown names, and builds the data
 * class from whatever it found. toJson writes all eight names in a fixed order.
 */
package com.evromex.android.foundation.data.home.auth

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.garrorio.datacomponents.android.network.home.LinkDto

public class AccountWebHomeLinksDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountWebHomeLinksDto>() {
    /**
     * selectName returns a name's position in this list, so the order here must match the when
     * branches in fromJson. For example, "auth:reset" is index 3 and fills authReset.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("self",
        "auth:client-credential", "auth:registration", "auth:reset", "auth:code-grant",
        "auth:implicit", "auth:token", "auth:open-id-connect-discovery")

    /**
     * All eight properties share the LinkDto? type, so a single adapter serves every field.
     */
    private val nullableLinkDtoAdapter: JsonAdapter<LinkDto?> =
        moshi.adapter(LinkDto::class.java, emptySet(), "self")

    /**
     * Each local starts as null and is only overwritten when its name appears. Absent relations
     * therefore reach the constructor as null, and a name that appears twice keeps its last value.
     */
    public override fun fromJson(reader: JsonReader): AccountWebHomeLinksDto {
        var _reader = reader
        var self: LinkDto? = null
        var authClientCredential: LinkDto? = null
        var authRegistration: LinkDto? = null
        var authReset: LinkDto? = null
        var authCodeGrant: LinkDto? = null
        var authImplicit: LinkDto? = null
        var authToken: LinkDto? = null
        var authOpenIdDiscovery: LinkDto? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> self = nullableLinkDtoAdapter.fromJson(_reader)
                1 -> authClientCredential = nullableLinkDtoAdapter.fromJson(_reader)
                2 -> authRegistration = nullableLinkDtoAdapter.fromJson(_reader)
                3 -> authReset = nullableLinkDtoAdapter.fromJson(_reader)
                4 -> authCodeGrant = nullableLinkDtoAdapter.fromJson(_reader)
                5 -> authImplicit = nullableLinkDtoAdapter.fromJson(_reader)
                6 -> authToken = nullableLinkDtoAdapter.fromJson(_reader)
                7 -> authOpenIdDiscovery = nullableLinkDtoAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // No property is required, so no missing-property checks run before construction.
        return AccountWebHomeLinksDto(
            self = self,
            authClientCredential = authClientCredential,
            authRegistration = authRegistration,
            authReset = authReset,
            authCodeGrant = authCodeGrant,
            authImplicit = authImplicit,
            authToken = authToken,
            authOpenIdDiscovery = authOpenIdDiscovery,
        )
    }

    /**
     * Only non-null values are accepted, and null raises immediately; nullSafe() must wrap the
     * adapter if nulls have to be written.
     */
    public override fun toJson(writer: JsonWriter, value_: AccountWebHomeLinksDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null link is still handed to the adapter. Whether its name appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("self")
        nullableLinkDtoAdapter.toJson(writer, value_.self)
        writer.name("auth:client-credential")
        nullableLinkDtoAdapter.toJson(writer, value_.authClientCredential)
        writer.name("auth:registration")
        nullableLinkDtoAdapter.toJson(writer, value_.authRegistration)
        writer.name("auth:reset")
        nullableLinkDtoAdapter.toJson(writer, value_.authReset)
        writer.name("auth:code-grant")
        nullableLinkDtoAdapter.toJson(writer, value_.authCodeGrant)
        writer.name("auth:implicit")
        nullableLinkDtoAdapter.toJson(writer, value_.authImplicit)
        writer.name("auth:token")
        nullableLinkDtoAdapter.toJson(writer, value_.authToken)
        writer.name("auth:open-id-connect-discovery")
        nullableLinkDtoAdapter.toJson(writer, value_.authOpenIdDiscovery)
        writer.endObject()
    }

    /**
     * The capacity 44 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 22 for the class name and 1 for ")".
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AccountWebHomeLinksDto").append(')')
    }
}
