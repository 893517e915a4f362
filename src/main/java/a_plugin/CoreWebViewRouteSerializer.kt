/*
 * Converts CoreWebViewRoute to and from any kotlinx.serialization format by hand, using a
 * six-element descriptor whose indices 0 to 5 also order childSerializers and every encode and
 * decode call. Deserialize reads the elements in one fixed pass when the decoder allows sequential
 * decoding. Otherwise it loops over the indices the decoder reports and sets one bit per element
 * read. Only url is required, and absent elements take the constructor's defaults. Serialize skips
 * elements that still hold those defaults unless the encoder asks for defaults, so decoding
 * omitted fields gives back the same route.
 */
package a_plugin

import com.garrorio.mobile.core.interfaces.navigation2.CoreWebViewRoute
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Suppress("UNCHECKED_CAST")
object CoreWebViewRouteSerializer : GeneratedSerializer<CoreWebViewRoute> {
    /**
     * The descriptor carries the route class's qualified name, and its element count of six has to
     * match the addElement calls and indices below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.garrorio.mobile.core.interfaces.navigation2.CoreWebViewRoute", 
        this, 
        6
    ).apply {
        // The second argument marks an element optional, and only url is false, so its bit is the
        // only one checked after decoding.
        addElement("url", false)
        addElement("title", true)
        addElement("headers", true)
        addElement("userAgent", true)
        addElement("isToolbarVisible", true)
        addElement("routeKey", true)
    }

    /**
     * The order follows the descriptor indices; headers at index 2 reuses the route class's own
     * serializer rather than a list serializer built here.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer.nullable,
        CoreWebViewRoute.childSerializers[2].value,
        StringSerializer.nullable,
        BooleanSerializer,
        PluginRouteKey.serializer()
    )

    override fun deserialize(decoder: Decoder): CoreWebViewRoute {
        val composite = decoder.beginStructure(descriptor)
        var url: String? = null
        var title: String? = null
        var headers: List<String>? = null
        var userAgent: String? = null
        // Starts as false, the value that serialize leaves out, so a missing element decodes the
        // same as an encoded false.
        var isToolbarVisible = false
        var routeKey: PluginRouteKey? = null
        // Bit mask of the elements that were read
        var seen = 0

        if (composite.decodeSequentially()) {
            url = composite.decodeStringElement(descriptor, 0)
            title = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer)
            headers = composite.decodeSerializableElement(descriptor, 2, CoreWebViewRoute.childSerializers[2].value as DeserializationStrategy<List<String>>)
            userAgent = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer)
            isToolbarVisible = composite.decodeBooleanElement(descriptor, 4)
            routeKey = composite.decodeSerializableElement(descriptor, 5, PluginRouteKey.serializer())
            // 63 is binary 111111, meaning all six elements counted as read, so the url check
            // below always passes on this path.
            seen = 63
        } else {
            // decodeElementIndex returns -1 once the structure ends, so elements may come in any
            // order or not at all.
            var index = composite.decodeElementIndex(descriptor)
            while (index != -1) {
                when (index) {
                    0 -> {
                        url = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        // Passing the current value as the previous value lets a repeated element
                        // be merged or replaced by the decoder.
                        title = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, title)
                        seen = seen or 2
                    }
                    2 -> {
                        headers = composite.decodeSerializableElement(descriptor, 2, CoreWebViewRoute.childSerializers[2].value as DeserializationStrategy<List<String>>, headers)
                        seen = seen or 4
                    }
                    3 -> {
                        userAgent = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, userAgent)
                        seen = seen or 8
                    }
                    4 -> {
                        isToolbarVisible = composite.decodeBooleanElement(descriptor, 4)
                        seen = seen or 0x10
                    }
                    5 -> {
                        routeKey = composite.decodeSerializableElement(descriptor, 5, PluginRouteKey.serializer(), routeKey)
                        seen = seen or 0x20
                    }
                    else -> throw UnknownFieldException(index)
                }
                index = composite.decodeElementIndex(descriptor)
            }
        }

        // The structure is closed before validation, so a missing url is reported only after all
        // input has been consumed.
        composite.endStructure(descriptor)
        // The url is required, all other elements fall back to their defaults
        if (seen and 1 != 1) {
            // With a mask of 1, the url element is reported as missing. For example, seen =
            // 0b011110 has bit 0 clear and so throws.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return CoreWebViewRoute(
            url = url!!,
            title = title,
            headers = headers ?: emptyList(),
            userAgent = userAgent,
            isToolbarVisible = isToolbarVisible,
            routeKey = routeKey ?: CoreWebViewRoute.DEFAULT_ROUTE_KEY
        )
    }

    override fun serialize(encoder: Encoder, value: CoreWebViewRoute) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.url)
        
        // shouldEncodeElementDefault forces the write when the format is set to encode defaults;
        // otherwise a null title is left out.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.title != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.title)
        }
        
        // The comparison is by content, so any empty headers list is left out.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.headers != emptyList<String>()) {
            composite.encodeSerializableElement(descriptor, 2, CoreWebViewRoute.childSerializers[2].value as SerializationStrategy<List<String>>, value.headers)
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.userAgent != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.userAgent)
        }
        
        // A false flag is left out, and decoding then restores false.
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.isToolbarVisible) {
            composite.encodeBooleanElement(descriptor, 4, value.isToolbarVisible)
        }
        
        // A routeKey equal to DEFAULT_ROUTE_KEY is left out, and the decoder falls back to the
        // same constant.
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.routeKey != CoreWebViewRoute.DEFAULT_ROUTE_KEY) {
            composite.encodeSerializableElement(descriptor, 5, PluginRouteKey.serializer(), value.routeKey)
        }
        
        composite.endStructure(descriptor)
    }
}
