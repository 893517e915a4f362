/*
 * Maps route classes and route keys to registered destinations, and turns routes into JSON records
 * and back. register stores one shared entry under both the route class and the route key, and
 * refuses a duplicate of either. Later lookups go by the route's exact runtime class
 * (isRegistered, identityOf, encode, managementOf) or by key (decode, routeFromKey). encode and
 * decode report serialization errors as result values instead of throwing them.
 */
package a_plugin

import androidx.compose.runtime.Composable
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

class DestinationRegistry {
    /**
     * Both maps hold the same entry objects, and register is the only writer, so the two stay in
     * step.
     */
    private val destinationsByType = mutableMapOf<KClass<out Route3>, DestinationEntry>()
    private val destinationsByKey = mutableMapOf<String, DestinationEntry>()
    private val json =
        Json {
            // Polymorphic values are tagged with their type under the __type key.
            classDiscriminator = "__type"
            encodeDefaults = true
            // Unknown keys in a payload make decode fail, while isLenient accepts relaxed JSON
            // syntax such as unquoted strings.
            ignoreUnknownKeys = false
            explicitNulls = true
            isLenient = true
        }

    private class DestinationEntry(
        val definition: RouteDefinition<out Route3>,
        val navigationStyle: RouteManagement,
        val content: @Composable (Route3) -> Unit,
    ) {
        val serializer: KSerializer<out Route3> get() = definition.serializer
        /**
         * Null when the route type has no qualified name, as with a local or anonymous class.
         */
        val routeKClass: String? get() = definition.routeType.qualifiedName
    }

    /** The content of each registered route class. */
    val routeContents: Map<KClass<*>, @Composable (Route3) -> Unit>
        get() = destinationsByType.mapValues { it.value.content }

    /** Each registered route key with the serial name of its serializer. */
    val routeSerializers: Map<String, String>
        get() = destinationsByKey.mapValues { it.value.serializer.descriptor.serialName }

    fun register(
        definition: RouteDefinition<out Route3>,
        navigationStyle: RouteManagement = RouteManagement.CoreManaged,
        destination: @Composable (Route3) -> Unit,
    ) {
        // Both checks run before either map is written, so a rejected registration leaves the
        // registry unchanged.
        require(!destinationsByType.containsKey(definition.routeType)) {
            "Route ${definition.routeType.qualifiedName} is already registered"
        }
        require(!destinationsByKey.containsKey(definition.routeKey.route)) {
            "Route key '${definition.routeKey.route}' is already registered"
        }

        val destinationEntry =
            DestinationEntry(
                definition = definition,
                navigationStyle = navigationStyle,
                content = destination,
            )

        destinationsByType[definition.routeType] = destinationEntry
        destinationsByKey[definition.routeKey.route] = destinationEntry
    }

    /**
     * Matches the exact runtime class, so a subclass of a registered type gives false.
     */
    fun isRegistered(route: Route3): Boolean = destinationsByType.containsKey(route::class)

    /**
     * A route of a registered class is known by its definition's key.
     */
    fun identityOf(route: Route3): RouteIdentity =
        destinationsByType[route::class]?.let { RegisteredRouteIdentity(it.definition.routeKey) }
            ?: UnregisteredRouteIdentity

    /**
     * The lookup uses the exact runtime class, so a subclass of a registered route type counts as
     * unregistered. Failures come back as RouteEncodeFailure instead of being thrown.
     */
    fun encode(route: Route3): RouteEncodeResult {
        // Taken from the route itself and used to label failures, while a successful record stores
        // the key from the registered definition.
        val routeKey = route.routeKey.route

        val entry =
            destinationsByType[route::class]
                ?: return RouteEncodeFailure(UnsupportedRoute(routeKey, route::class.qualifiedName))

        // Only SerializationException and IllegalArgumentException become a failure; any other
        // exception propagates to the caller.
        return try {
            @Suppress("UNCHECKED_CAST")
            val raw = json.encodeToString(entry.serializer as SerializationStrategy<Route3>, route)
            EncodedRoute(RouteRecord(routeKey = entry.definition.routeKey.route, payload = raw))
        } catch (e: SerializationException) {
            RouteEncodeFailure(SerializationFailure(routeKey, entry.routeKClass, e))
        } catch (e: IllegalArgumentException) {
            RouteEncodeFailure(SerializationFailure(routeKey, entry.routeKClass, e))
        }
    }

    /**
     * An unknown key or an unreadable payload yields a failure with the reason, never an exception
     * of those two types.
     */
    fun decode(record: RouteRecord): RouteDecodeResult {
        val (routeKey, payload) = record
        // A record whose key was never registered fails with UnknownRoute before any parsing.
        val entry = destinationsByKey[routeKey] ?: return RouteDecodeFailure(UnknownRoute(routeKey))

        return try {
            @Suppress("UNCHECKED_CAST")
            DecodedRoute(json.decodeFromString(entry.serializer as DeserializationStrategy<Route3>, payload))
        } catch (e: SerializationException) {
            RouteDecodeFailure(DeserializationFailure(routeKey, entry.routeKClass, e))
        } catch (e: IllegalArgumentException) {
            RouteDecodeFailure(DeserializationFailure(routeKey, entry.routeKClass, e))
        }
    }

    /**
     * Unregistered routes fall back to CoreManaged, the same default that register uses.
     */
    fun managementOf(route: Route3): RouteManagement =
        destinationsByType[route::class]?.navigationStyle ?: RouteManagement.CoreManaged

    fun routeFromKey(
        key: String,
        context: Map<String, String>,
    ): Route3? {
        // Returns null for an unregistered key, and otherwise the registered definition builds the
        // route from the context strings.
        val definition = destinationsByKey[key] ?: return null

        return definition.definition.routeFromString(context)
    }
}
