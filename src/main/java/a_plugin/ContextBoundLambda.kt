/*
 * Implements a one-argument function whose behaviour is picked by the variant number, using a
 * Context captured at construction. Variant 0 receives a KoinAppDeclaration, loads a context
 * module built from variant 9 of this same class, installs a console logger, then loads the app's
 * dependency modules, timing the load when INFO logging is enabled. Variant 9 receives a Koin
 * Module and declares the context as a singleton. Variants 1 to 8 show a fixed message, and any
 * other variant restores navigation state from a saved Bundle into the context's NavController and
 * returns it.
 */
package a_plugin

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.garrorio.mobile.plugin.mg.mygoals.myGoalsAndroidModule
import kotlin.time.TimeSource
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.logger.Level
import org.koin.core.module.Module

class ContextBoundLambda(
    val boundContext: Context,
    val variant: Int
) : (Any?) -> Any? {
    /**
     * Every variant returns Unit except the fallback, which returns the NavController; an argument
     * of the wrong type for the chosen variant fails at its cast with a ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
            when (variant) {
                0 -> {
                    val context = boundContext
                    val appDeclaration = arg as KoinAppDeclaration
                    val koin = appDeclaration.koin
                    val allowOverride = appDeclaration.allowOverride
                    val infoLevel = Level.INFO
                    // The message is logged only when the logger's level is at or below INFO in
                    // Level's ordering.
                    if (koin.logger.level <= infoLevel) {
                        koin.logger.log(infoLevel, "[init] declare Android Context")
                    }
                    // The context module loads first with override allowed, so its Context
                    // definition is registered before the remaining modules are loaded.
                    koin.loadModules(listOf(Failures.module(ContextBoundLambda(context, 9))), true)
                    // The logger is replaced after the context module loads, so the INFO checks
                    // below read the new logger's level.
                    koin.logger = ConsoleLogger()
                    // Modules are combined in list order: the named feature modules, the modules
                    // Failures.module builds from the listed lambdas, the shared default pool and
                    // the goals module; the declaration's allowOverride decides whether later
                    // definitions may replace earlier ones.
                    val allDependencyModules = listOf(
                        appModule,
                        FeatureModule.module,
                        RecipeModule.module,
                        ShoppingModule.module,
                        CachedValueHolder.module,
                        SettingsModule.module,
                        AuthModule.module,
                        AppModules.networkModule,
                        MealPlanModule.module,
                        CollectionModule.module,
                        SearchModule.module,
                        NotificationModule.module,
                        AnalyticsModule.module,
                        StorageModule.module,
                        LocaleModule.module,
                        ImageModule.module,
                        TrackingModule.module,
                        FeatureFlagModule.module
                    ) + listOf(
                        Failures.module(LambdaDispatcher6(21)),
                        Failures.module(MultiLambda(27)),
                        Failures.module(MultiLambda(17)),
                        Failures.module(LambdaDispatcher11(11)),
                        Failures.module(LambdaSwitch(10)),
                        Failures.module(TypeDispatcher(1)),
                        Failures.module(LambdaDispatcher6(24)),
                        Failures.module(LambdaDispatcher14(19)),
                        Failures.module(LambdaDispatcher11(27)),
                        Failures.module(FunctionDispatcher(10)),
                        Failures.module(LambdaDispatcher7(6)),
                        Failures.module(ProfileModuleLambda(0)),
                        Failures.module(MultiLambda(5)),
                        Failures.module(LambdaDispatcher11(2)),
                        Failures.module(MultiLambda(10))
                    ) + SharedPools.defaultPool + myGoalsAndroidModule()
                    if (koin.logger.level <= infoLevel) {
                        // A monotonic mark keeps wall-clock changes from distorting the measured
                        // load time.
                        val markNow = TimeSource.Monotonic.markNow()
                        koin.loadModules(allDependencyModules, allowOverride)

                        val duration = markNow.elapsedNow()
                        // This counts every definition in the registry, including the earlier
                        // context module, not only those just loaded.
                        val size = koin.instanceRegistry.definitions.size
                        // Whole microseconds divided by 1000.0 give milliseconds with a fraction,
                        // e.g. 2345 microseconds prints as 2.345 ms.
                        koin.logger.display(
                            infoLevel,
                            StringUtils2.join(
                                size,
                                "Started ",
                                " definitions in "
                            ).append(duration.inWholeMicroseconds / 1000.0).append(" ms").toString()
                        )
                    } else {
                        // Same load, with no timing and no log output, when INFO messages are
                        // filtered out.
                        koin.loadModules(allDependencyModules, allowOverride)
                    }
                    return Unit
                }
                // Variants 1 to 8 ignore the argument and only pass a fixed message with the bound
                // context to TabsDemoScreens.showSuccessToast.
                1 -> {
                    val context = boundContext
                    TabsDemoScreens.showSuccessToast(context, "Category chevron clicked")
                    return Unit
                }
                2 -> {
                    val context = boundContext
                    TabsDemoScreens.showSuccessToast(context, "Category chevron clicked")
                    return Unit
                }
                3 -> {
                    val context = boundContext
                    TabsDemoScreens.showSuccessToast(context, "Cuisine chevron clicked")
                    return Unit
                }
                4 -> {
                    val context = boundContext
                    TabsDemoScreens.showSuccessToast(context, "Difficulty chevron clicked")
                    return Unit
                }
                5 -> {
                    val context = boundContext
                    TabsDemoScreens.showSuccessToast(context, "Cuisine chevron clicked")
                    return Unit
                }
                6 -> {
                    val context = boundContext
                    TabsDemoScreens.showSuccessToast(context, "Difficulty chevron clicked")
                    return Unit
                }
                7 -> {
                    val context = boundContext
                    TabsDemoScreens.showSuccessToast(context, "Category chevron clicked")
                    return Unit
                }
                8 -> {
                    val context = boundContext
                    TabsDemoScreens.showSuccessToast(context, "Pending chevron clicked")
                    return Unit
                }
                9 -> {
                    val context = boundContext
                    // The argument is the Module under construction that receives the definition.
                    val module = arg as Module
                    // An Application context is declared under Application::class and also bound
                    // to Context::class through BackgroundModifiers.register; any other context is
                    // declared only under Context::class, with ContextProvider2 given variant 0 or
                    // 1 to match.
                    if (context is Application) {
                        val factory = define(
                            BeanDefinition(
                                DependencyContext.qualifier,
                                Application::class,
                                null,
                                ContextProvider2(context, 0),
                                Kind.Singleton,
                                emptyList()
                            ),
                            module
                        )
                        // For a module marked createdAtStart, the singleton is queued for eager
                        // creation at start rather than on first request.
                        if (module.createdAtStart) {
                            module.prepareForCreationAtStart(factory)
                        }
                        BackgroundModifiers.register(KoinDefinition(module, factory), Context::class)
                    } else {
                        val factory = define(
                            BeanDefinition(
                                DependencyContext.qualifier,
                                Context::class,
                                null,
                                ContextProvider2(context, 1),
                                Kind.Singleton,
                                emptyList()
                            ),
                            module
                        )
                        if (module.createdAtStart) {
                            module.prepareForCreationAtStart(factory)
                        }
                        KoinDefinition(module, factory)
                    }
                    return Unit
                }
                else -> {
                    val context = boundContext
                    // Fallback variant: the argument is an optional saved-state Bundle; when it is
                    // null the NavController is returned with its state untouched.
                    val savedState = arg as Bundle?
                    val navController = ChangedBits.findNavController(context)
                    if (savedState != null) {
                        // Setting the class loader before any read lets the parcelable entries be
                        // unmarshalled with the app's classes.
                        savedState.classLoader = navController.context.classLoader
                    }
                    val navigatorState2 = navController.stack
                    val navigatorCache = navigatorState2.backStackStates
                    if (savedState != null) {
                        // A field whose key is absent is set to null rather than keeping a
                        // previous value.
                        navigatorState2.navigatorState = if (savedState.containsKey("android-support-nav:controller:navigatorState")) {
                            PluginHelpers.getRequiredBundle("android-support-nav:controller:navigatorState", savedState)
                        } else null
                        navigatorState2.backStack =
                            if (savedState.containsKey("android-support-nav:controller:backStack")) {
                            val navBackStackState = PluginHelpers.getRequiredParcelableList(savedState, "android-support-nav:controller:backStack", Bundle::class); navBackStackState.toTypedArray()
                        } else null
                        // The back-stack state cache is emptied before refilling, so entries from
                        // an earlier restore do not remain.
                        navigatorCache.clear()
                        if (savedState.containsKey("android-support-nav:controller:backStackDestIds")) {
                            if (savedState.containsKey("android-support-nav:controller:backStackIds")) {
                                // Entries are written only when both keys exist; the two arrays
                                // are paired by position, and an id equal to the empty string is
                                // stored as null, e.g. destIds [5, 7] with ids ["a", ""] map 5 to
                                // "a" and 7 to null.
                                var index = 0
                                val destIds = PluginHelpers.getRequiredIntArray("android-support-nav:controller:backStackDestIds", savedState)
                                val destIdsStr = PluginHelpers.getRequiredStringArrayList("android-support-nav:controller:backStackIds", savedState)
                                for (id in destIds) {
                                    navigatorState2.backStackDestIds[id] = if (destIdsStr[index] == "") null else destIdsStr[index]
                                    index++
                                }
                            }
                        }
                        // Each listed state id is read from its own suffixed key and skipped when
                        // that key is missing; each Bundle becomes one NavBackStackEntryState in
                        // an ArrayDeque presized to the list length.
                        if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                            val stateIds = PluginHelpers.getRequiredStringArrayList("android-support-nav:controller:backStackStates", savedState)
                            for (backStackState in stateIds) {
                                if (PluginHelpers.hasKey("android-support-nav:controller:backStackStates:$backStackState", savedState)) {
                                    val navBackStackEntryState = PluginHelpers.getRequiredParcelableList(savedState, "android-support-nav:controller:backStackStates:$backStackState", Bundle::class)
                                    val parcelableList = ArrayDeque<NavBackStackEntryState>(navBackStackEntryState.size)
                                    for (state in navBackStackEntryState) {
                                        parcelableList.add(NavBackStackEntryState(state))
                                    }
                                    navigatorCache[backStackState] = parcelableList
                                }
                            }
                        }
                    }
                    if (savedState != null) {
                        // Reading once with default false and once with default true tells an
                        // absent key apart: false then true means missing, which ends as false at
                        // the assignment, while a stored true or false passes through unchanged.
                        val storedValue: Boolean = savedState.getBoolean(
                            "android-support-nav:controller:deepLinkHandled", false
                        )
                        // null when the key is absent from the saved state
                        val deepLinkHandled: Boolean? = if (!storedValue && savedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) null else storedValue
                        navController.deepLinkHandled = deepLinkHandled ?: false
                    }
                    return navController
            }
        }
    }
}
