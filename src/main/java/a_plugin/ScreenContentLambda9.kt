/*
 * One four-argument function whose caseIndex picks the screen body that invoke renders, using the
 * two captured values plus the four call arguments. Each branch casts its inputs to the types it
 * expects, so a caseIndex that doesn't match the captured values fails with a ClassCastException.
 * Indexes 1, 2, 3, 4, 6 and 7 forward straight to a screen or destination function. The others
 * build their content here, using the composer to open and close groups, decide whether to skip,
 * provide composition locals or pick a page image. Any index outside 0 to 9 takes the image pager
 * branch.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.evromex.android.recipe.presentation.composable.header.HeaderImages
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.dailyGuidanceDemoDestination
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.AdditionalPhotoInformationViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.additionalPhotoInformationScreenContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation.mealAnalysisDestination
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachdetail.ApproachDetailUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachdetail.approachDetailScreenContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.composables.knowledgeNuggetScreenContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.state.KnowledgeNuggetUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.viewmodel.KnowledgeNuggetViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.AdjustTargetWeightViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.adjustWeightScreenContent
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

class ScreenContentLambda9(
    val caseIndex: Int,
    val capturedV: Any?,
    val capturedW: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Forwarding branches return their function's result; branches that render inline end with
        // Unit so invoke still returns a value.
        return when (caseIndex) {
            0 -> {
                // Case 0 chooses the loaded, loading or error notification layout from the subtype
                // of the state, each inside its own composer group; any other subtype throws.
                val onAction = capturedV as Function1<List<String>, Unit>
                val padding = capturedW as ButtonShape
                p1 as AnimatedScope
                val state = p2 as NotificationScreenState
                val composer = p3 as SlotComposer
                p4 as Int
                val modifier = EmptyModifier.instance

                when (state) {
                    is NotificationScreenLoaded -> {
                        // Every state uses the fill-max-size modifier; only the loaded content
                        // also receives onAction, the enabled flag and the items.
                        composer.startGroup(575559669)
                        val items = state.items
                        NotificationScreens.LoadedContent(
                            onAction,
                            state.notificationsEnabled,
                            items,
                            padding,
                            ModifierFactory.fillMaxSize(modifier, 1.0f),
                            composer,
                            24576
                        )
                        composer.endGroup(false)
                    }
                    is NotificationScreenLoading -> {
                        composer.startGroup(157124134)
                        NotificationScreens.LoadingContent(padding, ModifierFactory.fillMaxSize(modifier, 1.0f), composer, 48)
                        composer.endGroup(false)
                    }
                    is NotificationScreenError -> {
                        composer.startGroup(157129398)
                        // The error layout gets padding applied to its modifier instead of as a
                        // separate argument.
                        NotificationScreens.ErrorContent(PaddingModifiers.padding(ModifierFactory.fillMaxSizeElement, padding), composer, 0)
                        composer.endGroup(false)
                    }
                    else -> throw ComposeErrors.noWhenBranch(composer, 157112204, false)
                }
                Unit
            }
            // Cases 1, 2 and 6 take a layout scope and a modifier, cases 3 and 4 take a modifier
            // and a button shape, and case 7 takes an animated scope and a back stack entry.
            1 -> additionalPhotoInformationScreenContent(
                capturedV as ScreenCallbacks,
                capturedW as AdditionalPhotoInformationViewModel,
                p1 as LayoutScope,
                p2 as Modifier,
                p3 as Composer,
                p4 as Int
            )
            2 -> adjustWeightScreenContent(
                capturedV as AdjustTargetWeightViewModel,
                capturedW as ScreenCallbacks,
                p1 as LayoutScope,
                p2 as Modifier,
                p3 as Composer,
                p4 as Int
            )
            3 -> approachDetailScreenContent(
                capturedV as Function0<Unit>,
                capturedW as ApproachDetailUiState,
                p1 as Modifier,
                p2 as ButtonShape,
                p3 as Composer,
                p4 as Int
            )
            4 -> dailyGuidanceDemoDestination(
                capturedV as NavigationController,
                capturedW as DailyGuidanceNavState,
                p1 as Modifier,
                p2 as ButtonShape,
                p3 as Composer,
                p4 as Int
            )
            5 -> {
                // Case 5 passes the current value of the captured state to content.
                val content = capturedV as Function3<ImageContentState, Composer, Int, Unit>
                val imageState = capturedW as ValueState
                p1 as AsyncImageScope
                p2 as coil.compose.b.b_2.b_3
                val composer = p3 as SlotComposer
                val intValue = p4 as Int
                // The mask keeps bits 0 and 7, so an argument of 128 gives changed false, while 1
                // or 129 gives true. shouldExecute gets bit 0 and this flag; when it declines, the
                // group is skipped without calling content.
                val changed = (intValue and 0x81) != 128
                if (composer.shouldExecute(intValue and 1, changed)) {
                    content.invoke((imageState as MutableValueState).value as ImageContentState, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> knowledgeNuggetScreenContent(
                capturedV as KnowledgeNuggetUiState,
                capturedW as KnowledgeNuggetViewModel,
                p1 as LayoutScope,
                p2 as Modifier,
                p3 as Composer,
                p4 as Int
            )
            7 -> mealAnalysisDestination(
                capturedV as NavigationController,
                capturedW as MealAnalysisArgs,
                p1 as AnimatedScope,
                p2 as BackStackEntry,
                p3 as Composer,
                p4 as Int
            )
            8 -> {
                // Case 8 provides the lifecycle owner, animated scope and entry owner locals, then
                // renders the entry through a remembered EntryContentLambda.
                val transition = capturedV as androidx.compose.animation.core.f
                val owners = capturedW as Map<Any?, Any?>
                val scope = p1 as AnimatedScope
                val entry = p2 as NavEntry
                val composer = p3 as Composer
                p4 as Int
                // The entry is resumed only once the transition has settled on its target.
                val lifecycleState = if (transition.a_4.a() == transition.d.value) {
                    LifecycleState.RESUMED
                } else {
                    LifecycleState.STARTED
                }
                // getValue throws NoSuchElementException when owners has no value for the pair of
                // the entry's class and key, so every displayed entry needs one.
                val values = arrayOf(
                    LifecycleOwnerLocal.local.provides(androidx.lifecycle.compose.a.d(lifecycleState, composer)),
                    AnimatedScopeLocal.local.provides(scope),
                    EntryOwnerLocal.local.provides(owners.getValue(entry::class to entry.key))
                )
                CompositionLocals.provide(
                    values,
                    ComposableLambdas.rememberLambda(-1734941436, EntryContentLambda(entry, 1), composer),
                    composer,
                    56
                )
                Unit
            }
            9 -> {
                // In case 9 only a ComposablePlugin renders content; an EmbeddedPlugin throws, and
                // any other plugin type leaves an empty group.
                val plugin = capturedV as RoutedPlugin
                val host = capturedW as PluginHost
                p1 as AnimatedScope
                p2 as BackStackEntry
                val composer = p3 as SlotComposer
                p4 as Int
                if (plugin is ComposablePlugin) {
                    composer.startGroup(-1805927632)
                    // Settings are read as a map from string to JSON element; if none are stored,
                    // the plugin gets an empty argument map.
                    val store = PluginConfigs.store.value as PluginConfigStore
                    val settings = store.read(
                        MapSerializer(String.serializer(), JsonElement.serializer())
                    ) as Map<String, JsonElement>?
                    // Unwrap JSON primitives into plain Kotlin values; objects and arrays are passed through.
                    val arguments = settings?.mapValues { (_, element) ->
                        when (element) {
                            is JsonPrimitive -> when {
                                // The order of checks matters: booleans are tried first, then
                                // longs, so a whole number such as 42 becomes a Long, 3.5 becomes
                                // a Double, and JSON null falls through to the empty string
                                // because its contentOrNull is null.
                                element.booleanOrNull != null -> element.boolean
                                element.longOrNull != null -> element.long
                                element.intOrNull != null -> element.int
                                element.doubleOrNull != null -> element.double
                                element.isString -> element.content
                                else -> element.contentOrNull ?: ""
                            }
                            is JsonObject, is JsonArray -> element
                        }
                    } ?: emptyMap()
                    plugin.Content(host, arguments, composer, 8)
                    composer.endGroup(false)
                } else {
                    if (plugin is EmbeddedPlugin) {
                        // The group is closed before the throw so group starts and ends stay
                        // paired.
                        composer.startGroup(80304699)
                        composer.endGroup(false)
                        throw IllegalArgumentException("Plugin with path com.evromex.android.presentation.debug.EmbeddedCoreDevSettingsPlugin is an embedded plugin. Embedded plugins should not be navigated to!")
                    }
                    composer.startGroup(-1809988973)
                    composer.endGroup(false)
                }
                Unit
            }
            else -> {
                // The default case shows the image for the pager's page index, which must be
                // within images and point to a String.
                val images = capturedV as List<*>
                val loader = capturedW as HeaderImageLoader
                p1 as PagerPageScope
                val page = p2 as Int
                val composer = p3 as Composer
                p4 as Int
                HeaderImages.Page(images[page] as String, loader, composer, 0)
                Unit
            }
        }
    }
}
