/*
 * Reads and writes RecipeFeedPayload for kotlinx.serialization as eight elements at fixed indices
 * 0 to 7. The descriptor, childSerializers, deserialize and serialize all share that order. The
 * items list uses the serializer stored at index 6 of RecipeFeedPayload.childSerializers, and the
 * other elements use primitive encode and decode calls. Decoding records which elements arrived in
 * a bitmask and hands it to the RecipeFeedPayload constructor along with the values. Only
 * emittedAtUs is optional, and encoding may leave it out when it holds 0.
 */
package a_plugin

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object RecipeFeedPayloadSerializer : GeneratedSerializer<RecipeFeedPayload> {
        override val descriptor: SerialDescriptor = run {
            // Must equal the number of addElement calls below, because the indices used elsewhere
            // follow the order of those calls.
            val elementsCount = 8
            PluginGeneratedSerialDescriptor("com.garrorio.mobile.core.internal.plugins.communication.stresstest.state.models.RecipeFeedPayload", this, elementsCount).apply {
                addElement("topic", false)
                addElement("feedId", false)
                addElement("seq", false)
                addElement("page", false)
                addElement("totalPages", false)
                addElement("generatedAt", false)
                addElement("items", false)
                // The true flag marks emittedAtUs as optional, so input without it still decodes;
                // deserialize then passes 0 with bit 128 clear.
                addElement("emittedAtUs", true)
            }
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // Entries are read through value, so the list serializer at index 6 comes from
            // RecipeFeedPayload's shared table rather than being built here. The array order must
            // follow the descriptor.
            val serializersList = RecipeFeedPayload.childSerializers
            return arrayOf(String.serializer(),
            String.serializer(),
            Long.serializer(),
            Int.serializer(),
            Int.serializer(),
            Long.serializer(),
            serializersList[6].value as KSerializer<*>,
            Long.serializer())
        }

        override fun deserialize(decoder: Decoder): RecipeFeedPayload {
            val descriptor: SerialDescriptor = this.descriptor
            val compositeDecoder = decoder.beginStructure(descriptor)
            val serializersList = RecipeFeedPayload.childSerializers
            // Bit i is set once element i has been read
            var mask = 0
            var topic: String? = null
            var feedId: String? = null
            var seq = 0L
            var page = 0
            var totalPages = 0
            var generatedAt = 0L
            var items: List<String>? = null
            var emittedAtUs = 0L
            // When the format reports that every element comes in index order, all eight are read
            // in one pass and mask 255 sets bits 0 to 7.
            if (compositeDecoder.decodeSequentially()) {
                topic = compositeDecoder.decodeStringElement(descriptor, 0)
                feedId = compositeDecoder.decodeStringElement(descriptor, 1)
                seq = compositeDecoder.decodeLongElement(descriptor, 2)
                page = compositeDecoder.decodeIntElement(descriptor, 3)
                totalPages = compositeDecoder.decodeIntElement(descriptor, 4)
                generatedAt = compositeDecoder.decodeLongElement(descriptor, 5)
                items = compositeDecoder.decodeSerializableElement(descriptor, 6, serializersList[6].value as DeserializationStrategy<List<String>>, null)
                emittedAtUs = compositeDecoder.decodeLongElement(descriptor, 7)
                mask = 255
            } else {
                var flag = true
                while (flag) {
                    // Returns the next element's index in whatever order the input holds, or -1
                    // (CompositeDecoder.DECODE_DONE) once the structure is exhausted.
                    val elementIndex = compositeDecoder.decodeElementIndex(descriptor)
                    when (elementIndex) {
                        -1 -> {
                            flag = false
                        }
                        0 -> {
                            topic = compositeDecoder.decodeStringElement(descriptor, 0)
                            // Each case sets bit i for element i; for example, reading topic, seq
                            // and items gives 1 or 4 or 64 = 69.
                            mask = mask or 1
                        }
                        1 -> {
                            feedId = compositeDecoder.decodeStringElement(descriptor, 1)
                            mask = mask or 2
                        }
                        2 -> {
                            seq = compositeDecoder.decodeLongElement(descriptor, 2)
                            mask = mask or 4
                        }
                        3 -> {
                            page = compositeDecoder.decodeIntElement(descriptor, 3)
                            mask = mask or 8
                        }
                        4 -> {
                            totalPages = compositeDecoder.decodeIntElement(descriptor, 4)
                            mask = mask or 16
                        }
                        5 -> {
                            generatedAt = compositeDecoder.decodeLongElement(descriptor, 5)
                            mask = mask or 32
                        }
                        6 -> {
                            // The current items value is passed as the previous value, so a format
                            // that meets this element twice can merge into it.
                            items = compositeDecoder.decodeSerializableElement(descriptor, 6, serializersList[6].value as DeserializationStrategy<List<String>>, items)
                            mask = mask or 64
                        }
                        7 -> {
                            emittedAtUs = compositeDecoder.decodeLongElement(descriptor, 7)
                            mask = mask or 128
                        }
                        else -> throw UnknownFieldException(elementIndex)
                    }
                }
            }
            compositeDecoder.endStructure(descriptor)
            // The mask tells the constructor which elements were present; for instance, 127 means
            // every element but emittedAtUs was read.
            return RecipeFeedPayload(mask, topic, feedId, seq, page, totalPages, generatedAt, items, emittedAtUs, null)
        }

        override fun serialize(encoder: Encoder, value: RecipeFeedPayload) {
            val descriptor: SerialDescriptor = this.descriptor
            val compositeencoder = encoder.beginStructure(descriptor)
            val serializersList = RecipeFeedPayload.childSerializers
            compositeencoder.encodeStringElement(descriptor, 0, value.topic)
            compositeencoder.encodeStringElement(descriptor, 1, value.feedId)
            compositeencoder.encodeLongElement(descriptor, 2, value.seq)
            compositeencoder.encodeIntElement(descriptor, 3, value.page)
            compositeencoder.encodeIntElement(descriptor, 4, value.totalPages)
            compositeencoder.encodeLongElement(descriptor, 5, value.generatedAt)
            // The lazily held list serializer is cast to SerializationStrategy<Any> so it accepts
            // value.items.
            compositeencoder.encodeSerializableElement(descriptor, 6, serializersList[6].value as SerializationStrategy<Any>, value.items)
            // emittedAtUs is written when the format asks for default values, and otherwise only
            // when it is not 0, so a payload holding 0 omits the element.
            if (compositeencoder.shouldEncodeElementDefault(descriptor, 7)) {
                compositeencoder.encodeLongElement(descriptor, 7, value.emittedAtUs)
            } else if (value.emittedAtUs != 0L) {
                compositeencoder.encodeLongElement(descriptor, 7, value.emittedAtUs)
            }
            compositeencoder.endStructure(descriptor)
        }

    }
