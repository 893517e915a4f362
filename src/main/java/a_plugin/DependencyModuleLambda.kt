/*
 * Packs many small callbacks into one function object: caseIndex, fixed at construction, picks on
 * every invoke which branch handles the single untyped argument, and each branch casts that
 * argument to the type it expects before using it. Cases 9, 12 and 14 fill a Koin Module with bean
 * definitions through one repeated pattern: a BeanDefinition in the root scope, a factory from
 * ServiceDefinitions2, addSingleFactory for singletons when the module is enabled, then a
 * KoinDefinition. Some blocks return a qualifier that the next block consumes, so their order is
 * fixed. Other branches configure Json builders, pass throwables to AppLogger.e, set option flags,
 * or step up from a Context or a destination node.
 */
package a_plugin

import android.content.Context
import android.content.ContextWrapper
import android.widget.EditText
import com.evromex.android.myrecipes.presentation.MyRecipesViewModelOf1
import com.evromex.android.myweek.presentation.DailyPlanViewModelFactory
import com.evromex.android.myweek.presentation.DateRangeContextFactory
import com.evromex.android.myweek.presentation.ClockProviderFactory
import com.evromex.android.myweek.presentation.MyWeekFlowFactory
import com.evromex.android.myweek.presentation.MyWeekRepositoryHolder2Factory
import com.evromex.android.myweek.presentation.MyWeekRepositoryHolderFactory
import com.evromex.android.myweek.presentation.MyWeekSyncUseCaseFactory
import com.evromex.android.myweek.presentation.MyWeekViewModelFactory
import com.garrorio.mobile.plugin.mg.mygoals.MyGoalsAndroidMasterModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.goalfitstate.di.installPublisherDefinition
import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.di.configureMyWeekStateModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.di.configureProgramStateModule
import com.garrorio.mobile.plugin.mg.mygoals.hostcommunication.messagestate.di.configureModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.applySemantics
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsRouteCollection
import java.time.LocalDate
import kotlin.reflect.KClass
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module

class DependencyModuleLambda(@JvmField val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Registers the data side of the week graph into the given Module and returns Unit. Three
     * blocks here each hand a qualifier to the block right after, so those pairs must keep their
     * order.
     */
    private fun registerMyWeekData(p: Any?): Any? {
        // A null or non-Module argument makes this cast throw before the first definition is
        // built, so a wrong argument never leaves the module partly filled by this method.
        val module = p as Module
        // Every block below has the shape shown here. The BeanDefinition gets the root scope, the
        // bound type, an optional qualifier, the definition object Koin calls to build the
        // instance, the Kind, and an empty list of secondary types. Each run keeps its block's
        // locals apart, which is why the same names repeat without clashing.
        run {
            val comp = module
            val qualifier = null
            // No two ModuleDefinitions1 objects in this file share a first integer, and all of
            // them take the same zero byte, so that integer is the only thing that tells one such
            // definition apart from another here.
            val def = ModuleDefinitions1(17, 0.toByte())
            // With Kind.Singleton, Koin builds the MyWeekCalendar once and hands the same instance
            // to every later lookup in the root scope.
            val kind = Kind.Singleton
            // rootQualifier is the scope every definition in this file is declared in. It also
            // becomes the last segment of each lookup key built in the loop at the end of this
            // method.
            val scope = DependencyContext.rootQualifier
            // The arguments go in the order scope, primary type, qualifier, definition, kind,
            // secondary types. Only the MyWeekRepositoryImpl definition further down has its
            // secondary types changed after construction.
            val beanDefinition = BeanDefinition(
                scope,
                MyWeekCalendar::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            // declareSingle turns the bean definition into the factory object that the rest of the
            // block uses. Its beanDefinition property is what the secondary-type code at the end
            // of this method reads back and changes.
            val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
            // The singleton factory is handed to addSingleFactory only when the module's enabled
            // flag is true. The KoinDefinition below is built either way, and the Factory-kind
            // blocks later in this class skip this step entirely.
            val shouldDeclare = comp.enabled
            if (shouldDeclare) {
                comp.addSingleFactory(factory)
            }
            // The KoinDefinition is the run's value, but nothing here keeps it. Only blocks whose
            // run result is stored in a val feed anything later in the method.
            KoinDefinition(comp, factory)
        }
        // MyWeekMapper has a null qualifier, so it is looked up by type alone. A second
        // unqualified MyWeekMapper definition in the root scope would build the same key as this
        // one.
        run {
            val comp = module
            val qualifier = null
            val def = ModuleDefinitions1(19, 0.toByte())
            val kind = Kind.Singleton
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                MyWeekMapper::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
            val shouldDeclare = comp.enabled
            if (shouldDeclare) {
                comp.addSingleFactory(factory)
            }
            KoinDefinition(comp, factory)
        }
        // PlannedRecipeMapper repeats the pattern with its own ModuleDefinitions1 integer, and no
        // other block reads its result.
        run {
            val comp = module
            val qualifier = null
            val def = ModuleDefinitions1(20, 0.toByte())
            val kind = Kind.Singleton
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                PlannedRecipeMapper::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
            val shouldDeclare = comp.enabled
            if (shouldDeclare) {
                comp.addSingleFactory(factory)
            }
            KoinDefinition(comp, factory)
        }
        // MyWeekDtoMapper, like the two blocks before it, is registered under a null qualifier in
        // the root scope.
        run {
            val comp = module
            val qualifier = null
            val def = ModuleDefinitions1(21, 0.toByte())
            val kind = Kind.Singleton
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                MyWeekDtoMapper::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
            val shouldDeclare = comp.enabled
            if (shouldDeclare) {
                comp.addSingleFactory(factory)
            }
            KoinDefinition(comp, factory)
        }
        // The MyWeekRemoteConfig definition is built with a null qualifier, like the blocks above.
        // Only its final call sets it apart: the result, jsonQualifier, is read by the Json block
        // right below and nowhere else.
        val jsonQualifier = run {
            val comp = module
            val qualifier = null
            val def = ModuleDefinitions1(22, 0.toByte())
            val kind = Kind.Singleton
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                MyWeekRemoteConfig::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
            val shouldDeclare = comp.enabled
            if (shouldDeclare) {
                comp.addSingleFactory(factory)
            }
            // This block ends in declareQualifier instead of KoinDefinition, so the run yields a
            // qualifier rather than a payload. The qualifier's value becomes the middle segment of
            // every key built for definitions that use it, as in the loop further down.
            ServiceDefinitions2.declareQualifier(comp, factory, "evromex app kotlinx serialization json")
        }
        val retrofitQualifier = run {
            val comp = module
            // Because of jsonQualifier, the Json singleton's key carries that qualifier's value in
            // its middle segment. A lookup of Json by type with no qualifier therefore builds a
            // different key from the one this definition is stored under.
            val qualifier = jsonQualifier
            val def = ModuleDefinitions1(23, 0.toByte())
            val kind = Kind.Singleton
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                Json::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            // This block registers the Json singleton and also, through the declareQualifier call
            // with the text "my week retrofit", produces retrofitQualifier. Moving the RestClient
            // block above this one would refer to retrofitQualifier before it is declared, which
            // does not compile.
            val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
            val shouldDeclare = comp.enabled
            if (shouldDeclare) {
                comp.addSingleFactory(factory)
            }
            ServiceDefinitions2.declareQualifier(comp, factory, "my week retrofit")
        }
        run {
            val comp = module
            // RestClient is the only definition in this method whose qualifier comes from the Json
            // block. Its key's middle segment is therefore retrofitQualifier's value rather than
            // empty.
            val qualifier = retrofitQualifier
            val def = ModuleDefinitions1(24, 0.toByte())
            val kind = Kind.Singleton
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                RestClient::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
            val shouldDeclare = comp.enabled
            if (shouldDeclare) {
                comp.addSingleFactory(factory)
            }
            KoinDefinition(comp, factory)
        }
        run {
            val comp = module
            // MyWeekService goes back to a null qualifier and does not read any of the qualifiers
            // produced above.
            val qualifier = null
            val def = ModuleDefinitions1(25, 0.toByte())
            val kind = Kind.Singleton
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                MyWeekService::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
            val shouldDeclare = comp.enabled
            if (shouldDeclare) {
                comp.addSingleFactory(factory)
            }
            KoinDefinition(comp, factory)
        }
        // MyWeekScsSettings is registered unqualified. The declareQualifier call at the end of the
        // block turns "my week enhanced scs repository" into scsQualifier for the ScsHomeLoader
        // block that follows.
        val scsQualifier = run {
            val comp = module
            val qualifier = null
            val def = ModuleDefinitions1(15, 0.toByte())
            val kind = Kind.Singleton
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                MyWeekScsSettings::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
            val shouldDeclare = comp.enabled
            if (shouldDeclare) {
                comp.addSingleFactory(factory)
            }
            ServiceDefinitions2.declareQualifier(comp, factory, "my week enhanced scs repository")
        }
        run {
            val comp = module
            // ScsHomeLoader is also registered in case 9, under the qualifier built from "my
            // recipe scs repository". The two definitions share a type and the root scope, so
            // their keys differ only in the qualifier segment and stay apart only while the two
            // qualifier values differ.
            val qualifier = scsQualifier
            val def = ModuleDefinitions1(16, 0.toByte())
            val kind = Kind.Singleton
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                ScsHomeLoader::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
            val shouldDeclare = comp.enabled
            if (shouldDeclare) {
                comp.addSingleFactory(factory)
            }
            KoinDefinition(comp, factory)
        }
        // This block's result is kept in definition, unlike the earlier unqualified blocks,
        // because the code after it needs the factory to attach two more types to
        // MyWeekRepositoryImpl.
        val definition = run {
            val comp = module
            val qualifier = null
            val def = ModuleDefinitions1(18, 0.toByte())
            val kind = Kind.Singleton
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                MyWeekRepositoryImpl::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
            val shouldDeclare = comp.enabled
            if (shouldDeclare) {
                comp.addSingleFactory(factory)
            }
            KoinDefinition(comp, factory)
        }
        // Binds the definition to additional types and registers a lookup key for each of them
        val classes = arrayOf<KClass<*>>(MyWeekRepository::class, PlannedWeekSource::class)
        // The type list change and the key writes both come after this factory was declared and
        // possibly passed to addSingleFactory, so the extra keys are written explicitly in the
        // loop below.
        val factory = definition.factory
        val beanDefinition = factory.beanDefinition
        // The + builds a new list with the old entries followed by the two classes. Starting from
        // the empty list given at construction, the result is [MyWeekRepository,
        // PlannedWeekSource].
        beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + classes
        // The loop writes one key per added class, so it runs twice. For MyWeekRepository, whose
        // definition has a null qualifier, the key is the name ClassNames.fullName gives for
        // MyWeekRepository, then ':', an empty middle segment, another ':', and the string form of
        // rootQualifier.
        for (kc in classes) {
            val current = factory.beanDefinition
            val qualifier = current.qualifier
            val scope = current.scopeQualifier
            val builder = StringBuilder().append(ClassNames.fullName(kc)).append(':')
            // A null qualifier yields an empty middle segment, which is why an unqualified key
            // holds two adjacent colons. A qualified definition puts the qualifier's value there
            // instead.
            val value = qualifier?.value ?: ""
            val key = builder.append(value).append(':').append(scope).toString()
            // The same factory is saved under both keys through the module held by the
            // KoinDefinition, which is the module passed in. Asking for MyWeekRepository or
            // PlannedWeekSource therefore reaches the MyWeekRepositoryImpl definition.
            definition.module.saveMapping(key, factory)
        }
        // Unit is what invoke returns for case 12.
        return Unit
    }

    /**
     * Registers the view-side pieces of the week feature into the given Module and returns Unit,
     * which invoke passes on for case 14. Every block here uses a null qualifier and none keeps
     * its run result, so no block depends on a value from another. The blocks differ only in bound
     * type, definition object and Kind.
     */
    private fun registerMyWeekPresentation(p: Any?): Any? {
        val module = p as Module
        // DayPlanMapper through DaySelectionStore use ModuleDefinitions1 with the integers 26 to
        // 29, the highest in this file. From the MyWeekSyncUseCase block onward, each definition
        // is a dedicated class instead.
        run {
            val comp = module
            val qualifier = null
            val def = ModuleDefinitions1(26, 0.toByte())
            val kind = Kind.Singleton
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                DayPlanMapper::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
            val shouldDeclare = comp.enabled
            if (shouldDeclare) {
                comp.addSingleFactory(factory)
            }
            KoinDefinition(comp, factory)
        }
        // WeekSummaryMapper is a root-scope singleton with no qualifier, the same as DayPlanMapper
        // above.
        run {
            val comp = module
            val qualifier = null
            val def = ModuleDefinitions1(27, 0.toByte())
            val kind = Kind.Singleton
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                WeekSummaryMapper::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
            val shouldDeclare = comp.enabled
            if (shouldDeclare) {
                comp.addSingleFactory(factory)
            }
            KoinDefinition(comp, factory)
        }
        // MyWeekInteractor follows the same singleton pattern, and nothing in this method reads
        // the KoinDefinition it returns.
        run {
            val comp = module
            val qualifier = null
            val def = ModuleDefinitions1(28, 0.toByte())
            val kind = Kind.Singleton
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                MyWeekInteractor::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
            val shouldDeclare = comp.enabled
            if (shouldDeclare) {
                comp.addSingleFactory(factory)
            }
            KoinDefinition(comp, factory)
        }
        // DaySelectionStore is a singleton, so every consumer resolved from the root scope shares
        // one instance of it.
        run {
            val comp = module
            val qualifier = null
            val def = ModuleDefinitions1(29, 0.toByte())
            val kind = Kind.Singleton
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                DaySelectionStore::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
            val shouldDeclare = comp.enabled
            if (shouldDeclare) {
                comp.addSingleFactory(factory)
            }
            KoinDefinition(comp, factory)
        }
        run {
            val comp = module
            val qualifier = null
            // This definition takes a MyWeekSyncUseCaseFactory instance instead of a numbered
            // ModuleDefinitions1, so what it builds is set by that class.
            val def = MyWeekSyncUseCaseFactory()
            val kind = Kind.Singleton
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                MyWeekSyncUseCase::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
            val shouldDeclare = comp.enabled
            if (shouldDeclare) {
                comp.addSingleFactory(factory)
            }
            KoinDefinition(comp, factory)
        }
        run {
            val comp = module
            val qualifier = null
            val def = DailyPlanViewModelFactory()
            // Kind.Factory makes Koin build a new DailyPlanViewModel on every lookup, so no
            // instance is cached between callers.
            val kind = Kind.Factory
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                DailyPlanViewModel::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            // Factory definitions go through declareFactory and never through the enabled check or
            // addSingleFactory; in this class that step is applied only to singletons.
            val factory = ServiceDefinitions2.declareFactory(beanDefinition, comp)
            KoinDefinition(comp, factory)
        }
        run {
            val comp = module
            val qualifier = null
            // DateRangeContext is also a Factory, so each lookup runs DateRangeContextFactory
            // again.
            val def = DateRangeContextFactory()
            val kind = Kind.Factory
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                DateRangeContext::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            val factory = ServiceDefinitions2.declareFactory(beanDefinition, comp)
            KoinDefinition(comp, factory)
        }
        run {
            val comp = module
            val qualifier = null
            // MyWeekViewModel is the third and last Factory definition in this method; every block
            // after it registers a singleton.
            val def = MyWeekViewModelFactory()
            val kind = Kind.Factory
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                MyWeekViewModel::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            val factory = ServiceDefinitions2.declareFactory(beanDefinition, comp)
            KoinDefinition(comp, factory)
        }
        run {
            val comp = module
            val qualifier = null
            val def = ClockProviderFactory()
            // ClockProvider is a singleton, so every consumer resolved from the root scope gets
            // the same instance.
            val kind = Kind.Singleton
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                ClockProvider::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
            val shouldDeclare = comp.enabled
            if (shouldDeclare) {
                comp.addSingleFactory(factory)
            }
            KoinDefinition(comp, factory)
        }
        run {
            val comp = module
            val qualifier = null
            val def = MyWeekFlowFactory()
            // MyWeekFlow is also a singleton: one instance serves every class that asks for it.
            val kind = Kind.Singleton
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                MyWeekFlow::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
            val shouldDeclare = comp.enabled
            if (shouldDeclare) {
                comp.addSingleFactory(factory)
            }
            KoinDefinition(comp, factory)
        }
        run {
            val comp = module
            val qualifier = null
            // MyWeekRepositoryHolder and MyWeekRepositoryHolder2 are separate bound types with
            // separate factory classes, so each has its own key and neither replaces the other.
            val def = MyWeekRepositoryHolderFactory()
            val kind = Kind.Singleton
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                MyWeekRepositoryHolder::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
            val shouldDeclare = comp.enabled
            if (shouldDeclare) {
                comp.addSingleFactory(factory)
            }
            KoinDefinition(comp, factory)
        }
        run {
            val comp = module
            val qualifier = null
            val def = MyWeekRepositoryHolder2Factory()
            val kind = Kind.Singleton
            val scope = DependencyContext.rootQualifier
            val beanDefinition = BeanDefinition(
                scope,
                MyWeekRepositoryHolder2::class,
                qualifier,
                def,
                kind,
                emptyList()
            )
            val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
            val shouldDeclare = comp.enabled
            if (shouldDeclare) {
                comp.addSingleFactory(factory)
            }
            KoinDefinition(comp, factory)
        }
        // The registrations run in order, so if any block above throws, the blocks before it have
        // already acted on the module and this Unit is never reached.
        return Unit
    }

    /**
     * Dispatches on caseIndex to one branch. The return type is Any? because branches yield
     * different things: Unit for configuration and registration, a transform object for case 15, a
     * Context or null for case 21, and a destination, a destination id or a view model in others.
     */
    override fun invoke(p: Any?): Any? {
        return when (caseIndex) {
            // Case 0 hands the module to MyGoalsAndroidMasterModule.declareModules and returns
            // whatever that call returns.
            0 -> MyGoalsAndroidMasterModule.declareModules(p as Module)
            // Case 1 casts to PayloadListener and returns applySemantics' result. Case 11 below
            // works on the same receiver type but sets one key directly.
            1 -> applySemantics(p as PayloadListener)
            // Cases 2, 3, 4 and 17 each pass the Module to one external configuration function and
            // return its result unchanged.
            2 -> installPublisherDefinition(p as Module)
            3 -> configureModule(p as Module)
            4 -> configureProgramStateModule(p as Module)
            // Case 5 applies MyGoalsRouteCollection.configureJson to a JsonBuilder, while cases 13
            // and 18 below set builder flags inline.
            5 -> MyGoalsRouteCollection.configureJson(p as JsonBuilder)
            6 -> {
                // Case 6 only casts to EditText. If the argument is an EditText nothing else
                // happens and Unit is returned; otherwise the cast throws.
                p as EditText
                Unit
            }
            7 -> {
                // Cases 7, 8 and 10 each take a Throwable, pass it to AppLogger.e with a fixed
                // message naming the step that failed, and return Unit. None of them rethrows the
                // throwable.
                val e = p as Throwable
                AppLogger.e(e, "load search failed")
                Unit
            }
            8 -> {
                val e = p as Throwable
                AppLogger.e(e, "show action sheet failed")
                Unit
            }
            9 -> {
                // Case 9 fills the module with the recipe graph in one long inline sequence. Only
                // the first qualifier is made up front; the Int block waits for the qualifier that
                // the BookmarkMapper block returns.
                val module = p as Module
                // This qualifier comes from MiscUtils.nameOf directly rather than from a
                // declareQualifier call. It exists before any definition is built, so the first
                // block can use it without depending on an earlier block.
                val scsQualifier = MiscUtils.nameOf("my recipe scs repository")

                run {
                    val comp = module
                    // A lookup that wants this loader must pass the recipe qualifier. An
                    // unqualified lookup of ScsHomeLoader builds a key with an empty middle
                    // segment, which matches neither this definition nor the week one.
                    val qualifier = scsQualifier
                    // ServiceDefinitions4 objects take a single integer, and no two in this file
                    // share it, so the integer is what separates them.
                    val def = ServiceDefinitions4(10)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        ScsHomeLoader::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // RecipeSearchApi is unqualified, and nothing below reads this block's result.
                    val def = ServiceDefinitions4(2)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RecipeSearchApi::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // OrganizeService uses ServiceDefinitions4 with the integer 14 and a null
                    // qualifier, so it is found by type alone.
                    val def = ServiceDefinitions4(14)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        OrganizeService::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                // BookmarkMapper itself is registered without a qualifier. The call at the end of
                // its block turns "recently viewed items limit" into limitQualifier, which only
                // the Int definition right after uses.
                val limitQualifier = run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceDefinitions4(26)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        BookmarkMapper::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    ServiceDefinitions2.declareQualifier(comp, factory, "recently viewed items limit")
                }
                // An Int singleton can be told apart from any other Int definition only by its
                // qualifier. Its key is Int's full name, then limitQualifier's value, then the
                // root scope, so an unqualified lookup of Int does not reach this value.
                run {
                    val comp = module
                    val qualifier = limitQualifier
                    // ServiceFactory5 objects also take one integer, and none of those integers
                    // repeat in this file.
                    val def = ServiceFactory5(8)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        Int::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // RecipeRepository and most of the stores, mappers and use cases after it are
                    // singletons with null qualifiers, so each is found by type alone and built
                    // once.
                    val def = ServiceFactory5(20)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RecipeRepository::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // RecentlyViewedStore switches to ModuleDefinitions1. Which definition family
                    // a block uses changes nothing in the registration steps around it.
                    val def = ModuleDefinitions1(2, 0.toByte())
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RecentlyViewedStore::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ModuleDefinitions1(8, 0.toByte())
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RecipeListMapper::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // RecentlyViewedRepository is registered next to the store and the Int limit
                    // above, but none of these blocks reads another's result.
                    val def = ModuleDefinitions1(9, 0.toByte())
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RecentlyViewedRepository::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ModuleDefinitions1(10, 0.toByte())
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CollectionRepository::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // BookmarkRepository and BookmarkMapper are separate types, each with its own
                    // unqualified key.
                    val def = ServiceDefinitions4(21)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        BookmarkRepository::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // CookingHistoryRepository, CookingHistoryDataSource and
                    // CookingHistoryEntryDtoMapper get ServiceFactory5 definitions with the
                    // integers 2, 13 and 24, and all three are singletons.
                    val def = ServiceFactory5(2)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CookingHistoryRepository::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceFactory5(13)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CookingHistoryDataSource::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceFactory5(24)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CookingHistoryEntryDtoMapper::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ModuleDefinitions1(5, 0.toByte())
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        Tag4::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // RecentlyViewedOfflineStore is a different type from RecentlyViewedStore, so
                    // the two keep different keys even though both qualifiers are null.
                    val def = ModuleDefinitions1(11, 0.toByte())
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RecentlyViewedOfflineStore::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // RecipeSearchPreferences and the RecipeSearchSettings block further down
                    // register two distinct types, each once in this case.
                    val def = ModuleDefinitions1(12, 0.toByte())
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RecipeSearchPreferences::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // CollectionMapper and CollectionMapper2 further down are separate types, so
                    // both singletons can coexist under null qualifiers.
                    val def = ModuleDefinitions1(13, 0.toByte())
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CollectionMapper::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceDefinitions4(0)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RecipeSearchSettings::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // CookingHistoryDbMapper and CookingHistoryEntryToDbMapper just after it take
                    // the consecutive ServiceDefinitions4 integers 1 and 3; 2 went to
                    // RecipeSearchApi above.
                    val def = ServiceDefinitions4(1)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CookingHistoryDbMapper::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceDefinitions4(3)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CookingHistoryEntryToDbMapper::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // RecipeDbToRecipeMapper, RecipeMapper and RecipeDtoMapper further down are
                    // three separate singleton types, each with its own key.
                    val def = ServiceDefinitions4(4)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RecipeDbToRecipeMapper::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceDefinitions4(5)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RecipeMapper::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceDefinitions4(6)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CollectionMapper2::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // RecipeSource and RecipeListSource just after it are separate types, so each
                    // gets its own singleton instance.
                    val def = ServiceDefinitions4(7)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RecipeSource::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceDefinitions4(8)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RecipeListSource::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // RepositoryHolder5 and the other numbered holders below are each their own
                    // type and key. The digits in their names do not match the integers their
                    // definitions receive: this one gets 9, and RepositoryHolder26 gets 11.
                    val def = ServiceDefinitions4(9)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RepositoryHolder5::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceDefinitions4(11)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RepositoryHolder26::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // MyRecipesTracker is a singleton, so every consumer resolved from the root
                    // scope shares one instance.
                    val def = ServiceDefinitions4(12)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        MyRecipesTracker::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceDefinitions4(13)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RecipeDtoMapper::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceDefinitions4(15)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CollectionUiMapper::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // MyRecipesDomainAdapter uses ServiceDefinitions4 with the integer 16 and,
                    // like its neighbours, a null qualifier.
                    val def = ServiceDefinitions4(16)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        MyRecipesDomainAdapter::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // LocalizedImageConfig is built once and then shared, like the other
                    // singletons in this case.
                    val def = ServiceDefinitions4(17)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        LocalizedImageConfig::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceDefinitions4(18)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CookingHistoryFetcher::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceDefinitions4(19)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        Placeholder5::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // CollectionSyncer, like the other singletons here, goes to addSingleFactory
                    // only when the module is enabled.
                    val def = ServiceDefinitions4(20)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CollectionSyncer::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // LoadBookmarksUseCase and the other use cases in this case are singletons,
                    // not factories, so every caller shares one instance of each.
                    val def = ServiceDefinitions4(22)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        LoadBookmarksUseCase::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceDefinitions4(23)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CookingHistoryHolder::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // CollectionSourceResolver uses ServiceDefinitions4 with the integer 24; 26
                    // was already taken by BookmarkMapper above.
                    val def = ServiceDefinitions4(24)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CollectionSourceResolver::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceDefinitions4(25)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        LoadSavedCollectionsUseCase::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // SavedCollectionsRepository takes 27 and the two use cases after it take 28
                    // and 29, the last ServiceDefinitions4 integers used in this file.
                    val def = ServiceDefinitions4(27)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        SavedCollectionsRepository::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceDefinitions4(28)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        AddRecipesToCollectionUseCase::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceDefinitions4(29)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CreateCollectionUseCase::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // From here on the definitions switch from ServiceDefinitions4 to
                    // ServiceFactory5, starting at 0 and rising. The integers 2, 8, 13, 20 and 24
                    // are skipped because blocks above already used them.
                    val def = ServiceFactory5(0)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        SessionRepositoryHolder::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceFactory5(1)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RepositoryHolder8::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceFactory5(3)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RepositoryHolder16::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // RenameCollectionUseCase, like AddRecipesToCollectionUseCase and
                    // CreateCollectionUseCase above, is a singleton shared by all callers.
                    val def = ServiceFactory5(4)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RenameCollectionUseCase::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // RecipeRepositories, SavedContentRepositories and CollectionRepositories
                    // below are separate types, each with its own unqualified singleton key.
                    val def = ServiceFactory5(5)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RecipeRepositories::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceFactory5(6)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        SavedContentRepositories::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // SortOptionMapper, LoadSortPreferencesUseCase and SortPreferenceStore are
                    // singletons with ServiceFactory5 integers 7, 9 and 10; 8 went to the Int
                    // limit above.
                    val def = ServiceFactory5(7)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        SortOptionMapper::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceFactory5(9)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        LoadSortPreferencesUseCase::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceFactory5(10)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        SortPreferenceStore::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceFactory5(11)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CollectionRepositories::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceFactory5(12)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RepositoryHolder41::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // RecipeDownloadFeatureToggle is a singleton, so it is built once and every
                    // consumer reads the same instance.
                    val def = ServiceFactory5(14)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RecipeDownloadFeatureToggle::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceFactory5(15)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CollectionListMapper::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceFactory5(16)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CollectionMarketDependencies::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // Flag is registered by type with a null qualifier, so any other unqualified
                    // Flag definition in the root scope would build the same key.
                    val def = ServiceFactory5(17)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        Flag::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceFactory5(18)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CollectionDetailMapper::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // StubHolder uses ServiceFactory5 with the integer 19; 20 was already taken by
                    // RecipeRepository above.
                    val def = ServiceFactory5(19)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        StubHolder::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceFactory5(21)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        SavedCollectionsMapper::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // ImageMapper is the last singleton before the presenter blocks.
                    val def = ServiceFactory5(22)
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        ImageMapper::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceFactory5(23)
                    // Every type here named as a Presenter is a Factory definition: each lookup
                    // builds a new presenter, and none of them goes through the enabled check.
                    val kind = Kind.Factory
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        ViewBoundPresenter::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareFactory(beanDefinition, comp)
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceFactory5(25)
                    val kind = Kind.Factory
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        AddRecipesToCollectionPresenter::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareFactory(beanDefinition, comp)
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceFactory5(26)
                    val kind = Kind.Factory
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CollectionPickerPresenter::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareFactory(beanDefinition, comp)
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceFactory5(27)
                    val kind = Kind.Factory
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        MyRecipesPresenter::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareFactory(beanDefinition, comp)
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceFactory5(28)
                    val kind = Kind.Factory
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RecipeSearchResultsPresenter::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareFactory(beanDefinition, comp)
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ServiceFactory5(29)
                    val kind = Kind.Factory
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CookingHistoryListPresenter::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareFactory(beanDefinition, comp)
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // The ModuleDefinitions1 blocks at the end of this case use 0, 1, 3, 4, 6 and
                    // 7. Together with 2, 5 and 8 to 13 used earlier in this case, that covers 0
                    // to 13.
                    val def = ModuleDefinitions1(0, 0.toByte())
                    val kind = Kind.Factory
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CookingHistoryPresenter::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareFactory(beanDefinition, comp)
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ModuleDefinitions1(1, 0.toByte())
                    // SortController is the one singleton among the presenter blocks at the end of
                    // this case. One instance is shared by every presenter that asks for it, while
                    // the presenters themselves are rebuilt on each lookup.
                    val kind = Kind.Singleton
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        SortController::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareSingle(beanDefinition, comp)
                    val shouldDeclare = comp.enabled
                    if (shouldDeclare) {
                        comp.addSingleFactory(factory)
                    }
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ModuleDefinitions1(3, 0.toByte())
                    val kind = Kind.Factory
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        SavedCollectionsPresenter::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareFactory(beanDefinition, comp)
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ModuleDefinitions1(4, 0.toByte())
                    val kind = Kind.Factory
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        CollectionTitlePresenter::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareFactory(beanDefinition, comp)
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    val def = ModuleDefinitions1(6, 0.toByte())
                    val kind = Kind.Factory
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        MyRecipesSearchPresenter::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareFactory(beanDefinition, comp)
                    KoinDefinition(comp, factory)
                }
                run {
                    val comp = module
                    val qualifier = null
                    // RecipeActionPresenter2 is the last presenter registered through a run block.
                    val def = ModuleDefinitions1(7, 0.toByte())
                    val kind = Kind.Factory
                    val scope = DependencyContext.rootQualifier
                    val beanDefinition = BeanDefinition(
                        scope,
                        RecipeActionPresenter2::class,
                        qualifier,
                        def,
                        kind,
                        emptyList()
                    )
                    val factory = ServiceDefinitions2.declareFactory(beanDefinition, comp)
                    KoinDefinition(comp, factory)
                }
                // The last definition is written without a run block, so its locals live in the
                // branch itself; none of them is used after it.
                val comp = module
                val qualifier = null
                // MyRecipesViewModelOf1 is a dedicated definition class, like the week factory
                // classes, and MyRecipesViewModel is a Factory that is built anew on each lookup.
                val def = MyRecipesViewModelOf1()
                val kind = Kind.Factory
                val scope = DependencyContext.rootQualifier
                val beanDefinition = BeanDefinition(
                    scope,
                    MyRecipesViewModel::class,
                    qualifier,
                    def,
                    kind,
                    emptyList()
                )
                val factory = ServiceDefinitions2.declareFactory(beanDefinition, comp)
                // Every earlier KoinDefinition in this case is dropped, but this one is passed to
                // ChangedBits.register.
                ChangedBits.register(KoinDefinition(comp, factory))
                // Case 9 returns Unit once every definition has been added.
                Unit
            }
            10 -> {
                // Same shape as cases 7 and 8, with a message naming the sort-preference reload.
                val e = p as Throwable
                AppLogger.e(e, "my recipes reload sort preferences failed")
                Unit
            }
            11 -> {
                // Case 11 sets SemanticsKeys.flagKey to Unit on the receiver and returns that same
                // Unit, so the caller gets Unit just as from the other configuration branches.
                val receiver = p as PayloadListener
                val key = SemanticsKeys.flagKey
                val unit = Unit
                receiver.set(key, unit)
                unit
            }
            // Cases 12 and 14 split the week graph into a data part and a presentation part. Both
            // take a Module and return Unit.
            12 -> registerMyWeekData(p)
            13 -> {
                // Case 13 makes the Json built from this builder skip input properties that the
                // target class does not declare, instead of throwing. For example,
                // {"id":1,"extra":2} decodes into a class that has only id.
                val builder = p as JsonBuilder
                builder.ignoreUnknownKeys = true
                Unit
            }
            14 -> registerMyWeekPresentation(p)
            15 -> {
                // Case 15 casts the argument to androidx.compose.animation.c only to check its
                // type and does not use it afterwards. The branch returns the object built below
                // instead of Unit.
                p as androidx.compose.animation.c
                // Two AnimationSpecs.tween specs, one built from 220 and 90 and one from 90 and 0,
                // go through k.e and k.f respectively, and both results are passed to a.d.
                val transform = androidx.compose.animation.a.d(
                    androidx.compose.animation.k.e(AnimationSpecs.tween(220, 90, null, 4), 2),
                    androidx.compose.animation.k.f(AnimationSpecs.tween(90, 0, null, 6), 2)
                )
                // The sizeTransform from a.c(2) is set on the result before it is returned, so
                // callers receive it already attached.
                val sizeTransform = androidx.compose.animation.a.c(2)
                transform.sizeTransform = sizeTransform
                transform
            }
            16 -> {
                // Case 16 only checks that the argument is a LocalDate and returns Unit; it never
                // reads the date.
                p as LocalDate
                Unit
            }
            // Case 17 hands the Module to configureMyWeekStateModule, alongside the week data and
            // presentation registrations in cases 12 and 14.
            17 -> configureMyWeekStateModule(p as Module)
            18 -> {
                // Case 18 sets the same ignoreUnknownKeys flag as case 13 and also isLenient. That
                // lets the resulting Json accept input strict mode rejects, such as unquoted keys
                // and string values, as in {id: 1, name: abc}.
                val builder = p as JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                Unit
            }
            19 -> {
                // Cases 19 and 20 differ only in the class they build. Both turn the
                // ViewModelExtras into a SavedStateHandle through
                // SavedStateSupport.createSavedStateHandle and pass it to the new state model's
                // constructor, so each call yields a new instance.
                val extras = p as ViewModelExtras
                ScreenHost.StateModel(SavedStateSupport.createSavedStateHandle(extras))
            }
            20 -> {
                val extras = p as ViewModelExtras
                SavedStateModel(SavedStateSupport.createSavedStateHandle(extras))
            }
            21 -> {
                // Case 21 unwraps one level. An Activity, an Application or any other
                // ContextWrapper yields its baseContext, which may itself be another wrapper, and
                // a Context that is not a ContextWrapper yields null. Applying it again to each
                // result walks down the chain until null.
                val context = p as Context
                if (context is ContextWrapper) context.baseContext else null
            }
            22 -> {
                // Case 22 writes 0 to both enter and exit on the options object and returns Unit,
                // while cases 23 and 24 each set a single boolean.
                val options = p as AnimationOptions
                options.enter = 0
                options.exit = 0
                Unit
            }
            23 -> {
                // Case 23 sets inclusive to true on the PopUpToOptions and leaves every other
                // setting on the object as it was.
                val options = p as PopUpToOptions
                options.inclusive = true
                Unit
            }
            24 -> {
                // Case 24 sets launchSingleTop to true and leaves the rest of the
                // NavigationPopUpOptions untouched.
                val options = p as NavigationPopUpOptions
                options.launchSingleTop = true
                Unit
            }
            25 -> {
                // Returns the parent only when this destination is that parent's start
                // destination. For example, a destination with id 5 under a parent whose
                // startDestinationId is 5 gives the parent; a start id of 7, or no parent at all,
                // gives null. The null check on parent comes first, so graphInfo is never read on
                // a missing parent.
                val destination = p as DestinationNode
                val parent = destination.parent
                if (parent != null && parent.graphInfo.startDestinationId == destination.info.id) parent else null
            }
            26 -> {
                // Case 26 runs the same test as case 25 and returns the parent or null in the same
                // way.
                val destination = p as DestinationNode
                val parent = destination.parent
                if (parent != null && parent.graphInfo.startDestinationId == destination.info.id) parent else null
            }
            27 -> {
                // Case 27 maps a destination to its info.id, the same id that cases 25 and 26
                // compare with the parent's startDestinationId.
                val destination = p as DestinationNode
                destination.info.id
            }
            28 -> {
                // Case 28 checks that the argument is ViewModelExtras but builds HostViewModel
                // without passing anything from it, unlike cases 19 and 20. Each call gives a new
                // instance.
                p as ViewModelExtras
                HostViewModel()
            }
            else -> {
                // Every caseIndex not matched above, 29 and beyond or negative, lands here and
                // returns the destination's parent, which is null for a destination without one.
                val destination = p as DestinationNode
                destination.parent
            }
        }
    }
}
