/*
 * Acts as a composable content lambda whose body is picked by the kind fixed at construction.
 * invoke casts its two arguments to the Composer and the changed bitmask, then either forwards
 * both to a ComposableSingletons function or emits the content itself. Every self-emitting branch
 * first decides from changed whether its body must run, and otherwise calls skipToGroupEnd. The
 * layout branches 8, 19 and 23 emit a node the same way: start, create or reuse, set properties,
 * emit children, end. Branches 15 and 19 keep objects in remembered slots so that they survive
 * recomposition.
 */
package a_plugin

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import com.evromex.android.recipe.presentation.composable.header.`ComposableSingletons$RecipeDetailHeaderKt`
import com.evromex.android.recipe.presentation.composable.header.HeaderPreviewAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.`ComposableSingletons$PopUpKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe.`ComposableSingletons$RecipeCardKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui.`ComposableSingletons$QuizAnswerKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.`ComposableSingletons$PhaseCompletedScreenKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.`ComposableSingletons$PreferencesScreenKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables.`ComposableSingletons$PreferencesLoadingSkeletonKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables.`ComposableSingletons$PreferencesSectionKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.`ComposableSingletons$ProgramDetailsActionSheetKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.`ComposableSingletons$ProgramDetailsContentKt`
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview.ui.`ComposableSingletons$ProgramsOverviewContentKt`
import kotlin.coroutines.EmptyCoroutineContext

/**
 * kind is read only in invoke's when; values 0 to 28 have their own branch, and any other value,
 * negative ones included, falls to the else branch.
 */
class ComposeContentLambda5(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The result is whatever a forwarded ComposableSingletons call returns, or Unit for the
     * branches that emit content here.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Both casts throw ClassCastException if the caller passes anything other than a Composer
        // and a boxed Int, so this lambda only works when invoked with composable-lambda
        // arguments.
        val composer = p1 as Composer
        val changed = p2 as Int
        // Sentinel compared by identity against rememberedValue; a match means the slot has no
        // cached value yet and the branch must create and store one.
        val emptyMarker = ComposerDefaults.empty
        // Empty starting point for every modifier chain built below, so each branch begins with no
        // padding, size or tag.
        val root = EmptyModifier.INSTANCE
        when (kind) {
            // Forwarding branches such as this one pass composer and changed through unchanged, so
            // the callee does its own skip check.
            0 -> return `ComposableSingletons$PhaseCompletedScreenKt`.previewPhaseCompletedScreen(composer, changed)
            1 -> {
                val fw = composer as ComposerImplementation
                // changed and 3 keeps the two low bits; when they equal 2 the second argument is
                // false. For example, changed = 6 gives 6 and 3 = 2, so false, and 6 and 1 = 0;
                // changed = 1 gives 1 and 3 = 1, so true. shouldExecute combines these, and when
                // it returns false the else path reuses what was emitted before.
                if (fw.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Reads the primary content colour from the design system on every run, so a
                    // theme change shows up as a new tint.
                    val tint = DesignSystem.colors(fw).content.primary
                    IconComposables.icon(
                        PainterResources.painter(com.garrorio.evromex.R.drawable.ic_menu_context, fw, 0),
                        null, null, tint, fw, 56, 4
                    )
                } else {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
            2 -> return `ComposableSingletons$PopUpKt`.PopUpPreview(composer, changed)
            3 -> return `ComposableSingletons$PreferencesLoadingSkeletonKt`.loadingSkeletonContent(composer, changed)
            4 -> return `ComposableSingletons$PreferencesLoadingSkeletonKt`.loadingSkeletonPreview(composer, changed)
            5 -> return `ComposableSingletons$PreferencesScreenKt`.invokePreferencesPreview(composer, changed)
            6 -> return `ComposableSingletons$PreferencesScreenKt`.invokeLoadingSkeletonPreview(composer, changed)
            7 -> return `ComposableSingletons$PreferencesSectionKt`.preferencesSectionContent(composer, changed)
            8 -> {
                val fw = composer as ComposerImplementation
                if (fw.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Children of this column are separated by the spacing_2s dimension resolved
                    // through the composer.
                    val arrangement = Arrangement.spacedBy(
                        DimensionResources.dimension(fw, com.garrorio.evromex.R.dimen.spacing_2s)
                    )
                    val horizontal = Alignment.horizontalCenter
                    val bottomSpacing = DimensionResources.dimension(fw, com.garrorio.evromex.R.dimen.spacing_1s)
                    // Only the bottom edge receives spacing_1s; the three other edges are 0.
                    val paddedModifier = Paddings.padding(root, 0.0F, 0.0F, 0.0F, bottomSpacing, 7)
                    // The background is applied after the padding in the chain, so
                    // previewBackground also fills the padded area.
                    val styledModifier = ModifierBackgrounds.background(
                        paddedModifier,
                        ThemeColors.provider.current(fw).previewBackground
                    )
                    // The measure policy combines the spaced arrangement with centred horizontal
                    // alignment.
                    val measurePolicy = ColumnLayout.measurePolicy(arrangement, horizontal, fw, 48)
                    // The key hash and local map are captured before the node starts and handed to
                    // it through NodeUpdater below.
                    val keyHash = fw.compoundKeyHash.hashCode()
                    val localMap = fw.currentLocalMap()
                    // The value computed here from styledModifier is the one handed to the node
                    // last, after the measure policy, locals and key hash.
                    val materialized = androidx.compose.ui.a.c(fw, styledModifier)
                    val factory = androidx.compose.ui.node.b.b
                    // the layout needs an attached applier
                    if (fw.applier == null) {
                        // If no applier is attached, invalidApplier is called and a
                        // NullPointerException is thrown, so emission never reaches
                        // startReusableNode.
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    // While inserting, a fresh node comes from the factory; otherwise the existing
                    // node at this position is reused, so the same property setters serve both the
                    // first composition and later recompositions.
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(factory)
                    } else {
                        fw.useNode()
                    }
                    // The setters run in a fixed order: measure policy, locals, key hash, an
                    // update step, then the modifier value; the column's children follow and
                    // endNode closes it.
                    NodeUpdater.set(fw, measurePolicy, androidx.compose.ui.node.b.f_2)
                    NodeUpdater.set(fw, localMap, androidx.compose.ui.node.b.e)
                    NodeUpdater.setKeyHash(fw, keyHash, androidx.compose.ui.node.b.g)
                    NodeUpdater.update(fw, androidx.compose.ui.node.b.h)
                    NodeUpdater.set(fw, materialized, androidx.compose.ui.node.b.d)
                    // The illustration spans the full width at height 240, and its test tag
                    // previewImage lets UI tests find it.
                    val fullWidth = Sizing.fillWidth(root, 1.0F)
                    val imageModifier = TestTags.testTag(Sizing.height(fullWidth, 240), "previewImage")
                    androidx.compose.foundation.e.a(
                        PainterResources.painter(com.garrorio.evromex.R.drawable.illu_detailed_recipe_preview, fw, 0),
                        null, imageModifier, Alignment.imageAlignment, null, 0.0F, fw, 3512, 112
                    )
                    // The headline is resolved from a string resource through the composer, so it
                    // follows the current locale.
                    val headline = StringResources.string(
                        fw,
                        com.garrorio.evromex.R.string.tmde_recipe_previewpage_banner_signup_headline
                    )
                    val headlineStyle = AppTypography.current(fw).headlineStyle
                    val headlineColor = DesignSystem.colors(fw).content.primary
                    val centered = TextAlignment.center
                    // The headline is centred, uses the typography headline style and primary
                    // colour, and is tagged previewHeadline.
                    TextComposables.text(
                        headline, TestTags.testTag(root, "previewHeadline"), headlineColor, 0L, null, 0L, null,
                        TextAlignment(centered), 0L, 0, false, 0, 0, null, headlineStyle, fw, 48, 0, 130040
                    )
                    // 100000 is passed as the only format argument to the subline resource.
                    val subline = StringResources.formattedString(
                        com.garrorio.evromex.R.string.tmde_recipe_previewpage_banner_signup_subline,
                        arrayOf<Any>(100000), fw
                    )
                    val sublineStyle = AppTypography.current(fw).sublineStyle
                    val sublineColor = DesignSystem.colors(fw).content.primary
                    TextComposables.text(
                        subline, TestTags.testTag(root, "previewSubline"), sublineColor, 0L, null, 0L, null,
                        TextAlignment(centered), 0L, 0, false, 0, 0, null, sublineStyle, fw, 48, 0, 130040
                    )
                    // endNode(true) closes the column node started above, after the image and both
                    // texts.
                    fw.endNode(true)
                } else {
                    // The skip path emits no node at all; Compose keeps the previously emitted
                    // column.
                    fw.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val fw = composer as ComposerImplementation
                if (fw.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Emits only a spinner, with 0.0F and 0 as its leading arguments.
                    Spinners.spinner(0.0F, 0, fw, 3)
                } else {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
            10 -> return `ComposableSingletons$ProgramDetailsActionSheetKt`.sheetContent(composer, changed)
            11 -> return `ComposableSingletons$ProgramDetailsContentKt`.renderFallbackImage(composer, changed)
            12 -> return `ComposableSingletons$ProgramDetailsContentKt`.renderSkeleton(composer, changed)
            13 -> return `ComposableSingletons$ProgramsOverviewContentKt`.boxWithConstraintsContent(composer, changed)
            14 -> return `ComposableSingletons$ProgramsOverviewContentKt`.skeletonContent(composer, changed)
            15 -> {
                val fw = composer as ComposerImplementation
                if (fw.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The callback is created once, as PreviewCallbackLambda(6), and stored, so
                    // later recompositions pass actionRow the same instance.
                    var callback = fw.rememberedValue()
                    if (callback === emptyMarker) {
                        callback = PreviewCallbackLambda(6)
                        fw.updateRememberedValue(callback)
                    }
                    // Every other actionRow argument is null or false; only the remembered
                    // callback is supplied.
                    DesignSystem.actionRow(
                        null, null, null, null, null, null, false, null,
                        callback as Function1<*, *>, fw, 805306368, 511
                    )
                } else {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
            16 -> return `ComposableSingletons$QuizAnswerKt`.quizAnswerFirstPreview(composer, changed)
            17 -> return `ComposableSingletons$QuizAnswerKt`.quizAnswerSecondPreview(composer, changed)
            18 -> return `ComposableSingletons$RecipeCardKt`.invokeInfoIcon(composer, changed)
            19 -> {
                val fw = composer as ComposerImplementation
                if (fw.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Remembered slots are read in order, so the scope slot must stay before the
                    // state slot; swapping them would hand each cast the wrong object.
                    var scopeValue = fw.rememberedValue()
                    if (scopeValue === emptyMarker) {
                        // The coroutine scope is created once with EmptyCoroutineContext and
                        // reused across recompositions.
                        scopeValue = CoroutineScopes.compositionScope(EmptyCoroutineContext, fw)
                        fw.updateRememberedValue(scopeValue)
                    }
                    val scope = scopeValue as CoroutineScopeHandle
                    var stateValue = fw.rememberedValue()
                    if (stateValue === emptyMarker) {
                        // The value built from ImageStates.initial is cached here; the image model
                        // and the enabled flag later read it through getValue.
                        stateValue = androidx.compose.runtime.a.h(ImageStates.initial)
                        fw.updateRememberedValue(stateValue)
                    }
                    val state = stateValue as MutableValue
                    // The box measure policy uses Alignment.boxDefault with false as its second
                    // argument.
                    val measurePolicy = androidx.compose.foundation.layout.b.d(Alignment.boxDefault, false)
                    val keyHash = fw.compoundKeyHash.hashCode()
                    val localMap = fw.currentLocalMap()
                    val materialized = androidx.compose.ui.a.c(fw, root)
                    val factory = androidx.compose.ui.node.b.b
                    // the layout needs an attached applier
                    if (fw.applier == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(factory)
                    } else {
                        fw.useNode()
                    }
                    NodeUpdater.set(fw, measurePolicy, androidx.compose.ui.node.b.f_2)
                    NodeUpdater.set(fw, localMap, androidx.compose.ui.node.b.e)
                    NodeUpdater.setKeyHash(fw, keyHash, androidx.compose.ui.node.b.g)
                    NodeUpdater.update(fw, androidx.compose.ui.node.b.h)
                    NodeUpdater.set(fw, materialized, androidx.compose.ui.node.b.d)
                    // The image model wraps the state's current value, so a change of state on
                    // recomposition gives the image a new model.
                    val model = StateImageModel(state.getValue() as ImageState)
                    val options = ImageOptions(null, null, null, null, null, null, null, null, null, 511, null)
                    // The consumed value is cast to Context to build the image loader; if it were
                    // not a Context, the cast would throw.
                    val loader = ContextImageLoader(fw.consume(androidx.compose.ui.platform.l.b) as Context)
                    // The image fills the width, and wrapContent lets it keep its own measured
                    // size inside that width.
                    val imageModifier = Sizing.wrapContent(Sizing.fillWidth(root, 1.0F))
                    StateImages.stateImage(
                        model, "", options, false, true, loader, Paddings.paddingValues(0.0F, 0.0F, 3),
                        imageModifier, null, null, fw, 14183472, 768
                    )
                    // The button is disabled only while the state's status is
                    // ImageStatus.inactive; every other status enables it.
                    val enabled = (state.getValue() as ImageState).status != ImageStatus.inactive
                    val anchor = Alignment.buttonAnchor
                    val buttonModifier = BoxAligner.INSTANCE.align(root, anchor)
                    // fw.changed(scope) is true when scope differs from the value seen in the
                    // previous composition.
                    val scopeChanged = fw.changed(scope)
                    var onClick = fw.rememberedValue()
                    // A new HeaderPreviewAction is built on first composition or when the scope
                    // changes, binding that scope and state; otherwise the stored one is reused.
                    if (scopeChanged || onClick === emptyMarker) {
                        onClick = HeaderPreviewAction(scope, state)
                        fw.updateRememberedValue(onClick)
                    }
                    // Receives the remembered onClick, a modifier aligned to buttonAnchor inside
                    // the box, the enabled flag, and headerLambda as its content.
                    androidx.compose.material3.l.b(
                        onClick as Function0<*>, buttonModifier, enabled, null, null, null, null, null, null,
                        `ComposableSingletons$RecipeDetailHeaderKt`.headerLambda, fw, 805306368, 504
                    )
                    // Closes the box node, so the image and the button are its children.
                    fw.endNode(true)
                } else {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val fw = composer as ComposerImplementation
                // This branch emits nothing; it only does the skip bookkeeping that keeps the
                // composer's group structure consistent.
                if (!fw.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val fw = composer as ComposerImplementation
                if (fw.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The loader is rebuilt on every run from the consumed Context; only the
                    // options and padding are constant.
                    val options = ImageOptions(null, null, null, null, null, null, null, null, null, 511, null)
                    val loader = ContextImageLoader(fw.consume(androidx.compose.ui.platform.l.b) as Context)
                    val contentPadding = Paddings.paddingValues(0.0F, 0.0F, 3)
                    // Shows the fixed SampleImageModels.sample with an empty string and the same
                    // options and loader setup as branch 19, but without any state or button.
                    StaticImages.staticImage(
                        SampleImageModels.sample, "", options, false, loader, contentPadding,
                        null, null, null, fw, 199728, 448
                    )
                } else {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val fw = composer as ComposerImplementation
                if (fw.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val tint = DesignSystem.colors(fw).content.primary
                    // Same content as branch 1: the ic_menu_context painter tinted with the
                    // primary content colour.
                    IconComposables.icon(
                        PainterResources.painter(com.garrorio.evromex.R.drawable.ic_menu_context, fw, 0),
                        null, null, tint, fw, 56, 4
                    )
                } else {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val fw = composer as ComposerImplementation
                if (fw.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val arrangement = Arrangement.top
                    // Top arrangement with start alignment, so the two cards stack from the top
                    // left with no spacing between them.
                    val measurePolicy = ColumnLayout.measurePolicy(arrangement, Alignment.horizontalStart, fw, 0)
                    val keyHash = fw.compoundKeyHash.hashCode()
                    val localMap = fw.currentLocalMap()
                    val materialized = androidx.compose.ui.a.c(fw, root)
                    val factory = androidx.compose.ui.node.b.b
                    // the layout needs an attached applier
                    if (fw.applier == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    fw.startReusableNode()
                    if (fw.inserting) {
                        fw.createNode(factory)
                    } else {
                        fw.useNode()
                    }
                    NodeUpdater.set(fw, measurePolicy, androidx.compose.ui.node.b.f_2)
                    NodeUpdater.set(fw, localMap, androidx.compose.ui.node.b.e)
                    NodeUpdater.setKeyHash(fw, keyHash, androidx.compose.ui.node.b.g)
                    NodeUpdater.update(fw, androidx.compose.ui.node.b.h)
                    NodeUpdater.set(fw, materialized, androidx.compose.ui.node.b.d)
                    // Both cards share id "0", title "Title" and Rating(4.2F, 50); this one passes
                    // null for the fourth argument and no variant.
                    RecipeCardItems.recipeCard(
                        null, "0", "Title", null, Rating(4.2F, 50), null, null, null, false, null, fw,
                        114822576, 545
                    )
                    // This card passes "" as the fourth argument and CardVariant.WIDE, so the two
                    // cards differ only in those two values.
                    RecipeCardItems.recipeCard(
                        null, "0", "Title", "", Rating(4.2F, 50), CardVariant.WIDE, null, null, false, null, fw,
                        115019184, 513
                    )
                    fw.endNode(true)
                } else {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                val fw = composer as ComposerImplementation
                if (fw.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Emits one skeleton with no size argument; branch 25 emits one sized with
                    // 144.
                    Skeletons.skeleton(fw, 0)
                } else {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                val fw = composer as ComposerImplementation
                if (fw.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // 144 is passed as the size; the trailing 6 goes to the composable along with
                    // the composer.
                    Skeletons.sizedSkeleton(144, fw, 6)
                } else {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val fw = composer as ComposerImplementation
                // Like branches 20, 27 and 28, emits nothing beyond the skip check.
                if (!fw.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                val fw = composer as ComposerImplementation
                if (!fw.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
            28 -> {
                val fw = composer as ComposerImplementation
                if (!fw.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Reached for any kind outside 0 to 28; it emits nothing, so an unexpected kind
                // shows empty content instead of failing.
                val fw = composer as ComposerImplementation
                if (!fw.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    fw.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
