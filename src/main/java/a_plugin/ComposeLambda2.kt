/*
 * Packs up to six captured values and a kind number into one Function2<Composer, Int, Any?>, so a
 * single class can act as the body or restart lambda for many composables. Each secondary
 * constructor places its named arguments into fixed slots and either fixes the kind or takes it
 * from the caller. invoke switches on kind, casts the slots back to their types and calls the
 * matching composable. Kinds 0 and 7 emit their own content and honor the composer's skip check,
 * while most others forward to another composable with updated changed flags. A constructor's slot
 * order must match the casts in its branch, or invoke throws ClassCastException.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.evromex.android.foundation.presentation.cookingcenter.CookingCenterKt
import com.evromex.android.foundation.presentation.permissionsetup.PermissionSetupScreenKt
import com.evromex.android.myrecipes.presentation.composable.MyRecipesComposables
import com.evromex.android.myweek.presentation.dailyplan.DailyPlanComposables
import com.evromex.android.myweek.presentation.week.WeekCalendarTabKt
import com.evromex.android.profile.presentation.mainprofile.profile.MainProfileScreenKt
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.DashboardScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.ActiveTacticsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsUiState

// Shared composable lambda: [kind] selects which content or restart call runs on invoke.
class ComposeLambda2(
    val slot0: Any?,
    val slot1: Any?,
    val slot2: Any?,
    val slot3: Any?,
    val slot4: Any?,
    val slot5: Any?,
    val kind: Int
) : Function2<Composer, Int, Any?> {

    /**
     * Keeps the arguments in primary-constructor order and takes kind from the caller, a layout
     * that suits branches reading slot0 to slot5 in argument order, such as 5, 6 and 10.
     */
    constructor(
        slot0: Any?,
        slot1: Any?,
        slot2: Function<*>?,
        slot3: Function<*>?,
        slot4: Any?,
        slot5: Any?,
        flags: Int,
        kind: Int
    ) : this(slot0, slot1, slot2, slot3, slot4, slot5, kind)

    /**
     * Moves content to slot4 and shifts action, modifier and fourth into slot1 to slot3, which
     * lines up with the casts in kinds 1 and 4, where slot4 holds the content lambda and slot2 the
     * Modifier.
     */
    constructor(
        first: Any?,
        content: Function2<*, *, *>?,
        action: Function<*>?,
        modifier: Modifier?,
        fourth: Any?,
        last: Any?,
        flags: Int,
        kind: Int
    ) : this(first, action, modifier, fourth, content, last, kind)

    /**
     * Fixes kind 8: text, subtitle and imageUrl fill slot0 to slot2 and modifier, style and
     * onClick fill slot3 to slot5; branch 8 casts every slot to a non-null type, so a null
     * argument here fails only later, inside invoke.
     */
    constructor(
        text: String?,
        modifier: Modifier?,
        style: InfoTileStyle?,
        subtitle: String?,
        imageUrl: String?,
        onClick: Function0<*>?,
        flags: Int
    ) : this(text, subtitle, imageUrl, modifier, style, onClick, 8)

    /**
     * Fixes kind 0 with onClick and onIconClick moved to slot4 and slot5; recipeId and imageUrl
     * must be non-null because branch 0 casts them to String, while title and profileImageUrl may
     * be null.
     */
    constructor(
        recipeId: String?,
        title: String?,
        onClick: Function2<*, *, *>?,
        imageUrl: String?,
        profileImageUrl: String?,
        onIconClick: Function2<*, *, *>?
    ) : this(recipeId, title, imageUrl, profileImageUrl, onClick, onIconClick, 0)

    /**
     * Fixes kind 2 with title, subtitle, leading and style in slot0 to slot3 and content and
     * trailing in slot4 and slot5; branch 2 casts the title and subtitle to non-null String.
     */
    constructor(
        title: String?,
        content: Function2<*, *, *>?,
        trailing: Function2<*, *, *>?,
        leading: Function2<*, *, *>?,
        subtitle: String?,
        style: TitledCardStyle?,
        flags: Int
    ) : this(title, subtitle, leading, style, content, trailing, 2)

    /**
     * Fixes kind 9 and swaps the first two arguments, so text lands in slot0 and onClick in slot1,
     * as branch 9 reads them.
     */
    constructor(
        onClick: Function0<*>?,
        text: String?,
        modifier: Modifier?,
        icon: ImageVector?,
        recipe: RecipeBase?,
        interactionSource: ux7?,
        flags: Int
    ) : this(text, onClick, modifier, icon, recipe, interactionSource, 9)

    /**
     * Fixes kind 3: the three ContentLambda values and onDismiss take slot0 to slot3, content
     * moves to slot4 and state to slot5.
     */
    constructor(
        content: Function2<*, *, *>?,
        first: ContentLambda?,
        second: ContentLambda?,
        third: ContentLambda?,
        onDismiss: Function0<*>?,
        state: androidx.compose.material3.u1?,
        flags: Int
    ) : this(first, second, third, onDismiss, content, state, 3)

    /**
     * Returns Unit in every branch but 6, which returns whatever dashboardContent returns; kinds
     * 0, 6 and 7 use the incoming changed value, and the rest pass
     * ComposeHelpers.updateChangedFlags instead.
     */
    override fun invoke(composer: Composer, changed: Int): Any? {
        // A kind outside 0 to 13 is not rejected; it falls to the else branch and calls
        // weekCalendarTab.
        when (kind) {
            0 -> {
                val recipeId = slot0 as String
                val title = slot1 as String?
                val onClick = slot4 as Function2<*, *, *>
                val imageUrl = slot2 as String
                val profileImageUrl = slot3 as String?
                val onIconClick = slot5 as Function2<*, *, *>
                // Kind 0 requires the SlotComposer implementation; any other Composer throws
                // ClassCastException here.
                val composerImpl = composer as SlotComposer
                // The second argument is false only when the low two bits of changed equal 2, so
                // changed = 2 lets the composer skip, while changed = 3 or 1 forces the body to
                // run.
                val shouldRun = composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)
                val applier = composerImpl.applier
                if (shouldRun) {
                    // The corner radius comes from the radius_r dimension, and clip is the first
                    // link in the modifier chain.
                    val shape = RoundedShapes.rounded(DimensionResources.dimensionResource(composerImpl, R.dimen.radius_r))
                    val base = EmptyModifier.INSTANCE
                    val clipped = Modifiers.clip(base, shape)
                    // Uses or rather than ||, so all three changed() calls run on every pass and
                    // the composer reads its slots in the same order each time; a short-circuit
                    // would misalign later slot reads.
                    val clickChanged = composerImpl.changed(recipeId) or composerImpl.changed(title) or
                        composerImpl.changed(onClick)
                    // The tile action is rebuilt only when recipeId, title or onClick changed, or
                    // on first composition when the slot still holds EMPTY; otherwise the stored
                    // instance is reused, so the click lambda keeps its identity.
                    var tileAction = composerImpl.rememberedValue()
                    val empty = ComposerConstants.EMPTY
                    if (clickChanged || tileAction === empty) {
                        tileAction = RecipeTileAction(recipeId, title, onClick, 0)
                        composerImpl.updateRememberedValue(tileAction)
                    }
                    val onTileClick = tileAction as Function0<Unit>
                    // Click handling without a ripple indication
                    val interactionSource = composerImpl.rememberedValue()
                    // If no interaction source is stored yet, one is created through
                    // InteractionSourceFactory; the resulting chain is clip, then the click
                    // wrapper with onTileClick, then full width at fraction 1.0, then the fixed
                    // tileHeight.
                    val tileModifier = SizeModifiers.height(
                        SizeModifiers.fillWidth(
                            androidx.compose.foundation.b.a(
                                clipped,
                                (if (interactionSource === empty) InteractionSourceFactory.create(composerImpl)
                                else interactionSource) as ux7,
                                null, true, null, onTileClick
                            ), 1.0f
                        ), RecipeTileDefaults.tileHeight
                    )
                    // topStart is used both for the box content alignment and for placing the
                    // profile image.
                    val topStart = Alignment.topStart
                    val boxPolicy = androidx.compose.foundation.layout.b.d(topStart, false)
                    val keyHash = composerImpl.compositeKeyHash.hashCode()
                    val locals = composerImpl.currentLocals()
                    val boxModifier = androidx.compose.ui.a.c(composerImpl, tileModifier)
                    val nodeFactory = androidx.compose.ui.node.b.b
                    // The applier is checked before any node is started, so a missing applier
                    // stops composition before the slot table changes.
                    if (applier == null) {
                        ComposeErrors.invalidApplier()
                    }
                    // While inserting, a new node is created from nodeFactory; on recomposition
                    // the existing node is reused, and the two end(true) calls at the close of the
                    // branch finish this box and the inner row.
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.b.f_2
                    NodeUpdater.set(composerImpl, boxPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.b.e
                    NodeUpdater.set(composerImpl, locals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.b.g
                    // The composite key hash is written for a new node, or when the remembered
                    // value no longer equals keyHash.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        CompositeKeys.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.b.d
                    NodeUpdater.set(composerImpl, boxModifier, setModifier)
                    // The image fills the whole tile and uses the crop scale, with an empty
                    // content description.
                    val imageModifier = TestTags.testTag(base, "recipeImage")
                    val fillSize = SizeModifiers.FILL_SIZE
                    val fullImageModifier = imageModifier.then(fillSize)
                    val imageScale = ImageScales.cropScale
                    AsyncImages.asyncImage(imageUrl, fullImageModifier, "", imageScale, null, null, composerImpl, 3504, 48)
                    val overlayModifier = TestTags.testTag(base, "recipeTileOverlay").then(fillSize)
                    val brushes = FillBrush.Companion
                    val overlayColors = listOf(
                        Color(Color.TRANSPARENT),
                        Color(RecipeTileDefaults.overlayColor)
                    )
                    // The overlay follows the image, so in the box it is drawn on top of it: a
                    // vertical gradient from transparent down to overlayColor behind the title
                    // row.
                    androidx.compose.foundation.layout.b.a(
                        Backgrounds.background(
                            overlayModifier,
                            FillBrush.Factory.verticalGradient(brushes, overlayColors, 0.0f, 14), null, 6
                        ), composerImpl, 6
                    )
                    val boxScope = TileBoxScope.INSTANCE
                    if (profileImageUrl != null) {
                        // The two branches use different replace-group keys, so a switch between
                        // having and lacking a profile image replaces that part of the slot table
                        // instead of reusing it; the empty group in the else branch keeps the
                        // single end(false) balanced.
                        composerImpl.startReplaceGroup(1702846946)
                        val profileModifier = SizeModifiers.size(
                            Modifiers.paddingWithDefaults(
                                TestTags.testTag(base, "profileImage"),
                                DimensionResources.dimensionResource(composerImpl, R.dimen.spacing_1s),
                                DimensionResources.dimensionResource(composerImpl, R.dimen.spacing_1s), 0.0f, 0.0f, 12
                            ),
                            DimensionResources.dimensionResource(composerImpl, R.dimen.size_16x16)
                        )
                        val circle = RoundedShapes.circle
                        // The shadow is applied before the circle clip, and the clipped result
                        // then gets a 1-unit border in borderDefaultOnColor, aligned to topStart
                        // inside the box.
                        val shadowedProfile = Modifiers.clip(
                            ComposeHelpers.shadow(profileModifier, circle, ShadowLevel.DROP_SHADOW_3, 0L, null, composerImpl, 384, 12),
                            circle
                        )
                        AsyncImages.asyncImage(
                            profileImageUrl,
                            boxScope.align(
                                Borders.border(
                                    shadowedProfile, 1,
                                    ColorResources.colorResource(composerImpl, R.color.borderDefaultOnColor), circle
                                ), topStart
                            ), "", imageScale,
                            null, null, composerImpl, 3456, 48
                        )
                    } else {
                        composerImpl.startReplaceGroup(1698910535)
                    }
                    composerImpl.end(false)
                    val rowArrangement = Arrangement.rowArrangement
                    val verticalAlignment = Alignment.centerVertically
                    // The row is pinned to bottomStart of the box, fills its width and takes its
                    // padding from the spacing_1s and spacing_0_5s dimensions.
                    val rowModifier = Modifiers.paddingWithDefaults(
                        SizeModifiers.fillWidth(boxScope.align(base, Alignment.bottomStart), 1.0f),
                        DimensionResources.dimensionResource(composerImpl, R.dimen.spacing_1s), 0.0f,
                        DimensionResources.dimensionResource(composerImpl, R.dimen.spacing_0_5s),
                        DimensionResources.dimensionResource(composerImpl, R.dimen.spacing_1s), 2
                    )
                    val rowPolicy = RowPolicies.rowMeasurePolicy(rowArrangement, verticalAlignment, composerImpl, 54)
                    val rowKeyHash = composerImpl.compositeKeyHash.hashCode()
                    val rowLocals = composerImpl.currentLocals()
                    val rowNodeModifier = androidx.compose.ui.a.c(composerImpl, rowModifier)
                    // The row node follows the same create-or-reuse and update sequence as the
                    // box, reusing the same factory and setters.
                    composerImpl.startNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    NodeUpdater.set(composerImpl, rowPolicy, setMeasurePolicy)
                    NodeUpdater.set(composerImpl, rowLocals, setLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        CompositeKeys.setCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(composerImpl, rowNodeModifier, setModifier)
                    // A null title shows as an empty string rather than being skipped.
                    val text = title ?: ""
                    val textStyle = AppTheme.typography(composerImpl).recipeTitle
                    val fontWeight = FontWeights.titleWeight
                    val textColor = ColorTheme.current(composerImpl).content.onImage
                    val overflow = TextOverflows.ELLIPSIS
                    // With weight 1.0f the check always passes, and coerceAtMost(Float.MAX_VALUE)
                    // leaves 1.0, so the title takes the row width left over after the icon
                    // button.
                    if (!(1.0f > 0.0)) {
                        Requirements.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    TextComposables.text(
                        TestTags.testTag(RowWeight(1.0f.coerceAtMost(Float.MAX_VALUE), true), "recipeTileText"), text,
                        null, textStyle, textColor, 2, 0, fontWeight, 0L, null, overflow, false, null, false, composerImpl,
                        100859904, 3072, 122564
                    )
                    val iconModifier = SizeModifiers.size(
                        TestTags.testTag(base, "recipeIconButton"),
                        DimensionResources.dimensionResource(composerImpl, R.dimen.size_24x24)
                    )
                    // Same remember pattern as the tile click: the icon action is rebuilt when
                    // onIconClick, recipeId or title changes, with the trailing 1 instead of 0
                    // passed to RecipeTileAction.
                    val iconChanged = composerImpl.changed(onIconClick) or composerImpl.changed(recipeId) or
                        composerImpl.changed(title)
                    var iconAction = composerImpl.rememberedValue()
                    if (iconChanged || iconAction === empty) {
                        iconAction = RecipeTileAction(onIconClick, recipeId, title, 1)
                        composerImpl.updateRememberedValue(iconAction)
                    }
                    val onIconTap = iconAction as Function0<Unit>
                    TileIconButton(onIconTap, iconModifier, false, null, null, RecipeTileIcons.iconContent, composerImpl, 1572864, 60)
                    // The first end(true) closes the row node and the second closes the box node,
                    // in the reverse of the order they were started.
                    composerImpl.end(true)
                    composerImpl.end(true)
                } else {
                    // When execution is not needed, skipToGroupEnd keeps the previously emitted
                    // tile unchanged.
                    composerImpl.skipToGroupEnd()
                }
            }
            1 -> {
                val items = slot0 as List<*>
                val content = slot4 as Function2<*, *, *>
                val onFirstAction = slot1 as Function0<*>
                val modifier = slot2 as Modifier
                val onSecondAction = slot3 as Function0<*>
                val style = slot5 as ListPanelStyle
                // Restart path: the captured values are passed straight back into listPanel with
                // fresh flags from updateChangedFlags(1) instead of the incoming changed value.
                ListPanels.listPanel(items, content, onFirstAction, modifier, onSecondAction, style, composer, ComposeHelpers.updateChangedFlags(1))
            }
            2 -> {
                val title = slot0 as String
                val content = slot4 as Function2<*, *, *>
                val trailing = slot5 as Function2<*, *, *>
                val leading = slot2 as Function2<*, *, *>
                val subtitle = slot1 as String
                val style = slot3 as TitledCardStyle
                TitledCards.titledCard(title, content, trailing, leading, subtitle, style, composer, ComposeHelpers.updateChangedFlags(1))
            }
            3 -> {
                val content = slot4 as Function2<*, *, *>
                val first = slot0 as ContentLambda
                val second = slot1 as ContentLambda
                val third = slot2 as ContentLambda
                val onDismiss = slot3 as Function0<*>
                val state = slot5 as androidx.compose.material3.u1
                // The material3 call receives the content lambda first, then the three
                // ContentLambda slots, onDismiss and the state from slot5.
                androidx.compose.material3.l.a(content, first, second, third, onDismiss, state, composer, ComposeHelpers.updateChangedFlags(3505))
            }
            4 -> {
                val onBack = slot0 as Function0<*>
                val content = slot4 as Function2<*, *, *>
                val onAction = slot1 as Function1<*, *>
                val modifier = slot2 as Modifier
                val state = slot3 as CookingCenterState
                val actions = slot5 as CookingCenterActions
                CookingCenterKt.cookingCenter(onBack, content, onAction, modifier, state, actions, composer, ComposeHelpers.updateChangedFlags(1))
            }
            5 -> {
                val weekState = slot0 as MyWeekState
                val onDaySelected = slot1 as Function1<*, *>
                val dayContent = slot2 as Function3<*, *, *, *>
                val onAction = slot3 as Function1<*, *>
                val modifier = slot4 as Modifier
                val style = slot5 as DailyPlanStyle
                DailyPlanComposables.dailyPlan(weekState, onDaySelected, dayContent, onAction, modifier, style, composer, ComposeHelpers.updateChangedFlags(1))
            }
            // The only branch that returns its result and passes changed through unchanged.
            6 -> return DashboardScreenKt.dashboardContent(
                slot0 as GoalsDashboardState, slot1 as CookingInsightsUiState, slot2 as Function1<*, *>,
                slot3 as Function0<*>, slot4 as Function1<*, *>, slot5 as ActiveTacticsUiState, composer, changed
            )
            7 -> {
                val menuState = slot0 as MenuState
                val menuController = slot1 as MenuController
                val scrollState = slot2 as MenuScrollState
                val boxScope = slot3 as DropdownBoxScope
                val modifier = slot4 as Modifier
                val content = slot5 as Function3<*, *, *, *>
                val composerImpl = composer as SlotComposer
                // Same skip check as kind 0; the exposedDropdownSize modifier is built inside the
                // captured boxScope, so it depends on that scope's anchor.
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    DropdownMenus.menu(
                        menuState, menuController, scrollState,
                        with(boxScope) { modifier.exposedDropdownSize() }, content, composerImpl, 48
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            8 -> {
                val text = slot0 as String
                val modifier = slot3 as Modifier
                val style = slot4 as InfoTileStyle
                val subtitle = slot1 as String
                val imageUrl = slot2 as String
                val onClick = slot5 as Function0<*>
                // The restart call rebuilds infoTile from slots in the order its constructor
                // stored them.
                InfoTiles.infoTile(text, modifier, style, subtitle, imageUrl, onClick, composer, ComposeHelpers.updateChangedFlags(49))
            }
            9 -> {
                val onClick = slot1 as Function0<*>
                val text = slot0 as String
                val modifier = slot2 as Modifier
                val icon = slot3 as ImageVector
                val recipe = slot4 as RecipeBase
                val interactionSource = slot5 as ux7
                CollapsibleDescription(onClick, text, modifier, icon, recipe, interactionSource, composer, ComposeHelpers.updateChangedFlags(1))
            }
            10 -> {
                val onFirstClick = slot0 as Function0<*>
                val onSecondClick = slot1 as Function0<*>
                val onFirstAction = slot2 as Function1<*, *>
                val onSecondAction = slot3 as Function1<*, *>
                val modifier = slot4 as Modifier
                val state = slot5 as ProfileState
                MainProfileScreenKt.mainProfile(onFirstClick, onSecondClick, onFirstAction, onSecondAction, modifier, state, composer, ComposeHelpers.updateChangedFlags(1))
            }
            11 -> {
                val onFirstAction = slot0 as Function1<*, *>
                val onFirstClick = slot1 as Function0<*>
                val onSecondClick = slot2 as Function0<*>
                val onThirdClick = slot3 as Function0<*>
                val onSecondAction = slot4 as Function1<*, *>
                val modifier = slot5 as Modifier
                MyRecipesComposables.myRecipes(onFirstAction, onFirstClick, onSecondClick, onThirdClick, onSecondAction, modifier, composer, ComposeHelpers.updateChangedFlags(1))
            }
            12 -> {
                val onFirstClick = slot0 as Function0<*>
                val onSecondClick = slot1 as Function0<*>
                val onThirdClick = slot2 as Function0<*>
                val onFourthClick = slot3 as Function0<*>
                val modifier = slot4 as Modifier
                val state = slot5 as PermissionSetupState
                PermissionSetupScreenKt.permissionSetup(onFirstClick, onSecondClick, onThirdClick, onFourthClick, modifier, state, composer, ComposeHelpers.updateChangedFlags(1))
            }
            13 -> {
                val sheetState = slot0 as androidx.compose.material3.u1
                // options must be an ArrayList; any other List implementation throws
                // ClassCastException here.
                val options = slot1 as ArrayList<*>
                val onFirstAction = slot2 as Function1<*, *>
                val onSecondAction = slot3 as Function1<*, *>
                val onFirstClick = slot4 as Function0<*>
                val onSecondClick = slot5 as Function0<*>
                OptionSheets.optionSheet(sheetState, options, onFirstAction, onSecondAction, onFirstClick, onSecondClick, composer, ComposeHelpers.updateChangedFlags(1))
            }
            else -> {
                // Reached for kind 14 and for any other unmatched kind, calling weekCalendarTab
                // with the captured slots in argument order.
                val calendarState = slot0 as WeekCalendarState
                val weekState = slot1 as MyWeekState
                val dayContent = slot2 as Function3<*, *, *, *>
                val onAction = slot3 as Function1<*, *>
                val modifier = slot4 as Modifier
                val style = slot5 as WeekCalendarStyle
                WeekCalendarTabKt.weekCalendarTab(calendarState, weekState, dayContent, onAction, modifier, style, composer, ComposeHelpers.updateChangedFlags(1))
            }
        }
        // Every branch except kind 6 falls through to this Unit return.
        return Unit
    }
}
