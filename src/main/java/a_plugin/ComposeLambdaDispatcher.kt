/*
 * Maps an integer `kind` to one of many Compose lambda bodies behind a single `Function3`, so one
 * class can stand in for composable content slots, modifier factories and custom measure blocks.
 * Each branch casts the three untyped arguments to what it needs, and a wrong type for the chosen
 * kind fails with a `ClassCastException`. Content branches either emit a layout node by hand and
 * fill it with children, or call into screen-level composables. Measure branches take a scope, a
 * `Measurable` and `Constraints` and return a layout result, while modifier branches return a new
 * `Modifier` built inside a replace group.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import androidx.compose.ui.graphics.Color
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.BottomActionBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.`ComposableSingletons$ContentHuggingSheetKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu.`ComposableSingletons$ContextMenuBottomSheetKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.cookedmeals.`ComposableSingletons$CookedMealsSectionKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.`ComposableSingletons$AdditionalPhotoInformationScreenKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules.`ComposableSingletons$AllModulesScreenKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables.`ComposableSingletons$ActiveProgramCardKt`

/**
 * Implementa `Function3` para varias lambdas composables y de medida;
 * el campo `kind` elige qué lambda se ejecuta.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambdaDispatcher(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The `when` below matches on the exact value of `kind`, so the order of its branches doesn't
     * matter, and every value without its own branch, including negatives and anything above 28,
     * runs the final `else` body.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return when (kind) {
            0 -> {
                // The first argument is applied below as the padding values of a scrolling column,
                // so kind 0 expects a `ButtonShape` there and a `Composer` plus an `Int` of
                // changed flags after it.
                val padding = arg1 as ButtonShape
                val composer = arg2 as Composer
                var changed = arg3 as Int
                // When bits 1 and 2 of the flags are both clear, the caller did not say whether
                // the argument changed, so it is compared with `changedObject` and the result is
                // recorded as 4 (changed) or 2 (unchanged).
                if ((changed and 6) == 0) {
                    changed = changed or if (!(composer as RuntimeComposer).changedObject(padding)) 2 else 4
                }
                // With an incoming 0 and an unchanged argument the flags become 2, and `2 and
                // 0x13` is 2, which is not 18, so the body runs. With an incoming 16 they become
                // 18 and the skip path becomes possible.
                val shouldRun = (changed and 0x13) != 18
                val skipFlag = changed and 1
                val fw = composer as RuntimeComposer
                // `shouldExecute` decides between emitting the column below and `skipToGroupEnd`,
                // which keeps the group's earlier output.
                if (fw.shouldExecute(skipFlag, shouldRun)) {
                    // The modifier chain is built inside out: fill the size, apply the padding,
                    // make it vertically scrollable with a remembered scroll state, then add
                    // horizontal spacing from the `spacing_2s` dimension.
                    val modifier = PaddingModifiers.symmetricPaddingDefault(
                        ScrollModifiers.verticalScroll(
                            PaddingModifiers.paddingValues(SizeModifiers.fillMaxSize, padding),
                            ScrollModifiers.rememberScrollState(fw),
                            true
                        ),
                        0.0f,
                        Dimensions.dimensionResource(fw, com.garrorio.evromex.R.dimen.spacing_2s),
                        1
                    )
                    val arrangement = Arrangement.spacedBy(Dimensions.dimensionResource(fw, com.garrorio.evromex.R.dimen.spacing_3s))
                    // A column policy with `spacing_3s` gaps between children and start alignment.
                    // The trailing 0 is passed through as the flags for this call.
                    val measurePolicy = ColumnLayout.columnMeasurePolicy(arrangement, Alignment.start, fw, 0)
                    // The key hash, the current composition locals and the materialized modifier
                    // are all captured before the node is started, because the setters below write
                    // them into that node.
                    val hashCode = fw.compoundKeyHash.hashCode()
                    val locals = fw.currentCompositionLocals()
                    val materialized = androidx.compose.ui.a.c(fw, modifier)
                    val constructor = androidx.compose.ui.node.b.b
                    // Without an applier no node can be attached, so composition stops here with
                    // an exception instead of going on.
                    if (fw.applier == null) {
                        ComposerUtils.throwInvalidApplier()
                        throw NullPointerException()
                    }
                    // A node from the previous composition is reused when one exists, and a new
                    // one is made from `constructor` only while inserting. Every setter that
                    // follows acts on this current node, so this step has to come first.
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(constructor)
                    } else {
                        fw.useNode()
                    }
                    // The measure policy, locals, key hash and modifier are pushed into the node
                    // in this order, and `reconcile` runs between the key hash and the modifier.
                    NodeUpdater.set(fw, measurePolicy, androidx.compose.ui.node.b.f_2)
                    NodeUpdater.set(fw, locals, androidx.compose.ui.node.b.e)
                    NodeUpdater.setCompositeKeyHash(fw, hashCode, androidx.compose.ui.node.b.g)
                    NodeUpdater.reconcile(fw, androidx.compose.ui.node.b.h)
                    NodeUpdater.set(fw, materialized, androidx.compose.ui.node.b.d)
                    // The demo sections are emitted as children of the column, in this order, with
                    // separators between most pairs. The fifth and sixth, and the seventh and
                    // eighth, sit next to each other with no separator.
                    DemoSections.firstDemo(fw, 0)
                    DemoSections.separator(fw, 0)
                    DemoSections.secondDemo(fw, 0)
                    DemoSections.separator(fw, 0)
                    DemoSections.thirdDemo(fw, 0)
                    DemoSections.separator(fw, 0)
                    DemoSections.fourthDemo(fw, 0)
                    DemoSections.separator(fw, 0)
                    DemoSections.fifthDemo(fw, 0)
                    DemoSections.sixthDemo(fw, 0)
                    DemoSections.separator(fw, 0)
                    DemoSections.seventhDemo(fw, 0)
                    DemoSections.eighthDemo(fw, 0)
                    DemoSections.separator(fw, 0)
                    DemoSections.ninthDemo(fw, 0)
                    DemoSections.separator(fw, 0)
                    DemoSections.tenthDemo(fw, 0)
                    DemoSections.separator(fw, 0)
                    DemoSections.eleventhDemo(fw, 0)
                    // `end(true)` closes the node group opened by `startReusableNode`. Every
                    // started node must be closed this way before the lambda returns.
                    fw.end(true)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                // The scope argument is only type-checked, and the flags are ignored, so this
                // full-screen overlay is emitted on every call without a skip check.
                arg1 as AnimatedVisibilityScope
                val composer = arg2 as Composer
                arg3 as Int
                // A box that fills the screen, tinted with the theme's scrim background color on a
                // rectangle shape.
                val modifier = BackgroundModifiers.background(
                    SizeModifiers.fillMaxSize,
                    ThemeAccess.current(composer).backgrounds.scrim,
                    Shapes.rectangle
                )
                // The box policy is built with top-start alignment and `false` as its second
                // argument.
                val measurePolicy = androidx.compose.foundation.layout.b.d(Alignment.topStart, false)
                val hashCode = ComposerUtils.currentCompoundKeyHash(composer).hashCode()
                val fw = composer as RuntimeComposer
                val locals = fw.currentCompositionLocals()
                val materialized = androidx.compose.ui.a.c(composer, modifier)
                val constructor = androidx.compose.ui.node.b.b
                if (fw.applier == null) {
                    ComposerUtils.throwInvalidApplier()
                    throw NullPointerException()
                }
                fw.startReusableNode()
                if (fw.inserting) {
                    fw.createNode(constructor)
                } else {
                    fw.useNode()
                }
                NodeUpdater.set(composer, measurePolicy, androidx.compose.ui.node.b.f_2)
                NodeUpdater.set(composer, locals, androidx.compose.ui.node.b.e)
                NodeUpdater.setCompositeKeyHash(composer, hashCode, androidx.compose.ui.node.b.g)
                NodeUpdater.reconcile(composer, androidx.compose.ui.node.b.h)
                NodeUpdater.set(composer, materialized, androidx.compose.ui.node.b.d)
                // The progress indicator is centred inside the box through the box scope's
                // `align`, padded by 3 and sized to 18.
                val modifier2 = BoxScopeImpl.INSTANCE.align(EmptyModifier.INSTANCE, Alignment.center)
                // The values 0, 2 and the foreground indicator color are forwarded to
                // `circularProgress`, with 384 and 2 as its trailing flag arguments.
                UiHelpers.circularProgress(
                    SizeModifiers.size(PaddingModifiers.allPadding(modifier2, 3f), 18f),
                    0.0f,
                    2f,
                    ThemeAccess.current(composer).foregrounds.indicator,
                    composer,
                    384,
                    2
                )
                // This closes the box node, so the indicator emitted just before it becomes the
                // box's only child.
                fw.end(true)
                Unit
            }
            // Kind 2 is a measure block that adds the horizontal inset on both sides. The inset is
            // rounded to pixels and doubled, and the child is measured with constraints offset by
            // that doubled amount horizontally.
            2 -> { val s  = arg1 as androidx.compose.ui.layout.s
                   val m  = arg2 as Measurable
                   val c  = arg3 as Constraints
                   val px = s.roundToPx_0680j_4(ContentInsets.horizontal)
                   val cc = c.packedValue
                   val p2 = px * 2
                   val p  = m.measure(ConstraintsFactory.offset(p2, cc, 0))
                   val height = p.v_2
                   // The reported width is the measured width minus both insets, for example 100 −
                   // 2 × 8 = 84 when the inset rounds to 8 px, while the height stays as measured.
                   // Placement gets the placeable, the inset in pixels and mode 1.
                   androidx.compose.ui.layout.s.Q(s, p.c - p2, height, NPlacement(p, px, 1)) }
            // Kind 3 is the vertical counterpart of kind 2. The doubled vertical inset offsets
            // only the height constraint.
            3 -> { val s  = arg1 as androidx.compose.ui.layout.s
                   val m  = arg2 as Measurable
                   val c  = arg3 as Constraints
                   val px = s.roundToPx_0680j_4(ContentInsets.vertical)
                   val cc = c.packedValue
                   val p2 = px * 2
                   val p  = m.measure(ConstraintsFactory.offset(0, cc, p2))
                   // Both insets are taken off the measured height, for example 60 − 2 × 4 = 52,
                   // the width stays as measured, and placement uses mode 0.
                   val height = p.v_2 - p2
                   androidx.compose.ui.layout.s.Q(s, p.c, height, NPlacement(p, px, 0)) }
            // Kind 4 is a modifier factory that styles the incoming modifier with the current
            // surface token and the standard variant.
            4 -> {
                val modifier = arg1 as Modifier
                val composer = arg2 as Composer
                arg3 as Int
                val fw = composer as RuntimeComposer
                // The fixed key marks this replace group, and it must be paired with the
                // `end(false)` that follows. Reading the design tokens inside the group ties that
                // read to this call site.
                fw.startReplaceGroup(-247916867)
                val surfaceToken = DesignTokens.current.tokens(fw).surfaceToken
                val modifier1 = UiHelpers.withStyle(modifier, SurfaceStyles.styled(surfaceToken, SurfaceVariants.standard))
                fw.end(false)
                modifier1
            }
            // Kind 5 adds a draw step that uses the current local color.
            5 -> {
                val modifier = arg1 as Modifier
                val composer = arg2 as Composer
                arg3 as Int
                val fw = composer as RuntimeComposer
                fw.startReplaceGroup(-2126899193)
                val color = (fw.consume(ColorLocals.localColor) as Color).value
                // The draw lambda is kept in the slot table and rebuilt only when the color value
                // differs from the last composition or the slot still holds `EMPTY`. Otherwise the
                // remembered instance is reused across recompositions.
                val colorChanged = fw.changedLong(color)
                var remembered = fw.rememberedValue()
                if (colorChanged || remembered === RememberSentinel.EMPTY) {
                    remembered = ColorLambda(color, 1)
                    fw.updateRememberedValue(remembered)
                }
                // The remembered lambda is appended after the incoming modifier, so anything
                // already in the chain comes first.
                val modifier1 = modifier.then(UiHelpers.drawWith(EmptyModifier.INSTANCE, remembered as Function1<Any?, Unit>))
                fw.end(false)
                modifier1
            }
            // Kind 6 measures the child with the incoming constraints unchanged and reports the
            // child's own width and height. Its alignment-line and placement callbacks are
            // supplied as separate lambda objects.
            6 -> { val s = arg1 as androidx.compose.ui.layout.s
                   val m = arg2 as Measurable
                   val c = arg3 as Constraints
                   val p = m.measure(c.packedValue)
                   androidx.compose.ui.layout.s.k(s, p.c, p.v_2, AlignmentLinesLambda(1), PlaceLambda(p, 2)) }
            // Kinds 7 and 9 through 13, plus 21, 22 and 24, only cast their arguments and pass
            // them, changed flags included, straight to the named composable.
            7 -> { val v1 = arg1 as Modifier; val v2 = arg2 as Composer; val v3 = arg3 as Int
                   BottomActionBar(v1, v2, v3) }
            // Kind 8 is a modifier factory that bounds the incoming modifier's width, with 0 and
            // 344 as the two values and 1 as the trailing argument.
            8 -> {
                val modifier = arg1 as Modifier
                val composer = arg2 as Composer
                arg3 as Int
                val fw = composer as RuntimeComposer
                fw.startReplaceGroup(1842343512)
                val modifier1 = SizeModifiers.widthInDefault(modifier, 0.0f, 344f, 1)
                fw.end(false)
                modifier1
            }
            24 -> { val v1 = arg1 as BoxContentScope
                    val v2 = arg2 as Composer
                    val v3 = arg3 as Int
                    `ComposableSingletons$CookedMealsSectionKt`.CookedMealsSection(v1, v2, v3) }
            21 -> { val v1 = arg1 as BoxContentScope; val v2 = arg2 as Composer; val v3 = arg3 as Int
                    `ComposableSingletons$ContentHuggingSheetKt`.ContentHuggingSheet(v1, v2, v3) }
            22 -> { val v1 = arg1 as RowContentScope; val v2 = arg2 as Composer; val v3 = arg3 as Int
                    `ComposableSingletons$ContextMenuBottomSheetKt`.ContextMenuBottomSheet(v1, v2, v3) }
            9  -> { val v1 = arg1 as Goal; val v2 = arg2 as Composer; val v3 = arg3 as Int
                    `ComposableSingletons$ActiveProgramCardKt`.ActiveProgramCard(v1, v2, v3) }
            12 -> { val v1 = arg1 as RowContentScope; val v2 = arg2 as Composer; val v3 = arg3 as Int
                    `ComposableSingletons$AdditionalPhotoInformationScreenKt`.AnalysisQuantityInput(v1, v2, v3) }
            10 -> { val v1 = arg1 as AdditionalMealInformation; val v2 = arg2 as Composer; val v3 = arg3 as Int
                    `ComposableSingletons$AdditionalPhotoInformationScreenKt`.MealTypeDropdown(v1, v2, v3) }
            11 -> { val v1 = arg1 as RowContentScope; val v2 = arg2 as Composer; val v3 = arg3 as Int
                    `ComposableSingletons$AdditionalPhotoInformationScreenKt`.ProductVariantSelector(v1, v2, v3) }
            13 -> { val v1 = arg1 as ModuleInterface; val v2 = arg2 as Composer; val v3 = arg3 as Int
                    `ComposableSingletons$AllModulesScreenKt`.ModuleList(v1, v2, v3) }
            // Kinds 14 to 17 share one body that forwards a content lambda received as the first
            // argument.
            14, 15, 16, 17 -> {
                val l = arg1 as Function2<Composer, Int, Any?>
                val composer = arg2 as Composer
                var changed = arg3 as Int
                // The content lambda is compared by instance identity with `changedInstance`, and
                // the result goes into bits 1 and 2 just as in kind 0.
                if ((changed and 6) == 0) {
                    changed = changed or if (!(composer as RuntimeComposer).changedInstance(l)) 2 else 4
                }
                val shouldRun = (changed and 0x13) != 18
                val skipFlag = changed and 1
                val fw = composer as RuntimeComposer
                if (fw.shouldExecute(skipFlag, shouldRun)) {
                    // Only the lambda's own change bits (`changed and 0xe`) are forwarded, so the
                    // caller's lowest bit is not passed to it.
                    l.invoke(fw, changed and 0xe)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            // Kinds 18 and 19 emit a single 24-sized indicator or a delete icon in the theme's
            // action color on every call, with no skip check.
            18 -> {
                arg1 as AnimatedVisibilityScope
                val composer = arg2 as Composer
                arg3 as Int
                IndicatorViews.indicator(
                    SizeModifiers.size(EmptyModifier.INSTANCE, 24f),
                    ThemeAccess.current(composer).foregrounds.action,
                    composer,
                    6
                )
                Unit
            }
            19 -> {
                arg1 as AnimatedVisibilityScope
                val composer = arg2 as Composer
                arg3 as Int
                IconViews.icon(
                    Painters.painterResource(com.garrorio.evromex.R.drawable.ic_delete_light, composer, 6),
                    null,
                    null,
                    ThemeAccess.current(composer).foregrounds.action,
                    composer,
                    48,
                    4
                )
                Unit
            }
            20 -> {
                arg1 as CardContentScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                // There is no argument comparison here. For example, 16 gives `16 and 0x11` = 16,
                // which may skip, while 17 has bit 0 set, gives 17, and always runs.
                val shouldRun = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val fw = composer as RuntimeComposer
                if (fw.shouldExecute(skipFlag, shouldRun)) {
                    val modifier = SizeModifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f)
                    val modifier1 = PaddingModifiers.symmetricPadding(modifier, 16f, 24f)
                    val alignment = Alignment.centerHorizontally
                    // A full-width column, padded 16 and 24, with its children centred
                    // horizontally and 6 between them. The 54 is forwarded as the policy's flag
                    // argument.
                    val measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangement.spacedBy(6f), alignment, fw, 54)
                    val hashCode = fw.compoundKeyHash.hashCode()
                    val locals = fw.currentCompositionLocals()
                    val materialized = androidx.compose.ui.a.c(fw, modifier1)
                    val constructor = androidx.compose.ui.node.b.b
                    if (fw.applier == null) {
                        ComposerUtils.throwInvalidApplier()
                        throw NullPointerException()
                    }
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(constructor)
                    } else {
                        fw.useNode()
                    }
                    NodeUpdater.set(fw, measurePolicy, androidx.compose.ui.node.b.f_2)
                    NodeUpdater.set(fw, locals, androidx.compose.ui.node.b.e)
                    NodeUpdater.setCompositeKeyHash(fw, hashCode, androidx.compose.ui.node.b.g)
                    NodeUpdater.reconcile(fw, androidx.compose.ui.node.b.h)
                    NodeUpdater.set(fw, materialized, androidx.compose.ui.node.b.d)
                    val iconStyle = AppThemeValues.typography(fw).displayStyle
                    // The empty state has a symbol, a title and a body line. The title uses the
                    // primary text color and the other two use the secondary text color, each with
                    // its own typography style.
                    TextViews.text("\u25cb", null, AppThemeValues.colors(fw).secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, iconStyle, fw, 6, 0, 131066)
                    val titleStyle = AppThemeValues.typography(fw).titleStyle
                    TextViews.text("No topics registered yet", null, AppThemeValues.colors(fw).primaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, fw, 6, 0, 131066)
                    val bodyStyle = AppThemeValues.typography(fw).bodyStyle
                    TextViews.text("Start a stress test or register topics from another plugin.", null, AppThemeValues.colors(fw).secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, fw, 6, 0, 131066)
                    // This closes the empty-state column opened above, so the three texts stay its
                    // children.
                    fw.end(true)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            // Kind 23 draws a separator line in the color of the `SeparatorStyle` argument.
            23 -> {
                val style = arg1 as SeparatorStyle
                val composer = arg2 as Composer
                var changed = arg3 as Int
                // A changed style triggers a redraw because the style object is compared with
                // `changedObject`.
                if ((changed and 6) == 0) {
                    changed = changed or if (!(composer as RuntimeComposer).changedObject(style)) 2 else 4
                }
                val shouldRun = (changed and 0x13) != 18
                val skipFlag = changed and 1
                val fw = composer as RuntimeComposer
                if (fw.shouldExecute(skipFlag, shouldRun)) {
                    // The modifier adds vertical padding first, then full width and the separator
                    // thickness as height, and is filled with the style color. The result is
                    // passed to `layout.b.a` with the composer.
                    androidx.compose.foundation.layout.b.a(
                        BackgroundModifiers.background(
                            SizeModifiers.height(
                                SizeModifiers.fillMaxWidth(
                                    PaddingModifiers.symmetricPaddingDefault(EmptyModifier.INSTANCE, 0.0f, SeparatorDimens.verticalPadding, 1),
                                    1.0f
                                ),
                                SeparatorDimens.thickness
                            ),
                            style.color,
                            Shapes.rectangle
                        ),
                        fw,
                        0
                    )
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            // Kind 25 is a "Stop All" label that reads the text-button style and color from
            // composition locals on each execution.
            25 -> {
                arg1 as RowContentScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                val shouldRun = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val fw = composer as RuntimeComposer
                if (fw.shouldExecute(skipFlag, shouldRun)) {
                    val textStyle = (fw.consume(TypographyLocals.localTypography) as TypographyValues).textButtonStyle
                    TextViews.text("Stop All", null, (fw.consume(ColorSchemeLocals.localColorScheme) as ColorSchemeValues).textButtonColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, fw, 6, 0, 131066)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            // Kinds 26 and 28 have identical bodies that emit `ListItems.topItem` under the usual
            // flags check.
            26 -> {
                arg1 as AdditionalMealInformation
                val composer = arg2 as Composer
                val changed = arg3 as Int
                val shouldRun = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val fw = composer as RuntimeComposer
                if (fw.shouldExecute(skipFlag, shouldRun)) {
                    ListItems.topItem(fw, 0)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            // Kind 27 emits only a 36-high spacer.
            27 -> {
                arg1 as AdditionalMealInformation
                val composer = arg2 as Composer
                val changed = arg3 as Int
                val shouldRun = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val fw = composer as RuntimeComposer
                if (fw.shouldExecute(skipFlag, shouldRun)) {
                    Spacers.spacer(fw, SizeModifiers.height(EmptyModifier.INSTANCE, 36f))
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            28 -> {
                arg1 as AdditionalMealInformation
                val composer = arg2 as Composer
                val changed = arg3 as Int
                val shouldRun = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val fw = composer as RuntimeComposer
                if (fw.shouldExecute(skipFlag, shouldRun)) {
                    ListItems.topItem(fw, 0)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // The fallback body shows a "Stop" label. It passes 0L instead of a theme color
                // and ends with 131070 instead of 131066, so its color comes from elsewhere.
                arg1 as RowContentScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                val shouldRun = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val fw = composer as RuntimeComposer
                if (fw.shouldExecute(skipFlag, shouldRun)) {
                    TextViews.text("Stop", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, (fw.consume(TypographyLocals.localTypography) as TypographyValues).buttonStyle, fw, 6, 0, 131070)
                } else {
                    fw.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
