/*
 * Reads and writes ImagesDto as a structure of three nullable strings: square, landscape and
 * portrait, at element indices 0, 1 and 2. The companion builds one descriptor that lists them as
 * optional elements, and serialize, deserialize and the descriptor property all share it.
 * deserialize works with formats that decode sequentially and with formats that report element
 * indices. serialize leaves out null fields unless the encoder asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package a_plugin

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

class ImagesDtoSerializer : GeneratedSerializer<ImagesDto> {
  /**
   * One nullable string serializer per element, in index order 0 to 2.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
      val stringSerializer = String.serializer()
      return arrayOf(stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable)
    }

  override fun deserialize(decoder: Decoder): ImagesDto {
      var seenMask: Int
      val descriptor: SerialDescriptor = Companion.descriptor
      val struct = decoder.beginStructure(descriptor)
      // In sequential mode the three elements are read in index order, without asking the decoder
      // for indices.
      val sequential = struct.decodeSequentially()
      var square: String? = null
      var landscape: String?
      var portrait: String?
      if (sequential) {
              val stringSerializer = String.serializer()
              square = struct.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null)
              landscape = struct.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null)
              portrait = struct.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null)
              // 7 is 1 + 2 + 4, which marks all three elements as seen.
              seenMask = 7
            } else {
              seenMask = 0
              landscape = null
              portrait = null
              var decoding: Boolean = true
              while (decoding) {
                  // decodeElementIndex returns -1 when no elements remain, which ends the loop.
                  // Elements may arrive in any order, and a field the input leaves out stays null.
                  val index = struct.decodeElementIndex(descriptor)
                  when (index) {
                      -1 -> {
                          decoding = false
                        }
                      0 -> {
                          square = struct.decodeNullableSerializableElement(descriptor, 0, String.serializer(), square)
                          seenMask = seenMask or 1
                        }
                      1 -> {
                          landscape = struct.decodeNullableSerializableElement(descriptor, 1, String.serializer(), landscape)
                          seenMask = seenMask or 2
                        }
                      2 -> {
                          portrait = struct.decodeNullableSerializableElement(descriptor, 2, String.serializer(), portrait)
                          seenMask = seenMask or 4
                        }
                      else -> {
                          // Any index other than -1, 0, 1 or 2 fails decoding with
                          // UnknownFieldException.
                          throw UnknownFieldException(index)
                        }
                    }
                }
            }

      struct.endStructure(descriptor)
      return ImagesDto(square = square, landscape = landscape, portrait = portrait)
    }

  override val descriptor: SerialDescriptor
      get() = Companion.descriptor

  override fun serialize(encoder: Encoder, value: ImagesDto) {
      val descriptor: SerialDescriptor = Companion.descriptor
      val struct = encoder.beginStructure(descriptor)
      // An element is written when its value is non-null or when the encoder wants defaults
      // encoded. For example, square = null and landscape = "a" writes only landscape unless
      // defaults are requested.
      if (struct.shouldEncodeElementDefault(descriptor, 0) || value.square != null) {
              struct.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.square)
            }
      if (struct.shouldEncodeElementDefault(descriptor, 1) || value.landscape != null) {
              struct.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.landscape)
            }
      if (struct.shouldEncodeElementDefault(descriptor, 2) || value.portrait != null) {
              struct.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.portrait)
            }
      struct.endStructure(descriptor)
    }

  companion object {
      /**
       * instance is declared before descriptor, so it is already set when it is passed to the
       * descriptor's constructor.
       */
      @JvmField
      val instance: ImagesDtoSerializer = ImagesDtoSerializer()

      private val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
          "com.evromex.android.myweek.data.network.ImagesDto",
          instance,
          3
      ).apply {
          // true marks each element optional, so input that lacks any of them still decodes.
          addElement("square", true)
          addElement("landscape", true)
          addElement("portrait", true)
      }
    }
}
