/*
 * Packs a kind code and seven stored values into one three-argument function object whose invoke
 * draws one of several bodies: a dashboard list (0), a hero section (1), a debug screen of FSB
 * buttons and sequence sections (2), a multi-choice card (3), a week screen (4), and two
 * recipe-handover setting bodies (5 and every other kind). Each public constructor fixes the kind
 * and places its arguments into the shared slots in its own order, and invoke casts the slots back
 * by that same order, so the two must change together. invoke receives a padding or card scope, a
 * composer and an int of change flags. Most branches first decide whether to run or skip to the
 * group end, then keep click actions and list content in the composer's remembered slots, keyed on
 * the inputs they capture.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evromex.android.foryou.presentation.hero.composable.HeroSectionComposables
import com.evromex.android.myweek.presentation.MyWeekScreenKt
import com.evromex.android.presentation.debug.ShowFsbDialogAction
import com.evromex.android.presentation.debug.ShowLegacyFsbAction
import com.evromex.android.profile.presentation.remoteaccesssettings.RemoteAccessSettingsScreenKt
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.multichoice.MultiChoiceScreenKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.multichoice.MultiChoiceUiState
import com.garrorio.uicomponents.android.fsb.compose.FsbComposables
import com.garrorio.uicomponents.android.fsb.compose.FsbStyle

/**
 * Composable lambda bodies shared by several screens; [kind] selects which body runs.
 */
class ScreenContentLambda11 private constructor(
    val kind: Int,
    val primary: Any?,
    val callback: Any?,
    val onClick: Any?,
    val modifier: Any?,
    val items: Any?,
    val extra: Any?,
    val extraCallback: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds kind 1. The slot order differs from the parameter order: heroState goes to primary,
     * onHeaderClick to callback, onBannerClick to onClick, cardModifier to modifier,
     * recommendations to items, onRecommendationClick to extra and onBadgeClick to extraCallback.
     * The kind 1 branch of invoke reads them back with exactly this mapping.
     */
    constructor(
        heroState: HeroSectionUi.HeroSectionState?,
        onHeaderClick: Function2<*, *, *>?,
        onBannerClick: Function1<*, *>?,
        cardModifier: Modifier?,
        recommendations: List<*>?,
        onRecommendationClick: Function3<*, *, *, *>?,
        onBadgeClick: Function3<*, *, *, *>?,
    ) : this(1, heroState, onHeaderClick, onBannerClick, cardModifier, recommendations, onRecommendationClick, onBadgeClick)

    /**
     * Builds kind 0. stressStatus goes to primary, onEntryClick to callback, onStatusChange to
     * onClick, onRetry to modifier, dashboardState to items, title to extra and entries to
     * extraCallback, which is the mapping the kind 0 branch casts against.
     */
    constructor(
        dashboardState: CoreCommunicationDashboardUiState?,
        stressStatus: StressTestStatus?,
        title: String?,
        entries: ArrayList<*>?,
        onRetry: Function0<*>?,
        onStatusChange: Function1<*, *>?,
        onEntryClick: Function1<*, *>?,
    ) : this(0, stressStatus, onEntryClick, onStatusChange, onRetry, dashboardState, title, entries)

    /**
     * Builds kind 4. weekState goes to primary, onWeekChange to callback, onTabSelect to onClick,
     * config to modifier, pagerState to items, dayContent to extra and onAction to extraCallback.
     */
    constructor(
        weekState: MyWeekUiState?,
        config: MyWeekUiConfig?,
        pagerState: WeekPagerState?,
        onTabSelect: Function1<*, *>?,
        onWeekChange: Function1<*, *>?,
        dayContent: Function3<*, *, *, *>?,
        onAction: Function1<*, *>?,
    ) : this(4, weekState, onWeekChange, onTabSelect, config, pagerState, dayContent, onAction)

    /**
     * Builds kind 3. The kind 3 branch forwards the slots to cardContent in the order configStore,
     * uiState, onPrimaryAction, onSecondaryAction, onOptionSelect, onOptionToggle, onDismiss,
     * which is not the order taken here.
     */
    constructor(
        configStore: ConfigStore?,
        uiState: MultiChoiceUiState?,
        onPrimaryAction: Function0<*>?,
        onSecondaryAction: Function0<*>?,
        onOptionSelect: Function1<*, *>?,
        onOptionToggle: Function1<*, *>?,
        onDismiss: Function0<*>?,
    ) : this(3, configStore, onOptionToggle, onOptionSelect, onPrimaryAction, uiState, onSecondaryAction, onDismiss)

    /**
     * Takes the kind from the caller. Only kind 5 and the last branch of invoke read this layout:
     * state in primary, onSecondaryAction in callback, onToggle in onClick, onPrimaryAction in
     * modifier, onTertiaryAction in items, onDetailsAction in extra and onHelpAction in
     * extraCallback. Kind 5 casts state to RemoteAccessState, and any kind outside 0 to 5 casts it
     * to RecipeHandoverSettingState.
     */
    constructor(
        state: Any?,
        onToggle: Function1<*, *>?,
        onPrimaryAction: Function0<*>?,
        onSecondaryAction: Function0<*>?,
        onTertiaryAction: Function0<*>?,
        onDetailsAction: Function0<*>?,
        onHelpAction: Function0<*>?,
        kind: Int,
    ) : this(kind, state, onSecondaryAction, onToggle, onPrimaryAction, onTertiaryAction, onDetailsAction, onHelpAction)

    /**
     * Builds kind 2. The secondary and tertiary sequences are swapped into onClick and callback,
     * and the kind 2 branch swaps them back when casting.
     */
    constructor(
        primarySequence: Sequence<*>?,
        secondarySequence: Sequence<*>?,
        tertiarySequence: Sequence<*>?,
        transparentSequence: Sequence<*>?,
        scope: DebugCoroutineScope?,
        label: String?,
        fsbState: LiveStateFlow<*>?,
    ) : this(2, primarySequence, tertiarySequence, secondarySequence, transparentSequence, scope, label, fsbState)

    /**
     * p1 is the padding or card scope from the caller, p2 the composer and p3 the change-flag int.
     * Each branch casts its slots and arguments with plain as casts, so a value of the wrong type
     * throws ClassCastException at the cast. Every branch except kind 3 returns Unit; kind 3
     * returns whatever cardContent returns.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Each remember block below compares its slot with this object by identity and, on a match
        // or when a key changed, builds a fresh value and stores it.
        val empty = ComposerConstants.empty
        // Shared starting modifier for the chains built in kind 2, kind 5 and the last branch.
        val base = ModifierRoot.instance
        // The when covers every Int: 0 to 5 match explicitly and every other value falls to the
        // last branch.
        when (kind) {
            0 -> {
                val stressStatus = primary as StressTestStatus
                val onStatusChange = onClick as Function1<*, *>
                val onRetry = modifier as Function0<*>
                val dashboardState = items as CoreCommunicationDashboardUiState
                val title = extra as String
                val entries = extraCallback as ArrayList<*>
                val onEntryClick = callback as Function1<*, *>
                val padding = p1 as ContentPadding
                val composer = p2 as SlotComposer
                var changedFlags = p3 as Int
                // When p3 carries neither padding change bit (mask 6), the composer is asked and 4
                // is recorded for a changed padding, 2 for an unchanged one, so the skip test
                // below always sees a known state.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(padding)) 4 else 2)
                }
                // Skipping is possible only when bits 2 and 16 are set and bit 1 is clear.
                // Example: p3 = 16 with unchanged padding becomes 18, 18 and 0x13 is 18, so
                // shouldRun is false; p3 = 17 becomes 19, which stays 19 after the mask, so
                // shouldRun is true.
                val shouldRun = (changedFlags and 0x13) != 18
                // Bit 1 of the flags and shouldRun go to shouldExecute; on false the branch emits
                // nothing and calls skipToGroupEnd instead.
                if (composer.shouldExecute(changedFlags and 1, shouldRun)) {
                    val fillSize = SizeModifiers.fillWholeMaxSize
                    val spacing = 16f
                    // Horizontal and bottom padding are 16; the top is the caller's top padding
                    // plus 8, so a top padding of 56 places the first item 64 from the top. Only
                    // the top of the incoming padding is used.
                    val contentPadding = PaddingModifiers.paddingValuesOf(
                        spacing,
                        padding.calculateTopPadding_D9Ej5fM() + 8f,
                        spacing,
                        spacing,
                    )
                    val arrangement = Arrangement.spacedBy(spacing)
                    // All seven captured inputs are keys. A change in any of them rebuilds the
                    // list content, so the cached lambda does not hold an older callback or state.
                    // The state and the entry list use changedInstance, the others changed.
                    val changed = composer.changed(stressStatus) or composer.changed(onStatusChange) or
                        composer.changed(onRetry) or composer.changedInstance(dashboardState) or
                        composer.changed(title) or composer.changedInstance(entries) or composer.changed(onEntryClick)
                    // Holding the content in the composer's slot hands the same lambda object to
                    // the list on every recomposition until a key changes.
                    var listContent = composer.rememberedValue()
                    if (changed || listContent === empty) {
                        val created = DashboardListContent(
                            dashboardState,
                            stressStatus,
                            title,
                            entries,
                            onRetry,
                            onStatusChange,
                            onEntryClick,
                        )
                        composer.updateRememberedValue(created)
                        listContent = created
                    }
                    // The remembered content becomes the list body. The list fills the available
                    // size and uses the padding and the 16 spacing computed above.
                    ListComposables.lazyColumn(
                        fillSize,
                        null,
                        contentPadding,
                        arrangement,
                        null,
                        null,
                        false,
                        null,
                        listContent as Function1<*, *>,
                        composer,
                        24582,
                        490,
                    )
                } else {
                    // Skipping leaves the previous list and its remembered content as they were.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val heroState = primary as HeroSectionUi.HeroSectionState?
                val onHeaderClick = callback as Function2<*, *, *>
                val onBannerClick = onClick as Function1<*, *>
                val cardModifier = modifier as Modifier
                val recommendations = items as List<*>
                val onRecommendationClick = extra as Function3<*, *, *, *>
                val onBadgeClick = extraCallback as Function3<*, *, *, *>
                val composer = p2 as SlotComposer
                val changedFlags = p3 as Int
                // Kind 1 ignores p1, so there is no padding check, and the only skip case is bit
                // 16 set with bit 1 clear. Example: p3 = 16 gives 16 after the 0x11 mask, so
                // shouldRun is false; p3 = 0 gives 0, so shouldRun is true.
                val shouldRun = (changedFlags and 0x11) != 16
                val execute = composer.shouldExecute(changedFlags and 1, shouldRun)
                // Read once here and checked for null in each layout branch before that branch
                // starts its first node.
                val applier = composer.applier
                if (execute) {
                    // A null heroState gives a null layout, which is drawn by the same branch as
                    // MULTIPLE.
                    val layout = heroState?.layout()
                    when (layout) {
                        null, HeroLayout.MULTIPLE -> {
                            // Each layout branch opens its own replace group with a distinct key,
                            // so switching layout does not reuse slots that belong to another
                            // branch.
                            composer.startReplaceGroup(-126690466)
                            // Null when heroState is null or is not a Content. The header and the
                            // recommendations still receive that null value.
                            val content = heroState as? HeroSectionUi.HeroSectionState.Content
                            val fillSize = SizeModifiers.fillWholeMaxSize
                            // The header action captures content and onHeaderClick, so a change to
                            // either rebuilds it. Otherwise the stored action is reused across
                            // recompositions.
                            val headerChanged = composer.changedInstance(content) or composer.changed(onHeaderClick)
                            var headerClick = composer.rememberedValue()
                            if (headerChanged || headerClick === empty) {
                                headerClick = HeroClickAction(content, onHeaderClick, 2)
                                composer.updateRememberedValue(headerClick)
                            }
                            val clickableModifier = androidx.compose.foundation.b.d(
                                fillSize,
                                false,
                                null,
                                null,
                                headerClick as Function0<*>,
                                15,
                            )
                            // Box node around the clickable header area
                            val boxPolicy = androidx.compose.foundation.layout.b.d(Alignment.topStart, false)
                            val boxKeyHash = composer.compoundKeyHash.hashCode()
                            val boxLocals = composer.currentLocals()
                            val boxModifier = androidx.compose.ui.a.c(composer, clickableModifier)
                            val constructor = androidx.compose.ui.node.b.b
                            // A node is created only when an applier is present. With none,
                            // invalidApplier runs and a NullPointerException is thrown before any
                            // node is started.
                            if (applier == null) {
                                ComposeSupport.invalidApplier()
                                throw NullPointerException()
                            }
                            composer.startReusableNode()
                            // On first composition a new node is built from the constructor. On
                            // later passes the existing node is reused and then updated by the
                            // setters below.
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            // The measure policy, locals, key hash, hint and modifier are written
                            // in this order. The same setter objects are reused for the column
                            // node below.
                            val setPolicy = androidx.compose.ui.node.b.f_2
                            NodeUpdater.update(composer, boxPolicy, setPolicy)
                            val setLocals = androidx.compose.ui.node.b.e
                            NodeUpdater.update(composer, boxLocals, setLocals)
                            val setKeyHash = androidx.compose.ui.node.b.g
                            NodeUpdater.updateKeyHash(composer, boxKeyHash, setKeyHash)
                            val hint = androidx.compose.ui.node.b.h
                            NodeUpdater.applyHint(composer, hint)
                            val setModifier = androidx.compose.ui.node.b.d
                            NodeUpdater.update(composer, boxModifier, setModifier)
                            // The card body gets spacing_2s of padding horizontally and
                            // spacing_1_5s vertically. The padding is applied to cardModifier, not
                            // to the header box's modifier.
                            val verticalPadding = DimenResources.dimension(composer, R.dimen.spacing_1_5s)
                            val paddedModifier = PaddingModifiers.symmetricPadding(
                                cardModifier,
                                DimenResources.dimension(composer, R.dimen.spacing_2s),
                                verticalPadding,
                            )
                            // This block has no keys, so it is built on the first composition and
                            // then kept as long as the slot exists.
                            var semanticsBlock = composer.rememberedValue()
                            if (semanticsBlock === empty) {
                                semanticsBlock = HeroSemantics(0)
                                composer.updateRememberedValue(semanticsBlock)
                            }
                            val semanticModifier = SemanticsModifiers.semantics(
                                paddedModifier,
                                false,
                                semanticsBlock as Function1<*, *>,
                            )
                            // Column node holding the header and the recommendations
                            val columnPolicy = ColumnMeasure.columnMeasurePolicy(
                                Arrangement.top,
                                Alignment.start,
                                composer,
                                0,
                            )
                            val columnKeyHash = composer.compoundKeyHash.hashCode()
                            val columnLocals = composer.currentLocals()
                            val columnModifier = androidx.compose.ui.a.c(composer, semanticModifier)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            NodeUpdater.update(composer, columnPolicy, setPolicy)
                            NodeUpdater.update(composer, columnLocals, setLocals)
                            // Key hash and hint are set through a single helper here. They are the
                            // same two values the box node set with separate calls.
                            NodeHelpers.setKeyHashAndHint(columnKeyHash, composer, setKeyHash, composer, hint)
                            NodeUpdater.update(composer, columnModifier, setModifier)
                            // The header and then the recommendations are emitted inside the
                            // column node. The fourth recommendations argument is true exactly
                            // when content is null.
                            HeroSectionComposables.header(content, composer, 0)
                            HeroSectionComposables.recommendations(
                                content,
                                recommendations,
                                onRecommendationClick,
                                content == null,
                                composer,
                                0,
                            )
                            // This is the only close call in the branch after two nodes and one
                            // replace group were opened, so any new children of the column must be
                            // emitted before it.
                            GroupHelpers.endGroups(composer, true, true, false)
                        }
                        // Stacks a clickable header, a divider and an optional badge inside an
                        // outer column. Unlike the MULTIPLE branch, this branch shows no
                        // recommendations.
                        HeroLayout.SINGLE -> {
                            composer.startReplaceGroup(-125493804)
                            val content = heroState as? HeroSectionUi.HeroSectionState.Content
                            // This is the same keyless remember as in the other branch but with
                            // HeroSemantics(1). Each branch's replace group keeps its own copy.
                            var semanticsBlock = composer.rememberedValue()
                            if (semanticsBlock === empty) {
                                semanticsBlock = HeroSemantics(1)
                                composer.updateRememberedValue(semanticsBlock)
                            }
                            val semanticsFn = semanticsBlock as Function1<*, *>
                            val rootModifier = ModifierRoot.instance
                            val outerModifier = SemanticsModifiers.semantics(rootModifier, false, semanticsFn)
                            val top = Arrangement.top
                            val start = Alignment.start
                            // Outer column node
                            val outerPolicy = ColumnMeasure.columnMeasurePolicy(top, start, composer, 0)
                            val outerKeyHash = composer.compoundKeyHash.hashCode()
                            val outerLocals = composer.currentLocals()
                            // The outer column carries only the semantics block. The clickable
                            // area is the box nested inside it.
                            val outerMaterialized = androidx.compose.ui.a.c(composer, outerModifier)
                            val constructor = androidx.compose.ui.node.b.b
                            if (applier == null) {
                                ComposeSupport.invalidApplier()
                                throw NullPointerException()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            val setPolicy = androidx.compose.ui.node.b.f_2
                            NodeUpdater.update(composer, outerPolicy, setPolicy)
                            val setLocals = androidx.compose.ui.node.b.e
                            NodeUpdater.update(composer, outerLocals, setLocals)
                            val setKeyHash = androidx.compose.ui.node.b.g
                            NodeUpdater.updateKeyHash(composer, outerKeyHash, setKeyHash)
                            val hint = androidx.compose.ui.node.b.h
                            NodeUpdater.applyHint(composer, hint)
                            val setModifier = androidx.compose.ui.node.b.d
                            NodeUpdater.update(composer, outerMaterialized, setModifier)
                            val fillSize = SizeModifiers.fillWholeMaxSize
                            // The header action here passes 3 as its last argument instead of 2.
                            // It is rebuilt when content or onHeaderClick changes.
                            val headerChanged = composer.changedInstance(content) or composer.changed(onHeaderClick)
                            var headerClick = composer.rememberedValue()
                            if (headerChanged || headerClick === empty) {
                                headerClick = HeroClickAction(content, onHeaderClick, 3)
                                composer.updateRememberedValue(headerClick)
                            }
                            val clickableModifier = androidx.compose.foundation.b.d(
                                fillSize,
                                false,
                                null,
                                null,
                                headerClick as Function0<*>,
                                15,
                            )
                            val topStart = Alignment.topStart
                            // Box node around the clickable header area
                            val boxPolicy = androidx.compose.foundation.layout.b.d(topStart, false)
                            val boxKeyHash = composer.compoundKeyHash.hashCode()
                            val boxLocals = composer.currentLocals()
                            val boxModifier = androidx.compose.ui.a.c(composer, clickableModifier)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            NodeUpdater.update(composer, boxPolicy, setPolicy)
                            NodeUpdater.update(composer, boxLocals, setLocals)
                            NodeHelpers.setKeyHashAndHint(boxKeyHash, composer, setKeyHash, composer, hint)
                            NodeUpdater.update(composer, boxModifier, setModifier)
                            // Header padding is spacing_2s at start and end, spacing_1_5s at the
                            // top and 0 at the bottom, all applied to cardModifier.
                            val headerTopPadding = DimenResources.dimension(composer, R.dimen.spacing_1_5s)
                            val headerModifier = PaddingModifiers.sidePaddingDefault(
                                cardModifier,
                                DimenResources.dimension(composer, R.dimen.spacing_2s),
                                headerTopPadding,
                                DimenResources.dimension(composer, R.dimen.spacing_2s),
                                0.0f,
                                8,
                            )
                            // Inner column node holding the header
                            val innerPolicy = ColumnMeasure.columnMeasurePolicy(top, start, composer, 0)
                            val innerKeyHash = composer.compoundKeyHash.hashCode()
                            val innerLocals = composer.currentLocals()
                            val innerModifier = androidx.compose.ui.a.c(composer, headerModifier)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            NodeUpdater.update(composer, innerPolicy, setPolicy)
                            NodeUpdater.update(composer, innerLocals, setLocals)
                            NodeHelpers.setKeyHashAndHint(innerKeyHash, composer, setKeyHash, composer, hint)
                            NodeUpdater.update(composer, innerModifier, setModifier)
                            HeroSectionComposables.header(content, composer, 0)
                            // These two closes end the inner column and then the header box, so
                            // the divider and the badge below sit directly in the outer column.
                            composer.endGroup(true)
                            composer.endGroup(true)
                            // The divider is 1 high, is inset by spacing_2s on both sides and is
                            // filled with the theme's outline colour in a rectangle shape.
                            ComposeSupport.horizontalDivider(
                                BackgroundModifiers.background(
                                    PaddingModifiers.symmetricPaddingDefault(
                                        SizeModifiers.height(rootModifier, 1.0f),
                                        DimenResources.dimension(composer, R.dimen.spacing_2s),
                                        0.0f,
                                        2,
                                    ),
                                    ListComposables.theme(composer).colors.outline,
                                    BasicShapes.rectangle,
                                ),
                                0.0f,
                                0L,
                                composer,
                                0,
                                6,
                            )
                            // The badge action captures onBadgeClick and content and is rebuilt
                            // when either one changes.
                            val badgeChanged = composer.changed(onBadgeClick) or composer.changedInstance(content)
                            var badgeClick = composer.rememberedValue()
                            if (badgeChanged || badgeClick === empty) {
                                badgeClick = DispatchingAction(11, onBadgeClick, content)
                                composer.updateRememberedValue(badgeClick)
                            }
                            val badgeClickable = androidx.compose.foundation.b.d(
                                rootModifier,
                                false,
                                null,
                                null,
                                badgeClick as Function0<*>,
                                15,
                            )
                            // Badge padding is spacing_2s at start and end, 0 at the top and
                            // spacing_1_5s at the bottom, mirroring the header on the other side
                            // of the divider.
                            val badgeBottomPadding = DimenResources.dimension(composer, R.dimen.spacing_1_5s)
                            val badgeModifier = PaddingModifiers.sidePaddingDefault(
                                badgeClickable,
                                DimenResources.dimension(composer, R.dimen.spacing_2s),
                                0.0f,
                                DimenResources.dimension(composer, R.dimen.spacing_2s),
                                badgeBottomPadding,
                                2,
                            )
                            // Box node around the badge
                            val badgeBoxPolicy = androidx.compose.foundation.layout.b.d(topStart, false)
                            val badgeKeyHash = composer.compoundKeyHash.hashCode()
                            val badgeLocals = composer.currentLocals()
                            val badgeMaterialized = androidx.compose.ui.a.c(composer, badgeModifier)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            NodeUpdater.update(composer, badgeBoxPolicy, setPolicy)
                            NodeUpdater.update(composer, badgeLocals, setLocals)
                            NodeHelpers.setKeyHashAndHint(badgeKeyHash, composer, setKeyHash, composer, hint)
                            NodeUpdater.update(composer, badgeMaterialized, setModifier)
                            // When content is null or has no badge, the box stays empty. The two
                            // cases use adjacent group keys so their slot contents are kept apart,
                            // and both close with the endGroup(false) below.
                            val badge = content?.badge
                            if (badge == null) {
                                composer.startReplaceGroup(1778997291)
                            } else {
                                composer.startReplaceGroup(1778997292)
                                HeroSectionComposables.badge(badge, composer, 0)
                            }
                            composer.endGroup(false)
                            // After this call no node or group opened in this branch remains open.
                            // The badge box, the outer column and the replace group had no other
                            // close.
                            GroupHelpers.endGroups(composer, true, true, false)
                        }
                        // Only this branch uses onBannerClick. heroState is cast to Banner with
                        // as?, so any other state passes null to banner.
                        HeroLayout.PROMOTION -> {
                            composer.startReplaceGroup(-123602246)
                            HeroSectionComposables.banner(
                                heroState as? HeroSectionUi.HeroSectionState.Banner,
                                onBannerClick,
                                composer,
                                0,
                            )
                            composer.endGroup(false)
                        }
                        else -> throw GroupHelpers.noBranchMatched(composer, 1381386436, false)
                    }
                } else {
                    // When shouldExecute returns false, none of the three layouts is emitted and
                    // the remembered actions keep their stored values.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // Kind 2 lays out a scrolling column with a heading, a row of three FSB buttons
                // and then four labelled sequence sections.
                val primarySequence = primary as Sequence<*>
                val secondarySequence = onClick as Sequence<*>
                val tertiarySequence = callback as Sequence<*>
                val transparentSequence = modifier as Sequence<*>
                val scope = items as DebugCoroutineScope
                val label = extra as String
                val fsbState = extraCallback as LiveStateFlow<*>
                val padding = p1 as ContentPadding
                val composer = p2 as SlotComposer
                var changedFlags = p3 as Int
                // This is the same padding check as kind 0: when p3 has neither padding bit, it
                // records 4 for a changed padding and 2 for an unchanged one.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(padding)) 4 else 2)
                }
                val shouldRun = (changedFlags and 0x13) != 18
                val execute = composer.shouldExecute(changedFlags and 1, shouldRun)
                val applier = composer.applier
                if (execute) {
                    // The column fills the available size and scrolls vertically with a remembered
                    // scroll state. The whole incoming padding is applied, unlike kind 0, which
                    // uses only its top.
                    val scrollModifier = PaddingModifiers.withPadding(
                        ScrollModifiers.verticalScroll(
                            SizeModifiers.fillMaxSize(base, 1.0f),
                            ScrollModifiers.rememberScrollState(composer),
                            true,
                        ),
                        padding,
                    )
                    val top = Arrangement.top
                    // Scrollable column node
                    val columnPolicy = ColumnMeasure.columnMeasurePolicy(top, Alignment.start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash.hashCode()
                    val columnLocals = composer.currentLocals()
                    val columnModifier = androidx.compose.ui.a.c(composer, scrollModifier)
                    val constructor = androidx.compose.ui.node.b.b
                    if (applier == null) {
                        ComposeSupport.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = androidx.compose.ui.node.b.f_2
                    NodeUpdater.update(composer, columnPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.b.e
                    NodeUpdater.update(composer, columnLocals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.b.g
                    NodeUpdater.updateKeyHash(composer, columnKeyHash, setKeyHash)
                    val hint = androidx.compose.ui.node.b.h
                    NodeUpdater.applyHint(composer, hint)
                    val setModifier = androidx.compose.ui.node.b.d
                    NodeUpdater.update(composer, columnModifier, setModifier)
                    GroupHelpers.verticalSpacer(R.dimen.spacing_2s, composer, base, composer)
                    val headline = StringResources.stringResource(
                        composer,
                        R.string.tmde_mobile_debug_fsb_primary_multiline_label,
                    )
                    UiBasics.text(
                        PaddingModifiers.symmetricPaddingDefault(
                            base,
                            DimenResources.dimension(composer, R.dimen.spacing_2s),
                            0.0f,
                            2,
                        ),
                        headline,
                        null,
                        TextStyles.emphasis,
                        0L,
                        0,
                        0,
                        null,
                        0L,
                        null,
                        0,
                        false,
                        null,
                        false,
                        composer,
                        0,
                        0,
                        131060,
                    )
                    GroupHelpers.verticalSpacer(R.dimen.spacing_1s, composer, base, composer)
                    val rowArrangement = Arrangement.spacedBy(8f)
                    val rowModifier = PaddingModifiers.symmetricPaddingDefault(
                        base,
                        DimenResources.dimension(composer, R.dimen.spacing_2s),
                        0.0f,
                        2,
                    )
                    // Row node holding the legacy FSB buttons
                    val rowPolicy = RowMeasure.rowMeasurePolicy(rowArrangement, Alignment.centerVertically, composer, 6)
                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocals = composer.currentLocals()
                    val rowMaterialized = androidx.compose.ui.a.c(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.update(composer, rowPolicy, setPolicy)
                    NodeUpdater.update(composer, rowLocals, setLocals)
                    NodeHelpers.setKeyHashAndHint(rowKeyHash, composer, setKeyHash, composer, hint)
                    NodeUpdater.update(composer, rowMaterialized, setModifier)
                    // Each button reads fsbState.value and casts it to FsbStyle during
                    // composition. All three buttons therefore share the current style, and the
                    // cast throws if the value is of another type.
                    val legacyStyle = fsbState.value as FsbStyle
                    val legacyLabel = StringResources.stringResource(
                        composer,
                        R.string.tmde_mobile_debug_fsb_legacy_label,
                    )
                    val legacyIcon = VectorResources.vectorResource(R.drawable.ic_chef_hut, composer, 6)
                    // The legacy action captures scope, fsbState and label but is keyed only on
                    // scope and label. The stored instance is kept while those two compare equal.
                    val legacyChanged = composer.changedInstance(scope) or composer.changed(label)
                    var showLegacy = composer.rememberedValue()
                    if (legacyChanged || showLegacy === empty) {
                        showLegacy = ShowLegacyFsbAction(scope, fsbState, label)
                        composer.updateRememberedValue(showLegacy)
                    }
                    val onShowLegacy = showLegacy as Function0<*>
                    FsbComposables.button(
                        onShowLegacy,
                        null,
                        legacyLabel,
                        legacyIcon,
                        0L,
                        legacyStyle,
                        null,
                        null,
                        null,
                        composer,
                        0,
                        466,
                    )
                    val centeredStyle = fsbState.value as FsbStyle
                    val centeredLabel = StringResources.stringResource(
                        composer,
                        R.string.tmde_mobile_debug_fsb_legacy_centered_dialog,
                    )
                    val centeredIcon = VectorResources.vectorResource(R.drawable.ic_chef_hut, composer, 6)
                    // The centered and long-label actions differ only in their last argument, 0
                    // and 1, and are rebuilt only when scope changes or their slot is empty.
                    val centeredChanged = composer.changedInstance(scope)
                    var showCentered = composer.rememberedValue()
                    if (centeredChanged || showCentered === empty) {
                        showCentered = ShowFsbDialogAction(scope, fsbState, 0)
                        composer.updateRememberedValue(showCentered)
                    }
                    FsbComposables.button(
                        showCentered as Function0<*>,
                        null,
                        centeredLabel,
                        centeredIcon,
                        0L,
                        centeredStyle,
                        null,
                        null,
                        null,
                        composer,
                        0,
                        466,
                    )
                    val longLabelStyle = fsbState.value as FsbStyle
                    val longLabel = StringResources.stringResource(
                        composer,
                        R.string.tmde_mobile_debug_fsb_legacy_very_long_label,
                    )
                    val plusIcon = VectorResources.vectorResource(R.drawable.ic_plus, composer, 6)
                    val longLabelChanged = composer.changedInstance(scope)
                    var showLongLabel = composer.rememberedValue()
                    if (longLabelChanged || showLongLabel === empty) {
                        showLongLabel = ShowFsbDialogAction(scope, fsbState, 1)
                        composer.updateRememberedValue(showLongLabel)
                    }
                    FsbComposables.button(
                        showLongLabel as Function0<*>,
                        null,
                        longLabel,
                        plusIcon,
                        0L,
                        longLabelStyle,
                        null,
                        null,
                        null,
                        composer,
                        0,
                        466,
                    )
                    // Closes the row node, so the spacer and the sections below are added back
                    // into the scrolling column.
                    composer.endGroup(true)
                    Spacers.spacer(
                        composer,
                        SizeModifiers.height(base, DimenResources.dimension(composer, R.dimen.spacing_2s)),
                    )
                    // Sections appear in the order primary, secondary, tertiary and transparent.
                    // They are separated by spacing_2s gaps, and each is labelled by its own
                    // string resource.
                    SequenceSections.section(
                        StringResources.stringResource(composer, R.string.tmde_mobile_debug_fsb_primary_short_text_label),
                        primarySequence,
                        null,
                        composer,
                        0,
                    )
                    GroupHelpers.verticalSpacer(R.dimen.spacing_2s, composer, base, composer)
                    SequenceSections.section(
                        StringResources.stringResource(composer, R.string.tmde_mobile_debug_fsb_secondary_text_label),
                        secondarySequence,
                        null,
                        composer,
                        0,
                    )
                    GroupHelpers.verticalSpacer(R.dimen.spacing_2s, composer, base, composer)
                    SequenceSections.section(
                        StringResources.stringResource(composer, R.string.tmde_mobile_debug_fsb_tertiary_text_label),
                        tertiarySequence,
                        null,
                        composer,
                        0,
                    )
                    GroupHelpers.verticalSpacer(R.dimen.spacing_2s, composer, base, composer)
                    SequenceSections.section(
                        StringResources.stringResource(composer, R.string.tmde_mobile_debug_fsb_transparent_text_label),
                        transparentSequence,
                        null,
                        composer,
                        0,
                    )
                    // Adds the closing spacing_2s gap. It is the last emission inside the
                    // scrolling column opened above.
                    NodeHelpers.spacerAndEnd(R.dimen.spacing_2s, composer, base, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // Kind 3 makes no skip check of its own. It forwards every slot, the card scope,
                // the composer and the flags to cardContent and returns that call's result.
                return MultiChoiceScreenKt.cardContent(
                    primary as ConfigStore,
                    items as MultiChoiceUiState,
                    modifier as Function0<*>,
                    extra as Function0<*>,
                    onClick as Function1<*, *>,
                    callback as Function1<*, *>,
                    extraCallback as Function0<*>,
                    p1 as CardScope,
                    p2 as Composer,
                    p3 as Int,
                )
            }
            4 -> {
                // Kind 4 draws the week screen below the caller's top padding, using the selected
                // tab and an overlay flag taken from weekState.
                val weekState = primary as MyWeekUiState
                val config = modifier as MyWeekUiConfig
                val pagerState = items as WeekPagerState
                val onTabSelect = onClick as Function1<*, *>
                val onWeekChange = callback as Function1<*, *>
                val dayContent = extra as Function3<*, *, *, *>
                val onAction = extraCallback as Function1<*, *>
                val padding = p1 as ContentPadding
                val composer = p2 as SlotComposer
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(padding)) 4 else 2)
                }
                val shouldRun = (changedFlags and 0x13) != 18
                if (composer.shouldExecute(changedFlags and 1, shouldRun)) {
                    val selectedTab = weekState.selectedTab
                    // The overlay flag is true only when toastMessages and actionSheetData are
                    // both true.
                    val showOverlay = weekState.toastMessages && weekState.actionSheetData
                    // Only the top of the incoming padding is used. The other sides are passed as
                    // 0, and the insets added below are limited to the contentSides set.
                    val topPadding = padding.calculateTopPadding_D9Ej5fM()
                    val paddedModifier = PaddingModifiers.sidePaddingDefault(
                        ModifierRoot.instance,
                        0.0f,
                        topPadding,
                        0.0f,
                        0.0f,
                        13,
                    )
                    // The insets come from the current AppTheme. They are cut down with
                    // only(contentSides) and then applied on top of the padded modifier.
                    val insets = AppTheme.current.of(composer).insets
                    MyWeekScreenKt.weekContent(
                        selectedTab,
                        showOverlay,
                        config,
                        pagerState,
                        onTabSelect,
                        onWeekChange,
                        dayContent,
                        onAction,
                        InsetsModifiers.windowInsetsPadding(
                            paddedModifier,
                            InsetsOps.only(insets, InsetSides.contentSides),
                        ),
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                // Kind 5 makes no skip check and ignores p1 and p3. The setting fills the width
                // and is tagged recipeHandoverSetting.
                val remoteState = primary as RemoteAccessState
                val onToggle = onClick as Function1<*, *>
                val onPrimaryAction = modifier as Function0<*>
                val onSecondaryAction = callback as Function0<*>
                val onTertiaryAction = items as Function0<*>
                val onDetailsAction = extra as Function0<*>
                val onHelpAction = extraCallback as Function0<*>
                val composer = p2 as Composer
                // recipeHandover must not be null here, because the !! below throws
                // NullPointerException if it is.
                val handover = remoteState.recipeHandover
                RemoteAccessSettingsScreenKt.recipeHandoverSetting(
                    handover!!,
                    onToggle,
                    onPrimaryAction,
                    onSecondaryAction,
                    onTertiaryAction,
                    onDetailsAction,
                    onHelpAction,
                    TestTags.testTag(SizeModifiers.fillMaxWidth(base, 1.0f), "recipeHandoverSetting"),
                    composer,
                    12582912,
                )
                return Unit
            }
            else -> {
                // Reached for any kind value not matched above. It draws a titled card and then
                // passes handoverState.enabled to two calls that share the card scope.
                val handoverState = primary as RecipeHandoverSettingState
                val onToggle = onClick as Function1<*, *>
                val onPrimaryAction = modifier as Function0<*>
                val onSecondaryAction = callback as Function0<*>
                val onTertiaryAction = items as Function0<*>
                val onDetailsAction = extra as Function0<*>
                val onHelpAction = extraCallback as Function0<*>
                val cardScope = p1 as CardScope
                val composer = p2 as SlotComposer
                var changedFlags = p3 as Int
                // This is the same change check as in the padding branches, applied here to the
                // card scope.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(cardScope)) 4 else 2)
                }
                val shouldRun = (changedFlags and 0x13) != 18
                if (composer.shouldExecute(changedFlags and 1, shouldRun)) {
                    val title = StringResources.stringResource(
                        composer,
                        R.string.tmde_mobile_remote_access_recipe_handover_title,
                    )
                    val spacing = DimenResources.dimension(composer, R.dimen.spacing_1_5s)
                    val titleModifier = TestTags.testTag(base, "recipeHandoverTitle")
                    // The toggle header is wrapped under a fixed key and receives handoverState
                    // and onToggle. The toggle and the body below are therefore built from the
                    // same state object.
                    val toggleContent = UiBasics.composableLambda(
                        -1526809743,
                        HandoverToggleHeader(6, handoverState, onToggle),
                        composer,
                    )
                    SettingsCards.titledCard(
                        title,
                        titleModifier,
                        spacing,
                        toggleContent,
                        RemoteAccessLambdas.titleTrailing,
                        composer,
                        27696,
                    )
                    // enabled drives both calls below. The first call also gets the enter and exit
                    // values and the divider content. The second passes null for both and wraps
                    // the handover body.
                    val visible = handoverState.enabled
                    val enter = androidx.compose.animation.k.e(null, 3)
                    val exit = androidx.compose.animation.k.f(null, 3)
                    val dividerContent = RemoteAccessLambdas.dividerContent
                    // Pass the card scope's changed bits on to both visibility blocks
                    val scopeFlags = changedFlags and 0xe
                    // Example: p3 = 0 with a changed scope gives flags 4, so 4 or 0x186c00 is
                    // passed. The 0xe mask keeps only bits 2, 4 and 8 of the incoming flags.
                    androidx.compose.animation.h.b(
                        cardScope,
                        visible,
                        null,
                        enter,
                        exit,
                        null,
                        dividerContent,
                        composer,
                        scopeFlags or 0x186c00,
                        18,
                    )
                    // The body lambda carries the state and all five actions under a fixed key.
                    // Its scope bits are combined with 0x180000 rather than 0x186c00.
                    androidx.compose.animation.h.b(
                        cardScope,
                        handoverState.enabled,
                        null,
                        null,
                        null,
                        null,
                        UiBasics.composableLambda(
                            -492229513,
                            RecipeHandoverBody(
                                handoverState,
                                onPrimaryAction,
                                onSecondaryAction,
                                onTertiaryAction,
                                onDetailsAction,
                                onHelpAction,
                                3,
                            ),
                            composer,
                        ),
                        composer,
                        scopeFlags or 0x180000,
                        30,
                    )
                } else {
                    // Skipping leaves the card, the toggle and both visibility blocks as they
                    // were.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
