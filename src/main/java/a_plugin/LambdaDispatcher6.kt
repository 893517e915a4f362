/*
 * A single-argument function object that does one of 30 unrelated jobs, chosen by the type fixed
 * at construction. Each branch casts p1 to the type it expects, so a mismatched argument throws
 * ClassCastException. Branches cover Ktor request and header helpers, Compose animation and
 * semantics calls, error logging, Koin module registration and Json configuration. Branches that
 * only have side effects return Unit.
 */
package a_plugin

import com.garrorio.mobile.plugin.mg.mygoals.domain.completePhaseUseCase.di.install
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.ignoreText
import com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu.emptyStringCallback
import io.ktor.client.plugins.sse.s
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.cio.CIOHeaders
import io.ktor.http.cio.internals.b
import io.ktor.util.CaseInsensitiveMap
import io.ktor.util.CaseInsensitiveString
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module

/**
 * Selects the branch in invoke. Values 0 to 28 have their own branch, and every other value takes
 * the last one, which treats p1 as a String.
 */
class LambdaDispatcher6(@JvmField val type: Int) : (Any?) -> Any? {
    @OptIn(ExperimentalSerializationApi::class, ExperimentalEncodingApi::class)
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> s(p1 as HttpRequestBuilder)
            1 -> {
                p1 as androidx.compose.animation.c
                androidx.compose.animation.a.d(
                    androidx.compose.animation.k.e(null, 3),
                    androidx.compose.animation.k.f(null, 3),
                )
            }
            2 -> {
                val receiver = p1 as SemanticsReceiver
                androidx.compose.ui.semantics.b.n(0, receiver)
                Unit
            }
            3 -> CIOHeaders.b(p1 as CharSequence)
            // Only checks the argument's type and returns Unit; branches 13 and 27 do the same for
            // their own types.
            4 -> {
                p1 as androidx.compose.ui.layout.v.a
                Unit
            }
            5 -> {
                // Restores from a saved list whose first two items must be an Int and a Float; a
                // shorter list or other item types throw.
                val list = p1 as List<*>
                val intValue = list[0] as Int
                val floatValue = list[1] as Float
                ScrollableStateAdapter(intValue, floatValue, SavedListLambda(list, 1))
            }
            6 -> {
                val list = p1 as List<*>
                val intValue = list[0] as Int
                val floatValue = list[1] as Float
                // Uses the same list layout as branch 5, but builds a ScrollableStateDelegate and
                // passes 2 instead of 1 to SavedListLambda.
                ScrollableStateDelegate(intValue, floatValue, SavedListLambda(list, 2))
            }
            7 -> CaseInsensitiveMap.a(p1 as MutableMap.MutableEntry<*, *>)
            8 -> CaseInsensitiveMap.c(p1 as MutableMap.MutableEntry<*, *>)
            9 -> CaseInsensitiveMap.b(p1 as CaseInsensitiveString)
            10 -> CaseInsensitiveMap.d(p1 as String)
            11 -> {
                // Logs the throwable with a fixed message and returns Unit; branches 16 to 19 do
                // the same with their own messages.
                AppStorage.e((p1 as Throwable), "Failed to load profile")
                Unit
            }
            12 -> b(p1 as HttpMethod)
            13 -> {
                p1 as SemanticsReceiver
                Unit
            }
            14 -> {
                // The node must be both a TraversalNode and a SemanticsParentNode. Its semantics
                // are turned off, its layout node is invalidated, and false is returned.
                val node = p1 as TraversalNode
                val parent = node as SemanticsParentNode
                parent.semanticsEnabled = false
                RenderUtils.layoutNodeOf(parent).invalidate()
                false
            }
            15 -> {
                val (key, value) = p1 as Pair<*, *>
                // Joins a pair of Strings as key=value; for example, ("a", "b") gives "a=b". A
                // non-String key or value throws.
                StringConcat.concat(key as String, "=", value as String)
            }
            16 -> {
                AppStorage.e((p1 as Throwable), "Could not observe viewModel")
                Unit
            }
            17 -> {
                AppStorage.e((p1 as Throwable), "observeSingleCollection collection failed")
                Unit
            }
            18 -> {
                AppStorage.e((p1 as Throwable), "mark collection for offline availability failed")
                Unit
            }
            19 -> {
                AppStorage.e((p1 as Throwable), "error while loading if collection export is enabled")
                Unit
            }
            20 -> (p1 as Recipe2).id
            21 -> {
                // Registers Json and Base64 as root-scope singletons, each built by its own
                // DefinitionLambda. When the module is createdAtStart, both are also queued for
                // eager creation.
                val module = p1 as Module
                val jsonDefinition = DefinitionLambda(10, 0.toByte())
                val rootQualifier = RootScopeRegistry.rootQualifier
                val kind = Kind.Singleton
                val jsonFactory = ModuleFactories.singleFactory(
                    BeanDefinition(rootQualifier, Json::class, null, jsonDefinition, kind, emptyList()),
                    module,
                )
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.eagerlyCreate(jsonFactory)
                }
                KoinDefinition(module, jsonFactory)
                val base64Definition = DefinitionLambda(11, 0.toByte())
                val base64Factory = ModuleFactories.singleFactory(
                    BeanDefinition(rootQualifier, Base64::class, null, base64Definition, kind, emptyList()),
                    module,
                )
                if (createdAtStart) {
                    module.eagerlyCreate(base64Factory)
                }
                KoinDefinition(module, base64Factory)
                Unit
            }
            22 -> {
                val builder = p1 as JsonBuilder
                // Json set up to pretty-print output and to accept lenient input, unknown keys and
                // trailing commas; null properties are left out of the output.
                builder.prettyPrint = true
                builder.isLenient = true
                builder.ignoreUnknownKeys = true
                builder.allowTrailingComma = true
                builder.explicitNulls = false
                Unit
            }
            23 -> (p1 as Long).toString()
            24 -> {
                // Registers FetchUseCase and FetchMapper as factories, so each lookup gets a new
                // instance, and FetchRepository as a singleton. Only the singleton is eagerly
                // created when the module is createdAtStart.
                val module = p1 as Module
                val useCaseDefinition = DefinitionLambda(13, 0.toByte())
                val rootQualifier = RootScopeRegistry.rootQualifier
                val factoryKind = Kind.Factory
                val useCaseFactory = ModuleFactories.newInstanceFactory(
                    BeanDefinition(rootQualifier, FetchUseCase::class, null, useCaseDefinition, factoryKind, emptyList()),
                    module,
                )
                KoinDefinition(module, useCaseFactory)
                val mapperDefinition = DefinitionLambda(14, 0.toByte())
                val mapperFactory = ModuleFactories.newInstanceFactory(
                    BeanDefinition(rootQualifier, FetchMapper::class, null, mapperDefinition, factoryKind, emptyList()),
                    module,
                )
                KoinDefinition(module, mapperFactory)
                val repositoryDefinition = DefinitionLambda(15, 0.toByte())
                val singletonKind = Kind.Singleton
                val repositoryFactory = ModuleFactories.singleFactory(
                    BeanDefinition(rootQualifier, FetchRepository::class, null, repositoryDefinition, singletonKind, emptyList()),
                    module,
                )
                if (module.createdAtStart) {
                    module.eagerlyCreate(repositoryFactory)
                }
                KoinDefinition(module, repositoryFactory)
                Unit
            }
            // Wraps each FetchResult error in the matching FetchErrorResult. The when has no else
            // branch, so it is an expression covering only these two cases.
            25 -> when (val error = p1 as FetchResult) {
                is FetchResult.NetworkError -> FetchErrorResult.Network(error.httpError)
                is FetchResult.LinkResolutionError -> FetchErrorResult.Link(error.apiLinkError)
            }
            26 -> install(p1 as Module)
            27 -> {
                p1 as SheetEvent
                Unit
            }
            28 -> ignoreText(p1 as String)
            else -> emptyStringCallback(p1 as String)
        }
    }
}
