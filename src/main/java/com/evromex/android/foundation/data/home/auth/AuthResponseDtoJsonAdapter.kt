/*
 * Converts between JSON and AuthResponseDto with Moshi's streaming reader and writer. It keeps
 * separate adapters for required strings, the optional string and the Int lifetime. fromJson
 * rejects an explicit null as soon as it reads one. It rejects a missing required name only after
 * the whole object has been read. toJson writes the five names in a fixed order.
 */
package com.evromex.android.foundation.data.home.auth

import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

public class AuthResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthResponseDto>() {
    /**
     * selectName returns indices in this order, 0 for access_token through 4 for expires_in, and
     * the when branches depend on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token",
        "refresh_token", "token_type", "id_token", "expires_in")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accessToken")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "idToken")

    /**
     * javaPrimitiveType asks Moshi for the primitive int adapter, which does not accept JSON null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "expiresIn")

    /**
     * The locals are nullable even for required fields so that an absent name can be told apart
     * after the loop. A duplicated name keeps its last value.
     */
    public override fun fromJson(reader: JsonReader): AuthResponseDto {
        var _reader = reader
        var accessToken: String? = null
        var refreshToken: String? = null
        var tokenType: String? = null
        var idToken: String? = null
        var expiresIn: Int? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // An explicit "access_token": null fails here with an error naming both the Kotlin
                // and the JSON property, before the rest of the object is read.
                0 -> accessToken = stringAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("accessToken", "access_token", _reader)
                1 -> refreshToken = stringAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("refreshToken", "refresh_token", _reader)
                2 -> tokenType = stringAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("tokenType", "token_type", _reader)
                // id_token is the only field where null or absence is accepted, and it reaches the
                // constructor unchanged.
                3 -> idToken = nullableStringAdapter.fromJson(_reader)
                4 -> expiresIn = intAdapter.fromJson(_reader) ?:
                        throw Util.unexpectedNull("expiresIn", "expires_in", _reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Checks run in argument order. For example, {"access_token":"a","expires_in":60} fails on
        // refreshToken first, even though token_type is missing too.
        return AuthResponseDto(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken",
                    "access_token", _reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                    "refresh_token", _reader),
            tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type",
                    _reader),
            idToken = idToken,
            expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in",
                    _reader),
        )
    }

    /**
     * A null value is refused; nullSafe() must wrap the adapter if nulls have to be written.
     */
    public override fun toJson(writer: JsonWriter, value_: AuthResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("token_type")
        stringAdapter.toJson(writer, value_.tokenType)
        writer.name("id_token")
        // A null id_token goes through the nullable adapter. Whether its name appears in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.idToken)
        writer.name("expires_in")
        intAdapter.toJson(writer, value_.expiresIn)
        writer.endObject()
    }

    /**
     * The capacity 37 equals the output length: 21 characters for "GeneratedJsonAdapter(", 15 for
     * "AuthResponseDto" and 1 for ")".
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AuthResponseDto").append(')')
    }
}
