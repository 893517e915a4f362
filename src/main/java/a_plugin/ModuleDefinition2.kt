/*
 * Packs many two-argument factories into one Function2 and picks the branch by moduleIndex, which
 * is fixed at construction, so an instance always runs the same branch. Most branches are Koin
 * definitions: they resolve dependencies from the Scope with Scope.get and construct or wrap a
 * component. Other branches call composables, increment an Int, or save each entry registry's
 * state into a saved map. Each branch casts its arguments, so a call with the wrong argument types
 * throws ClassCastException.
 */
package a_plugin

import android.content.Context

import androidx.compose.runtime.Composer

import com.evromex.android.foryou.presentation.hero.composable.EmptyContent
import com.garrorio.mobile.core.internal.injection.modules.RemoteModuleProvider
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.di.createRecipePlanningRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di.createRemoveFlexOptionUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.di.createRefreshEventDispatcher
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text.di.createRichTextRenderer

import io.ktor.client.HttpClient

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each moduleIndex picks one factory. arg1 is the Scope scope for DI cases, a Composer, String or
 * Int otherwise. Indices past 28 check that arg1 is a NavControllerState and return arg2
 * unchanged.
 */
class ModuleDefinition2(
    @JvmField val moduleIndex: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is discarded: ModuleDefinition2(x, 5) behaves exactly like
     * ModuleDefinition2(5).
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Int, moduleIndex: Int) : this(moduleIndex)

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (moduleIndex) {
            0 -> {
                arg1 as Scope
                // A null qualifier and null parameters resolve the default binding; Koin throws if
                // no definition for the class is registered.
                val ratingRepo = arg1.get(RecipeRatingRepository::class, null, null) as RecipeRatingRepository
                RatingRepositoryHolder(ratingRepo)
            }
            1 -> {
                arg1 as Scope
                val dep = arg1.get(FeatureToggleRepository::class, null, null) as FeatureToggleRepository
                IsRecipeVariantsEnabledUseCase(dep)
            }
            2 -> {
                VariantListMapper()
            }
            3 -> {
                arg1 as Scope
                val dep = arg1.get(StorageRepository::class, null, null) as StorageRepository
                RepositoryHolder22(dep)
            }
            4 -> {
                arg1 as Scope
                val ctx = arg1.get(Context::class, null, null) as Context
                AppContextHolder(ctx)
            }
            5 -> {
                arg1 as Scope
                val localFeature = arg1.get(FeatureToggleRepository::class, null, null) as FeatureToggleRepository
                val created = FeatureToggleLocal(localFeature)
                created
            }
            6 -> {
                arg1 as Scope
                val imageLoader = arg1.get(ImageLoader2::class, null, null) as ImageLoader2
                // Two dependencies are resolved in order, and both must have default bindings.
                val routeResolver = arg1.get(RouteMarker::class, null, null) as RouteMarker
                SubscriptionGateUseCase(imageLoader, routeResolver)
            }
            7 -> {
                MatchingRuleResolver()
            }
            8 -> {
                arg1 as Scope
                // Cases 8, 16, 20, 25 and 26 need a ParametersHolder as arg2, because they read
                // values passed at injection time.
                arg2 as ParametersHolder
                // the first viewModel parameter, destructured as a String
                val v0 = arg2.get(0, BuilderKt.resolveDestructured(arg1, "\$this\$viewModel", arg2, "<destruct>", String::class.java)) as String
                TextFieldViewModel(v0)
            }
            9 -> {
                ServingSizeSelectionViewModel()
            }
            10 -> {
                arg1 as Scope
                val client = arg1.get(ApiClient::class, null, null) as ApiClient
                ApiClientHolder(client)
            }
            11 -> {
                arg1 as Scope
                val api = arg1.get(ApiClient::class, null, null) as ApiClient
                ApiClientWrapper(api)
            }
            12 -> {
                arg1 as Scope
                val client = arg1.get(ApiClient::class, null, null) as ApiClient
                ApiClientAdapter(client)
            }
            13 -> {
                arg1 as Scope
                val marketCodeHolder = arg1.get(MarketCodeRepository::class, null, null) as MarketCodeRepository
                MarketCodeHolder(marketCodeHolder)
            }
            14 -> {
                SimRecipeDtoMapper()
            }
            15 -> {
                arg1 as Scope
                val repo = arg1.get(CollectionRepository::class, null, null) as CollectionRepository
                CollectionRepositoryHolder(repo)
            }
            16 -> {
                // The Scope and parameters are handed on unchanged to the creating function.
                createRecipePlanningRepository(arg1 as Scope, arg2 as ParametersHolder)
            }
            17 -> {
                val composer = arg1 as Composer
                val flags = arg2 as Int
                // The Composer comes from arg1, and the preview is called with changedFlags(1);
                // the branch returns Unit.
                previewBentoSection(composer, AssetBufferLoader.changedFlags(1))
                kotlin.Unit
            }

            18 -> {
                // Both arguments must be Strings, or the cast throws; the branch returns Unit.
                val first = arg1 as String
                val second = arg2 as String
                kotlin.Unit
            }

            19 -> {
                val composer = arg1 as Composer
                val v = arg2 as Int
                EmptyContent(composer, AssetBufferLoader.changedFlags(1))
                kotlin.Unit
            }

            20 -> {
                createRefreshEventDispatcher(arg1 as Scope, arg2 as ParametersHolder)
            }
            21 -> {
                arg1 as Scope
                val coreHttp = arg1.get(CoreHttpClientConfig::class, null, null) as CoreHttpClientConfig
                val ctx = arg1.get(ContextProvider::class, null, null) as ContextProvider
                UserAgentProvider(coreHttp, ctx)
            }
            22 -> {
                PluginState()
            }
            23 -> {
                val scope = arg1 as Scope
                // Wraps the whole Scope in RemoteModuleProvider instead of resolving dependencies
                // here.
                TokenRefresher(RemoteModuleProvider(scope))
            }
            24 -> {
                arg1 as Scope
                // The two HttpClient lookups use names built from HttpClientKind, so the
                // authorized and non-authorized clients are resolved as separate bindings.
                val authorizedName = MiscUtils.enumToName(HttpClientKind.AUTHORIZED_HTTP_CLIENT)
                val authorized = arg1.get(HttpClient::class, authorizedName, null) as HttpClient
                val nonauthorizedName = MiscUtils.enumToName(HttpClientKind.NON_AUTHORIZED_HTTP_CLIENT)
                val nonauthorized = arg1.get(HttpClient::class, nonauthorizedName, null) as HttpClient
                val refreshHandler = arg1.get(RefreshHandler::class, null, null) as RefreshHandler
                val pluginState = arg1.get(PluginState::class, null, null) as PluginState

                RequestExecutor(authorized, nonauthorized, refreshHandler, pluginState)
            }

            25 -> createRemoveFlexOptionUseCase(arg1 as Scope, arg2 as ParametersHolder)
            26 -> createRichTextRenderer(arg1 as Scope, arg2 as ParametersHolder)
            27 -> {
                // Returns arg1 plus one as a boxed Integer, for example 4 becomes 5; arg2 is not
                // read.
                Integer.valueOf(arg1 as Int + 1)
            }
            // Walks every live entry of the registry and writes its saved state into
            // holder.savedData, mutating that map in place. The registry keeps keys and values in
            // parallel arrays and keeps control bytes packed eight to a Long in control.
            28 -> {
                val nav = arg1 as NavControllerState
                val holder = arg2 as t1b

                val scope = holder.savedData
                val registry = holder.registry
                val keys = registry.keys
                val values = registry.values
                val metadata = registry.control
                // i is the last group examined. If control holds fewer than 2 Longs, the walk is
                // skipped and only the emptiness check below runs.
                var i = metadata.size - 2
                if (i >= 0) {
                    var index = 0
                    var boxed: Long
                    while (true) {
                        // Each Long holds the control bytes for 8 slots, lowest byte first.
                        boxed = metadata[index]

                        // Skip the group when all 8 slots are empty or deleted
                        if (((((boxed.inv() shl 7) and boxed) and -9187201950435737472L) != -9187201950435737472L)) {
                            // For groups before i, (index - i) is negative, so its inversion is
                            // non-negative, the shift gives 0 and guard is 7, which scans slots 0
                            // to 7. At index == i the shift gives 1, guard is 6 and only slots 0
                            // to 6 are scanned.
                            var guard = (8 - (((index - i).inv()) ushr 31)) - 1
                            // iterate the 8 slots packed in the long
                            if (0 <= guard) {
                                var slot = 0
                                while (true) {
                                    // A control byte below 128 marks a slot that holds an entry;
                                    // the markers for empty and deleted slots have the high bit
                                    // set.
                                    if ((boxed and 255L) < 128L) {
                                        // Turns the group and slot into an array index: group 2,
                                        // slot 3 gives 16 + 3 = 19.
                                        val base = index shl 3
                                        val key = keys[base + slot]
                                        // save the state of each entry's registry
                                        val entryRegistry = values[base + slot] as EntryStateRegistry
                                        // An empty saved state removes the key, so a registry that
                                        // no longer has anything to save leaves no stale entry
                                        // behind.
                                        val map = entryRegistry.saveState()
                                        if (map.isEmpty()) {
                                            scope.remove(key)
                                        } else {
                                            scope.put(key, map)
                                        }
                                    }
                                    // Shifts the next slot's control byte into the low 8 bits.
                                    boxed = boxed shr 8
                                    if (slot == guard) break
                                    slot++
                                }
                            }
                            // a partly filled group is the last one
                            if (guard + 1 != 8) break
                        }

                        // Stops after group i has been handled.
                        if (index == i) break
                        index++
                    }
                }

                // Returns null when nothing was saved, and the map itself otherwise.
                if (scope.isEmpty()) null else scope
            }
            else -> {
                arg1 as NavControllerState
                arg2
            }
        }
    }
}
