/*
 * The branches serve as Compose semantics and animation blocks, Koin module bodies that register
 * feature bindings, Insetter DSL blocks, a coroutine-context filter, Ktor client-plugin and
 * event-definition handlers, and Firebase Analytics logging handlers. Branches 13 and 14 create
 * further LambdaSwitch instances and hand them to Insetter, so one callback nests another. The
 * other branches return a value directly.
 */
package a_plugin

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import com.garrorio.mobile.plugin.mg.mygoals.data.entrystatus.di.entryStatusDataModuleDefinitions
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.handleDishIdentificationText
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingdays.handleFastingDaysValue
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.b
import io.ktor.client.plugins.c
import io.ktor.events.EventDefinition
import io.ktor.events.Events
import io.ktor.http.a
import kotlin.coroutines.CoroutineContext
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import dev.chrisbanes.insetter.InsetterApplyTypeDsl

// Several small callbacks sharing one class; the index selects which one runs.
class LambdaSwitch(val index: Int) : (Any) -> Any? {

    /**
     * Each branch casts o to its expected type without checking, so a wrong argument type throws
     * ClassCastException; branches that only act return Unit.
     */
    override fun invoke(o: Any): Any? {
        when (index) {
            0 -> return handleDishIdentificationText(o as String)
            // Branches 1, 2, 11 and 26 only forward the cast argument to external functions and
            // return their result.
            1 -> return b(o as ClientPluginBuilder<*>)
            2 -> return c(o as ClientPluginBuilder<*>)
            // Branches 3 to 7 ignore the argument: 3 and 7 return Unit, and 4 to 6 return true.
            3 -> return Unit
            4 -> return true
            5 -> return true
            6 -> return true
            7 -> return Unit
            8 -> return o.toString()
            // Delegates the module body to entryStatusDataModuleDefinitions and returns its
            // result.
            9 -> return entryStatusDataModuleDefinitions(o as Module)
            // Registers the feature bindings on the given Koin module. The interactor is a
            // factory, so each lookup builds a new one, while the repository and data store are
            // singletons; all use the root scope qualifier and no name qualifier.
            10 -> {
                val module = o as Module
                // Definition lambdas 22, 23 and 24 supply the instances; these are
                // DefinitionLambdas indexes, not branches of this class.
                val interactorDefinition = DefinitionLambdas(22)
                val rootQualifier = ScopeQualifiers.rootQualifier
                val factory = Kind.Factory
                val interactor = DefinitionFactories.createFactory(
                    BeanDefinition(rootQualifier, FeatureInteractor::class, null, interactorDefinition, factory, emptyList()),
                    module
                )
                KoinDefinition(module, interactor)
                val repositoryDefinition = DefinitionLambdas(23)
                val singleton = Kind.Singleton
                val repository = DefinitionFactories.createSingle(
                    BeanDefinition(rootQualifier, FeatureRepository::class, null, repositoryDefinition, singleton, emptyList()),
                    module
                )
                // Only singleton definitions are queued for eager creation, and only when the
                // module was declared createdAtStart; the factory never is.
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.prepareEagerStart(repository)
                }
                KoinDefinition(module, repository)
                val dataStoreDefinition = DefinitionLambdas(24)
                val dataStore = DefinitionFactories.createSingle(
                    BeanDefinition(rootQualifier, FeatureDataStore::class, null, dataStoreDefinition, singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareEagerStart(dataStore)
                }
                KoinDefinition(module, dataStore)
                return Unit
            }
            11 -> return Events.a(o as EventDefinition<*>)
            12 -> {
                val element = o as CoroutineContext.Element
                // Returns the element itself when it is a ScopedContextElement, and null for any
                // other context element.
                return element as? ScopedContextElement
            }
            13 -> {
                // Branches 13 and 14 register an Insetter type block that builds another
                // LambdaSwitch: 13 pairs with 16, which applies margin, and 14 pairs with 15,
                // which applies padding.
                val insetter = o as InsetterScope
                insetter.type(655, LambdaSwitch(16))
                return Unit
            }
            14 -> {
                val insetter = o as InsetterScope
                insetter.type(647, LambdaSwitch(15))
                return Unit
            }
            15 -> {
                val typeScope = o as InsetterApplyTypeDsl
                InsetterApplyTypeDsl.padding(typeScope, true, false, 111)
                return Unit
            }
            16 -> {
                val typeScope = o as InsetterApplyTypeDsl
                InsetterApplyTypeDsl.margin(typeScope, false, 111)
                return Unit
            }
            // Registers the explore feature's bindings; only the SCS repository gets a name
            // qualifier, so lookups for it must use that same name.
            17 -> {
                val module = o as Module
                val repositoryQualifier = QualifierBuilders.named("explore scs repository")
                val scsRepositoryDefinition = DefinitionLambdas(25)
                val rootQualifier = ScopeQualifiers.rootQualifier
                val singleton = Kind.Singleton
                val scsRepository = DefinitionFactories.createSingle(
                    BeanDefinition(rootQualifier, ExploreScsRepository::class, repositoryQualifier, scsRepositoryDefinition, singleton, emptyList()),
                    module
                )
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.prepareEagerStart(scsRepository)
                }
                KoinDefinition(module, scsRepository)
                val dataSourceDefinition = DefinitionLambdas(26)
                val dataSource = DefinitionFactories.createSingle(
                    BeanDefinition(rootQualifier, ExploreDataSource::class, null, dataSourceDefinition, singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareEagerStart(dataSource)
                }
                KoinDefinition(module, dataSource)
                val repositoryDefinition = DefinitionLambdas(27)
                val repository = DefinitionFactories.createSingle(
                    BeanDefinition(rootQualifier, ExploreRepository::class, null, repositoryDefinition, singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareEagerStart(repository)
                }
                KoinDefinition(module, repository)
                val cacheDefinition = DefinitionLambdas(28)
                val cache = DefinitionFactories.createSingle(
                    BeanDefinition(rootQualifier, ExploreCache::class, null, cacheDefinition, singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareEagerStart(cache)
                }
                KoinDefinition(module, cache)
                val storeDefinition = DefinitionLambdas(29)
                val store = DefinitionFactories.createSingle(
                    BeanDefinition(rootQualifier, ExploreStore::class, null, storeDefinition, singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareEagerStart(store)
                }
                KoinDefinition(module, store)
                // The service and interactor definitions come from ExploreDefinitions 0 and 1
                // rather than from DefinitionLambdas.
                val serviceDefinition = ExploreDefinitions(0)
                val service = DefinitionFactories.createSingle(
                    BeanDefinition(rootQualifier, ExploreService::class, null, serviceDefinition, singleton, emptyList()),
                    module
                )
                if (createdAtStart) {
                    module.prepareEagerStart(service)
                }
                KoinDefinition(module, service)
                val interactorDefinition = ExploreDefinitions(1)
                // The interactor is a factory and, unlike the six singletons above, is never
                // queued for eager start.
                val factory = Kind.Factory
                val interactor = DefinitionFactories.createFactory(
                    BeanDefinition(rootQualifier, ExploreInteractor::class, null, interactorDefinition, factory, emptyList()),
                    module
                )
                KoinDefinition(module, interactor)
                return Unit
            }
            // In the semantics branches, 18 marks the node disabled, 20 gives it the button role,
            // and 23 and 24 both mark it as a heading.
            18 -> {
                val receiver = o as SemanticsPropertyReceiver
                receiver[SemanticsProperties.Disabled] = Unit
                return Unit
            }
            // Content transform that fades the new content in while the old content fades out.
            19 -> return fadeIn() togetherWith fadeOut()
            20 -> {
                val receiver = o as SemanticsPropertyReceiver
                receiver.role = Role.Button
                return Unit
            }
            21 -> {
                // Accepts only a Long; any other type throws ClassCastException before Unit is
                // returned.
                o as Long
                return Unit
            }
            22 -> return Unit
            23 -> {
                val receiver = o as SemanticsPropertyReceiver
                receiver[SemanticsProperties.Heading] = Unit
                return Unit
            }
            24 -> {
                val receiver = o as SemanticsPropertyReceiver
                receiver[SemanticsProperties.Heading] = Unit
                return Unit
            }
            25 -> return handleFastingDaysValue(o as Int)
            26 -> return a(o as Pair<*, *>)
            27 -> {
                // Branches 27 and 28 log through AppLog: 27 records a failure with its throwable,
                // and 28 logs the new enabled value, for example enabled=true.
                val e = o as Throwable
                AppLog.instance.error(e, "Firebase Analytics enablement observing failed")
                return Unit
            }
            28 -> {
                val enabled = o as Boolean
                AppLog.instance.log("Firebase Analytics enablement updated for Google Analytics enabled=$enabled")
                return Unit
            }
            else -> return ErrorOutcome.unhandled
        }
    }
}
