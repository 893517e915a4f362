/*
 * Encodes and decodes UserActivityPayload as a nine-element kotlinx.serialization structure: two
 * strings, a sequence number, profile, preferences and stats objects, a list of recent actions,
 * updatedAt and emittedAtUs. The descriptor fixes each element's name and index, and
 * childSerializers, serialize and deserialize must all follow that same order. Decoding either
 * reads the elements in order, when the format allows it, or loops over element indices and
 * records each one seen in a bit mask passed to the payload constructor. emittedAtUs is the only
 * element marked optional, and it is written only when non-zero or when the format asks for
 * defaults.
 */
package a_plugin

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object UserActivityPayloadSerializer : GeneratedSerializer<UserActivityPayload> {
  /**
   * The order matches the descriptor indices; index 6 takes the list serializer cached on
   * UserActivityPayload instead of building one here.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
        val cachedChildSerializers = UserActivityPayload.cachedChildSerializers
        return arrayOf<KSerializer<*>>(
            StringSerializer,
            StringSerializer,
            LongSerializer,
            UserProfileSerializer,
            UserPreferencesSerializer,
            UserStatsSerializer,
            cachedChildSerializers[6].value,
            LongSerializer,
            LongSerializer,
        )
    }

  override val descriptor: SerialDescriptor = run {
      val serialName = "com.garrorio.mobile.core.internal.plugins.communication.stresstest.state.models.UserActivityPayload"
      // 9 is the element count, and each addElement call below takes the next index, so the call
      // order defines indices 0 to 8.
      val `this` = PluginGeneratedSerialDescriptor(serialName, this@UserActivityPayloadSerializer, 9)
      `this`.addElement("topic", false)
      `this`.addElement("userId", false)
      `this`.addElement("seq", false)
      `this`.addElement("profile", false)
      `this`.addElement("preferences", false)
      `this`.addElement("stats", false)
      `this`.addElement("recentActions", false)
      `this`.addElement("updatedAt", false)
      // true marks emittedAtUs as optional in the descriptor, while the other eight are declared
      // required.
      `this`.addElement("emittedAtUs", true)
      `this`
  }

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): UserActivityPayload {
      val descriptor: SerialDescriptor = descriptor
      val composite: CompositeDecoder = decoder.beginStructure(descriptor)
      val cachedChildSerializers = UserActivityPayload.cachedChildSerializers
      // This fast path is taken only when the decoder guarantees all elements in index order, so
      // no index lookup or mask building is needed.
      if (composite.decodeSequentially()) {
          val topic: String = composite.decodeStringElement(descriptor, 0)
          val userId: String = composite.decodeStringElement(descriptor, 1)
          val sequence: Long = composite.decodeLongElement(descriptor, 2)
          val profile: UserProfile = composite.decodeSerializableElement<UserProfile>(descriptor, 3, UserProfileSerializer, null)
          val preferences: UserPreferences = composite.decodeSerializableElement<UserPreferences>(descriptor, 4, UserPreferencesSerializer, null)
          val stats: UserStats = composite.decodeSerializableElement<UserStats>(descriptor, 5, UserStatsSerializer, null)
          val recentActions: List<RecentAction> = composite.decodeSerializableElement<List<RecentAction>>(descriptor, 6, cachedChildSerializers[6].value as DeserializationStrategy<List<RecentAction>>, null)
          val updatedAt: Long = composite.decodeLongElement(descriptor, 7)
          val emittedAtUs: Long = composite.decodeLongElement(descriptor, 8)
          composite.endStructure(descriptor)
          // Sequential decoding reads all nine elements, so every presence bit is set.
          return UserActivityPayload(511, topic, userId, sequence, profile, preferences, stats, recentActions, updatedAt, emittedAtUs, null)
      } else {
          // Bit n records that index n was read; for example, everything except emittedAtUs gives
          // 0xFF, against 0x1FF when all nine arrive.
          var bitMask0 = 0
          var topic: String? = null
          var userId: String? = null
          // The longs start at 0, which is what a skipped emittedAtUs keeps.
          var sequence: Long = 0
          var profile: UserProfile? = null
          var preferences: UserPreferences? = null
          var stats: UserStats? = null
          var recentActions: List<RecentAction>? = null
          var updatedAt: Long = 0
          var emittedAtUs: Long = 0
          var complete = false
          while (!complete) {
              // -1 means the structure has no more elements, and any index outside 0 to 8 is
              // rejected with UnknownFieldException.
              val i: Int = composite.decodeElementIndex(descriptor)
              when (i) {
                  -1 -> {
                      complete = true
                  }
                  0 -> {
                      topic = composite.decodeStringElement(descriptor, 0)
                      bitMask0 = bitMask0 or 0x1
                  }
                  1 -> {
                      userId = composite.decodeStringElement(descriptor, 1)
                      bitMask0 = bitMask0 or 0x2
                  }
                  2 -> {
                      sequence = composite.decodeLongElement(descriptor, 2)
                      bitMask0 = bitMask0 or 0x4
                  }
                  3 -> {
                      // Passing the value decoded so far means a repeated key reaches the
                      // serializer with the earlier result instead of null.
                      profile = composite.decodeSerializableElement(descriptor, 3, UserProfileSerializer, profile)
                      bitMask0 = bitMask0 or 0x8
                  }
                  4 -> {
                      preferences = composite.decodeSerializableElement(descriptor, 4, UserPreferencesSerializer, preferences)
                      bitMask0 = bitMask0 or 0x10
                  }
                  5 -> {
                      stats = composite.decodeSerializableElement(descriptor, 5, UserStatsSerializer, stats)
                      bitMask0 = bitMask0 or 0x20
                  }
                  6 -> {
                      recentActions = composite.decodeSerializableElement(descriptor, 6, cachedChildSerializers[6].value as DeserializationStrategy<List<RecentAction>>, recentActions)
                      bitMask0 = bitMask0 or 0x40
                  }
                  7 -> {
                      updatedAt = composite.decodeLongElement(descriptor, 7)
                      bitMask0 = bitMask0 or 0x80
                  }
                  8 -> {
                      emittedAtUs = composite.decodeLongElement(descriptor, 8)
                      bitMask0 = bitMask0 or 0x100
                  }
                  else -> throw UnknownFieldException(i)
              }
          }
          // Both decoding paths call endStructure only after every element has been consumed.
          composite.endStructure(descriptor)
          // Elements that never arrived are passed as null or 0 with their bit clear in the mask.
          return UserActivityPayload(bitMask0, topic, userId, sequence, profile, preferences, stats, recentActions, updatedAt, emittedAtUs, null)
      }
  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, value: UserActivityPayload) {
      val descriptor: SerialDescriptor = descriptor
      val composite: CompositeEncoder = encoder.beginStructure(descriptor)
      val cachedChildSerializers = UserActivityPayload.cachedChildSerializers
      // Elements 0 to 7 are written every time, in index order.
      composite.encodeStringElement(descriptor, 0, value.topic)
      composite.encodeStringElement(descriptor, 1, value.userId)
      composite.encodeLongElement(descriptor, 2, value.sequence)
      composite.encodeSerializableElement(descriptor, 3, UserProfileSerializer, value.profile)
      composite.encodeSerializableElement(descriptor, 4, UserPreferencesSerializer, value.preferences)
      composite.encodeSerializableElement(descriptor, 5, UserStatsSerializer, value.stats)
      composite.encodeSerializableElement(descriptor, 6, cachedChildSerializers[6].value as SerializationStrategy<List<RecentAction>>, value.recentActions)
      composite.encodeLongElement(descriptor, 7, value.updatedAt)
      // Zero counts as the default, so with default settings a payload whose emittedAtUs is 0
      // omits the element. Decoding that output leaves emittedAtUs at 0 with bit 0x100 clear.
      if (composite.shouldEncodeElementDefault(descriptor, 8) || 0L != value.emittedAtUs) {
          composite.encodeLongElement(descriptor, 8, value.emittedAtUs)
      }
      composite.endStructure(descriptor)
  }
}
