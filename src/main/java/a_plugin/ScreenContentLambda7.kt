/*
 * Draws one of three Compose screens through a single `(scope, composer, changed)` lambda, with
 * the choice fixed by the integer `variant` that each constructor sets. Each constructor packs its
 * screen's state and handlers into the same shared fields (`target`, `first` to `fifth`, and the
 * primary and secondary callbacks and actions), and `invoke` casts them back to the types that
 * constructor stored. Variant 0 builds a scrolling home column of hero, notice, mixed items,
 * carousel and four sections. Variant 1 builds a permission setup screen with a header and a
 * loading, request or result body, and any other variant builds a remote access screen with two
 * animated sections. Every layout node is emitted in the same order: start a reusable node, create
 * or reuse it, set measure policy, locals, key hash, the update step and the modifier, emit
 * children, then `end(true)`.
 */
package a_plugin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evromex.android.foundation.presentation.permissionsetup.PermissionSetupScreenKt
import com.evromex.android.foryou.presentation.hero.composable.RecommendationsHeroSectionKt
import com.garrorio.evromex.R

/**
 * Composable content shared by three screens; [variant] selects which one is drawn.
 */
class ScreenContentLambda7 : (Any, Composer, Int) -> Unit {

    /**
     * Selects the branch in `invoke`: 0 is the home screen, 1 is the permission setup screen, and
     * every other value falls to the remote access branch. The constructors only ever set 0, 1 or
     * 2.
     */
    @JvmField
    val variant: Int

    /**
     * Holds the screen state for variants 0 and 2 and the caller's `Modifier` for variant 1, so
     * `invoke` must cast it according to `variant`.
     */
    @JvmField
    val target: Any

    /**
     * In variant 0 this is the item click handler captured by the article, chip and promo
     * handlers. Variant 1 passes it to the request content, and variant 2 passes it into the
     * primary toggle section.
     */
    @JvmField
    val primaryCallback: (Any?) -> Unit

    /**
     * Variant 0 passes it to the hero section, variant 1 to the result view, and variant 2 to the
     * primary toggle section.
     */
    @JvmField
    val primaryAction: () -> Unit

    /**
     * Variant 0 hands it to the notice, and variant 1 hands it to the result view as its second
     * action.
     */
    @JvmField
    val secondaryAction: () -> Unit

    /**
     * Variant 0 gives it to the hero section, variant 1 to the request content, and variant 2 to
     * the secondary action list.
     */
    @JvmField
    val secondaryCallback: (Any?) -> Unit

    /**
     * The next five slots have no fixed meaning; each constructor stores different objects in
     * them. A slot read with the wrong cast for the current `variant` throws `ClassCastException`
     * inside `invoke`.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    val fifth: Any?

    constructor(
        state: RemoteAccessState,
        primaryCallback: (Any?) -> Unit,
        primaryAction: () -> Unit,
        secondaryAction: () -> Unit,
        secondaryCallback: (Any?) -> Unit,
        firstAction: () -> Unit,
        secondAction: () -> Unit,
        thirdAction: () -> Unit,
        fourthAction: () -> Unit,
        fifthAction: () -> Unit
    ) {
        // The remote access screen stores its five plain actions in `first` to `fifth`, and
        // `invoke` casts each back to `() -> Unit`.
        variant = 2
        target = state
        this.primaryCallback = primaryCallback
        this.primaryAction = primaryAction
        this.secondaryAction = secondaryAction
        this.secondaryCallback = secondaryCallback
        first = firstAction
        second = secondAction
        third = thirdAction
        fourth = fourthAction
        fifth = fifthAction
    }

    /**
     * The home screen stores its hero entries and extra click handlers in the shared slots. The
     * assignment order here does not follow slot order, so `third` holds `onContentSecondaryClick`
     * and `fourth` and `fifth` hold the hero handlers.
     */
    constructor(
        state: HomeScreenState,
        heroEntries: List<Any?>,
        onContentClick: (Any?, Any?) -> Unit,
        onHeroPrimary: (Any?, Any?, Any?) -> Unit,
        onHeroSecondary: (Any?, Any?, Any?) -> Unit,
        primaryCallback: (Any?) -> Unit,
        primaryAction: () -> Unit,
        secondaryCallback: (Any?) -> Unit,
        onContentSecondaryClick: (Any?, Any?) -> Unit,
        secondaryAction: () -> Unit
    ) {
        // `variant` 0 routes `invoke` to the home branch, where `target` is cast back to
        // `HomeScreenState`.
        variant = 0
        target = state
        first = heroEntries
        second = onContentClick
        fourth = onHeroPrimary
        fifth = onHeroSecondary
        this.primaryCallback = primaryCallback
        this.primaryAction = primaryAction
        this.secondaryCallback = secondaryCallback
        third = onContentSecondaryClick
        this.secondaryAction = secondaryAction
    }

    /**
     * The permission setup screen is the only variant that stores a `Modifier` in `target`. It
     * puts the state, texts, config and an optional illustration resource in the slots.
     */
    constructor(
        modifier: Modifier,
        permissionSetupState: PermissionSetupState,
        title: String,
        description: String,
        primaryCallback: (Any?) -> Unit,
        secondaryCallback: (Any?) -> Unit,
        config: PermissionSetupConfig,
        primaryAction: () -> Unit,
        secondaryAction: () -> Unit,
        illustration: Int?
    ) {
        // `fifth` may be null here, because a null `illustration` hides the header illustration in
        // `invoke`.
        variant = 1
        target = modifier
        first = permissionSetupState
        second = title
        third = description
        this.primaryCallback = primaryCallback
        this.secondaryCallback = secondaryCallback
        fourth = config
        this.primaryAction = primaryAction
        this.secondaryAction = secondaryAction
        fifth = illustration
    }

    /**
     * Variants 1 and 2 cast `scope` to `ContentPadding` and use `changed` to decide whether to
     * skip. Variant 0 ignores both and always emits its content.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        val variant = this.variant
        // Each child modifier chain below starts from this base instance.
        val emptyModifier = BaseModifier.instance
        when (variant) {
            0 -> {
                // These casts match the home constructor's slot assignments; `third` is the
                // secondary content click and `fourth`/`fifth` are the hero handlers.
                val screenState = target as HomeScreenState
                val heroEntries = first as List<Any?>
                val onContentClick = second as (Any?, Any?) -> Unit
                val onHeroPrimary = fourth as (Any?, Any?, Any?) -> Unit
                val onHeroSecondary = fifth as (Any?, Any?, Any?) -> Unit
                val onContentSecondaryClick = third as (Any?, Any?) -> Unit
                val marker = CompositionMarkers.layoutMarker
                // The chain is built inside-out: fill the whole size, paint the theme background,
                // then make the column scroll vertically with a remembered scroll state.
                val modifier = ScrollModifiers.verticalScroll(
                    BackgroundModifiers.background(
                        SizeModifiers.fillMaxSizeModifier,
                        ThemeUtils.theme(composer).colors.background,
                        Shapes.rectangle
                    ),
                    ScrollModifiers.rememberScrollState(composer),
                    true
                )
                val top = Arrangement.top
                // The column stacks its children from the top and aligns them to the start edge.
                val measurePolicy = ColumnLayout.measurePolicy(top, Alignment.start, composer, 0)
                val keyHash = ComposeRuntime.currentCompositeKeyHash(composer).hashCode()
                val activeComposer = composer as ActiveComposer
                val locals = activeComposer.currentLocals()
                val materialized = androidx.compose.ui.a.c(composer, modifier)
                val nodeFactory = androidx.compose.ui.node.b.b
                // A node cannot be emitted without an applier, so a missing one reports through
                // `invalidApplier` and then throws.
                if (activeComposer.applier == null) {
                    ComposeRuntime.invalidApplier()
                    throw NullPointerException()
                }
                // On first composition the composer is inserting and builds the node with the
                // factory. On later passes it reuses the node already in the tree.
                activeComposer.startReusableNode()
                if (activeComposer.inserting) {
                    activeComposer.createNode(nodeFactory)
                } else {
                    activeComposer.useNode()
                }
                // Measure policy, locals, key hash, the update step and the materialized modifier
                // are applied to the node in this fixed order, the same order used for every node
                // in this class.
                NodeUpdater.set(composer, measurePolicy, androidx.compose.ui.node.b.f_2)
                NodeUpdater.set(composer, locals, androidx.compose.ui.node.b.e)
                NodeUpdater.setKeyHash(composer, keyHash, androidx.compose.ui.node.b.g)
                NodeUpdater.applyUpdate(composer, androidx.compose.ui.node.b.h)
                NodeUpdater.set(composer, materialized, androidx.compose.ui.node.b.d)
                // Only `HomeContent` carries hero, notice, items, carousel and sections. For any
                // other state each lookup below yields null, and the children receive null data.
                val isLoaded = screenState is HomeContent
                val hero = (if (isLoaded) screenState as HomeContent else null)?.hero
                // This handler is captured by every remembered item handler in the loop, so it is
                // also a key that forces those handlers to be rebuilt.
                val onItemClick = primaryCallback
                RecommendationsHeroSectionKt.RecommendationsHeroSection(
                    null, hero, heroEntries, onContentClick, onHeroPrimary,
                    onHeroSecondary, onItemClick, primaryAction, secondaryCallback, composer, 0
                )
                // A fixed gap of `spacing_3s` separates the hero from the notice and items.
                Spacers.spacer(
                    composer,
                    SizeModifiers.height(emptyModifier, Dimensions.dimension(composer, R.dimen.spacing_3s))
                )
                // Two distinct group keys keep the with-notice and without-notice shapes apart in
                // the slot table. The single `end(false)` after the branch closes whichever group
                // was started.
                val noticeState = (if (isLoaded) screenState as HomeContent else null)?.noticeState
                if (noticeState == null) {
                    activeComposer.startReplaceGroup(-689501945)
                } else {
                    activeComposer.startReplaceGroup(-689501944)
                    Notices.notice(secondaryAction, noticeState, composer, 0)
                }
                activeComposer.end(false)
                // When no item list is available, an empty group still occupies the slot so the
                // group structure stays the same for null and non-null lists.
                val entries = (if (isLoaded) screenState as HomeContent else null)?.items
                if (entries == null) {
                    activeComposer.startReplaceGroup(-689182583)
                    activeComposer.end(false)
                } else {
                    activeComposer.startReplaceGroup(-689182582)
                    // Each item opens exactly one replace group whose key depends on its type, so
                    // swapping an item's type replaces its content rather than reusing mismatched
                    // slots. A type not handled here still gets an empty group.
                    for (item in entries) {
                        val isArticle = item is HomeContent.Article
                        // Remembered handlers are rebuilt when their inputs change or nothing is stored yet.
                        val empty = CompositionConstants.empty
                        if (isArticle) {
                            activeComposer.startReplaceGroup(-1666613966)
                            val article = item as HomeContent.Article
                            val title = article.title
                            val subtitle = article.subtitle
                            val imageUrl = article.imageUrl
                            val link = article.link
                            // The non-short-circuit `or` makes both `changed` calls run on every
                            // pass, so the composer reads its stored keys in the same order each
                            // time. The handler is rebuilt when either the callback or the item
                            // differs from the last pass.
                            val invalid = activeComposer.changed(onItemClick) or activeComposer.changed(item)
                            // `rememberedValue` returns the `empty` marker on first composition,
                            // which also triggers building the handler.
                            var onClick = activeComposer.rememberedValue()
                            if (invalid || onClick === empty) {
                                onClick = ArticleClickHandler(onItemClick, article, 0)
                                activeComposer.updateRememberedValue(onClick)
                            }
                            // The article card receives the remembered handler, cast back to a
                            // no-argument function.
                            ArticleCards.articleCard(title, subtitle, imageUrl, link, onClick as () -> Unit, composer, 0)
                            activeComposer.end(false)
                        } else if (item is HomeContent.Section) {
                            activeComposer.startReplaceGroup(-1666136473)
                            val section = item as HomeContent.Section
                            // A mixed-list section is drawn at its own `width`, and the `false`
                            // argument is passed where the later calls pass `isLoading`.
                            SectionViews.section(
                                section, section.width, onContentClick, onContentSecondaryClick,
                                false, null, composer, 24576
                            )
                            activeComposer.end(false)
                        } else if (item is HomeContent.Chips) {
                            activeComposer.startReplaceGroup(-1665659352)
                            val chipsMarker = CompositionMarkers.layoutMarker
                            // The chips are wrapped in their own box node that uses `spacing_3s`
                            // padding.
                            val boxModifier = Paddings.symmetricPadding(
                                emptyModifier, 0.0f,
                                Dimensions.dimension(composer, R.dimen.spacing_3s), 1
                            )
                            val boxPolicy = androidx.compose.foundation.layout.b.d(Alignment.topStart, false)
                            val boxKeyHash = ComposeRuntime.currentCompositeKeyHash(composer).hashCode()
                            val boxLocals = activeComposer.currentLocals()
                            val boxMaterialized = androidx.compose.ui.a.c(composer, boxModifier)
                            val boxFactory = androidx.compose.ui.node.b.b
                            // This box follows the same create-or-reuse and setter order as the
                            // outer column.
                            activeComposer.startReusableNode()
                            if (activeComposer.inserting) {
                                activeComposer.createNode(boxFactory)
                            } else {
                                activeComposer.useNode()
                            }
                            NodeUpdater.set(composer, boxPolicy, androidx.compose.ui.node.b.f_2)
                            NodeUpdater.set(composer, boxLocals, androidx.compose.ui.node.b.e)
                            NodeUpdater.setKeyHash(composer, boxKeyHash, androidx.compose.ui.node.b.g)
                            NodeUpdater.applyUpdate(composer, androidx.compose.ui.node.b.h)
                            NodeUpdater.set(composer, boxMaterialized, androidx.compose.ui.node.b.d)
                            // The chip group gets a surface-colored background, then padding built
                            // from four dimension resources in the order `spacing_2s`,
                            // `spacing_5s`, `spacing_2s`, `spacing_4s`.
                            val chipsModifier = Paddings.padding(
                                BackgroundModifiers.background(
                                    emptyModifier,
                                    ThemeUtils.theme(composer).colors.surface,
                                    Shapes.rectangle
                                ),
                                Dimensions.dimension(composer, R.dimen.spacing_2s),
                                Dimensions.dimension(composer, R.dimen.spacing_5s),
                                Dimensions.dimension(composer, R.dimen.spacing_2s),
                                Dimensions.dimension(composer, R.dimen.spacing_4s)
                            )
                            val chips = item as HomeContent.Chips
                            val title = chips.title
                            val options = chips.options
                            // Only the option labels reach the chip group. The selection handler
                            // receives the whole `chips` item, so it can map a selection back to
                            // its option.
                            val labels = options.map { it.label }
                            // This check uses the same key pair as the article branch, read in the
                            // opposite order (item, then callback); the order must stay the same
                            // across passes.
                            val invalid = activeComposer.changed(item) or activeComposer.changed(onItemClick)
                            var onSelect = activeComposer.rememberedValue()
                            if (invalid || onSelect === empty) {
                                onSelect = ChipSelectHandler(chips, onItemClick, 0)
                                activeComposer.updateRememberedValue(onSelect)
                            }
                            ChipGroups.chipGroup(
                                title, labels, chipsModifier, true,
                                onSelect as (Any?) -> Unit, composer, 3072, 0
                            )
                            // The first `end(true)` closes the box node; the following
                            // `end(false)` closes the chips replace group.
                            activeComposer.end(true)
                            activeComposer.end(false)
                        } else {
                            // A promo remembers two handlers. The click handler is keyed on both
                            // the callback and the promo, while the forwarding handler is keyed
                            // only on the callback, so a new promo with the same callback keeps
                            // the forwarding handler.
                            if (item is HomeContent.Promo) {
                                activeComposer.startReplaceGroup(-1664521559)
                                val promo = item as HomeContent.Promo
                                val title = promo.title
                                val description = promo.description
                                val isHighlighted = promo.isHighlighted
                                val imageUrl = promo.imageUrl
                                val actionLabel = promo.actionLabel
                                val invalid = activeComposer.changed(onItemClick) or activeComposer.changed(promo)
                                var onClick = activeComposer.rememberedValue()
                                if (invalid || onClick === empty) {
                                    onClick = PromoClickHandler(onItemClick, promo, 0)
                                    activeComposer.updateRememberedValue(onClick)
                                }
                                val onPromoClick = onClick as () -> Unit
                                val callbackChanged = activeComposer.changed(onItemClick)
                                var onForward = activeComposer.rememberedValue()
                                if (callbackChanged || onForward === empty) {
                                    onForward = ForwardingHandler(onItemClick, 16)
                                    activeComposer.updateRememberedValue(onForward)
                                }
                                PromoCards.promoCard(
                                    title, description, isHighlighted, imageUrl, actionLabel,
                                    onPromoClick, null, onForward as (Any?) -> Unit, composer, 0
                                )
                            } else {
                                // Items of any other type open an empty group here, which the
                                // shared `end(false)` below closes.
                                activeComposer.startReplaceGroup(-1670278941)
                            }
                            activeComposer.end(false)
                        }
                    }
                    // Closes the replace group opened around the whole item loop.
                    activeComposer.end(false)
                }
                val carousel = (if (isLoaded) screenState as HomeContent else null)?.carousel
                // `isLoading` is true only for `HomeLoadingState`. `HomeContent` and any other
                // state pass false.
                val isLoading = screenState is HomeLoadingState
                // The carousel is emitted even when not loaded; it then receives a null carousel
                // together with the loading flag.
                CarouselViews.carousel(carousel, onContentClick, onContentSecondaryClick, isLoading, null, composer, 0)
                // The four trailing sections alternate widths: first wide, first narrow, second
                // wide, second narrow. Each receives null data when the state is not
                // `HomeContent`.
                val firstWide = (if (isLoaded) screenState as HomeContent else null)?.firstWideSection
                val wide = SectionWidth.WIDE
                SectionViews.section(firstWide, wide, onContentClick, onContentSecondaryClick, isLoading, null, composer, 48)
                val firstNarrow = (if (isLoaded) screenState as HomeContent else null)?.firstNarrowSection
                val narrow = SectionWidth.NARROW
                SectionViews.section(firstNarrow, narrow, onContentClick, onContentSecondaryClick, isLoading, null, composer, 48)
                SectionViews.section(
                    (if (isLoaded) screenState as HomeContent else null)?.secondWideSection,
                    wide, onContentClick, onContentSecondaryClick, isLoading, null, composer, 48
                )
                SectionViews.section(
                    (if (isLoaded) screenState as HomeContent else null)?.secondNarrowSection,
                    narrow, onContentClick, onContentSecondaryClick, isLoading, null, composer, 48
                )
                val endMarker = CompositionMarkers.layoutMarker
                // A `spacing_2s` gap ends the scrolling column.
                Spacers.spacer(
                    composer,
                    SizeModifiers.height(emptyModifier, Dimensions.dimension(composer, R.dimen.spacing_2s))
                )
                // Closes the outer column node opened before the hero section.
                activeComposer.end(true)
            }
            1 -> {
                // These casts follow the permission constructor, where `target` is a `Modifier`
                // and `fifth` may be a null illustration resource.
                val modifier = target as Modifier
                val permissionSetupState = first as PermissionSetupState
                val title = second as String
                val description = third as String
                val config = fourth as PermissionSetupConfig
                val illustration = fifth as Int?
                val padding = scope as ContentPadding
                // If the caller left bits 6 clear, this pass checks the padding itself: it ORs in
                // 4 when the padding changed and 2 when it did not. For example, `changed` 0 with
                // unchanged padding gives flags 2, and 2 and 0x13 is 2, which is not 18, so
                // rendering is allowed.
                var flags = changed
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as ActiveComposer).changed(padding)) 4 else 2
                }
                // With `changed` 16 and unchanged padding, flags become 18, and 18 and 0x13 equals
                // 18. `mayRender` is then false, and with bit 1 clear `shouldExecute` can skip the
                // body.
                val mayRender = (flags and 0x13) != 18
                val activeComposer = composer as ActiveComposer
                val execute = activeComposer.shouldExecute(flags and 1, mayRender)
                val applier = activeComposer.applier
                if (execute) {
                    val marker = CompositionMarkers.layoutMarker
                    val centerHorizontally = Alignment.centerHorizontally
                    // The caller's modifier comes first, then fill size, background and a top
                    // padding taken from the scaffold's content padding, with vertical scrolling
                    // outermost.
                    val filled = modifier.then(SizeModifiers.fillMaxSizeModifier)
                    val background = ThemeUtils.theme(activeComposer).colors.background
                    val rectangle = Shapes.rectangle
                    val screenModifier = ScrollModifiers.verticalScroll(
                        Paddings.partialPadding(
                            BackgroundModifiers.background(filled, background, rectangle), 0.0f,
                            padding.calculateTopPadding_D9Ej5fM(), 0.0f, 0.0f, 13
                        ),
                        ScrollModifiers.rememberScrollState(activeComposer),
                        true
                    )
                    // The screen column stacks its children from the top and centers them
                    // horizontally.
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangement.top, centerHorizontally, activeComposer, 48)
                    val keyHash = activeComposer.compositeKeyHash.hashCode()
                    val locals = activeComposer.currentLocals()
                    val materialized = androidx.compose.ui.a.c(activeComposer, screenModifier)
                    val nodeFactory = androidx.compose.ui.node.b.b
                    if (applier == null) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    activeComposer.startReusableNode()
                    if (activeComposer.inserting) {
                        activeComposer.createNode(nodeFactory)
                    } else {
                        activeComposer.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.b.f_2
                    NodeUpdater.set(activeComposer, measurePolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.b.e
                    NodeUpdater.set(activeComposer, locals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.b.g
                    NodeUpdater.setKeyHash(activeComposer, keyHash, setKeyHash)
                    val update = androidx.compose.ui.node.b.h
                    NodeUpdater.applyUpdate(activeComposer, update)
                    val setModifier = androidx.compose.ui.node.b.d
                    NodeUpdater.set(activeComposer, materialized, setModifier)
                    // The header is a full-width band 236 high, painted in the theme's header
                    // color and clipped with the large theme shape applied to the bottom corners
                    // only.
                    val headerWidth = SizeModifiers.fillMaxWidth(emptyModifier, 1.0f)
                    val spec = SizeSpecs.defaultSpec
                    val headerBackground = BackgroundModifiers.background(
                        SizeModifiers.height(headerWidth, 236f),
                        ThemeUtils.theme(activeComposer).colors.headerBackground,
                        rectangle
                    )
                    val largeShape = ThemeShapes.Defaults.current(activeComposer).large
                    val headerModifier = ModifierExtensions.clip(
                        headerBackground,
                        ShapeUtils.withCorners(largeShape, Corners.bottom)
                    )
                    // Header children are centered both vertically and horizontally.
                    val headerPolicy = ColumnLayout.measurePolicy(Arrangement.center, centerHorizontally, activeComposer, 54)
                    val headerKeyHash = activeComposer.compositeKeyHash.hashCode()
                    val headerLocals = activeComposer.currentLocals()
                    val headerMaterialized = androidx.compose.ui.a.c(activeComposer, headerModifier)
                    activeComposer.startReusableNode()
                    if (activeComposer.inserting) {
                        activeComposer.createNode(nodeFactory)
                    } else {
                        activeComposer.useNode()
                    }
                    NodeUpdater.set(activeComposer, headerPolicy, setMeasurePolicy)
                    NodeUpdater.set(activeComposer, headerLocals, setLocals)
                    // This helper takes the key hash and the update step together in place of the
                    // two separate calls used for the outer node.
                    LayoutHelpers.updateKeyHash(headerKeyHash, activeComposer, setKeyHash, activeComposer, update)
                    NodeUpdater.set(activeComposer, headerMaterialized, setModifier)
                    // The illustration appears only when a resource id was supplied. Its content
                    // lambda is remembered under a fixed key and animates in with the tween built
                    // from 450 and 0.
                    val showIllustration = illustration != null
                    val enter = androidx.compose.animation.k.e(AnimationSpecs.tween(450, 0, null, 6), 2)
                    val illustrationContent = ComposeUi.rememberLambda(
                        194150556,
                        OptionalIconContent(1, illustration),
                        activeComposer
                    )
                    androidx.compose.animation.h.b(
                        ColumnScopeImpl.instance, showIllustration, null, enter, null, null,
                        illustrationContent, activeComposer, 1575942, 26
                    )
                    // Closes the header node; the body that follows is emitted as a sibling inside
                    // the screen column.
                    activeComposer.end(true)
                    val permissions = permissionSetupState.permissions
                    val requiresSubscription = permissionSetupState.requiresSubscription
                    val grants = permissionSetupState.grants
                    val hasUpgrade = permissionSetupState.hasUpgrade
                    val hasSubscription = permissionSetupState.hasSubscription
                    // Three outcomes depend on the state. An empty permission map shows the
                    // loading view. Any permission still `AWAITING_REQUEST` or any false grant
                    // shows the request content. Otherwise the result view is shown.
                    if (permissions.isEmpty()) {
                        activeComposer.startReplaceGroup(-1547245737)
                        PermissionSetupScreenKt.PermissionSetupLoading(activeComposer, 0)
                        activeComposer.end(false)
                    } else if (permissions.any { it.value == PermissionStatus.AWAITING_REQUEST } ||
                        grants.values.any { !it }
                    ) {
                        activeComposer.startReplaceGroup(-1547242339)
                        val currentPermissions = permissionSetupState.permissions
                        // Only the request content gets system bar padding, and its modifier
                        // starts from the base instance rather than the caller's modifier.
                        val contentModifier = ThemeUtils.systemBarsPadding(activeComposer, emptyModifier)
                        PermissionSetupScreenKt.PermissionSetupContent(
                            title, description, currentPermissions, primaryCallback, secondaryCallback,
                            config, contentModifier, activeComposer, 0
                        )
                        activeComposer.end(false)
                    } else {
                        if (permissions.any { it.value == PermissionStatus.AWAITING_REQUEST } ||
                            grants.values.any { !it }
                        ) {
                            activeComposer.startReplaceGroup(-727763084)
                        } else {
                            activeComposer.startReplaceGroup(-719385086)
                            // `isSuccessful()` picks the success or failure title and is evaluated
                            // again for the body and the success flag below.
                            val titleRes = if (permissionSetupState.isSuccessful()) {
                                R.string.tmde_mobile_onboarding_sheet_success_title
                            } else {
                                R.string.tmde_mobile_onboarding_sheet_failure_title
                            }
                            val successful = permissionSetupState.isSuccessful()
                            // The body string is chosen as follows. A failure always gets the
                            // Android failure body. A success without a subscription requirement
                            // gets the plain success body. With a requirement, a missing
                            // subscription is checked first, then a missing upgrade. For example,
                            // a success with `requiresSubscription` true, `hasSubscription` true
                            // and `hasUpgrade` false yields the subscription-upgrade body.
                            PermissionSetupScreenKt.PermissionSetupResult(
                                titleRes,
                                if (permissionSetupState.isSuccessful()) {
                                    if (requiresSubscription) {
                                        if (!hasSubscription) {
                                            R.string.tmde_mobile_onboarding_sheet_success_body_subscription
                                        } else if (!hasUpgrade) {
                                            R.string.tmde_mobile_onboarding_sheet_success_body_subscriptionupgrade
                                        } else {
                                            R.string.tmde_mobile_onboarding_success_body
                                        }
                                    } else {
                                        R.string.tmde_mobile_onboarding_sheet_success_body
                                    }
                                } else {
                                    R.string.tmde_mobile_onboarding_sheet_failure_body_android
                                },
                                successful,
                                requiresSubscription && (!hasSubscription || !hasUpgrade),
                                if (hasSubscription && hasUpgrade) {
                                    null
                                } else {
                                    R.string.tmde_mobile_activitiesstatus_condition_subscription
                                },
                                if (!hasSubscription) {
                                    R.string.tmde_mobile_activitiesstatus_condition_error_subscription
                                } else if (!hasUpgrade) {
                                    R.string.tmde_mobile_activitiesstatus_error_subscriptionupgrade
                                } else {
                                    null
                                },
                                primaryAction,
                                secondaryAction,
                                activeComposer,
                                6
                            )
                        }
                        activeComposer.end(false)
                    }
                    // Closes the screen column node opened at the top of this branch.
                    activeComposer.end(true)
                    val endMarker = CompositionMarkers.layoutMarker
                } else {
                    // When execution is skipped, the composer keeps the previously emitted content
                    // for this group unchanged.
                    activeComposer.skipToGroupEnd()
                }
            }
            else -> {
                // Here `target` is the remote access state and the five slots are plain actions
                // from the first constructor.
                val remoteAccessState = target as RemoteAccessState
                val firstAction = first as () -> Unit
                val secondAction = second as () -> Unit
                val thirdAction = third as () -> Unit
                val fourthAction = fourth as () -> Unit
                val fifthAction = fifth as () -> Unit
                val padding = scope as ContentPadding
                // Uses the same padding check and skip rule as the permission branch: flags of 18
                // after the padding check give `mayRender` false.
                var flags = changed
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as ActiveComposer).changed(padding)) 4 else 2
                }
                val mayRender = (flags and 0x13) != 18
                val executeMask = flags and 1
                val activeComposer = composer as ActiveComposer
                val execute = activeComposer.shouldExecute(executeMask, mayRender)
                val applier = activeComposer.applier
                if (execute) {
                    val marker = CompositionMarkers.layoutMarker
                    // Unlike the permission branch, the background is applied to the base modifier
                    // before fill size, and no caller modifier is involved.
                    val screenModifier = ScrollModifiers.verticalScroll(
                        BackgroundModifiers.background(
                            emptyModifier,
                            ThemeUtils.theme(activeComposer).colors.background,
                            Shapes.rectangle
                        ).then(SizeModifiers.fillMaxSizeModifier),
                        ScrollModifiers.rememberScrollState(activeComposer),
                        true
                    )
                    // An outer box aligned to the top start holds the content column, so the
                    // column can be positioned with `align` in the box scope.
                    val boxPolicy = androidx.compose.foundation.layout.b.d(Alignment.topStart, false)
                    val keyHash = activeComposer.compositeKeyHash.hashCode()
                    val locals = activeComposer.currentLocals()
                    val materialized = androidx.compose.ui.a.c(activeComposer, screenModifier)
                    val nodeFactory = androidx.compose.ui.node.b.b
                    if (applier == null) {
                        ComposeRuntime.invalidApplier()
                        throw NullPointerException()
                    }
                    activeComposer.startReusableNode()
                    if (activeComposer.inserting) {
                        activeComposer.createNode(nodeFactory)
                    } else {
                        activeComposer.useNode()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.b.f_2
                    NodeUpdater.set(activeComposer, boxPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.b.e
                    NodeUpdater.set(activeComposer, locals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.b.g
                    NodeUpdater.setKeyHash(activeComposer, keyHash, setKeyHash)
                    val update = androidx.compose.ui.node.b.h
                    NodeUpdater.applyUpdate(activeComposer, update)
                    val setModifier = androidx.compose.ui.node.b.d
                    NodeUpdater.set(activeComposer, materialized, setModifier)
                    val centerHorizontally = Alignment.centerHorizontally
                    val topCenter = Alignment.topCenter
                    // The column is aligned top center in the box, padded by the content padding,
                    // which is then consumed, and given a bottom padding of `margin_normal` before
                    // system bar padding is added.
                    val columnModifier = ThemeUtils.systemBarsPadding(
                        activeComposer,
                        Paddings.partialPadding(
                            ModifierExtensions.consumePadding(
                                Paddings.contentPadding(BoxScopeImpl.instance.align(emptyModifier, topCenter), padding),
                                padding
                            ),
                            0.0f, 0.0f, 0.0f,
                            Dimensions.dimension(activeComposer, R.dimen.margin_normal), 7
                        )
                    )
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangement.top, centerHorizontally, activeComposer, 48)
                    val columnKeyHash = activeComposer.compositeKeyHash.hashCode()
                    val columnLocals = activeComposer.currentLocals()
                    val columnMaterialized = androidx.compose.ui.a.c(activeComposer, columnModifier)
                    activeComposer.startReusableNode()
                    if (activeComposer.inserting) {
                        activeComposer.createNode(nodeFactory)
                    } else {
                        activeComposer.useNode()
                    }
                    NodeUpdater.set(activeComposer, columnPolicy, setMeasurePolicy)
                    NodeUpdater.set(activeComposer, columnLocals, setLocals)
                    LayoutHelpers.updateKeyHash(columnKeyHash, activeComposer, setKeyHash, activeComposer, update)
                    NodeUpdater.set(activeComposer, columnMaterialized, setModifier)
                    // The description spans the full width with `spacing_2s` and `spacing_4s`
                    // partial padding. It carries the `remoteAccessDescription` test tag so tests
                    // can find the node.
                    val descriptionModifier = TestTags.tag(
                        Paddings.partialPadding(
                            SizeModifiers.fillMaxWidth(emptyModifier, 1.0f), 0.0f,
                            Dimensions.dimension(activeComposer, R.dimen.spacing_2s), 0.0f,
                            Dimensions.dimension(activeComposer, R.dimen.spacing_4s), 5
                        ),
                        "remoteAccessDescription"
                    )
                    val textStyle = TypographyAccess.current(activeComposer).body
                    // The subline string resource is drawn in the theme's body text style.
                    ComposeUi.text(
                        descriptionModifier,
                        StringResources.string(activeComposer, R.string.tmde_mobile_remote_access_subline),
                        null, textStyle, 0L, 0, 0, null, 0L, null, 0, false, null, false,
                        activeComposer, 0, 0, 131060
                    )
                    // `showPrimarySection` drives the animated visibility of the primary section.
                    // Its remembered content is built from the state plus the primary callback,
                    // primary action and secondary action.
                    val showPrimary = remoteAccessState.showPrimarySection
                    val enter = androidx.compose.animation.k.e(null, 3)
                    val exit = androidx.compose.animation.k.f(null, 3)
                    val primaryContent = ComposeUi.rememberLambda(
                        -1352614778,
                        ToggleSectionContent(16, remoteAccessState, primaryCallback, primaryAction, secondaryAction),
                        activeComposer
                    )
                    val columnScope = ColumnScopeImpl.instance
                    androidx.compose.animation.h.b(
                        columnScope, showPrimary, null, enter, exit, null,
                        primaryContent, activeComposer, 1600518, 18
                    )
                    // A `spacing_4s` gap sits between the two animated sections.
                    SpacerHelpers.verticalSpace(R.dimen.spacing_4s, activeComposer, emptyModifier, activeComposer)
                    // `showSecondarySection` controls the second section, whose remembered content
                    // gets the secondary callback and all five plain actions from the constructor.
                    androidx.compose.animation.h.b(
                        columnScope, remoteAccessState.showSecondarySection, null,
                        androidx.compose.animation.k.e(null, 3),
                        androidx.compose.animation.k.f(null, 3), null,
                        ComposeUi.rememberLambda(
                            -1802844753,
                            ActionListContent(
                                remoteAccessState, secondaryCallback, firstAction, secondAction,
                                thirdAction, fourthAction, fifthAction, 5
                            ),
                            activeComposer
                        ),
                        activeComposer,
                        1600518, 18
                    )
                    // The two ends close the content column node first and then the outer box
                    // node, in the reverse order of opening.
                    activeComposer.end(true)
                    activeComposer.end(true)
                } else {
                    // When execution is skipped, the existing remote access content stays as it
                    // was.
                    activeComposer.skipToGroupEnd()
                }
            }
        }
    }
}
