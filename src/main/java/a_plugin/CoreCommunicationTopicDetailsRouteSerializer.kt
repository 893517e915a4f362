/*
 * Converts a navigation route made of a topic name, an integer version and a route key to and from
 * any kotlinx.serialization format, in the plugin-generated style. Indices 0 and 1 are required,
 * while index 2, the route key, is optional and goes through RouteKeySerializer in both
 * directions. Decoding tracks which elements arrived in a bit mask. Encoding may drop the route
 * key when it matches the class default.
 */
package a_plugin

import com.garrorio.mobile.core.interfaces.navigation2.routes.communication.CoreCommunicationTopicDetailsRoute
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object CoreCommunicationTopicDetailsRouteSerializer : GeneratedSerializer<CoreCommunicationTopicDetailsRoute> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.garrorio.mobile.core.interfaces.navigation2.routes.communication.CoreCommunicationTopicDetailsRoute",
            this, 3,
        ).apply {
            addElement("topicName", false)
            addElement("version", false)
            // The true flag marks routeKey as optional, which lets a format omit it.
            addElement("routeKey", true)
        }

    /**
     * The order must match the indices: String for 0, Int for 1 and the route key serializer for
     * 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, IntSerializer, RouteKeySerializer)

    override fun deserialize(decoder: Decoder): CoreCommunicationTopicDetailsRoute {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var topicName: String? = null
        var routeKey: RouteKey? = null
        // An Int local cannot be null, so version starts at 0, and only bit 1 of seen shows
        // whether it was actually read.
        var version = 0
        // Bit mask of the elements read; the generated constructor applies defaults for the rest
        var seen = 0

        if (composite.decodeSequentially()) {
            topicName = composite.decodeStringElement(descriptor, 0)
            version = composite.decodeIntElement(descriptor, 1)
            routeKey = composite.decodeSerializableElement(descriptor, 2, RouteKeySerializer, null)
            // 7 is binary 111, meaning all three elements were read.
            seen = 7
        } else {
            var loop = true
            while (loop) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> {
                        topicName = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        version = composite.decodeIntElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        // The current routeKey is passed as the previous value, and on a first
                        // read it is still null.
                        routeKey = composite.decodeSerializableElement(descriptor, 2, RouteKeySerializer, routeKey)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)

        // For example, input with only topicName and version gives seen = 3, which leaves bit 2
        // clear and routeKey null.
        return CoreCommunicationTopicDetailsRoute(seen, topicName, version, routeKey, null)
    }

    override fun serialize(encoder: Encoder, value: CoreCommunicationTopicDetailsRoute) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        composite.encodeStringElement(descriptor, 0, value.topicName)
        composite.encodeIntElement(descriptor, 1, value.version)
        // The key is written if the format encodes defaults or if it differs from defaultRouteKey.
        // With defaults off and an equal key, the element is left out of the output.
        if (composite.shouldEncodeElementDefault(descriptor, 2) ||
            value.routeKey !=
            CoreCommunicationTopicDetailsRoute.defaultRouteKey
        ) {
            composite.encodeSerializableElement(descriptor, 2, RouteKeySerializer, value.routeKey)
        }

        composite.endStructure(descriptor)
    }
}
