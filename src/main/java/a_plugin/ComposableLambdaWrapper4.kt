/*
 * Packs many small callbacks into one Function2 class. Each instance holds a case index and two
 * captured values, and invoke picks a branch by that index, casts the captures and the two call
 * arguments to that branch's types, and runs it. Most branches are composable bodies that take a
 * Composer and a changed-bits Int: they either forward to a screen function or emit layout nodes
 * and text directly, and they call skipToGroupEnd when shouldExecute returns false. A few branches
 * are plain callbacks, such as view binding, image loading, slot cleanup and plan selection, whose
 * two arguments are ordinary values. Case 4 creates a case-5 instance of this same class as the
 * content of its subcomposed slot, so those two branches work as a pair. If a capture or argument
 * has the wrong type for the chosen index, the cast throws ClassCastException.
 */
package a_plugin

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.evromex.android.customerrecipes.presentation.CustomerRecipeCreationActivity
import com.evromex.android.foundation.presentation.cookingcenter.CookingCenterActivity
import com.evromex.android.foundation.presentation.cookingcenter.CookingCenterComposables
import com.evromex.android.foundation.presentation.served.ServedAdapter
import com.evromex.android.myrecipes.presentation.collection.collections.CollectionListFragment
import com.evromex.android.myrecipes.presentation.sort.SortCollectionActionSheetLayout
import com.evromex.android.profile.presentation.changepassword.ChangePasswordComposables
import com.garrorio.evromex.R
import com.garrorio.mobile.core.internal.plugins.devsettings.DevSettingsComposables
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStep
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.nextStepCardContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.AdditionalPhotoInformationViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.screenContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.topBarContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachdetail.ApproachDetailUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachdetail.invokeContentColumnBody
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.AdjustTargetWeightViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.AdjustWeightContent
import java.time.LocalDate
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.ranges.coerceAtMost
import kotlin.reflect.KFunction
import kotlin.text.isBlank

/**
 * Each instance stands for one callback. caseIndex picks the branch in invoke, and capturedValue
 * and capturedOther are the two values that branch closes over. Both are held untyped and are cast
 * only when invoke runs. Indexes 0 to 28 each have their own branch, and every other value,
 * negatives included, runs the final branch.
 */
class ComposableLambdaWrapper4(
    val caseIndex: Int,
    val capturedValue: Any?,
    val capturedOther: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds the case-1 instance. The parameters arrive as state first and view model second, and
     * they are stored into capturedOther and capturedValue, which is the order case 1 reads them
     * back in.
     */
    constructor(capturedOther: ComposeState2, capturedValue: AdditionalPhotoInformationViewModel) : this(1, capturedValue, capturedOther)

    /**
     * The flags argument is accepted and dropped; only the index and the two captures are kept.
     */
    constructor(capturedValue: Any?, capturedOther: Any?, flags: Int, caseIndex: Int) : this(caseIndex, capturedValue, capturedOther)

    /**
     * p1 and p2 are the call-site arguments. For composable branches they are the Composer and the
     * changed-bits Int; for the other branches they are the values that branch's callback
     * receives.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val cml = ComposeModifier.Companion
        val emptySlot = SlotDefaults.empty
        @Suppress("UNCHECKED_CAST")
        val _o_ = capturedValue; val _wrap_ = capturedOther
        val _arg0_ = p1; val _arg1_ = p2
        return when (caseIndex) {
            // Cases 0 to 3 only cast and forward to an existing composable, passing the caller's
            // changed Int through unchanged.
            0 -> (_o_ as AdditionalPhotoInformationViewModel).topBarContent(_wrap_ as Function0<Unit>, _arg0_ as Composer, _arg1_ as Int)
            1 -> screenContent(_wrap_ as ComposeState2, _o_ as AdditionalPhotoInformationViewModel, _arg0_ as Composer, _arg1_ as Int)

            2 -> (_o_ as AdjustTargetWeightViewModel).AdjustWeightContent(_wrap_ as ComposeState2, _arg0_ as Composer, _arg1_ as Int)
            3 -> (_o_ as ApproachDetailCallbacks).invokeContentColumnBody(_wrap_ as ApproachDetailUiState, _arg0_ as Composer, _arg1_ as Int)
            // Measure-time entry of a subcomposed layout: p1 is the subcompose scope and p2
            // carries the constraints. A ConstraintsScope built from constraints.value is captured
            // by a new case-5 instance, which becomes the slot's content. The slot is subcomposed
            // under the constant key Unit on each call, and the resulting measurables go to
            // layout.measure with the same constraints value.
            4 -> {
                val layout = _o_ as Layout7
                val content = _wrap_ as Function3<Any?, Any?, Any?, Any?>
                val scope = _arg0_ as SubcomposeScope
                val constraints = _arg1_ as ComposeConstructor
                val constraintsScope = ConstraintsScope(scope, constraints.value, null)
                val unit = Unit
                val slotContent = ComposableLambdaWrapper4(5, content, constraintsScope)
                layout.measure_3p2s80s(
                    scope,
                    scope.subcompose(unit, ComposableLambda2(-431986394, true, slotContent)),
                    constraints.value,
                )
            }
            // Slot body created by case 4. It calls the captured three-argument content with the
            // ConstraintsScope, the composer and 0 as changed bits. The skip test gets the low bit
            // and whether the two low bits differ from 2. For example, changed = 2 gives (0,
            // false), and when shouldExecute then returns false the body is skipped. changed = 3
            // gives (1, true).
            5 -> {
                val content = _o_ as Function3<Any?, Any?, Any?, Any?>
                val constraintsScope = _wrap_ as ConstraintsScope
                val composer = _arg0_ as Composer
                val changed = _arg1_ as Int
                val impl = composer as RuntimeComposer
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val marker = ComposeDefaults.marker
                    content.invoke(constraintsScope, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // Cases 6, 12, 14, 16, 21, 26 to 28 and the final branch ignore p2 and pass
            // ChangedBits.update with a fixed number in its place.
            6 -> { ChangePasswordComposables.MessageText(_o_ as String, _wrap_ as Modifier, _arg0_ as Composer, ChangedBits.update(1)); Unit }
            // Action-sheet binder: p1 is the sort layout and p2 the sheet. The layout is bound to
            // the captured sort preference before the save listener is set. The listener keeps
            // both the captured fragment and the sheet passed in this call.
            7 -> {
                val sortPreference = _o_ as SortPreference
                val fragment = _wrap_ as CollectionListFragment
                val layout = _arg0_ as SortCollectionActionSheetLayout
                val actionSheet = _arg1_ as ActionSheet
                val stable = CollectionListFragment.stable
                layout.bind(sortPreference)
                layout.setOnSaveSortCollectionPreference(ActionLambda(20, fragment, actionSheet))
                Unit
            }
            8 -> CombinedContext.a(_o_ as Array<CoroutineContext>, _wrap_ as Ref.IntRef, _arg0_ as Unit, _arg1_ as CoroutineContext.Element)
            // A full-width Row with symmetric padding of 12 and 10, start-arranged and vertically
            // centred. It holds a Column with weight 1.0 showing the header title, an 8-wide
            // spacer, and a details Row spaced by 6. The details Row shows the tags, the details
            // and, only when onClick is non-null, a trailing glyph in the secondary text colour.
            9 -> {
                val state = _o_ as CookingActivitiesState
                val onClick = _wrap_ as Function0<Any?>?
                val composer = _arg0_ as Composer
                val changed = _arg1_ as Int
                val impl = composer as RuntimeComposer
                val shouldRender = impl.shouldExecute(changed and 1, (changed and 3) != 2)
                // The applier is read before the skip test but checked only on the rendering path.
                // A null applier is reported through ComposeErrors.invalidApplier, and then
                // NullPointerException is thrown before any node is started.
                val applier = impl.applier
                if (shouldRender) {
                    val marker = ComposeDefaults.marker
                    val modifier = SizeModifiers.fillMaxWidth(cml, 1.0f)
                    val baseDp = DpValues.base
                    val paddedModifier = ModifierExtensions.paddingSymmetric(modifier, 12, 10)
                    val arrangement = Arrangement.start
                    val verticalAlignment = Alignment.centerVertically
                    val rowPolicy = RowPolicies.rowMeasurePolicy(arrangement, verticalAlignment, impl, 54)
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val localMap = impl.currentCompositionLocalMap()
                    val rowModifier = androidx.compose.ui.a.c(impl, paddedModifier)
                    val factory = androidx.compose.ui.node.b.b
                    if (applier == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    // Every node here follows the same order. startReusableNode comes first, then
                    // createNode while inserting or useNode when an existing node is reused. Then
                    // come the measure policy, local map, key hash with its apply callback, and
                    // modifier setters. Each node is closed later by end(true).
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.b.f_2
                    Updater.set(impl, rowPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.b.e
                    Updater.set(impl, localMap, setLocalMap)
                    val boxedKeyHash: Int? = keyHash
                    val setKeyHash = androidx.compose.ui.node.b.g
                    Updater.setKeyHash(impl, boxedKeyHash, setKeyHash)
                    val applyCallback = androidx.compose.ui.node.b.h
                    Updater.apply(impl, applyCallback)
                    val setModifier = androidx.compose.ui.node.b.d
                    Updater.set(impl, rowModifier, setModifier)
                    // The weight 1.0 passes the above-zero check, and
                    // coerceAtMost(Float.MAX_VALUE) leaves it at 1.0, so the Column gets weight
                    // 1.0 inside the outer Row.
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    val weight = LayoutWeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    // The title Column is start-aligned with 3 between children, and it is built
                    // with the same node sequence as the outer Row, reusing the same factory and
                    // setters.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.spacedBy(3), Alignment.start, impl, 6)
                    val columnKeyHash = impl.compoundKeyHash.hashCode()
                    val columnLocalMap = impl.currentCompositionLocalMap()
                    val columnModifier = androidx.compose.ui.a.c(impl, weight)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater.set(impl, columnPolicy, setMeasurePolicy)
                    Updater.set(impl, columnLocalMap, setLocalMap)
                    NodeUpdates.setKeyHashAndApply(columnKeyHash, impl, setKeyHash, impl, applyCallback)
                    Updater.set(impl, columnModifier, setModifier)
                    // The title style is the headline from the typography read out of the
                    // composition, drawn with the strong font weight.
                    val title = state.header.title
                    val typographyLocal = TypographyLocals.localTypography
                    val titleStyle: TextStyle = (impl.consume(typographyLocal) as AppTypography).headline
                    BasicTexts.text(title, null, 0L, 0L, FontWeights.strong, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, impl, 1572864, 0,
                        131006)
                    // end(true) closes the Column node here, so the spacer and the details Row
                    // that follow become siblings of the Column inside the outer Row.
                    impl.end(true)
                    Spacers.spacer(impl, SizeModifiers.width(cml, 8))
                    val detailsPolicy = RowPolicies.rowMeasurePolicy(Arrangement.spacedBy(6), verticalAlignment, impl, 54)
                    val detailsKeyHash = impl.compoundKeyHash.hashCode()
                    val detailsLocalMap = impl.currentCompositionLocalMap()
                    val detailsModifier = androidx.compose.ui.a.c(impl, cml)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater.set(impl, detailsPolicy, setMeasurePolicy)
                    Updater.set(impl, detailsLocalMap, setLocalMap)
                    NodeUpdates.setKeyHashAndApply(detailsKeyHash, impl, setKeyHash, impl, applyCallback)
                    Updater.set(impl, detailsModifier, setModifier)
                    CookingActivityRows.TagsRow(state.tags, impl, 0)
                    CookingActivityRows.DetailsRow(state.details, impl, 0)
                    // The two branches open replace groups with different keys, so a change of
                    // onClick between null and non-null replaces the group's content instead of
                    // reusing it. The shared end(false) that follows closes whichever group was
                    // opened.
                    if (onClick != null) {
                        impl.startReplaceGroup(-1988400541)
                        val arrowStyle: TextStyle = (impl.consume(typographyLocal) as AppTypography).body
                        BasicTexts.text("\u203a", null, (impl.consume(ColorLocals.localColors) as AppColors).secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, arrowStyle, impl, 6, 0, 131066)
                    } else {
                        impl.startReplaceGroup(-2002616428)
                    }
                    // Closes, in order, the replace group, the details Row node and the outer Row
                    // node, the reverse of the order they were opened.
                    impl.end(false)
                    impl.end(true)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // Forwards to the holder's content, which is read from capturedValue. It passes
            // capturedOther as the content's first argument and 0 as its changed bits.
            10 -> {
                val holder = _o_ as ContentHolder
                val composer = _arg0_ as Composer
                val changed = _arg1_ as Int
                val impl = composer as RuntimeComposer
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val marker = ComposeDefaults.marker
                    holder.content.invoke(_wrap_, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // Slot-removal visitor: p1 is the slot index and p2 the value held there. A
            // NodeLifecycleCallback is queued on state.deactivations without clearing its slot. A
            // ReusableObserver is left as it is. A RememberHolder has its slot cleared and is
            // passed to state.forget. A ScopeImpl has its slot cleared and is released. Any other
            // value is ignored. Because the checks run in this order, a value that is also a
            // RememberHolder but is a NodeLifecycleCallback only goes to deactivations.
            11 -> {
                val state = _o_ as OperationState
                val writer = _wrap_ as OperationWriter
                val slotIndex = _arg0_ as Int
                if (_arg1_ is NodeLifecycleCallback) {
                    state.deactivations.add(_arg1_)
                } else if (_arg1_ !is ReusableObserver) {
                    if (_arg1_ is RememberHolder) {
                        SlotOps.clearAt(writer, slotIndex, _arg1_)
                        state.forget(_arg1_)
                    } else if (_arg1_ is ScopeImpl) {
                        SlotOps.clearAt(writer, slotIndex, _arg1_)
                        _arg1_.release()
                    }
                }
                Unit
            }
            12 -> { (_o_ as SectionRenderer).Content(_wrap_ as SectionModel, _arg0_ as Composer, ChangedBits.update(1)); Unit }
            // Image-load callback: p1 is the loaded drawable and p2 the transition, which this
            // branch does not read. The drawable is set on the captured ImageView before
            // onImageLoaded runs, so that hook runs after the image is in place. A null hook is
            // skipped.
            13 -> {
                val view = _o_ as ImageView
                val holder = _wrap_ as ServedAdapter.BaseViewHolder
                val drawable = _arg0_ as Drawable
                val transition = _arg1_ as TransitionInfo?
                val stable = ServedAdapter.BaseViewHolder.stable
                view.setImageDrawable(drawable)
                holder.onImageLoaded?.invoke()
                Unit
            }
            14 -> { WebViewComposables.PluginContent(_o_ as WebViewPluginConfig, _wrap_ as Modifier, _arg0_ as Composer, ChangedBits.update(49)); Unit }
            // Shows the activity card for the captured UI state, passes the captured change
            // callback along, and sends no modifier and 0 changed bits.
            15 -> {
                val uiState = _o_ as CookingActivityUiState
                val onChange = _wrap_ as Function1<Any?, Any?>
                val composer = _arg0_ as Composer
                val changed = _arg1_ as Int
                val impl = composer as RuntimeComposer
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val marker = ComposeDefaults.marker
                    CookingActivityComposables.ActivityCard(uiState, onChange, null, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            16 -> { DetailInfoParser.Title(_o_ as CookingActivityUiState, _wrap_ as Modifier, _arg0_ as Composer, ChangedBits.update(9)); Unit }
            // Three callbacks are cached in remembered slots. Each is rebuilt when changedInstance
            // reports a different activity or when the slot still holds the empty marker;
            // otherwise CookingCenterScreen receives the instances from earlier passes. The reads
            // always run in the same order, back then command then action, so each slot holds the
            // same kind of callback on every pass.
            17 -> {
                val activity = _o_ as CookingCenterActivity
                val detailInfo = _wrap_ as CookingCenterCommandDetailInfo
                val composer = _arg0_ as Composer
                val changed = _arg1_ as Int
                val stable = CookingCenterActivity.stable
                val impl = composer as RuntimeComposer
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val marker = ComposeDefaults.marker
                    val backChanged = impl.changedInstance(activity)
                    var onBack = impl.rememberedValue()
                    if (backChanged || onBack === emptySlot) {
                        onBack = ActivityCallback(activity, 2)
                        impl.updateRememberedValue(onBack)
                    }
                    // The cached back callback is cast first to KFunction and then to Function0. A
                    // value that is not both throws ClassCastException here.
                    val backFunction = (onBack as KFunction<*>) as Function0<Any?>
                    val commandChanged = impl.changedInstance(activity)
                    var onCommand = impl.rememberedValue()
                    if (commandChanged || onCommand === emptySlot) {
                        onCommand = BoundLambda(activity, 16)
                        impl.updateRememberedValue(onCommand)
                    }
                    val commandFunction = onCommand as Function2<Any?, Any?, Any?>
                    val actionChanged = impl.changedInstance(activity)
                    var onAction = impl.rememberedValue()
                    if (actionChanged || onAction === emptySlot) {
                        onAction = ActivityAction(activity, 2)
                        impl.updateRememberedValue(onAction)
                    }
                    // The two null arguments are passed as they are, detailInfo comes from
                    // capturedOther, and the changed bits are 0.
                    CookingCenterComposables.CookingCenterScreen(backFunction, commandFunction,
                        onAction as Function1<Any?, Any?>, null, null, detailInfo, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }

            // Title slot with three outcomes, each in its own replace group: a non-blank
            // titleText, otherwise a titleImage, otherwise the fallback DetailInfoParser.Title.
            // For example, titleText = "  " is blank and counts as null, so a set titleImage is
            // shown instead, while titleText = "Soup" is shown as text.
            18 -> {
                val uiState = _o_ as CookingActivityUiState; val r = uiState.titleText
                val stateFlow = _wrap_ as LiveStateFlow
                val composer = _arg0_ as Composer
                val changed = _arg1_ as Int
                val impl = composer as RuntimeComposer
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val marker = ComposeDefaults.marker
                    if ((if (r != null && !r.isBlank()) r else null) != null) {
                        impl.startReplaceGroup(-272681695)
                        val text = if (r != null && !r.isBlank()) r else null
                        val style: TextStyle = ThemeAccessor.typography(impl).headline6
                        val overflow = TextOverflows.ellipsis
                        // titleColor is looked up through the composer. When it is null, the theme
                        // primary colour is read inside its own replace group. The non-null branch
                        // opens a group with a different key and closes it at once before taking
                        // the given colour.
                        val titleColor = uiState.titleColor(impl)
                        val color: Long
                        if (titleColor == null) {
                            impl.startReplaceGroup(822497845)
                            color = ThemeColors.colors(impl).primary.value
                            impl.end(false)
                        } else {
                            impl.startReplaceGroup(822495706)
                            impl.end(false)
                            color = titleColor.value
                        }
                        if (!(1.0f > 0.0)) {
                            Preconditions.fail("invalid weight; must be greater than zero")
                        }
                        // The text takes weight 1.0 with only end padding of the spacing_0_75s
                        // dimension, in the headline6 style, and truncates with an ellipsis.
                        TextComposables.StyledText(
                            ModifierExtensions.paddingDefault(LayoutWeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), false), 0.0f, 0.0f,
                                DateFormatter2.dimension(impl, R.dimen.spacing_0_75s), 0.0f, 11), text, null, style, color,
                            1, 0, null, 0L, null, overflow, false, null, false, impl, 196608, 3072, 122820)
                        impl.end(false)
                    } else if (uiState.titleImage != null) {
                        impl.startReplaceGroup(-272076575)
                        val style: TextStyle = ThemeAccessor.typography(impl).headline6
                        val endPadding = DateFormatter2.dimension(impl, R.dimen.spacing_0_75s)
                        val modifier = ModifierExtensions.paddingDefault(cml, 0.0f, 0.0f, endPadding, 0.0f, 11)
                        // The click callback is remembered with no changed check. It is built only
                        // while the slot is empty, from the stateFlow seen on that pass, and is
                        // then reused.
                        var onTitleClick = impl.rememberedValue()
                        if (onTitleClick === emptySlot) {
                            onTitleClick = StateUpdateLambda(stateFlow, 11)
                            impl.updateRememberedValue(onTitleClick)
                        }
                        TextKotlin.ImageTitle(uiState, style, R.style.Headline_H6_WithoutFontScaling_Medium, modifier,
                            null, onTitleClick as Function1<Any?, Any?>, impl, 196616, 16)
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(-271563184)
                        // The fallback gets no modifier and 8 as its changed bits.
                        DetailInfoParser.Title(uiState, null, impl, 8)
                        impl.end(false)
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }

            // A full-width Row padded 12 on all sides and vertically centred. It holds a Column
            // with weight 1.0, spaced by 2, showing the title, the description and an optional
            // subtitle. A trailing glyph follows the Column inside the same Row.
            19 -> {
                val state = _o_ as CookingActivitiesState
                val subtitle = _wrap_ as String
                val composer = _arg0_ as Composer
                val changed = _arg1_ as Int
                val impl = composer as RuntimeComposer
                val shouldRender = impl.shouldExecute(changed and 1, (changed and 3) != 2)
                val applier = impl.applier
                if (shouldRender) {
                    val marker = ComposeDefaults.marker
                    val modifier = SizeModifiers.fillMaxWidth(cml, 1.0f)
                    val baseDp = DpValues.base
                    val paddedModifier = ModifierExtensions.paddingAll(modifier, 12)
                    val arrangement = Arrangement.start
                    val rowPolicy = RowPolicies.rowMeasurePolicy(arrangement, Alignment.centerVertically, impl, 54)
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val localMap = impl.currentCompositionLocalMap()
                    val rowModifier = androidx.compose.ui.a.c(impl, paddedModifier)
                    val factory = androidx.compose.ui.node.b.b
                    if (applier == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.b.f_2
                    Updater.set(impl, rowPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.b.e
                    Updater.set(impl, localMap, setLocalMap)
                    val boxedKeyHash: Int? = keyHash
                    val setKeyHash = androidx.compose.ui.node.b.g
                    Updater.setKeyHash(impl, boxedKeyHash, setKeyHash)
                    val applyCallback = androidx.compose.ui.node.b.h
                    Updater.apply(impl, applyCallback)
                    val setModifier = androidx.compose.ui.node.b.d
                    Updater.set(impl, rowModifier, setModifier)
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    val weight = LayoutWeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.spacedBy(2), Alignment.start, impl, 6)
                    val columnKeyHash = impl.compoundKeyHash.hashCode()
                    val columnLocalMap = impl.currentCompositionLocalMap()
                    val columnModifier = androidx.compose.ui.a.c(impl, weight)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater.set(impl, columnPolicy, setMeasurePolicy)
                    Updater.set(impl, columnLocalMap, setLocalMap)
                    NodeUpdates.setKeyHashAndApply(columnKeyHash, impl, setKeyHash, impl, applyCallback)
                    Updater.set(impl, columnModifier, setModifier)
                    val title = state.header.title
                    val titleStyle: TextStyle = AppTheme.typography(impl).headline
                    BasicTexts.text(title, null, 0L, 0L, FontWeights.strong, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, impl, 1572864, 0,
                        131006)
                    // An empty description shows "(unknown)". A description made only of spaces
                    // has length above zero and is shown as it is.
                    val description = state.description
                    val descriptionText = if (description.length == 0) "(unknown)" else description
                    val captionStyle: TextStyle = AppTheme.typography(impl).caption
                    BasicTexts.text(descriptionText, null, AppTheme.colors(impl).secondaryText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, impl, 0, 0,
                        131066)
                    // The subtitle is drawn only when non-empty, in caption style at 0.65 alpha of
                    // the secondary text colour, with ellipsis overflow. The two branches use
                    // different replace-group keys.
                    if (subtitle.length > 0) {
                        impl.startReplaceGroup(1872897058)
                        val subtitleStyle: TextStyle = AppTheme.typography(impl).caption
                        val subtitleColor = Color.withAlpha(0.65f, AppTheme.colors(impl).secondaryText)
                        BasicTexts.text(subtitle, null, subtitleColor, 0L, null, 0L, null, null, 0L, TextOverflows.ellipsis, false, 1, 0, null, subtitleStyle, impl, 0, 24960,
                            110586)
                    } else {
                        impl.startReplaceGroup(1849988554)
                    }
                    // end(false) closes the subtitle group and end(true) closes the Column, so the
                    // glyph that follows sits in the outer Row after the weighted Column. The last
                    // end(true) closes that Row.
                    impl.end(false)
                    impl.end(true)
                    val arrowStyle: TextStyle = AppTheme.typography(impl).body
                    // The trailing glyph uses 0.4 alpha of the secondary text colour, fainter than
                    // the subtitle's 0.65.
                    BasicTexts.text("\u203a", null, Color.withAlpha(0.4f, AppTheme.colors(impl).secondaryText), 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, arrowStyle, impl, 6, 0, 131066)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // Shows a card built from two remembered composable lambdas under fixed keys: the
            // first renders from the status and the second wraps onClick. The other card arguments
            // are null or 0.0.
            20 -> {
                val status = _o_ as StressTestStatus; val onClick = _wrap_ as Function0<Any?>
                val composer = _arg0_ as Composer
                val changed = _arg1_ as Int
                val impl = composer as RuntimeComposer
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val marker = ComposeDefaults.marker
                    ContentCard.show(
                        TextComposables.rememberLambda(-1279096978, BoundLambda(status, 19), impl),
                        null,
                        TextComposables.rememberLambda(-1370407184, ClickLambda(10, onClick), impl),
                        null,
                        0.0f,
                        null,
                        null,
                        impl,
                        390,
                        250,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }

            21 -> { DevSettingsComposables.SettingRow(_o_ as ExperimentParams, _wrap_ as Modifier, _arg0_ as Composer, ChangedBits.update(1)); Unit }
            // Recipe input field. isUrlInvalid and showErrors are read once from the field state.
            // When labelRes is null the field is not drawn and only an empty replace group is
            // opened, so nothing else in this branch runs, the focus effect included.
            22 -> {
                val activity = _o_ as CustomerRecipeCreationActivity
                val pr = _wrap_ as RecipeFieldState
                val z = pr.isUrlInvalid
                val z2 = pr.showErrors
                val composer = _arg0_ as Composer
                val i = _arg1_ as Int
                val stable = CustomerRecipeCreationActivity.stable
                val impl = composer as RuntimeComposer

                if (impl.shouldExecute(i and 1, (i and 3) != 2)) {
                    val marker = ComposeDefaults.marker
                    val keyboardController = impl.consume(androidx.compose.ui.platform.n.p) as KeyboardController
                    val uri = activity.viewModel.inputText
                    // The focus requester is remembered once. It is handed both to the field's
                    // modifier and to the launched focus effect, so both use the same object.
                    var rememberedFocus = impl.rememberedValue()
                    if (rememberedFocus === emptySlot) {
                        rememberedFocus = androidx.compose.ui.focus.d()
                        impl.updateRememberedValue(rememberedFocus)
                    }
                    val focusRequester = rememberedFocus as androidx.compose.ui.focus.d
                    val labelRes = pr.labelRes
                    val strategy = pr.inputType
                    if (labelRes == null) {
                        impl.startReplaceGroup(718117209)
                    } else {
                        impl.startReplaceGroup(718117210)
                        val labelId = labelRes.toInt()
                        val value = uri.value as String
                        val modifier = ModifierExtensions.focusRequester(cml, focusRequester)
                        val label = StringResources.string(impl, labelId)
                        // The description resource is the char-count string only when
                        // showCharCount is set; otherwise there is no description.
                        val description = if (pr.showCharCount) R.string.tmde_recipe_notes_char_count else null
                        // Traced through the checks below: LimitedTextInput and ShortTextInput
                        // keep the 120-character limit. UrlInput, PlainTextInput and the
                        // DefaultInput instance set it to null. Any other input type throws
                        // NoWhenBranchMatchedException.
                        var maxLength: Int? = 120
                        if (strategy !is LimitedTextInput) {
                            if (strategy !is UrlInput && strategy !is PlainTextInput && strategy != DefaultInput.INSTANCE) {
                                if (strategy !is ShortTextInput) {
                                    throw NoWhenBranchMatchedException()
                                }
                            } else {
                                maxLength = null
                            }
                        }
                        // The Done action hides the keyboard through a lambda rebuilt whenever the
                        // keyboard controller changes.
                        val keyboardChanged = impl.changed(keyboardController)
                        var hideKeyboard = impl.rememberedValue()
                        if (keyboardChanged || hideKeyboard === emptySlot) {
                            hideKeyboard = KeyboardHideLambda(keyboardController, 0)
                            impl.updateRememberedValue(hideKeyboard)
                        }
                        val onDone = hideKeyboard as Function1<KeyboardActionScope, Unit>
                        val actions = KeyboardActions(onDone = onDone)
                        // isError is true only when showErrors and isUrlInvalid are both set. With
                        // showErrors false the URL flag is ignored.
                        val isError = if (z2) z else false
                        // Only the UrlInput instance can get an error message, and only when
                        // showErrors and isUrlInvalid are both true. The other four known inputs
                        // get none, and any other input throws. Here inputs are compared by
                        // instance equality, unlike the type checks used for maxLength.
                        val errorRes: Number?
                        if (strategy != PlainTextInput.INSTANCE && strategy != LimitedTextInput.INSTANCE
                            && strategy != ShortTextInput.INSTANCE && strategy != DefaultInput.INSTANCE) {
                            if (strategy != UrlInput.INSTANCE) {
                                throw NoWhenBranchMatchedException()
                            }
                            errorRes = if (z2 && z) R.string.tmde_customer_recipe_invalid_url_error else null
                        } else {
                            errorRes = null
                        }
                        val errorMessage: String?
                        if (errorRes == null) {
                            impl.startReplaceGroup(-748767905)
                            impl.end(false)
                            errorMessage = null
                        } else {
                            impl.startReplaceGroup(-748767904)
                            errorMessage = StringResources.string(impl, errorRes.toInt())
                            impl.end(false)
                        }
                        // The value-change callback is rebuilt when the activity instance changes
                        // or the slot is empty, so edits always go to the current activity.
                        val activityChanged = impl.changedInstance(activity)
                        var onValueChange = impl.rememberedValue()
                        if (activityChanged || onValueChange === emptySlot) {
                            onValueChange = ActivityAction(activity, 10)
                            impl.updateRememberedValue(onValueChange)
                        }
                        TextInputs.OutlinedInputField(value, label, modifier, description, maxLength, false, null, onValueChange as Function1<Any?, Any?>, null, null, null,
                            null, isError, null, errorMessage, null, actions, null, null, impl, 0, 0, 438112)
                        val unit = Unit
                        // The effect is launched with the constant key Unit. Its body is
                        // remembered only while the slot is empty, so it keeps the focus requester
                        // from the first pass.
                        var focusEffect = impl.rememberedValue()
                        if (focusEffect === emptySlot) {
                            focusEffect = FocusRequestEffect(focusRequester, null, 1)
                            impl.updateRememberedValue(focusEffect)
                        }
                        Effects.launchedEffect(impl, unit, focusEffect as Function2<Any?, Any?, Any?>)
                    }
                    // Closes the replace group opened by either labelRes branch.
                    impl.end(false)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }

            // Info dialog. The title is resolved through the composer from titleRes. The message
            // is built by the captured adapter's resources from messageRes with formatArg as its
            // format argument. The icon comes from the same texts object.
            23 -> {
                val info = _o_ as SubscriptionDialogs.Info
                val resources: ResourceProvider = _wrap_ as CollectionItemAdapter
                val composer = _arg0_ as Composer
                val changed = _arg1_ as Int
                val stable = CollectionItemAdapter.ViewHolder.stable
                val impl = composer as RuntimeComposer
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val marker = ComposeDefaults.marker
                    val texts = info.texts
                    Dialogs.InfoDialog(texts.icon, StringResources.string(impl, texts.titleRes), null,
                        resources.resources().getString(info.texts.messageRes, info.formatArg), null, null, null, null,
                        null, null, impl, 0, 1012)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // Forwards the captured modifier and step to the next-step card with the caller's
            // changed Int.
            24 -> (_o_ as Modifier).nextStepCardContent(_wrap_ as DailyGuidanceStep, _arg0_ as Composer, _arg1_ as Int)
            // Not composable: p1 is the recipe UI state and p2 the date. The callback receives
            // them with the plan id as the third argument. planItem must be a PlannedItem, or the
            // cast throws ClassCastException.
            25 -> {
                val onRecipeSelected = _o_ as Function3<Any?, Any?, Any?, Any?>
                val planItem = _wrap_ as PlanItem
                val recipeUiState = _arg0_ as DailyPlanRecipeUIState
                val date = _arg1_ as LocalDate
                onRecipeSelected.invoke(recipeUiState, date, (planItem as PlannedItem).planId)
                Unit
            }
            26 -> { (_o_ as SlotRenderer).Content(_wrap_ as ContentSlot, _arg0_ as Composer, ChangedBits.update(1)); Unit }
            27 -> { (_o_ as ExpandedSheet).Content(_wrap_ as SheetState, _arg0_ as Composer, ChangedBits.update(1)); Unit }
            // Cases 26 to 28 and the final branch cast the two captures to their renderer and
            // model types and forward them.
            28 -> { ResourceComposables.ResourceContent(_o_ as ResourceHandle, _wrap_ as ResourceRequest, _arg0_ as Composer, ChangedBits.update(1)); Unit }
            else -> { (_o_ as DestinationEntry).Content(_wrap_ as Route3, _arg0_ as Composer, ChangedBits.update(1)); Unit }
        }
    }
}
