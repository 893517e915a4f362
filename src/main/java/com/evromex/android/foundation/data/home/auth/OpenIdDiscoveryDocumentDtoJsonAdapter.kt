/*
 * Converts the JSON of an OpenID discovery document to and from OpenIdDiscoveryDocumentDto,
 * keeping only the authorization and token endpoints. fromJson matches each key against the
 * options table and reads both matched values through one shared String adapter. It skips every
 * other member. Both fields are required: a JSON null throws at once, and an absent key throws
 * after the object closes. toJson writes the two keys back in a fixed order.
 */
package com.evromex.android.foundation.data.home.auth

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class OpenIdDiscoveryDocumentDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OpenIdDiscoveryDocumentDto>() {
    /**
     * The option indices 0 and 1 are the branch numbers in fromJson's when, so reordering these
     * names would swap which field each value lands in.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "authorization_endpoint",
            "token_endpoint",
        )

    /**
     * One adapter instance reads and writes both authorizationUrl and tokenUrl.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "authorizationUrl",
        )

    /**
     * The capacity 48 equals the exact result length: 21 characters for the prefix, 26 for the
     * class name and 1 for the parenthesis.
     */
    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(")
                .append("OpenIdDiscoveryDocumentDto")
                .append(')')
        }

    override fun fromJson(reader: JsonReader): OpenIdDiscoveryDocumentDto {
        reader.beginObject()
        var authorizationUrl: String? = null
        var tokenUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    authorizationUrl = stringAdapter.fromJson(reader)
                    // A key that is present but holds a null value fails here, before the
                    // missing-key check runs after endObject.
                    if (authorizationUrl == null) {
                        throw Util.unexpectedNull("authorizationUrl", "authorization_endpoint", reader)
                    }
                }
                1 -> {
                    tokenUrl = stringAdapter.fromJson(reader)
                    if (tokenUrl == null) {
                        throw Util.unexpectedNull("tokenUrl", "token_endpoint", reader)
                    }
                }
                -1 -> {
                    // Index -1 means a key not in options, for example "issuer". Skipping both the
                    // name and the value keeps the reader positioned at the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis throws only if its key never appeared. When a key repeats, the last value
        // read wins.
        return OpenIdDiscoveryDocumentDto(
            authorizationUrl = authorizationUrl ?: throw Util.missingProperty("authorizationUrl", "authorization_endpoint", reader),
            tokenUrl = tokenUrl ?: throw Util.missingProperty("tokenUrl", "token_endpoint", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: OpenIdDiscoveryDocumentDto?,
    ) {
        // Unlike the read side, no null handling happens here, so callers needing nulls must wrap
        // the adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authorization_endpoint")
        stringAdapter.toJson(
            writer,
            value.authorizationUrl,
        )
        writer.name("token_endpoint")
        stringAdapter.toJson(
            writer,
            value.tokenUrl,
        )
        writer.endObject()
    }
}
