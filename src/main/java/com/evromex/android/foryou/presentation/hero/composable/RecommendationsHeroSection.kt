package com.evromex.android.foryou.presentation.hero.composable

import a_plugin.Alignments
import a_plugin.AppColors
import a_plugin.AppIcons
import a_plugin.AppTypography
import a_plugin.Arrangements
import a_plugin.Backgrounds
import a_plugin.BookmarkedContent
import a_plugin.BookmarkedRestartBlocks
import a_plugin.CallbackRestartBlocks
import a_plugin.Campaign
import a_plugin.CardLambdas
import a_plugin.CardRestartBlocks
import a_plugin.CardSizeCallback
import a_plugin.ClickLambdas
import a_plugin.ColumnLayouts
import a_plugin.ComposableCallbacks
import a_plugin.ComposeFunctions
import a_plugin.ComposeResources
import a_plugin.ComposeSupport
import a_plugin.ComposeUi
import a_plugin.ComposerDefaults
import a_plugin.ComposerImpl
import a_plugin.CompositionCoroutineScope
import a_plugin.ConditionalModifiers
import a_plugin.DeviceInfo
import a_plugin.DpValue
import a_plugin.Effects
import a_plugin.FontWeights
import a_plugin.HeroContentRestartBlocks
import a_plugin.HeroItemLambdas
import a_plugin.HeroLambdas
import a_plugin.HeroModifiers
import a_plugin.HeroPageAction
import a_plugin.HeroPagerState
import a_plugin.HeroSection
import a_plugin.HeroSectionSingletons
import a_plugin.ItemRestartBlocks
import a_plugin.LayoutHelpers
import a_plugin.LayoutModifiers
import a_plugin.ModelRestartBlocks
import a_plugin.ModifierCompanion
import a_plugin.ModifierLambdas
import a_plugin.MutableValue
import a_plugin.NetworkImages
import a_plugin.NodeUpdater
import a_plugin.NodeUpdates
import a_plugin.PageCountLambdas
import a_plugin.PageIndicators
import a_plugin.PageKeyLambdas
import a_plugin.PagerPageContent
import a_plugin.PagerRestartBlocks
import a_plugin.PagerStates
import a_plugin.PainterResources
import a_plugin.Placeholders
import a_plugin.Preconditions
import a_plugin.ProvidedLocals
import a_plugin.RecommendationCardLambdas
import a_plugin.RecommendationLambdas
import a_plugin.RectShape
import a_plugin.ScreenDensity
import a_plugin.SectionRestartBlocks
import a_plugin.SemanticsLambdas
import a_plugin.SemanticsModifiers
import a_plugin.ShadowStyle
import a_plugin.Shapes
import a_plugin.ShimmerBrushes
import a_plugin.ShimmerModes
import a_plugin.ShimmerTheme
import a_plugin.SizeModifiers
import a_plugin.Spacers
import a_plugin.StripeCardContent
import a_plugin.TestTags
import a_plugin.TextAlignment
import a_plugin.TextOverflows
import a_plugin.VectorResources
import a_plugin.WeightElement

import android.content.res.Configuration

import androidx.compose.foundation.layout.b
import androidx.compose.material3.l
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.n
import androidx.compose.ui.text.q

import com.garrorio.evromex.R

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope

// Height of the campaign row and of the recommendation card placeholder.
val CampaignCardHeight: Float = 44f

fun RecommendationsHeroSection(content: HeroSection.Content?, pagerState: HeroPagerState, composer: Composer, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-773690185)
    var dirty: Int
    // Each parameter owns a 3-bit slot in changed, starting at bit 1. When the caller left a slot
    // at 0, its state is unknown, so the composer compares it here: 4 in a slot means changed and
    // 2 means the same.
    if ((changed and 6) == 0) {
        dirty = (if (impl.changedInstance(content)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(pagerState)) 32 else 16)
    }
    // The body is skipped only when bit 0 (forced recomposition) is clear and both slots read
    // "same". For example, 0x13 keeps bits 0, 1 and 4, and 18 is 0x12, which is slot 0 and slot 1
    // each holding the "same" value.
    if (impl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        // getOrNull yields null instead of throwing when the current page index is past the end of
        // the list. A null content also gives null, and the animated content then shows its empty
        // state.
        val currentItem = if (content != null) content.items.getOrNull(pagerState.scrollPosition.currentPageState.intValue) else null
        // The transition spec has no inputs, so it is remembered once and reused on every
        // recomposition.
        var transitionSpec = impl.rememberedValue()
        if (transitionSpec === ComposerDefaults.Empty) {
            transitionSpec = HeroLambdas(6)
            impl.updateRememberedValue(transitionSpec)
        }
        androidx.compose.animation.a.b(currentItem, null, transitionSpec as Function1<*, *>, null, "", null, HeroSectionSingletons.transitionContent, impl, 1597824, 42)
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = SectionRestartBlocks(content, pagerState, changed, 2)
    }
}

fun RecommendationCard(
    recommendation: HeroSection.Item.Recommendation?,
    bookmarkedRecommendations: List<Any?>,
    onBookmarkToggle: Function3<*, *, *, *>,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-937099782)
    val dirty = (if (impl.changedInstance(recommendation)) 4 else 2) or changed or (if (impl.changedInstance(bookmarkedRecommendations)) 32 else 16) or (if (impl.changedInstance(onBookmarkToggle)) 256 else 128)
    if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        // A null recommendation emits an empty group and no node. The two branches use different
        // group keys, so their remembered slots never mix.
        if (recommendation == null) {
            impl.startReplaceGroup(148041856)
            impl.end(false)
        } else {
            impl.startReplaceGroup(148041857)
            // The coroutine scope is remembered once and survives recompositions. onBookmarkToggle
            // is a suspending function (its default in StripeItemCard is a suspend lambda), and
            // the card content receives this scope together with the toggle.
            var scopeValue = impl.rememberedValue()
            if (scopeValue === ComposerDefaults.Empty) {
                scopeValue = Effects.createCompositionCoroutineScope(EmptyCoroutineContext, impl)
                impl.updateRememberedValue(scopeValue)
            }
            val coroutineScope = scopeValue as CompositionCoroutineScope
            // A recommendation is bookmarked when its id appears in the list. An empty list marks
            // nothing as bookmarked.
            val isBookmarked = bookmarkedRecommendations.contains(recommendation.id)
            val modifier = SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0f)
            val measurePolicy = b.d(Alignments.recommendationBoxAlignment, false)
            val keyHash = impl.compositeKeyHash.hashCode()
            val localMap = impl.currentCompositionLocalMap
            val materialized = androidx.compose.ui.a.c(impl, modifier)
            val factory = androidx.compose.ui.node.b.b
            // Nodes can only be emitted under a non-null applier. The check runs before any node
            // group is started.
            if (impl.applier == null) {
                ComposeSupport.invalidApplier()
                throw NullPointerException()
            }
            impl.startReusableNode()
            // A node is created on first insertion only. On later compositions the existing node
            // is reused and just updated.
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            NodeUpdater.set(impl, measurePolicy, androidx.compose.ui.node.b.f_2)
            NodeUpdater.set(impl, localMap, androidx.compose.ui.node.b.e)
            NodeUpdater.setCompositeKeyHash(impl, keyHash, androidx.compose.ui.node.b.g)
            NodeUpdater.applyCallback(impl, androidx.compose.ui.node.b.h)
            NodeUpdater.set(impl, materialized, androidx.compose.ui.node.b.d)
            ComposeFunctions.CompositionLocalProvider(
                ProvidedLocals.local.provides(null),
                ComposeUi.composableLambda(1652905538, RecommendationCardLambdas(coroutineScope, onBookmarkToggle, recommendation, isBookmarked, 5), impl),
                impl,
                56
            )
            impl.end(true)
            impl.end(false)
        }
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = RecommendationLambdas(recommendation, bookmarkedRecommendations, onBookmarkToggle, changed)
    }
}

fun RecommendationCardContainer(
    recommendation: HeroSection.Item.Recommendation?,
    bookmarkedRecommendations: List<Any?>,
    onBookmarkToggle: Function3<*, *, *, *>,
    isLoading: Boolean,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(1172648745)
    val dirty = (if (impl.changedInstance(recommendation)) 4 else 2) or changed or (if (impl.changedInstance(bookmarkedRecommendations)) 32 else 16) or (if (impl.changedInstance(onBookmarkToggle)) 256 else 128) or (if (impl.changed(isLoading)) 2048 else 1024)
    // The mask 0x493 covers bit 0 and the four parameter slots, and 1170 is 0x492, meaning every
    // slot is unchanged.
    if (impl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        val cardContent = ComposeUi.composableLambda(-1760081688, RecommendationLambdas(recommendation, bookmarkedRecommendations, onBookmarkToggle), impl)
        // The shift by 9 moves isLoading's slot (bits 10 to 12) into bits 1 to 3, since isLoading
        // is the first argument here. While loading, a 142 by CampaignCardHeight placeholder
        // stands in for the card.
        Placeholders.AnimatedPlaceholder(
            isLoading,
            null,
            142f,
            CampaignCardHeight,
            null,
            cardContent,
            impl,
            ((dirty shr 9) and 0xe) or 0x30d80,
            18
        )
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = RecommendationCardLambdas(recommendation, bookmarkedRecommendations, onBookmarkToggle, isLoading, changed)
    }
}

fun CampaignCard(campaign: Campaign, composer: Composer, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-1624679868)
    val applier = impl.applier
    val dirty = (if (impl.changedInstance(campaign)) 4 else 2) or changed
    if (impl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        val height = CampaignCardHeight
        val companion = ModifierCompanion.INSTANCE
        // The campaign row is CampaignCardHeight tall.
        val modifier = LayoutModifiers.padding(SizeModifiers.height(companion, height), 0.0f, ComposeResources.dimensionResource(impl, R.dimen.spacing_1s), 0.0f, 0.0f, 13)
        val measurePolicy = b.d(Alignments.campaignBoxAlignment, false)
        val keyHash = impl.compositeKeyHash.hashCode()
        val localMap = impl.currentCompositionLocalMap
        val materialized = androidx.compose.ui.a.c(impl, modifier)
        val factory = androidx.compose.ui.node.b.b
        if (applier == null) {
            ComposeSupport.invalidApplier()
            throw NullPointerException()
        }
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.b.f_2
        NodeUpdater.set(impl, measurePolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.b.e
        NodeUpdater.set(impl, localMap, setLocalMap)
        val setKeyHash = androidx.compose.ui.node.b.g
        NodeUpdater.setCompositeKeyHash(impl, keyHash, setKeyHash)
        val applyCallback = androidx.compose.ui.node.b.h
        NodeUpdater.applyCallback(impl, applyCallback)
        val setModifier = androidx.compose.ui.node.b.d
        NodeUpdater.set(impl, materialized, setModifier)
        // An inner row fills the outer box and gets its own node. The two end(true) calls at the
        // bottom close the row first and then the box.
        val rowModifier = SizeModifiers.fillMaxHeight(SizeModifiers.fillMaxWidth(companion, 1.0f), 1.0f)
        val rowPolicy = LayoutHelpers.spacedRowMeasurePolicy(R.dimen.spacing_1s, impl, Alignments.rowAlignment, impl, 48)
        val rowKeyHash = impl.compositeKeyHash.hashCode()
        val rowLocalMap = impl.currentCompositionLocalMap
        val rowMaterialized = androidx.compose.ui.a.c(impl, rowModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        NodeUpdater.set(impl, rowPolicy, setMeasurePolicy)
        NodeUpdater.set(impl, rowLocalMap, setLocalMap)
        NodeUpdates.setKeyHashAndApply(rowKeyHash, impl, setKeyHash, impl, applyCallback)
        NodeUpdater.set(impl, rowMaterialized, setModifier)
        val imagePath = campaign.imagePath
        // The image URL asks for a 72x72 rendition. With no image path, null is passed instead.
        NetworkImages.NetworkImage(
            if (imagePath != null) NodeUpdater.imageUrl(imagePath, "72x72", null) else null,
            null,
            null,
            null,
            null,
            null,
            impl,
            0,
            62
        )
        val text = campaign.text
        // A campaign without text shows an empty label rather than failing. The label is capped at
        // two lines with an ellipsis and takes the remaining width through its weight of 1.
        val label = if (text == null) "" else text
        val baseStyle = AppTypography.current(impl).campaignText
        val textStyle = q.a(baseStyle, 0L, 0L, null, null, null, 0L, 0, FontWeights.emphasis, null, null, 0, 0, 16646143)
        val textColor = AppColors.current(impl).texts.primary
        val overflow = TextOverflows.ellipsis
        val textModifier = TestTags.testTag(companion, "campaignText")
        if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        ComposeUi.Text(
            textModifier.then(WeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)),
            label,
            null,
            textStyle,
            textColor,
            2,
            0,
            null,
            0L,
            null,
            overflow,
            false,
            null,
            false,
            impl,
            196608,
            3072,
            122820
        )
        val infoIcon = VectorResources.vectorResource(R.drawable.ic_info, impl, 6)
        val iconTint = AppColors.current(impl).surfaces.icon
        AppIcons.VectorIcon(infoIcon, null, TestTags.testTag(companion, "bookmarkIconForYou"), iconTint, impl, 432, 0)
        impl.end(true)
        impl.end(true)
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = ModelRestartBlocks(campaign, changed, 27)
    }
}

fun HeroContent(
    content: HeroSection.Content?,
    bookmarkedRecommendations: List<Any?>,
    pagerState: HeroPagerState,
    onRecommendationClick: Function2<*, *, *>,
    onCampaignClick: Function3<*, *, *, *>,
    onBookmarkToggle: Function3<*, *, *, *>,
    navigateToUrl: Function1<*, *>,
    onPageChanged: (Int) -> Unit,
    isActive: Boolean,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(1112749118)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (impl.changedInstance(content)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changedInstance(bookmarkedRecommendations)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changed(pagerState)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changedInstance(onRecommendationClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.changedInstance(onCampaignClick)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (impl.changedInstance(onBookmarkToggle)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (impl.changedInstance(navigateToUrl)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (impl.changedInstance(onPageChanged)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (impl.changed(isActive)) 67108864 else 33554432)
    }
    // The mask 0x2492493 keeps bit 0 plus the low bit of each of the nine slots, and 38347922 is
    // 0x2492492, meaning all nine are unchanged. Any changed parameter or a forced run makes the
    // body execute.
    if (impl.shouldExecute(dirty and 1, (dirty and 0x2492493) != 38347922)) {
        val items = if (content != null) content.items else null
        val arrangement = Arrangements.spacedBy(ComposeResources.dimensionResource(impl, R.dimen.spacing_1s))
        val horizontalAlignment = Alignments.columnAlignment
        // The page action is rebuilt only when onRecommendationClick (slot 3, 4 << 9 = 2048),
        // isActive (slot 8, 4 << 24), items, pagerState (slot 2, 4 << 6 = 256) or navigateToUrl
        // (slot 6, 4 << 18) changes. Changes to the other callbacks or to the bookmark list keep
        // the old action.
        val invalid = ((dirty and 0x1c00) == 2048) or
            (((dirty and 0xe000000) == 67108864) or impl.changedInstance(items) or ((dirty and 0x380) == 256) or ((dirty and 0x380000) == 1048576))
        var pageAction = impl.rememberedValue()
        if (invalid || pageAction === ComposerDefaults.Empty) {
            val action = HeroPageAction(isActive, items, pagerState, onRecommendationClick, navigateToUrl)
            impl.updateRememberedValue(action)
            pageAction = action
        }
        val modifier = HeroModifiers.pageAction(ModifierCompanion.INSTANCE, pageAction as Function0<*>, impl)
        val measurePolicy = ColumnLayouts.columnMeasurePolicy(arrangement, horizontalAlignment, impl, 48)
        val keyHash = impl.compositeKeyHash.hashCode()
        val localMap = impl.currentCompositionLocalMap
        val materialized = androidx.compose.ui.a.c(impl, modifier)
        val factory = androidx.compose.ui.node.b.b
        if (impl.applier == null) {
            ComposeSupport.invalidApplier()
            throw NullPointerException()
        }
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        NodeUpdater.set(impl, measurePolicy, androidx.compose.ui.node.b.f_2)
        NodeUpdater.set(impl, localMap, androidx.compose.ui.node.b.e)
        NodeUpdater.setCompositeKeyHash(impl, keyHash, androidx.compose.ui.node.b.g)
        NodeUpdater.applyCallback(impl, androidx.compose.ui.node.b.h)
        NodeUpdater.set(impl, materialized, androidx.compose.ui.node.b.d)
        // With no content yet, the shimmer placeholder card is shown. The page indicator below is
        // drawn in both cases.
        if (content == null) {
            impl.startReplaceGroup(161029286)
            EmptyContent(impl, 0)
            impl.end(false)
        } else {
            impl.startReplaceGroup(696989242)
            // The flags shift right by 3, which drops content's slot so that bookmarks through
            // navigateToUrl land in the callee's slots 0 to 5 (mask 0x7fffe). items gets slot 6
            // left at 0, because content.items was never compared here, so the callee checks it
            // itself. onPageChanged sits in slot 7 in both functions and is copied across
            // unshifted (0x1c00000).
            ContentViewPager(
                bookmarkedRecommendations,
                pagerState,
                onRecommendationClick,
                onCampaignClick,
                onBookmarkToggle,
                navigateToUrl,
                content.items,
                onPageChanged,
                impl,
                ((dirty shr 3) and 0x7fffe) or (dirty and 0x1c00000)
            )
            impl.end(false)
        }
        // pagerState's slot (bits 7 to 9) moves down to bits 1 to 3, because it is the first
        // argument of PageIndicator.
        PageIndicators.PageIndicator(pagerState, null, AppColors.current(impl).texts.indicator, impl, (dirty shr 6) and 0xe, 2)
        impl.end(true)
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = HeroContentRestartBlocks(content, bookmarkedRecommendations, pagerState, onRecommendationClick, onCampaignClick, onBookmarkToggle, navigateToUrl, onPageChanged, isActive, changed)
    }
}

fun ContentViewPager(
    bookmarkedRecommendations: List<Any?>,
    pagerState: HeroPagerState,
    onRecommendationClick: Function2<*, *, *>,
    onCampaignClick: Function3<*, *, *, *>,
    onBookmarkToggle: Function3<*, *, *, *>,
    navigateToUrl: Function1<*, *>,
    items: List<Any?>,
    onPageChanged: (Int) -> Unit,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(488857077)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (impl.changedInstance(bookmarkedRecommendations)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changed(pagerState)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(onRecommendationClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changedInstance(onCampaignClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.changedInstance(onBookmarkToggle)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (impl.changedInstance(navigateToUrl)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (impl.changedInstance(items)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (impl.changedInstance(onPageChanged)) 8388608 else 4194304)
    }
    if (impl.shouldExecute(dirty and 1, (dirty and 0x492493) != 4793490)) {
        // The effect block is recreated when the pagerState slot (0x70) reads 32 or the
        // onPageChanged slot (0x1c00000) reads 8388608, which are the "changed" value 4 shifted
        // into slots 1 and 7.
        val invalid = ((dirty and 0x70) == 32) or ((dirty and 0x1c00000) == 8388608)
        var pageEffect = impl.rememberedValue()
        val empty = ComposerDefaults.Empty
        if (invalid || pageEffect === empty) {
            // Reports the current page whenever the pager state or the callback changes.
            val effect: suspend CoroutineScope.() -> Unit = {
                onPageChanged(pagerState.scrollPosition.currentPageState.intValue)
            }
            pageEffect = effect
            impl.updateRememberedValue(pageEffect)
        }
        // pagerState's slot (bits 4 to 6) moves down to bits 1 to 3, because pagerState is the
        // first argument of HorizontalPager.
        val pagerFlags = (dirty shr 3) and 0xe
        // The effect is keyed on pagerState alone, so it relaunches only for a new pager state. On
        // each launch it reads the current page once.
        Effects.LaunchedEffect(impl, pagerState, pageEffect as Function2<*, *, *>)
        // The scroll flag is read once per composition and passed unchanged to every page.
        val scrollInProgress = pagerState.scrollableState.isScrollInProgress
        var pagerSemantics = impl.rememberedValue()
        if (pagerSemantics === empty) {
            pagerSemantics = HeroLambdas(7)
            impl.updateRememberedValue(pagerSemantics)
        }
        // Both semantics lambdas take no inputs and are remembered once.
        val modifier = SemanticsModifiers.semantics(ModifierCompanion.INSTANCE, false, pagerSemantics as Function1<*, *>)
        var pageSemantics = impl.rememberedValue()
        if (pageSemantics === empty) {
            pageSemantics = HeroLambdas(8)
            impl.updateRememberedValue(pageSemantics)
        }
        val pagerModifier = SemanticsModifiers.semantics(modifier, false, pageSemantics as Function1<*, *>)
        val contentPadding = LayoutModifiers.paddingValues(ComposeResources.dimensionResource(impl, R.dimen.spacing_2_5s), 0.0f, 2)
        val pageSpacing = ComposeResources.dimensionResource(impl, R.dimen.spacing_1_5s)
        // The page-key function is rebuilt only for a new items list instance, so page keys follow
        // list identity.
        val itemsChanged = impl.changedInstance(items)
        var pageKey = impl.rememberedValue()
        if (itemsChanged || pageKey === empty) {
            pageKey = PageKeyLambdas(items, 2)
            impl.updateRememberedValue(pageKey)
        }
        ComposeResources.HorizontalPager(
            pagerState, pagerModifier,
            contentPadding, null,
            pageSpacing, null,
            null, false,
            pageKey as Function1<*, *>, null,
            null, null,
            ComposeUi.composableLambda(
                1760229046,
                PagerPageContent(pagerState, scrollInProgress, items, bookmarkedRecommendations, onRecommendationClick, onCampaignClick, navigateToUrl, onBookmarkToggle),
                impl
            ),
            impl, pagerFlags, 15320
        )
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = PagerRestartBlocks(bookmarkedRecommendations, pagerState, onRecommendationClick, onCampaignClick, onBookmarkToggle, navigateToUrl, items, onPageChanged, changed, 3)
    }
}

fun EmptyContent(composer: Composer, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(824166689)
    // This function has no parameters, so it runs only on a forced recomposition or when the
    // caller passes non-zero flags.
    if (impl.shouldExecute(changed and 1, changed != 0)) {
        val shimmer = ShimmerTheme.defaults.current(impl).shimmer
        val brush = ShimmerBrushes.create(shimmer, ShimmerModes.standard)
        // The shimmer brush is applied before the width and padding, so the shimmer spans the
        // whole padded row.
        val modifier = LayoutModifiers.symmetricPadding(
            SizeModifiers.fillMaxWidth(ComposeFunctions.shimmer(ModifierCompanion.INSTANCE, brush), 1.0f),
            ComposeResources.dimensionResource(impl, R.dimen.spacing_2_5s),
            0.0f,
            2
        )
        val measurePolicy = b.d(Alignments.heroBoxAlignment, false)
        val keyHash = impl.compositeKeyHash.hashCode()
        val localMap = impl.currentCompositionLocalMap
        val materialized = androidx.compose.ui.a.c(impl, modifier)
        val factory = androidx.compose.ui.node.b.b
        if (impl.applier == null) {
            ComposeSupport.invalidApplier()
            throw NullPointerException()
        }
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        NodeUpdater.set(impl, measurePolicy, androidx.compose.ui.node.b.f_2)
        NodeUpdater.set(impl, localMap, androidx.compose.ui.node.b.e)
        NodeUpdater.setCompositeKeyHash(impl, keyHash, androidx.compose.ui.node.b.g)
        NodeUpdater.applyCallback(impl, androidx.compose.ui.node.b.h)
        NodeUpdater.set(impl, materialized, androidx.compose.ui.node.b.d)
        // These callbacks have no inputs, so they are remembered once with no keys.
        var recommendationClick = impl.rememberedValue()
        val empty = ComposerDefaults.Empty
        if (recommendationClick === empty) {
            recommendationClick = ComposableCallbacks(18)
            impl.updateRememberedValue(recommendationClick)
        }
        var campaignClick = impl.rememberedValue()
        if (campaignClick === empty) {
            campaignClick = CardLambdas(1)
            impl.updateRememberedValue(campaignClick)
        }
        var urlNavigation = impl.rememberedValue()
        if (urlNavigation === empty) {
            urlNavigation = HeroLambdas(5)
            impl.updateRememberedValue(urlNavigation)
        }
        // 71 is 1 + 2 + 4 + 64, which leaves the modifier, item, bookmark list and toggle at their
        // defaults. With a null item, the card renders its placeholder state.
        StripeItemCard(
            null,
            null,
            null,
            recommendationClick as Function2<*, *, *>,
            campaignClick as Function3<*, *, *, *>,
            urlNavigation as Function1<*, *>,
            null,
            impl,
            224256,
            71
        )
        impl.end(true)
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = ComposableCallbacks(changed, 19)
    }
}

fun MyGoalsCarouselCard(goals: HeroSection.Item.Goals?, onClick: Function1<*, *>, composer: Composer, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(933086841)
    val applier = impl.applier
    val dirty = (if (impl.changedInstance(goals)) 4 else 2) or changed or (if (impl.changedInstance(onClick)) 32 else 16)
    if (impl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        val fillWidth = SizeModifiers.fillMaxWidthElement
        // The click action is rebuilt when goals changes or the onClick slot (0x70) reads 32, the
        // "changed" value.
        val invalid = impl.changedInstance(goals) or ((dirty and 0x70) == 32)
        var clickAction = impl.rememberedValue()
        val empty = ComposerDefaults.Empty
        if (invalid || clickAction === empty) {
            clickAction = ClickLambdas(12, goals, onClick)
            impl.updateRememberedValue(clickAction)
        }
        val modifier = LayoutModifiers.symmetricPadding(
            androidx.compose.foundation.b.d(fillWidth, false, null, null, clickAction as Function0<*>, 15),
            ComposeResources.dimensionResource(impl, R.dimen.spacing_2s),
            0.0f,
            2
        )
        var cardSemantics = impl.rememberedValue()
        if (cardSemantics === empty) {
            cardSemantics = HeroLambdas(3)
            impl.updateRememberedValue(cardSemantics)
        }
        val cardModifier = TestTags.testTag(SemanticsModifiers.semantics(modifier, false, cardSemantics as Function1<*, *>), "myGoalsCarouselCard")
        val measurePolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.goalsColumnAlignment, impl, 0)
        val keyHash = impl.compositeKeyHash.hashCode()
        val localMap = impl.currentCompositionLocalMap
        val materialized = androidx.compose.ui.a.c(impl, cardModifier)
        val factory = androidx.compose.ui.node.b.b
        if (applier == null) {
            ComposeSupport.invalidApplier()
            throw NullPointerException()
        }
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        val setMeasurePolicy = androidx.compose.ui.node.b.f_2
        NodeUpdater.set(impl, measurePolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.b.e
        NodeUpdater.set(impl, localMap, setLocalMap)
        val setKeyHash = androidx.compose.ui.node.b.g
        NodeUpdater.setCompositeKeyHash(impl, keyHash, setKeyHash)
        val applyCallback = androidx.compose.ui.node.b.h
        NodeUpdater.applyCallback(impl, applyCallback)
        val setModifier = androidx.compose.ui.node.b.d
        NodeUpdater.set(impl, materialized, setModifier)
        val companion = ModifierCompanion.INSTANCE
        LayoutHelpers.dimenSpacer(R.dimen.spacing_1_5s, impl, companion, impl)
        // goals is the first argument of both functions, so its slot (bits 1 to 3) passes straight
        // through.
        HeroBanner(goals, impl, dirty and 0xe)
        // The divider's height and color come from its modifier: a 1-unit high background in the
        // divider color.
        ComposeSupport.HorizontalDivider(
            Backgrounds.background(SizeModifiers.height(companion, 1.0f), AppColors.current(impl).surfaces.divider, RectShape.shape),
            0.0f,
            0L,
            impl,
            0,
            6
        )
        LayoutHelpers.dimenSpacer(R.dimen.spacing_1s, impl, companion, impl)
        val rowModifier = SizeModifiers.height(companion, ComposeResources.dimensionResource(impl, R.dimen.size_40x40))
        val rowPolicy = LayoutHelpers.spacedRowMeasurePolicy(R.dimen.spacing_1s, impl, Alignments.rowAlignment, impl, 48)
        val rowKeyHash = impl.compositeKeyHash.hashCode()
        val rowLocalMap = impl.currentCompositionLocalMap
        val rowMaterialized = androidx.compose.ui.a.c(impl, rowModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        NodeUpdater.set(impl, rowPolicy, setMeasurePolicy)
        NodeUpdater.set(impl, rowLocalMap, setLocalMap)
        NodeUpdates.setKeyHashAndApply(rowKeyHash, impl, setKeyHash, impl, applyCallback)
        NodeUpdater.set(impl, rowMaterialized, setModifier)
        val iconModifier = SizeModifiers.size(companion, ComposeResources.dimensionResource(impl, R.dimen.size_20x20))
        AppIcons.PainterIcon(PainterResources.painterResource(R.drawable.ic_flag, impl, 0), null, iconModifier, AppColors.current(impl).texts.primary, impl, 56, 0)
        // A missing goals object or goal gives an empty label. The label is centered and capped at
        // two lines.
        val label = goals?.goal?.label ?: ""
        val textStyle = AppTypography.current(impl).goalText
        val textColor = AppColors.current(impl).texts.primary
        val textAlign = TextAlignment.center
        val overflow = TextOverflows.ellipsis
        ComposeUi.Text(
            null,
            label,
            null,
            textStyle,
            textColor,
            2,
            0,
            null,
            0L,
            TextAlignment(textAlign),
            overflow,
            false,
            null,
            false,
            impl,
            196608,
            3072,
            118725
        )
        impl.end(true)
        Spacers.Spacer(impl, SizeModifiers.height(companion, ComposeResources.dimensionResource(impl, R.dimen.spacing_1s)))
        impl.end(true)
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = CallbackRestartBlocks(goals, onClick, changed, 11)
    }
}

fun BookmarkedRecommendations(
    modifier: Modifier?,
    content: HeroSection.Content?,
    bookmarkedRecommendations: List<Any?>,
    onRecommendationClick: Function2<*, *, *>,
    onCampaignClick: Function3<*, *, *, *>,
    onBookmarkToggle: Function3<*, *, *, *>,
    navigateToUrl: Function1<*, *>,
    initialPage: Function0<*>,
    onPageChanged: (Int) -> Unit,
    composer: Composer,
    changed: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-448432918)
    // The modifier slot is forced to a fixed value, so the modifier is never compared for change.
    var dirty = changed or 6
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.changedInstance(content)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.changedInstance(bookmarkedRecommendations)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changedInstance(onRecommendationClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.changedInstance(onCampaignClick)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (impl.changedInstance(onBookmarkToggle)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (impl.changedInstance(navigateToUrl)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (impl.changedInstance(initialPage)) 8388608 else 4194304)
    }
    val dirtyAll = if ((changed and 0x6000000) == 0) dirty or (if (impl.changedInstance(onPageChanged)) 67108864 else 33554432) else dirty
    val resolvedModifier: Modifier?
    if (impl.shouldExecute(dirtyAll and 1, (dirtyAll and 0x2492493) != 38347922)) {
        impl.startDefaults()
        val currentModifier: Modifier?
        if ((changed and 1) != 0 && !impl.defaultsInvalid) {
            impl.skipToGroupEnd()
            currentModifier = modifier
        } else {
            currentModifier = ModifierCompanion.INSTANCE
        }
        impl.endDefaults()
        val items = if (content == null) emptyList() else content.items
        // initialPage must return a Number, or this cast throws. Its result is read again on every
        // composition.
        val startPage = (initialPage.invoke() as Number).toInt()
        val itemsChanged = impl.changedInstance(items)
        var pageCount = impl.rememberedValue()
        val empty = ComposerDefaults.Empty
        // The page-count provider is rebuilt only when a different items list instance arrives. A
        // list mutated in place keeps the old provider.
        if (itemsChanged || pageCount === empty) {
            pageCount = PageCountLambdas(items, 7)
            impl.updateRememberedValue(pageCount)
        }
        val pagerState = PagerStates.rememberPagerState(startPage, pageCount as Function0<*>, 0, impl, 2)
        var transitionSpec = impl.rememberedValue()
        if (transitionSpec === empty) {
            transitionSpec = HeroLambdas(4)
            impl.updateRememberedValue(transitionSpec)
        }
        // The restart block receives this resolved modifier, so a re-run reuses it instead of the
        // caller's original value.
        resolvedModifier = currentModifier
        // The shift by 3 moves content's slot (bits 4 to 6) into bits 1 to 3, because content is
        // the first argument of the animated content. The animation therefore runs whenever the
        // content instance changes.
        androidx.compose.animation.a.b(
            content,
            null,
            transitionSpec as Function1<*, *>,
            null,
            "",
            null,
            ComposeUi.composableLambda(
                -91378563,
                BookmarkedContent(currentModifier, pagerState, bookmarkedRecommendations, onRecommendationClick, onCampaignClick, onBookmarkToggle, navigateToUrl, onPageChanged, content),
                impl
            ),
            impl,
            ((dirtyAll shr 3) and 0xe) or 0x186180,
            42
        )
    } else {
        impl.skipToGroupEnd()
        resolvedModifier = modifier
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = BookmarkedRestartBlocks(resolvedModifier, content, bookmarkedRecommendations, onRecommendationClick, onCampaignClick, onBookmarkToggle, navigateToUrl, initialPage, onPageChanged, changed, 2)
    }
}

fun StripeItemCard(
    modifier: Modifier?,
    item: HeroSection.Item?,
    bookmarkedRecommendations: List<Any?>?,
    onRecommendationClick: Function2<*, *, *>,
    onCampaignClick: Function3<*, *, *, *>,
    navigateToUrl: Function1<*, *>,
    onBookmarkToggle: Function3<*, *, *, *>?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-1440635644)
    val modifierDefault = defaults and 1
    var dirty: Int
    var currentModifier: Modifier?
    if (modifierDefault != 0) {
        dirty = changed or 6
        currentModifier = modifier
    } else {
        currentModifier = modifier
        dirty = (if (impl.changed(modifier)) 4 else 2) or changed
    }
    val itemDefault = defaults and 2
    var currentItem: HeroSection.Item?
    if (itemDefault != 0) {
        dirty = dirty or 0x30
        currentItem = item
    } else {
        currentItem = item
        dirty = dirty or (if (impl.changed(item)) 32 else 16)
    }
    val listDefault = defaults and 4
    var currentList: List<Any?>?
    if (listDefault != 0) {
        dirty = dirty or 0x180
        currentList = bookmarkedRecommendations
    } else {
        currentList = bookmarkedRecommendations
        dirty = dirty or (if (impl.changedInstance(bookmarkedRecommendations)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.changedInstance(onRecommendationClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.changedInstance(onCampaignClick)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (impl.changedInstance(navigateToUrl)) 131072 else 65536)
    }
    val toggleFlag: Int
    var currentToggle: Function3<*, *, *, *>?
    if ((defaults and 0x40) == 0) {
        currentToggle = onBookmarkToggle
        if (impl.changedInstance(onBookmarkToggle)) {
            toggleFlag = 1048576
        } else {
            toggleFlag = 524288
        }
    } else {
        currentToggle = onBookmarkToggle
        toggleFlag = 524288
    }
    val dirtyAll = dirty or toggleFlag
    // The mask 0x92493 keeps bit 0 and seven slots, and 599186 is 0x92492, meaning all slots are
    // unchanged. The toggle slot always has a value here, because a defaulted toggle counts as
    // unchanged (524288 is 2 << 18).
    val shouldRun = (dirtyAll and 0x92493) != 599186
    if (impl.shouldExecute(dirtyAll and 1, shouldRun)) {
        impl.startDefaults()
        val companion = ModifierCompanion.INSTANCE
        val empty = ComposerDefaults.Empty
        // On a forced re-run after the defaults were already resolved, the defaults block is
        // skipped and the values the restart block passed back are kept.
        if ((changed and 1) != 0 && !impl.defaultsInvalid) {
            impl.skipToGroupEnd()
        } else {
            if (modifierDefault != 0) {
                currentModifier = companion
            }
            if (itemDefault != 0) {
                currentItem = null
            }
            if (listDefault != 0) {
                currentList = emptyList()
            }
            // Bit 0x40 of defaults marks the toggle as omitted. The no-op suspending toggle is
            // remembered once, so its identity stays stable across recompositions.
            if ((defaults and 0x40) != 0) {
                var defaultToggle = impl.rememberedValue()
                if (defaultToggle === empty) {
                    val noToggle: suspend (Any?, Any?) -> Unit = { _, _ -> }
                    defaultToggle = noToggle
                    impl.updateRememberedValue(defaultToggle)
                }
                currentToggle = defaultToggle as Function3<*, *, *, *>
            }
        }
        impl.endDefaults()
        val density = impl.consume(n.h) as ScreenDensity
        val heroHeight = calculateHeroHeight(impl)
        // The height holder starts at the hero height and is remembered once. CardSizeCallback
        // receives this same holder, so the spacer above the card follows the value it stores.
        var heightValue = impl.rememberedValue()
        if (heightValue === empty) {
            heightValue = androidx.compose.runtime.a.h(DpValue(heroHeight))
            impl.updateRememberedValue(heightValue)
        }
        val spacerHeight = heightValue as MutableValue
        val sizeFactor: Float
        // Tablets use a factor of 1.5 and other devices use 2.0. The factor is passed to the size
        // callback.
        if (DeviceInfo.isTablet(impl)) {
            sizeFactor = 1.5f
        } else {
            sizeFactor = 2.0f
        }
        val widthModifier = SizeModifiers.fillMaxWidth(currentModifier, 1.0f)
        var cardSemantics = impl.rememberedValue()
        if (cardSemantics === empty) {
            cardSemantics = SemanticsLambdas(28)
            impl.updateRememberedValue(cardSemantics)
        }
        val columnModifier = SemanticsModifiers.semantics(widthModifier, false, cardSemantics as Function1<*, *>)
        val measurePolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.columnAlignment, impl, 48)
        val keyHash = impl.compositeKeyHash.hashCode()
        val localMap = impl.currentCompositionLocalMap
        val materialized = androidx.compose.ui.a.c(impl, columnModifier)
        val factory = androidx.compose.ui.node.b.b
        if (impl.applier == null) {
            ComposeSupport.invalidApplier()
            throw NullPointerException()
        }
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        NodeUpdater.set(impl, measurePolicy, androidx.compose.ui.node.b.f_2)
        NodeUpdater.set(impl, localMap, androidx.compose.ui.node.b.e)
        NodeUpdater.setCompositeKeyHash(impl, keyHash, androidx.compose.ui.node.b.g)
        NodeUpdater.applyCallback(impl, androidx.compose.ui.node.b.h)
        NodeUpdater.set(impl, materialized, androidx.compose.ui.node.b.d)
        Spacers.Spacer(impl, SizeModifiers.height(companion, (spacerHeight.value as DpValue).value))
        val cardModifier = SizeModifiers.wrapContentHeight(
            SizeModifiers.fillMaxWidth(ConditionalModifiers.thenIf(companion, DeviceInfo.isTablet(impl), ModifierLambdas(29), impl, 6), 1.0f)
        )
        // The size callback is rebuilt when the density, hero height or size factor changes.
        // Otherwise, the instance from the first composition keeps the values it was given.
        val invalid = impl.changed(density) or impl.changed(heroHeight) or impl.changed(sizeFactor)
        var sizeCallback = impl.rememberedValue()
        if (invalid || sizeCallback === empty) {
            sizeCallback = CardSizeCallback(density, spacerHeight, heroHeight, sizeFactor)
            impl.updateRememberedValue(sizeCallback)
        }
        val bodyModifier = TestTags.testTag(
            LayoutModifiers.clip(
                HeroModifiers.dropShadow(
                    Placeholders.onSizeChanged(cardModifier, sizeCallback as Function1<*, *>),
                    Shapes.roundedCorner(ComposeResources.dimensionResource(impl, R.dimen.radius_2r)),
                    ShadowStyle.DROP_SHADOW_4,
                    0L,
                    null,
                    impl,
                    384,
                    12
                ),
                Shapes.roundedCorner(ComposeResources.dimensionResource(impl, R.dimen.radius_2r))
            ),
            "cardBody"
        )
        val cardColors = ComposeFunctions.cardColors(AppColors.current(impl).surfaces.card, 0L, impl, 0, 14)
        val cardContent = StripeCardContent(currentItem, onRecommendationClick, navigateToUrl, currentModifier, currentList, currentToggle, onCampaignClick)
        l.c(bodyModifier, null, cardColors, null, null, ComposeUi.composableLambda(-1875655444, cardContent, impl), impl, 196608, 26)
        impl.end(true)
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        // The resolved values, not the raw arguments, are stored, so a restart skips re-resolving
        // the defaults.
        scope.block = CardRestartBlocks(currentModifier, currentItem, currentList, onRecommendationClick, onCampaignClick, navigateToUrl, currentToggle, changed, defaults, 5)
    }
}

fun HeroImage(item: HeroSection.Item?, composer: Composer, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-55700598)
    val dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (impl.changed(item)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if (impl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        val modifier = Backgrounds.background(
            SizeModifiers.fillMaxWidth(SizeModifiers.height(ModifierCompanion.INSTANCE, calculateHeroHeight(impl)), 1.0f),
            AppColors.current(impl).surfaces.placeholder,
            RectShape.shape
        )
        var imageSemantics = impl.rememberedValue()
        if (imageSemantics === ComposerDefaults.Empty) {
            imageSemantics = SemanticsLambdas(29)
            impl.updateRememberedValue(imageSemantics)
        }
        // The image box replaces its children's semantics with its own, so inner content is not
        // exposed separately.
        val boxModifier = SemanticsModifiers.clearAndSetSemantics(modifier, imageSemantics as Function1<*, *>)
        val measurePolicy = b.d(Alignments.heroBoxAlignment, false)
        val keyHash = impl.compositeKeyHash.hashCode()
        val localMap = impl.currentCompositionLocalMap
        val materialized = androidx.compose.ui.a.c(impl, boxModifier)
        val factory = androidx.compose.ui.node.b.b
        if (impl.applier == null) {
            ComposeSupport.invalidApplier()
            throw NullPointerException()
        }
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        NodeUpdater.set(impl, measurePolicy, androidx.compose.ui.node.b.f_2)
        NodeUpdater.set(impl, localMap, androidx.compose.ui.node.b.e)
        NodeUpdater.setCompositeKeyHash(impl, keyHash, androidx.compose.ui.node.b.g)
        NodeUpdater.applyCallback(impl, androidx.compose.ui.node.b.h)
        NodeUpdater.set(impl, materialized, androidx.compose.ui.node.b.d)
        // A null item keeps the placeholder shown at the full hero height.
        Placeholders.AnimatedPlaceholder(
            item == null,
            null,
            0.0f,
            calculateHeroHeight(impl),
            null,
            ComposeUi.composableLambda(-308321393, HeroItemLambdas(item, 0, 0.toByte()), impl),
            impl,
            196608,
            22
        )
        impl.end(true)
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = ItemRestartBlocks(item, changed, 0)
    }
}

fun HeroBanner(item: HeroSection.Item?, composer: Composer, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-63309101)
    val dirty = (if (impl.changed(item)) 4 else 2) or changed
    if (impl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
        val bottomPadding = ComposeResources.dimensionResource(impl, R.dimen.spacing_1_5s)
        val modifier = LayoutModifiers.padding(ModifierCompanion.INSTANCE, 0.0f, 0.0f, 0.0f, bottomPadding, 7)
        // A null item means loading, and a 187 by 60 placeholder is shown, padded below by
        // spacing_1_5s.
        val isLoading = item == null
        val width = 187f
        Placeholders.AnimatedPlaceholder(
            isLoading,
            modifier,
            width,
            60f,
            null,
            ComposeUi.composableLambda(1200840948, HeroItemLambdas(item, 1, 0.toByte()), impl),
            impl,
            200064,
            16
        )
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = HeroItemLambdas(item, changed)
    }
}

// The hero takes two thirds of the screen height.
fun calculateHeroHeight(composer: Composer): Float {
    val screenHeight = ((composer as ComposerImpl).consume(androidx.compose.ui.platform.l.a) as Configuration).screenHeightDp.toFloat()
    // screenHeightDp is converted to Float before dividing, so the fraction is kept. For example,
    // 720 gives 480 and 700 gives about 466.67.
    return 2 * screenHeight / 3
}
