package a_plugin

import androidx.compose.runtime.Composable
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/**
 * Each registered route is in both maps: by runtime class for encoding and rendering, by route key
 * for decoding.
 */
internal class DestinationRegistry {
    private val destinationsByType = mutableMapOf<KClass<out Route>, DestinationEntry>()
    private val destinationsByKey = mutableMapOf<String, DefinitionEntry>()
    /**
     * One Json instance is shared by every entry. Defaults are always written. A payload with a
     * key the serializer does not know fails to decode, so the snapshot is discarded.
     */
    private val json =
        Json {
            classDiscriminator = "__type"
            encodeDefaults = true
            ignoreUnknownKeys = false
            explicitNulls = true
            isLenient = true
        }

    fun register(
        definition: RouteDefinition<out Route>,
        navigationStyle: HostKind = HostKind.CoreManaged,
        destination: @Composable (Route) -> Unit,
    ) {
        // Both duplicate checks run before any write, so a rejected registration leaves both maps
        // unchanged.
        require(!destinationsByType.containsKey(definition.routeType)) {
            "Route ${definition.routeType.qualifiedName} is already registered"
        }
        require(!destinationsByKey.containsKey(definition.routeKey.key)) {
            "Route key '${definition.routeKey.key}' is already registered"
        }

        val destinationEntry =
            DestinationEntry(
                definition = definition,
                navigationStyle = navigationStyle,
                content = destination,
                json = json,
            )

        destinationsByType[definition.routeType] = destinationEntry
        destinationsByKey[definition.routeKey.key] =
            DefinitionEntry(
                definition = definition,
                destinationEntry = destinationEntry,
            )
    }

    /**
     * The lookup uses the exact runtime class, so a subclass of a registered route type counts as
     * unregistered. Failures come back as UnresolvedRoute instead of being thrown.
     */
    fun encode(route: Route): RouteResolution {
        val routeKey = route.routeKey.key
        val routeTypeName = route::class.qualifiedName

        val entry =
            destinationsByType[route::class]
                ?: return RouteResolution.UnresolvedRoute(
                    RouteResolveFailure.UnregisteredRoute(
                        routeKey = routeKey,
                        routeTypeName = routeTypeName,
                    ),
                )

        val routeKClass = entry.routeKClass

        // Only SerializationException and IllegalArgumentException become EncodeFailure; any other
        // exception propagates to the caller.
        return try {
            val raw =
                entry.json.encodeToString(
                    serializer = entry.serializer as SerializationStrategy<Route>,
                    value = route,
                )

            RouteResolution.ResolvedScreen(
                snapshot = NavigationSnapshot(routeKey = routeKey, payload = raw),
            )
        } catch (e: SerializationException) {
            RouteResolution.UnresolvedRoute(
                RouteResolveFailure.EncodeFailure(
                    routeKey = routeKey,
                    routeTypeName = routeKClass,
                    cause = e,
                ),
            )
        } catch (e: IllegalArgumentException) {
            RouteResolution.UnresolvedRoute(
                RouteResolveFailure.EncodeFailure(
                    routeKey = routeKey,
                    routeTypeName = routeKClass,
                    cause = e,
                ),
            )
        }
    }

    /**
     * An unknown key or an unreadable payload yields Discarded with the reason, never an exception
     * of those two types.
     */
    fun decode(snapshot: NavigationSnapshot): DecodeResult {
        val (routeKey, payload) = snapshot
        val definitionEntry =
            destinationsByKey[routeKey]
                ?: return DecodeResult.Discarded(
                    removal = SnapshotRemoval.UnknownRoute(routeKey),
                )

        return try {
            DecodeResult.DecodedRoute(
                route =
                    definitionEntry.destinationEntry.json.decodeFromString(
                        deserializer = definitionEntry.destinationEntry.serializer as DeserializationStrategy<Route>,
                        string = payload,
                    ),
            )
        } catch (e: SerializationException) {
            DecodeResult.Discarded(
                removal =
                    SnapshotRemoval.DecodeFailure(
                        routeKey = routeKey,
                        routeTypeName = definitionEntry.destinationEntry.routeKClass,
                        cause = e,
                    ),
            )
        } catch (e: IllegalArgumentException) {
            DecodeResult.Discarded(
                removal =
                    SnapshotRemoval.DecodeFailure(
                        routeKey = routeKey,
                        routeTypeName = definitionEntry.destinationEntry.routeKClass,
                        cause = e,
                    ),
            )
        }
    }

    /**
     * An unregistered route falls back to CoreManaged instead of failing.
     */
    fun getNavigationStyle(route: Route): HostKind =
        destinationsByType[route::class]?.navigationStyle ?: HostKind.CoreManaged

    /**
     * Returns null for an unknown key; otherwise the definition builds the route from context.
     */
    fun routeFromKey(
        key: String,
        context: Map<String, String?>,
    ): Route? {
        val definition = destinationsByKey[key] ?: return null

        val definitionWithParams = definition.definition

        return definitionWithParams.routeFromString(context)
    }

    /**
     * Unlike encode, an unregistered route throws IllegalArgumentException here.
     */
    @Composable
    fun RouteContent(route: Route) {
        val entry =
            requireNotNull(destinationsByType[route::class]) {
                "No destination registered for ${route::class.qualifiedName}"
            }

        entry.Content(route)
    }
}
