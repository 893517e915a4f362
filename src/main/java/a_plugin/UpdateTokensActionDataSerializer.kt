/*
 * Reads and writes UpdateTokensActionData as a five-element structure: access token, refresh
 * token, optional expiry, optional session token and login type. Deserialization either reads the
 * elements in order, when the decoder allows it, or loops over element indices, recording each
 * decoded element as a bit in a mask. The mask is passed to the UpdateTokensActionData constructor
 * with the decoded values and a trailing null. Serialization writes all five elements in index
 * order.
 */
@file:OptIn(InternalSerializationApi::class)
// The plugin-generated serializer types used below are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for [UpdateTokensActionData].
 */
object UpdateTokensActionDataSerializer : GeneratedSerializer<UpdateTokensActionData> {

  /**
   * Element indices 0 to 4 set here must match the indices used for each field in
   * childSerializers, deserialize and serialize; all five are marked non-optional.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
    "com.garrorio.mobile.core.internal.services.authentication.models.UpdateTokensActionData",
    this,
    5,
  ).apply {
    addElement("accessToken", false)
    addElement("refreshToken", false)
    addElement("expiresAt", false)
    addElement("sessionToken", false)
    addElement("loginType", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // Elements 2 and 3 get nullable serializers because expiry and session token may be null; the
    // other three are plain strings.
    val serializer = StringSerializer
    return arrayOf(serializer, serializer, LongSerializer.nullable, serializer.nullable, serializer)
  }

  override fun deserialize(decoder: Decoder): UpdateTokensActionData {
    val descriptor = descriptor
    val composite = decoder.beginStructure(descriptor)
    var accessToken: String? = null
    var refreshToken: String? = null
    var expiresAt: Long? = null
    var sessionToken: String? = null
    var loginType: String? = null
    var seen: Int
    // Sequential decoding reads every element once in declaration order, so the mask is set to 31,
    // binary 11111, marking all five as seen.
    if (composite.decodeSequentially()) {
      accessToken = composite.decodeStringElement(descriptor, 0)
      refreshToken = composite.decodeStringElement(descriptor, 1)
      expiresAt = composite.decodeNullableSerializableElement(descriptor, 2, LongSerializer, null)
      sessionToken = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
      loginType = composite.decodeStringElement(descriptor, 4)
      seen = 31
    } else {
      seen = 0
      var reading = true
      while (reading) {
        // Each index sets its own bit: 0 gives 1, 1 gives 2, 2 gives 4, 3 gives 8 and 4 gives 16
        // (0x10); for example, reading only the access token and login type leaves seen at 17.
        when (val index = composite.decodeElementIndex(descriptor)) {
          CompositeDecoder.DECODE_DONE -> reading = false
          0 -> {
            accessToken = composite.decodeStringElement(descriptor, 0)
            seen = seen or 1
          }
          1 -> {
            refreshToken = composite.decodeStringElement(descriptor, 1)
            seen = seen or 2
          }
          2 -> {
            // The value decoded so far is passed as the old value, so a repeated element is
            // decoded against it.
            expiresAt = composite.decodeNullableSerializableElement(descriptor, 2, LongSerializer, expiresAt)
            seen = seen or 4
          }
          3 -> {
            sessionToken = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, sessionToken)
            seen = seen or 8
          }
          4 -> {
            loginType = composite.decodeStringElement(descriptor, 4)
            seen = seen or 0x10
          }
          else -> throw UnknownFieldException(index)
        }
      }
    }
    composite.endStructure(descriptor)
    return UpdateTokensActionData(seen, accessToken, refreshToken, expiresAt, sessionToken, loginType, null)
  }

  override fun serialize(encoder: Encoder, value: UpdateTokensActionData) {
    val descriptor = descriptor
    val composite = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.accessToken)
    composite.encodeStringElement(descriptor, 1, value.refreshToken)
    composite.encodeNullableSerializableElement(descriptor, 2, LongSerializer, value.expiresAt)
    composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.sessionToken)
    composite.encodeStringElement(descriptor, 4, value.loginType)
    composite.endStructure(descriptor)
  }
}
