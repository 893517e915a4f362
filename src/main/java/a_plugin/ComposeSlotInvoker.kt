/*
 * Dispatches to one of many composable slot bodies, chosen by the kind number fixed at
 * construction, and runs it as a two-argument function of a composer and an Int of change flags.
 * Inline branches check composer.shouldRun and then either emit content (previews, sample screens,
 * icons, a dialog or a column of tiles) or call skipToEnd. Delegating branches hand both arguments
 * unchanged to functions on ComposableSingletons holder objects. The class keeps no state of its
 * own between calls. The only value this file explicitly stores across compositions is the dismiss
 * callback that kind 14 keeps in the composer's remembered slot.
 */
package a_plugin

import androidx.compose.material3.c2
import androidx.compose.runtime.Composer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.`ComposableSingletons$FSBBannerKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.foodbalance.`ComposableSingletons$FoodBalanceSectionKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.`ComposableSingletons$FlexOptionEmptyComponentKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.`ComposableSingletons$FlexOptionItemSkeletonKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.`ComposableSingletons$FlexSuggestionMainItemKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.`ComposableSingletons$FlexSuggestionsEmptyComponentKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.`ComposableSingletons$FlexSuggestionsLoadingSkeletonKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.screen.`ComposableSingletons$FlexOptionsScreenKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.screen.`ComposableSingletons$FlexSuggestionsScreenKt`

/**
 * Holds only kind, so two instances with the same kind behave identically; callers pick the slot
 * body by choosing the number at construction.
 */
class ComposeSlotInvoker(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Both arguments are untyped and cast per branch. Inline branches expect a RuntimeComposer,
     * delegating branches expect a Composer, and every branch expects an Int for changedArg; any
     * other type makes the cast throw ClassCastException.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Kinds 0 to 28 each have a branch; any other value, negative ones included, falls to the
        // else branch and renders the food balance section content.
        return when (kind) {
            0 -> {
                val composer = composerArg as RuntimeComposer
                val changed = changedArg as Int
                // The two lowest bits of changed are passed in: bit 0 as is, and whether the
                // two-bit pair differs from 2. For example, changed = 3 gives (1, true), changed =
                // 2 gives (0, false) and changed = 0 gives (0, true). When shouldRun returns false
                // the body is not emitted and skipToEnd is called instead, so exactly one of the
                // two happens.
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    NetworkImages.ImagePreview(composer, 0)
                } else {
                    composer.skipToEnd()
                }
                // Each inline branch returns Unit, so invoke's result carries no rendered value;
                // the output exists only as calls made on the composer.
                Unit
            }

            1 -> {
                val composer = composerArg as RuntimeComposer
                val changed = changedArg as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // Renders a network image from a fixed sample address with the description
                    // "Image" and the optional parameters left null; the two trailing Int values
                    // are fixed at 390 and 58 rather than derived from changed.
                    NetworkImages.NetworkImage(
                        "http://www.example.com/image.jpg",
                        null,
                        "Image",
                        null,
                        null,
                        null,
                        composer,
                        390,
                        58
                    )
                } else {
                    composer.skipToEnd()
                }
                Unit
            }

            // Kinds 2 and 3 pass both arguments straight through without checking shouldRun here,
            // so any skipping is left to the called function.
            2 -> `ComposableSingletons$FSBBannerKt`.HorizontalBannersPreview(composerArg as Composer, changedArg as Int)
            3 -> `ComposableSingletons$FSBBannerKt`.VerticalBannersPreview(composerArg as Composer, changedArg as Int)
            4 -> {
                val composer = composerArg as RuntimeComposer
                val changed = changedArg as Int
                // Kinds 4 to 10 emit no content: their only effect is skipToEnd when shouldRun
                // returns false, and nothing happens when it returns true.
                if (!composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    composer.skipToEnd()
                }
                Unit
            }

            5 -> {
                val composer = composerArg as RuntimeComposer
                val changed = changedArg as Int
                if (!composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    composer.skipToEnd()
                }
                Unit
            }

            6 -> {
                val composer = composerArg as RuntimeComposer
                val changed = changedArg as Int
                if (!composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    composer.skipToEnd()
                }
                Unit
            }

            7 -> {
                val composer = composerArg as RuntimeComposer
                val changed = changedArg as Int
                if (!composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    composer.skipToEnd()
                }
                Unit
            }

            8 -> {
                val composer = composerArg as RuntimeComposer
                val changed = changedArg as Int
                if (!composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    composer.skipToEnd()
                }
                Unit
            }

            9 -> {
                val composer = composerArg as RuntimeComposer
                val changed = changedArg as Int
                if (!composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    composer.skipToEnd()
                }
                Unit
            }

            10 -> {
                val composer = composerArg as RuntimeComposer
                val changed = changedArg as Int
                if (!composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    composer.skipToEnd()
                }
                Unit
            }

            11 -> {
                val composer = composerArg as RuntimeComposer
                val changed = changedArg as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // Title, items, selection callback and selected item all come from
                    // ButtonGroupSampleData, so this preview always shows the same fixed group.
                    ComposeViewsKt.ButtonGroupScreen(
                        ButtonGroupSampleData.title,
                        ButtonGroupSampleData.items,
                        ButtonGroupSampleData.onItemSelected,
                        ButtonGroupSampleData.selectedItem,
                        composer,
                        0
                    )
                } else {
                    composer.skipToEnd()
                }
                Unit
            }

            12 -> {
                val composer = composerArg as RuntimeComposer
                val changed = changedArg as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // Same call as kind 19 except for the spec argument: SpecHolder.smallSpec
                    // here, LargeSpecHolder.spec there.
                    c2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, SpecHolder.smallSpec, composer, 12582912, 127)
                } else {
                    composer.skipToEnd()
                }
                Unit
            }

            13 -> {
                val composer = composerArg as RuntimeComposer
                val changed = changedArg as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // The close vector is loaded through the composer, the description is the
                    // platform cancel string, and the tint is the current theme's icon color, all
                    // read during this composition.
                    IconComposables.VectorIcon(
                        VectorResourceLoader.loadVector(com.garrorio.evromex.R.drawable.ic_close, composer, 6),
                        PluginHelpers.getStringRes(composer, android.R.string.cancel),
                        null,
                        AppTheme.current(composer).colors.iconColor,
                        composer,
                        0,
                        4
                    )
                } else {
                    composer.skipToEnd()
                }
                Unit
            }

            14 -> {
                val composer = composerArg as RuntimeComposer
                val changed = changedArg as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // Dismiss callback is created once and kept in the composition
                    var onDismiss = composer.readRemembered()
                    // The identity check against SlotMarkers.empty tells an empty slot from a
                    // stored one. Only then is a new ComposableAccessor built and written back, so
                    // later recompositions pass the same instance to DismissibleDialog.
                    if (onDismiss === SlotMarkers.empty) {
                        onDismiss = ComposableAccessor(22)
                        composer.writeRemembered(onDismiss)
                    }
                    UiHelpers.DismissibleDialog(0, onDismiss as Function0<*>, null, 0, 0L, null, composer, 3126, 52)
                } else {
                    composer.skipToEnd()
                }
                Unit
            }

            15 -> {
                val composer = composerArg as RuntimeComposer
                val changed = changedArg as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    DebugDialogComponentsKt.DebugFsbDialog(FsbDialogSamples.defaultItem, composer, 0)
                } else {
                    composer.skipToEnd()
                }
                Unit
            }

            16 -> {
                val composer = composerArg as RuntimeComposer
                val changed = changedArg as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // The tint is read from the current theme's secondary icon color before the
                    // painter is resolved, and the icon is passed with no content description.
                    val tint = AppTheme.current(composer).colors.secondaryIconColor
                    IconComposables.PainterIcon(
                        PainterResources.resolvePainter(com.garrorio.evromex.R.drawable.ic_menu_context, composer, 0),
                        null,
                        null,
                        tint,
                        composer,
                        48,
                        4
                    )
                } else {
                    composer.skipToEnd()
                }
                Unit
            }

            17 -> {
                val composer = composerArg as RuntimeComposer
                val changed = changedArg as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    // Column node with 16 spacing holding two recipe tiles
                    val arrangement = ArrangementConstants.spacedBy(16)
                    // The measure policy, key hash, locals and modifier are all obtained before
                    // the node starts, because they are applied to the node that startReusableNode
                    // opens below.
                    val measurePolicy = ColumnMeasuring.measurePolicy(arrangement, AlignmentConstants.start, composer, 6)
                    val hashCode = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val modifier = androidx.compose.ui.a.c(composer, ModifierCompanion.instance)
                    val factory = androidx.compose.ui.node.b.b
                    // A null applier is reported first and then raised as NullPointerException, so
                    // no node is started on that path.
                    if (composer.applier == null) {
                        ComposeErrors.reportInvalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    // While inserting, a new node is built from the factory; on recomposition the
                    // existing node is reused instead.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, androidx.compose.ui.node.b.f_2)
                    NodeUpdater.set(composer, locals, androidx.compose.ui.node.b.e)
                    val setHash = androidx.compose.ui.node.b.g
                    // The composite hash is written only on insertion or when the remembered value
                    // differs from the current hash, so an unchanged node is not updated again.
                    if (composer.inserting || composer.readRemembered() != hashCode) {
                        CompositeKeys.setCompositeHash(hashCode, composer, hashCode, setHash)
                    }
                    NodeUpdater.set(composer, modifier, androidx.compose.ui.node.b.d)
                    // Both tiles are emitted between startReusableNode and endNode, which places
                    // them inside this column. Both use the same title; the first passes false and
                    // an empty string, the second true and null.
                    RecipeTileKt.RecipeTile(
                        null,
                        "0",
                        "Recipe Title",
                        "",
                        null,
                        null,
                        false,
                        "",
                        composer,
                        14380464,
                        1
                    )
                    RecipeTileKt.RecipeTile(
                        null,
                        "0",
                        "Recipe Title",
                        "",
                        null,
                        null,
                        true,
                        null,
                        composer,
                        1797552,
                        129
                    )
                    // Pairs with startReusableNode above and closes the column opened there.
                    composer.endNode(true)
                } else {
                    composer.skipToEnd()
                }
                Unit
            }

            18 -> {
                val composer = composerArg as RuntimeComposer
                val changed = changedArg as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    TabsTextStyleDemoKt.TabsTextStyleDemo(composer, 0)
                } else {
                    composer.skipToEnd()
                }
                Unit
            }

            19 -> {
                val composer = composerArg as RuntimeComposer
                val changed = changedArg as Int
                if (composer.shouldRun(changed and 1, (changed and 3) != 2)) {
                    c2.a(null, null, 0L, 0L, 0.0f, 0.0f, null, LargeSpecHolder.spec, composer, 12582912, 127)
                } else {
                    composer.skipToEnd()
                }
                Unit
            }

            // Kinds 20 to 28 delegate to the flex option and suggestion holders in the same
            // pass-through way as kinds 2 and 3.
            20 -> `ComposableSingletons$FlexOptionEmptyComponentKt`.renderPreview(composerArg as Composer, changedArg as Int)
            21 -> `ComposableSingletons$FlexOptionItemSkeletonKt`.renderSkeletonRowSelected(composerArg as Composer, changedArg as Int)
            22 -> `ComposableSingletons$FlexOptionItemSkeletonKt`.renderSkeletonRowUnselected(composerArg as Composer, changedArg as Int)
            23 -> `ComposableSingletons$FlexOptionItemSkeletonKt`.renderItemSkeleton(composerArg as Composer, changedArg as Int)
            24 -> `ComposableSingletons$FlexOptionsScreenKt`.composeSkeletonPlaceholder(composerArg as Composer, changedArg as Int)
            25 -> `ComposableSingletons$FlexSuggestionMainItemKt`.renderMainItemPreview(composerArg as Composer, changedArg as Int)
            26 -> `ComposableSingletons$FlexSuggestionsEmptyComponentKt`.renderEmptyComponentPreview(composerArg as Composer, changedArg as Int)
            27 -> `ComposableSingletons$FlexSuggestionsLoadingSkeletonKt`.renderLoadingSkeletonPreview(composerArg as Composer, changedArg as Int)
            28 -> `ComposableSingletons$FlexSuggestionsScreenKt`.SkeletonContent(composerArg as Composer, changedArg as Int)
            else -> `ComposableSingletons$FoodBalanceSectionKt`.composableContent(composerArg as Composer, changedArg as Int)
        }
    }
}
