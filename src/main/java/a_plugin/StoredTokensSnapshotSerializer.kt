/*
 * Converts StoredTokensSnapshot to and from any kotlinx.serialization format as one structure of
 * six required elements in a fixed index order: version, access and refresh tokens, nullable
 * expiry, nullable session token and login type. serialize writes all six in index order.
 * deserialize reads them either in one pass, when the decoder allows it, or by index in any order,
 * setting one bit per element seen, and rejects input that lacks any of them. The descriptor,
 * childSerializers and every encode and decode call must use the same indices, or elements end up
 * under the wrong names.
 */
package a_plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object StoredTokensSnapshotSerializer : GeneratedSerializer<TokenStorage.StoredTokensSnapshot> {
    /**
     * The serial name and six element names are what formats such as JSON write as keys, so
     * renaming them stops stored snapshots from being read; false marks every element as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.garrorio.mobile.core.internal.services.authentication.tokens.local.TokensLocalStore.StoredTokensSnapshot",
        this,
        6
    ).apply {
        addElement("version", false)
        addElement("accessToken", false)
        addElement("refreshToken", false)
        addElement("expiresAt", false)
        addElement("sessionToken", false)
        addElement("loginType", false)
    }

    /**
     * Only indices 3 and 4 are nullable, matching the nullable decode and encode calls for
     * expiresAt and sessionToken.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        LongSerializer,
        StringSerializer,
        StringSerializer,
        LongSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer,
    )

    override fun deserialize(decoder: Decoder): TokenStorage.StoredTokensSnapshot {
        val descriptor = descriptor
        val composite: kotlinx.serialization.encoding.CompositeDecoder = decoder.beginStructure(descriptor)
        // These are placeholders until read; the missing-field check below ensures the required
        // ones were set.
        var version = 0L
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresAt: Long? = null
        var sessionToken: String? = null
        var loginType: String? = null
        // Bit i is set when element i is read, so 63 means bits 0 to 5, all six elements.
        var flags = 0
        // In sequential mode the decoder supplies every element in order, so each is read directly
        // and all six bits are set at once.
        if (composite.decodeSequentially()) {
            version = composite.decodeLongElement(descriptor, 0)
            accessToken = composite.decodeStringElement(descriptor, 1)
            refreshToken = composite.decodeStringElement(descriptor, 2)
            expiresAt = composite.decodeNullableSerializableElement(descriptor, 3, LongSerializer, null)
            sessionToken = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
            loginType = composite.decodeStringElement(descriptor, 5)
            flags = 63
        } else {
            var decoding = true
            while (decoding) {
                // -1 is CompositeDecoder.DECODE_DONE, meaning no elements are left.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> decoding = false
                    0 -> {
                        version = composite.decodeLongElement(descriptor, 0)
                        flags = flags or 1
                    }
                    1 -> {
                        accessToken = composite.decodeStringElement(descriptor, 1)
                        flags = flags or 2
                    }
                    2 -> {
                        refreshToken = composite.decodeStringElement(descriptor, 2)
                        flags = flags or 4
                    }
                    3 -> {
                        // The value read so far is passed as the previous value, so a repeated
                        // element can build on it.
                        expiresAt = composite.decodeNullableSerializableElement(descriptor, 3, LongSerializer, expiresAt)
                        flags = flags or 8
                    }
                    4 -> {
                        sessionToken = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, sessionToken)
                        flags = flags or 16
                    }
                    5 -> {
                        loginType = composite.decodeStringElement(descriptor, 5)
                        flags = flags or 32
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Every element is required; report the missing ones like generated code does.
        if ((flags and 63) != 63) throwMissingFieldException(flags, 63, descriptor)
        // Once the check passes, the three required strings were read, so !! only narrows their
        // types; expiresAt and sessionToken may still be null.
        return TokenStorage.StoredTokensSnapshot(
            version = version,
            accessToken = accessToken!!,
            refreshToken = refreshToken!!,
            expiresAt = expiresAt,
            sessionToken = sessionToken,
            loginType = loginType!!,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: TokenStorage.StoredTokensSnapshot,
    ) {
        val descriptor = descriptor
        val composite: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(descriptor)
        // Elements are written in index order 0 to 5; the nullable ones go through
        // encodeNullableSerializableElement so that null is written in the format's own form.
        composite.encodeLongElement(descriptor, 0, value.version)
        composite.encodeStringElement(descriptor, 1, value.accessToken)
        composite.encodeStringElement(descriptor, 2, value.refreshToken)
        composite.encodeNullableSerializableElement(descriptor, 3, LongSerializer, value.expiresAt)
        composite.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.sessionToken)
        composite.encodeStringElement(descriptor, 5, value.loginType)
        composite.endStructure(descriptor)
    }
}
