/*
 * A single function object whose caseIndex selects one of many unrelated callbacks. These include
 * Koin definitions for HTTP, tracking, link and token components, and Ktor logging setup with
 * header sanitizing. Others pack and unpack animation offsets, map errors, log failures or return
 * a constant or their argument. Each case casts its argument to the type it expects, so a
 * mismatched argument throws ClassCastException. Cases that only register definitions or log
 * return Unit; mapping cases return the new value.
 */
package a_plugin

import com.garrorio.mobile.core.internal.injection.modules.AndroidRemoteModuleLogger
import com.garrorio.mobile.core.internal.injection.modules.AndroidRemoteModuleLogger2
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachselection.previewOnApproachChanged
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachselection.previewOnErrorCallback

import io.ktor.client.HttpClient
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.http.HttpHeaders
import io.ktor.http.cio.internals.AsciiCharTree
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module

class MultiLambda(val caseIndex: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            // The cast only checks the argument type; the value is ignored and this case returns
            // NaN.
            p1 as Int
            Float.NaN
        }

        // Cases 1 to 3 return true whatever the argument is, without any cast.
        1 -> true

        2 -> true

        3 -> true

        4 -> {
            // The cast only checks the type; the value is unused.
            p1 as Long
            Unit
        }

        // Factories are only passed to KoinDefinition. Singletons are also added as single
        // factories, but only when module.enabled is true.
        5 -> (p1 as Module).let { module ->
            val scopeQualifier = CoreModule.qualifier
            KoinDefinition(module, createFactory(BeanDefinition(scopeQualifier, HeaderConfig::class, null, KoinModuleFunction(13, 0.toByte()), Kind.Factory, emptyList()), module))
            KoinDefinition(module, createFactory(BeanDefinition(scopeQualifier, CoreHttpObservability::class, null, KoinModuleFunction(14, 0.toByte()), Kind.Factory, emptyList()), module))
            // Both HttpClient singletons have the same type and are told apart only by qualifiers
            // derived from the HttpClientType values.
            val authorizedQualifier = MiscUtils.enumToName(HttpClientType.AUTHORIZED_HTTP_CLIENT)
            val binding = createSingle(BeanDefinition(scopeQualifier, HttpClient::class, authorizedQualifier, KoinModuleFunction(15, 0.toByte()), Kind.Singleton, emptyList()), module)
            // The flag is read once and used for both singletons below.
            val enabled = module.enabled
            if (enabled) module.addSingleFactory(binding)
            KoinDefinition(module, binding)
            val nonAuthorizedQualifier = MiscUtils.enumToName(HttpClientType.NON_AUTHORIZED_HTTP_CLIENT)
            val binding2 = createSingle(BeanDefinition(scopeQualifier, HttpClient::class, nonAuthorizedQualifier, KoinModuleFunction(16, 0.toByte()), Kind.Singleton, emptyList()), module)
            if (enabled) module.addSingleFactory(binding2)
            KoinDefinition(module, binding2)
            Unit
        }

        6 -> (p1 as LoggingConfig).let { logging ->
            logging.logger = AndroidRemoteModuleLogger()
            // HEADERS logs request and response headers, so the sanitizer is needed to mask the
            // Authorization value in the log output.
            logging.level = LogLevel.HEADERS
            logging.sanitizeHeader { header ->
                header == HttpHeaders.Authorization
            }
        }

        7 -> (p1 as LoggingConfig).let { logging ->

            logging.logger = AndroidRemoteModuleLogger2()
            logging.level = LogLevel.HEADERS
            logging.sanitizeHeader { header ->
                header == HttpHeaders.Authorization
            }
        }

        // Cases 8 and 9 compare the header name exactly: "Authorization" matches, but a lowercase
        // "authorization" returns false.
        8 -> (p1 as String) == HttpHeaders.Authorization

        9 -> (p1 as String) == HttpHeaders.Authorization

        10 -> (p1 as Module).let { module ->
            val urlQualifier = MiscUtils.nameOf("snowplow_instance_url")
            val scopeQualifier = CoreModule.qualifier
            // Four singletons follow in order: instance URL, network request, tracker
            // configuration and tracker manager. Each gets a single factory only when the module
            // is enabled.
            val binding = createSingle(BeanDefinition(scopeQualifier, String::class, urlQualifier, KoinModuleFunction(17, 0.toByte()), Kind.Singleton, emptyList()), module)
            val enabled = module.enabled
            if (enabled) module.addSingleFactory(binding)
            KoinDefinition(module, binding)
            val binding2 = createSingle(BeanDefinition(scopeQualifier, PbNetworkRequest::class, null, KoinModuleFunction(18, 0.toByte()), Kind.Singleton, emptyList()), module)
            if (enabled) module.addSingleFactory(binding2)
            KoinDefinition(module, binding2)
            val binding3 = createSingle(BeanDefinition(scopeQualifier, TrackerConfiguration::class, null, KoinModuleFunction(19, 0.toByte()), Kind.Singleton, emptyList()), module)
            if (enabled) module.addSingleFactory(binding3)
            KoinDefinition(module, binding3)
            val binding4 = createSingle(BeanDefinition(scopeQualifier, TrackerManager::class, null, KoinModuleFunction(20, 0.toByte()), Kind.Singleton, emptyList()), module)
            if (enabled) module.addSingleFactory(binding4)
            KoinDefinition(module, binding4)
            Unit
        }

        // offset keeps x and y as raw float bits in the high and low 32 bits of a Long
        11 -> (p1 as AnimationData).let { data ->
            val packedOffset = data.offset
            // Example: x = 1.0f (bits 0x3F800000) and y = 0f pack to 0x3F80000000000000. Shifting
            // right by 32 recovers x's bits, and the mask leaves 0 for y.
            AnimationVector(
                data.zoom,
                Float.fromBits((packedOffset shr 32).toInt()),
                Float.fromBits((packedOffset and 0xffffffffL).toInt()),
                data.degrees
            )
        }

        12 -> (p1 as AnimationVector).let { vector ->
            val packedOffset = (vector.offsetX.toRawBits().toLong() shl 32) or (vector.offsetY.toRawBits().toLong() and 0xffffffffL)
            AnimationData(vector.zoom, packedOffset, vector.degrees)
        }

        // True for every marker except ExcludedMarker instances, so it can be used as a filter
        // predicate.
        13 -> (p1 as AnimationMarker).let { animationMarker -> animationMarker !is ExcludedMarker }

        // groupValues[1] is the first capture group; an optional group that did not take part
        // yields an empty string.
        14 -> (p1 as MatchResult).let { result -> result.groupValues[1] }

        // Cases 15, 16, 24 and 25 return their argument unchanged after the cast.
        15 -> (p1 as ErrorDetails).let { linkResult -> linkResult }

        16 -> (p1 as ErrorDetails).let { linkResult -> linkResult }

        17 -> (p1 as Module).let { module ->
            val scopeQualifier = CoreModule.qualifier
            KoinDefinition(module, createFactory(BeanDefinition(scopeQualifier, ApiLinkResolver::class, null, KoinModuleFunction(21, 0.toByte()), Kind.Factory, emptyList()), module))
            KoinDefinition(module, createFactory(BeanDefinition(scopeQualifier, ApiLinksFetcher::class, null, KoinModuleFunction(22, 0.toByte()), Kind.Factory, emptyList()), module))
            KoinDefinition(module, createFactory(BeanDefinition(scopeQualifier, ApiLinkStore::class, null, KoinModuleFunction(23, 0.toByte()), Kind.Factory, emptyList()), module))
            KoinDefinition(module, createFactory(BeanDefinition(scopeQualifier, RequestClient::class, null, KoinModuleFunction(24, 0.toByte()), Kind.Factory, emptyList()), module))
            KoinDefinition(module, createFactory(BeanDefinition(scopeQualifier, SealedMarker::class, null, KoinModuleFunction(25, 0.toByte()), Kind.Factory, emptyList()), module))
            Unit
        }

        18 -> (p1 as Module).let { module -> defineModules(module) }

        // The failure is logged and swallowed; the caller only gets Unit.
        19 -> (p1 as Throwable).let { throwable ->
            AppLogger.error(throwable, "failed to set rating screen as irrelevant")
            Unit
        }

        // The nullable cast lets a null minute value through to the callback.
        20 -> (p1 as Int?).let { otherMinute -> previewOnApproachChanged(otherMinute) }

        21 -> (p1 as String).let { animationVideoUrl -> previewOnErrorCallback(animationVideoUrl) }

        22 -> (p1 as CharSequence).let { text -> AsciiCharTree.Companion.a(text) }

        23 -> (p1 as Throwable).let { throwable ->
            AppLogger.log("Could not load assistant enabled $throwable")
            Unit
        }

        24 -> (p1 as CoilItem).let { item -> item }

        25 -> (p1 as coil.compose.b.b_2).let { item -> item }

        // Each ErrorResult variant maps one-to-one to the MappedError variant of the same name,
        // carrying the same value.
        26 -> when (val error = p1 as ErrorResult) {
            is ErrorResult.Cause -> MappedError.Cause(error.value)
            is ErrorResult.Details -> MappedError.Details(error.value)
            is ErrorResult.Text -> MappedError.Text(error.value)
        }

        27 -> (p1 as Module).let { module ->
            val scopeQualifier = CoreModule.qualifier
            KoinDefinition(module, createFactory(BeanDefinition(scopeQualifier, TokenStorage::class, null, DefinitionFactory4(29), Kind.Factory, emptyList()), module))
            KoinDefinition(module, createFactory(BeanDefinition(scopeQualifier, OpenIdConnectRepository::class, null, SwitchFunction4(0, 0.toByte()), Kind.Factory, emptyList()), module))
            val binding = createSingle(BeanDefinition(scopeQualifier, TokenManager::class, null, SwitchFunction4(1, 0.toByte()), Kind.Singleton, emptyList()), module)
            val enabled = module.enabled
            if (enabled) module.addSingleFactory(binding)
            KoinDefinition(module, binding)
            val binding2 = createSingle(BeanDefinition(scopeQualifier, AuthenticationPublisher::class, null, SwitchFunction4(2, 0.toByte()), Kind.Singleton, emptyList()), module)
            if (enabled) module.addSingleFactory(binding2)
            KoinDefinition(module, binding2)
            // registered and prepared for creation at start regardless of the module flag
            val binding3 = SingletonFactory(BeanDefinition(scopeQualifier, TokenRepository::class, null, SwitchFunction4(3, 0.toByte()), Kind.Singleton, emptyList()))
            module.register(binding3)
            module.addSingleFactory(binding3)
            KoinDefinition(module, binding3)
            Unit
        }


        28 -> {
            // The cast only checks the type; this case returns null.
            p1 as Database
            null
        }

        else -> {
            // Every other index, including negative ones or those above 28, treats the argument as
            // a SqlStatement and executes it.
            val statement = p1 as SqlStatement
            statement.execute()
            Unit
        }
    }
}
