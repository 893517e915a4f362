package com.evromex.android.foryou.presentation.view.composable

import a_plugin.ActivityUtils
import a_plugin.AppTheme
import a_plugin.CapturingFunction0
import a_plugin.CapturingFunction1
import a_plugin.CctaViewModel
import a_plugin.ContentModel
import a_plugin.CookingPillViewModel
import a_plugin.ErrorContentLambda
import a_plugin.ForYouBodyRestartLambda
import a_plugin.ForYouCollectionCardRestartLambda
import a_plugin.ForYouErrorState
import a_plugin.ForYouFeedKt
import a_plugin.ForYouLoadedState
import a_plugin.ForYouNavigation
import a_plugin.ForYouPortalFeedKt
import a_plugin.ForYouPortalState
import a_plugin.ForYouSubscribeState
import a_plugin.ForYouUiState
import a_plugin.ForYouViewModel
import a_plugin.FsbType
import a_plugin.GroupRestartLambda
import a_plugin.HeaderCenterButton
import a_plugin.HeaderLeftButton
import a_plugin.HeaderRightButton
import a_plugin.HeaderRowRestartLambda
import a_plugin.MediaLibrary
import a_plugin.ModifierBlockLambda
import a_plugin.ModifierUtils
import a_plugin.NotificationCenterViewModel
import a_plugin.PairRestartLambda
import a_plugin.ProfilePictureViewModel
import a_plugin.PromoViewModel
import a_plugin.ResumeAction
import a_plugin.ResumeRefreshAction
import a_plugin.ScreenHost
import a_plugin.ScreenRestartLambda
import a_plugin.ScreenUtils
import a_plugin.SemanticsLambda
import a_plugin.StatePredicate
import a_plugin.ViewModelAction
import a_plugin.ae
import a_plugin.bw1
import a_plugin.db5
import a_plugin.dx6
import a_plugin.em6
import a_plugin.f0d
import a_plugin.fw1
import a_plugin.ga7
import a_plugin.gue
import a_plugin.hee
import a_plugin.hz3
import a_plugin.jza
import a_plugin.kc7
import a_plugin.neb
import a_plugin.p30
import a_plugin.pa6
import a_plugin.pg5
import a_plugin.qga
import a_plugin.qm6
import a_plugin.qr1
import a_plugin.u02
import a_plugin.vxb
import a_plugin.wu0
import a_plugin.y76
import a_plugin.yq7
import a_plugin.zr0

import androidx.activity.ComponentActivity
import androidx.compose.animation.h
import androidx.compose.animation.k
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.n

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.FsbKt

/**
 * Picks the feed by state type: loaded and subscribe states share ForYouFeed, portal states get
 * ForYouPortalFeed, and every other state goes to ForYouStateSwitch with onRetry. Parameter change
 * flags are packed three bits per parameter: ten slots in changed and four in changed1.
 */
fun ForYouContent(
    uiState: ForYouUiState,
    focusedPills: List<*>,
    onSaveRecipe: Function3<*, *, *, *>,
    onToggleOvenFirst: Function0<*>,
    onCheckBookmarkLimit: Function1<*, *>,
    onClickPlusPill: Function2<*, *, *>,
    onOpenMealPlan: Function3<*, *, *, *>,
    onCookingPillClick: Function2<*, *, *>,
    onRetry: Function0<*>,
    onOpenOverview: Function0<*>,
    onItemAction: Function1<*, *>,
    onPortalAction: Function1<*, *>,
    onActivityAction: Function1<*, *>,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
    changed1: Int,
) {
    val composerImpl = composer as fw1
    composerImpl.g0(-1093212242)
    // A parameter's slot is only compared here when the caller left it zero. When compared, a true
    // result from g or i writes the upper value (4, 32, 256, ...) and a false one the lower (2,
    // 16, 128, ...). uiState is always compared, since its slot is ORed in without that check.
    var dirty = (if (composerImpl.g(uiState)) 4 else 2) or changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.i(focusedPills)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.i(onSaveRecipe)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.i(onToggleOvenFirst)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.i(onCheckBookmarkLimit)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.i(onClickPlusPill)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composerImpl.i(onOpenMealPlan)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composerImpl.i(onCookingPillClick)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composerImpl.i(onRetry)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composerImpl.i(onOpenOverview)) 536870912 else 268435456)
    }
    var dirty1 = if ((changed1 and 6) == 0) {
        changed1 or (if (composerImpl.i(onItemAction)) 4 else 2)
    } else {
        changed1
    }
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onPortalAction)) 32 else 16)
    }
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composerImpl.i(onActivityAction)) 256 else 128)
    }
    if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composerImpl.g(modifier)) 2048 else 1024)
    }
    // The body re-runs unless bit 0 is clear and every slot holds its lower value. With all ten
    // slots lower, dirty masks to 2+16+128+...+268435456 = 306783378, and the four slots of dirty1
    // give 2+16+128+1024 = 1170.
    if (composerImpl.U(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x493) != 1170)) {
        val measurePolicy = androidx.compose.foundation.layout.b.d(ae.b, false)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.m()
        val materializedModifier = androidx.compose.ui.a.c(composerImpl, modifier)
        val factory = androidx.compose.ui.node.b.b
        // With a_4 null, y76.H() runs and a NullPointerException is thrown before any layout node
        // is set up.
        if (composerImpl.a_4 == null) {
            y76.H()
            throw NullPointerException()
        }
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(factory)
        } else {
            composerImpl.s0()
        }
        kc7.J(composerImpl, measurePolicy, androidx.compose.ui.node.b.f_2)
        kc7.J(composerImpl, localMap, androidx.compose.ui.node.b.e)
        kc7.D(composerImpl, compositeKeyHash, androidx.compose.ui.node.b.g)
        kc7.H(composerImpl, androidx.compose.ui.node.b.h)
        kc7.J(composerImpl, materializedModifier, androidx.compose.ui.node.b.d)
        // Each branch passes its own key to e0 and closes with r(false), so every branch leaves
        // the group nesting balanced.
        if (uiState !is ForYouLoadedState && uiState !is ForYouSubscribeState) {
            if (uiState is ForYouPortalState) {
                composerImpl.e0(-577671176)
                // Slots are re-placed to match ForYouPortalFeed's parameter order. Slots 0-7 pass
                // through unchanged, onItemAction and onPortalAction move from dirty1 into slots 8
                // and 9, and onActivityAction moves to slot 0 of the second word.
                val shiftedDirty1 = dirty1 shl 24
                ForYouPortalFeedKt.ForYouPortalFeed(
                    uiState, focusedPills, onSaveRecipe, onToggleOvenFirst, onCheckBookmarkLimit, onClickPlusPill,
                    onOpenMealPlan, onCookingPillClick, onItemAction, onPortalAction, onActivityAction, composerImpl,
                    (dirty and 0x1fffffe) or (0xe000000 and shiftedDirty1) or (0x70000000 and shiftedDirty1),
                    (dirty1 shr 6) and 0xe,
                )
                composerImpl.r(false)
            } else {
                composerImpl.e0(-577649516)
                // Only uiState's slot and onRetry's slot are kept. Shifting right by 21 moves
                // onRetry from bits 25-27 to bits 4-6, so its 67108864 becomes 32.
                ForYouStateSwitch(uiState, onRetry, composerImpl, (dirty and 0xe) or ((dirty shr 21) and 0x70))
                composerImpl.r(false)
            }
        } else {
            composerImpl.e0(-577691094)
            // The flags drop onRetry's slot. onOpenOverview shifts down from slot 9 to slot 8, and
            // onItemAction shifts up from dirty1 slot 0 to slot 9, matching ForYouFeed's order.
            ForYouFeedKt.ForYouFeed(
                uiState, focusedPills, onSaveRecipe, onToggleOvenFirst, onCheckBookmarkLimit, onClickPlusPill,
                onOpenMealPlan, onCookingPillClick, onOpenOverview, onItemAction, composerImpl,
                (dirty and 0x1fffffe) or (0xe000000 and (dirty shr 3)) or (0x70000000 and (dirty1 shl 27)),
            )
            composerImpl.r(false)
        }
        composerImpl.r(true)
    } else {
        composerImpl.X()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        // The restart lambda keeps the original changed and changed1, not the computed dirty
        // words, so a re-run recomputes comparisons from scratch.
        scope.d = GroupRestartLambda(
            uiState, focusedPills, onSaveRecipe, onToggleOvenFirst, onCheckBookmarkLimit, onClickPlusPill,
            onOpenMealPlan, onCookingPillClick, onRetry, onOpenOverview, onItemAction, onPortalAction,
            onActivityAction, modifier, changed, changed1, 1,
        )
    }
}

/**
 * Shows the content lambda only while uiState is a ForYouErrorState. For any other state routed
 * here, the visibility argument is false.
 */
fun ForYouStateSwitch(
    uiState: ForYouUiState,
    content: Function0<*>,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as fw1
    composerImpl.g0(1965649881)
    var dirty = (if (composerImpl.g(uiState)) 4 else 2) or changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.i(content)) 32 else 16)
    }
    // Two slots: the body is skipped only when both hold their lower value, 2+16 = 18, and bit 0
    // is clear.
    if (composerImpl.U(dirty and 1, (dirty and 0x13) != 18)) {
        // Fades the error content in and out
        h.e(
            uiState is ForYouErrorState, null, k.e(null, 3), k.f(null, 3), null,
            p30.P(1650042881, ErrorContentLambda(0, content), composerImpl), composerImpl, 200064, 18,
        )
    } else {
        composerImpl.X()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = PairRestartLambda(uiState, content, changed, 13)
    }
}

/**
 * Lays out the collection card header, the state-driven content and, optionally, the assistant
 * button. It also re-packs its flag words for each child in that child's parameter order.
 */
fun ForYouBody(
    uiState: ForYouUiState,
    isBookmarkingLeftOvers: Boolean,
    navigation: ScreenHost,
    showEditPill: Boolean,
    mediaLibrary: MediaLibrary,
    focusedPills: List<*>,
    onSaveRecipe: Function3<*, *, *, *>,
    onToggleOvenFirst: Function0<*>,
    onCheckBookmarkLimit: Function1<*, *>,
    onClickPlusPill: Function2<*, *, *>,
    onOpenMealPlan: Function3<*, *, *, *>,
    onCookingPillClick: Function2<*, *, *>,
    onEditPill: Function0<*>,
    promo: ContentModel,
    onNotificationAction: Function1<*, *>,
    onOpenCookingPill: Function1<*, *>,
    onRetry: Function0<*>,
    onOpenOverview: Function0<*>,
    onItemAction: Function1<*, *>,
    onPortalAction: Function1<*, *>,
    onActivityAction: Function1<*, *>,
    onAssistantClick: Function0<*>,
    showAssistantButton: Boolean,
    isAssistantActive: Boolean,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as fw1
    composerImpl.g0(1807765644)
    // Every parameter is compared on each call, whatever the caller put in changed. So a slot
    // pre-set by the caller is ORed with a fresh comparison result here.
    val dirty = changed or (if (composerImpl.g(uiState)) 4 else 2) or
        (if (composerImpl.h(isBookmarkingLeftOvers)) 32 else 16) or
        (if (composerImpl.i(navigation)) 256 else 128) or
        (if (composerImpl.h(showEditPill)) 2048 else 1024) or
        (if (composerImpl.i(mediaLibrary)) 16384 else 8192) or
        (if (composerImpl.i(focusedPills)) 131072 else 65536) or
        (if (composerImpl.i(onSaveRecipe)) 1048576 else 524288) or
        (if (composerImpl.i(onToggleOvenFirst)) 8388608 else 4194304) or
        (if (composerImpl.i(onCheckBookmarkLimit)) 67108864 else 33554432) or
        (if (composerImpl.i(onClickPlusPill)) 536870912 else 268435456)
    val dirty1 = (if (composerImpl.i(onOpenMealPlan)) 4 else 2) or
        (if (composerImpl.i(onCookingPillClick)) 32 else 16) or
        (if (composerImpl.i(onEditPill)) 256 else 128) or
        (if (composerImpl.g(promo)) 2048 else 1024) or
        (if (composerImpl.i(onNotificationAction)) 16384 else 8192) or
        (if (composerImpl.i(onOpenCookingPill)) 131072 else 65536) or
        (if (composerImpl.i(onRetry)) 1048576 else 524288) or
        (if (composerImpl.i(onOpenOverview)) 8388608 else 4194304) or
        (if (composerImpl.i(onItemAction)) 67108864 else 33554432) or
        (if (composerImpl.i(onPortalAction)) 536870912 else 268435456)
    val dirty2 = (if (composerImpl.i(onActivityAction)) 4 else 2) or
        (if (composerImpl.i(onAssistantClick)) 32 else 16) or
        (if (composerImpl.h(showAssistantButton)) 256 else 128) or
        (if (composerImpl.h(isAssistantActive)) 2048 else 1024)
    // Skipped only when all ten slots of dirty and dirty1 and the four slots of dirty2 hold their
    // lower values. That gives 306783378, 306783378 and 1170 respectively.
    if (composerImpl.U(
            dirty and 1,
            (dirty and 0x12492493) != 306783378 || (dirty1 and 0x12492493) != 306783378 || (dirty2 and 0x493) != 1170,
        )
    ) {
        val fillMaxSize = vxb.c
        // This semantics lambda has no keys, so it is built only when P() returns bw1.a. After
        // that, the stored instance is reused.
        var rootSemantics = composerImpl.P()
        val empty = bw1.a
        if (rootSemantics === empty) {
            rootSemantics = SemanticsLambda(20)
            composerImpl.p0(rootSemantics)
        }
        val modifier = neb.b(fillMaxSize, false, rootSemantics as Function1<*, *>)
        val measurePolicy = androidx.compose.foundation.layout.b.d(ae.b, false)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.m()
        val materializedModifier = androidx.compose.ui.a.c(composerImpl, modifier)
        val factory = androidx.compose.ui.node.b.b
        if (composerImpl.a_4 == null) {
            y76.H()
            throw NullPointerException()
        }
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(factory)
        } else {
            composerImpl.s0()
        }
        kc7.J(composerImpl, measurePolicy, androidx.compose.ui.node.b.f_2)
        kc7.J(composerImpl, localMap, androidx.compose.ui.node.b.e)
        kc7.D(composerImpl, compositeKeyHash, androidx.compose.ui.node.b.g)
        kc7.H(composerImpl, androidx.compose.ui.node.b.h)
        kc7.J(composerImpl, materializedModifier, androidx.compose.ui.node.b.d)
        val headerBase = androidx.compose.ui.d(1.0f)
        var headerSemantics = composerImpl.P()
        if (headerSemantics === empty) {
            headerSemantics = SemanticsLambda(25)
            composerImpl.p0(headerSemantics)
        }
        val headerModifier = neb.b(headerBase, false, headerSemantics as Function1<*, *>)
        val uiStateDirty = dirty and 0xe
        // The header predicate is rebuilt whenever uiState's slot reads 4, so it never keeps a
        // uiState from an earlier pass.
        val uiStateChanged = uiStateDirty == 4
        var visibilityPredicate = composerImpl.P()
        if (uiStateChanged || visibilityPredicate === empty) {
            visibilityPredicate = StatePredicate(uiState, 18)
            composerImpl.p0(visibilityPredicate)
        }
        val isHeaderVisible = visibilityPredicate as Function0<*>
        val shiftedDirty = dirty shl 9
        val shiftedDirty1 = dirty1 shl 6
        // Maps into ForYouCollectionCard's order. For example, promo's 2048 in dirty1 slot 3
        // shifts right by 3 into slot 2 as 256. navigation's slot shifts left by 9 into slot 5,
        // and showEditPill stays in slot 3.
        ForYouCollectionCard(
            onEditPill, mediaLibrary, promo, showEditPill, isBookmarkingLeftOvers, navigation, onNotificationAction,
            onOpenCookingPill, headerModifier, isHeaderVisible, composerImpl,
            ((dirty1 shr 6) and 0xe) or ((dirty shr 9) and 0x70) or ((dirty1 shr 3) and 0x380) or (dirty and 0x1c00) or
                (shiftedDirty and 0xe000) or (shiftedDirty and 0x70000) or (shiftedDirty1 and 0x380000) or
                (shiftedDirty1 and 0x1c00000),
        )
        var contentSemantics = composerImpl.P()
        if (contentSemantics === empty) {
            contentSemantics = SemanticsLambda(18)
            composerImpl.p0(contentSemantics)
        }
        val contentSemanticsBlock = contentSemantics as Function1<*, *>
        val companion = yq7.c
        val contentModifier = neb.b(companion, false, contentSemanticsBlock)
        val shiftedRight = dirty shr 12
        val shiftedDirty1Far = dirty1 shl 18
        // shiftedRight moves focusedPills through onClickPlusPill into slots 1-5. dirty1 slots 0-1
        // go to slots 6-7, and onRetry and onOpenOverview go to slots 8-9. In the second word,
        // modifier's slot is left zero, so ForYouContent compares modifier itself.
        ForYouContent(
            uiState, focusedPills, onSaveRecipe, onToggleOvenFirst, onCheckBookmarkLimit, onClickPlusPill,
            onOpenMealPlan, onCookingPillClick, onRetry, onOpenOverview, onItemAction, onPortalAction,
            onActivityAction, contentModifier, composerImpl,
            (shiftedRight and 0x70000) or
                (uiStateDirty or (shiftedRight and 0x70) or (shiftedRight and 0x380) or (shiftedRight and 0x1c00) or
                    (shiftedRight and 0xe000)) or
                (shiftedDirty1Far and 0x380000) or (shiftedDirty1Far and 0x1c00000) or
                (shiftedDirty1 and 0xe000000) or (shiftedDirty1 and 0x70000000),
            ((dirty1 shr 24) and 0x7e) or ((dirty2 shl 6) and 0x380),
        )
        // The assistant button is never drawn for a ForYouSubscribeState, even when
        // showAssistantButton is true. Both branches share the single r(false) below.
        if (showAssistantButton && uiState !is ForYouSubscribeState) {
            composerImpl.e0(1594743777)
            val taggedModifier = gue.X(companion, "evromexAssistantButton")
            val spacingGroupKey: Int
            val spacingRes: Int
            // Large screens use spacing_3s and others spacing_2s. Each choice passes its own fixed
            // key to qga.b, so keep the pairs together.
            if (ScreenUtils.isLargeScreen(composerImpl)) {
                spacingGroupKey = 1575469554
                spacingRes = R.dimen.spacing_3s
            } else {
                spacingGroupKey = 1575470130
                spacingRes = R.dimen.spacing_2s
            }
            val paddedModifier = u02.G(taggedModifier, qga.b(composerImpl, spacingGroupKey, spacingRes, composerImpl, false))
            val alignment = ae.j
            val alignedModifier = wu0.a.a(paddedModifier, alignment)
            var assistantSemantics = composerImpl.P()
            if (assistantSemantics === empty) {
                assistantSemantics = SemanticsLambda(19)
                composerImpl.p0(assistantSemantics)
            }
            val assistantModifier = neb.b(alignedModifier, false, assistantSemantics as Function1<*, *>)
            // Slot 0 takes onAssistantClick, from dirty2 slot 1, and slot 1 takes
            // isAssistantActive, from dirty2 slot 3. 0x6000 fills slot 4 with 6 for the constant
            // FsbType.DEFAULT.
            FsbKt.Fsb(
                onAssistantClick, isAssistantActive, assistantModifier, null, FsbType.DEFAULT, composerImpl,
                ((dirty2 shr 3) and 0xe) or 0x6000 or ((dirty2 shr 6) and 0x70),
            )
        } else {
            composerImpl.e0(1580545436)
        }
        composerImpl.r(false)
        composerImpl.r(true)
    } else {
        composerImpl.X()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = ForYouBodyRestartLambda(
            uiState, isBookmarkingLeftOvers, navigation, showEditPill, mediaLibrary, focusedPills, onSaveRecipe,
            onToggleOvenFirst, onCheckBookmarkLimit, onClickPlusPill, onOpenMealPlan, onCookingPillClick, onEditPill,
            promo, onNotificationAction, onOpenCookingPill, onRetry, onOpenOverview, onItemAction, onPortalAction,
            onActivityAction, onAssistantClick, showAssistantButton, isAssistantActive, changed,
        )
    }
}

/**
 * Resolves any view models that the caller did not supply, collects their flows and builds the
 * callbacks that ForYouBody needs. It then registers the resume handlers and screen tracking.
 */
fun ForYouScreen(
    navigation: ForYouNavigation,
    viewModel: ForYouViewModel?,
    cookingPillViewModel: CookingPillViewModel?,
    cctaViewModel: CctaViewModel?,
    profilePictureViewModel: ProfilePictureViewModel?,
    notificationCenterViewModel: NotificationCenterViewModel?,
    promoViewModel: PromoViewModel?,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as fw1
    composerImpl.g0(1242638382)
    // Bit 8 of changed chooses whether navigation is compared with i rather than g. The same bit
    // selects i in the key checks further down.
    var dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) composerImpl.g(navigation) else composerImpl.i(navigation)) 4 else 2) or changed
    } else {
        changed
    }
    // The six view model slots are never compared. They are filled with their lower values, so
    // only navigation and bit 0 can force the body to run.
    if ((changed and 0x30) == 0) {
        dirty = dirty or 0x10
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or 0x80
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or 0x400
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or 0x2000
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or 0x10000
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or 0x80000
    }
    val resolvedViewModel: ForYouViewModel?
    val resolvedCctaViewModel: CctaViewModel?
    val resolvedCookingPillViewModel: CookingPillViewModel?
    val resolvedProfilePictureViewModel: ProfilePictureViewModel?
    val resolvedNotificationCenterViewModel: NotificationCenterViewModel?
    val resolvedPromoViewModel: PromoViewModel?
    if (composerImpl.U(dirty and 1, (0x92493 and dirty) != 599186)) {
        composerImpl.Z()
        val dirtyAfterDefaults: Int
        // When bit 0 of changed is set and B() is false, the passed view models are kept as they
        // are. Otherwise all six are resolved from the activity.
        if ((changed and 1) != 0 && !composerImpl.B()) {
            composerImpl.X()
            resolvedViewModel = viewModel
            resolvedCctaViewModel = cctaViewModel
            resolvedProfilePictureViewModel = profilePictureViewModel
            resolvedNotificationCenterViewModel = notificationCenterViewModel
            resolvedPromoViewModel = promoViewModel
            // Clears slots 1-6 (bits 4-21), the view model slots, leaving only navigation's slot
            // and bit 0 for the checks below.
            dirtyAfterDefaults = dirty and 0x3ffff0.inv()
            resolvedCookingPillViewModel = cookingPillViewModel
        } else {
            // Default view models are resolved against the hosting activity's view model store
            val localContext = dx6.a
            // The context read from dx6.a must be a ComponentActivity, or this cast throws
            // ClassCastException. The same holds for each of the six lookups below.
            val forYouActivity = composerImpl.k(localContext) as ComponentActivity
            composerImpl.e0(-1614864554)
            val forYouExtras = jza.x(forYouActivity)
            val forYouScope = pa6.a(composerImpl)
            val forYouResolved = db5.a(ForYouViewModel::class, forYouActivity.x(), null, forYouExtras, null, forYouScope, null)
            composerImpl.r(false)
            resolvedViewModel = forYouResolved as ForYouViewModel
            val cookingPillActivity = composerImpl.k(localContext) as ComponentActivity
            composerImpl.e0(-1614864554)
            val cookingPillExtras = jza.x(cookingPillActivity)
            val cookingPillScope = pa6.a(composerImpl)
            val cookingPillResolved = db5.a(
                CookingPillViewModel::class, cookingPillActivity.x(), null, cookingPillExtras, null, cookingPillScope,
                null,
            )
            composerImpl.r(false)
            resolvedCookingPillViewModel = cookingPillResolved as CookingPillViewModel
            val cctaActivity = composerImpl.k(localContext) as ComponentActivity
            composerImpl.e0(-1614864554)
            val cctaExtras = jza.x(cctaActivity)
            val cctaScope = pa6.a(composerImpl)
            val cctaResolved = db5.a(CctaViewModel::class, cctaActivity.x(), null, cctaExtras, null, cctaScope, null)
            composerImpl.r(false)
            resolvedCctaViewModel = cctaResolved as CctaViewModel
            val profilePictureActivity = composerImpl.k(localContext) as ComponentActivity
            composerImpl.e0(-1614864554)
            val profilePictureExtras = jza.x(profilePictureActivity)
            val profilePictureScope = pa6.a(composerImpl)
            val profilePictureResolved = db5.a(
                ProfilePictureViewModel::class, profilePictureActivity.x(), null, profilePictureExtras, null,
                profilePictureScope, null,
            )
            composerImpl.r(false)
            resolvedProfilePictureViewModel = profilePictureResolved as ProfilePictureViewModel
            val notificationCenterActivity = composerImpl.k(localContext) as ComponentActivity
            composerImpl.e0(-1614864554)
            val notificationCenterExtras = jza.x(notificationCenterActivity)
            val notificationCenterScope = pa6.a(composerImpl)
            val notificationCenterResolved = db5.a(
                NotificationCenterViewModel::class, notificationCenterActivity.x(), null, notificationCenterExtras,
                null, notificationCenterScope, null,
            )
            composerImpl.r(false)
            resolvedNotificationCenterViewModel = notificationCenterResolved as NotificationCenterViewModel
            val promoActivity = composerImpl.k(localContext) as ComponentActivity
            composerImpl.e0(-1614864554)
            val promoExtras = jza.x(promoActivity)
            val promoScope = pa6.a(composerImpl)
            val promoResolved = db5.a(PromoViewModel::class, promoActivity.x(), null, promoExtras, null, promoScope, null)
            composerImpl.r(false)
            resolvedPromoViewModel = promoResolved as PromoViewModel
            dirtyAfterDefaults = dirty and 0x3ffff0.inv()
        }
        composerImpl.s()
        // A caller that keeps its own view models must pass non-null ones for every type used
        // here; a null hits !! and throws NullPointerException. resolvedCctaViewModel is not
        // forced this way.
        val focusedPillsState = androidx.lifecycle.compose.a.c(
            kotlinx.coroutines.flow.a.c(resolvedViewModel!!.focusedPills), composerImpl,
        )
        val uiStateState = androidx.lifecycle.compose.a.c(kotlinx.coroutines.flow.a.c(resolvedViewModel.uiState), composerImpl)
        val assistantVisibleState = androidx.lifecycle.compose.a.c(
            kotlinx.coroutines.flow.a.c(resolvedPromoViewModel!!.assistantVisible), composerImpl,
        )
        val mediaLibraryState = androidx.lifecycle.compose.a.c(
            kotlinx.coroutines.flow.a.c(resolvedNotificationCenterViewModel!!.mediaLibrary), composerImpl,
        )
        val promoState = androidx.lifecycle.compose.a.c(
            kotlinx.coroutines.flow.a.c(resolvedProfilePictureViewModel!!.content), composerImpl,
        )
        val showEditPillState = androidx.lifecycle.compose.a.c(
            kotlinx.coroutines.flow.a.c(resolvedCookingPillViewModel!!.showEditPill), composerImpl,
        )
        val assistantActiveState = androidx.lifecycle.compose.a.c(
            kotlinx.coroutines.flow.a.c(resolvedPromoViewModel.assistantActive), composerImpl,
        )
        val bookmarkingLeftOversState = androidx.lifecycle.compose.a.c(
            kotlinx.coroutines.flow.a.c(resolvedViewModel.isBookmarkingLeftOvers), composerImpl,
        )
        // The same context must also be an MvpActivity here, and the value read from n.l must be a
        // pg5.
        val mvpActivity = composerImpl.k(dx6.a) as MvpActivity
        val platformService = composerImpl.k(n.l) as pg5
        val screenHost = ActivityUtils.screenHost(mvpActivity, composerImpl)
        val resumeEvent = em6.ON_RESUME
        val notificationCenterChanged = composerImpl.i(resolvedNotificationCenterViewModel)
        var resumeAction = composerImpl.P()
        val empty = bw1.a
        // This ON_RESUME handler is rebuilt whenever the notification center view model differs
        // from the one stored.
        if (notificationCenterChanged || resumeAction === empty) {
            resumeAction = ResumeAction(resolvedNotificationCenterViewModel, 0)
            composerImpl.p0(resumeAction)
        }
        qm6.a(resumeEvent, null, resumeAction as Function0<*>, composerImpl, 6)
        // The sync effect captures the state holders, not their current values. It is rebuilt only
        // when either holder changes.
        val syncKeysChanged = composerImpl.g(promoState) or composerImpl.g(uiStateState)
        var syncEffect = composerImpl.P()
        if (syncKeysChanged || syncEffect === empty) {
            syncEffect = CapturingFunction0(20, promoState, uiStateState)
            composerImpl.p0(syncEffect)
        }
        hee.c(syncEffect as Function0<*>, composerImpl, 0)
        val currentUiState = uiStateState.getValue() as ForYouUiState
        val isBookmarkingLeftOvers = bookmarkingLeftOversState.getValue() as Boolean
        val showEditPill = showEditPillState.getValue() as Boolean
        val focusedPills = focusedPillsState.getValue() as List<*>
        val mediaLibrary = mediaLibraryState.getValue() as MediaLibrary
        val promo = promoState.getValue() as ContentModel
        // The bookmark callback is keyed on all four objects it captures, so swapping any one of
        // them replaces it.
        val bookmarkKeysChanged = composerImpl.i(platformService) or composerImpl.i(resolvedCctaViewModel) or
            composerImpl.i(mvpActivity) or composerImpl.i(resolvedViewModel)
        var bookmarkRecipe = composerImpl.P()
        if (bookmarkKeysChanged || bookmarkRecipe === empty) {
            bookmarkRecipe = `ForYouScreenKt$bookmarkRecipe$1$1`(
                platformService, resolvedCctaViewModel, mvpActivity, resolvedViewModel, null,
            )
            composerImpl.p0(bookmarkRecipe)
        }
        val onSaveRecipe = bookmarkRecipe as Function3<*, *, *, *>
        val toggleKeysChanged = composerImpl.i(resolvedCctaViewModel)
        var toggleOvenFirstReference = composerImpl.P()
        if (toggleKeysChanged || toggleOvenFirstReference === empty) {
            toggleOvenFirstReference = `ForYouScreenKt$ForYouScreen$3$1`(resolvedCctaViewModel)
            composerImpl.p0(toggleOvenFirstReference)
        }
        val bookmarkLimitKeysChanged = composerImpl.i(resolvedCctaViewModel)
        var bookmarkLimitReference = composerImpl.P()
        if (bookmarkLimitKeysChanged || bookmarkLimitReference === empty) {
            bookmarkLimitReference = `ForYouScreenKt$ForYouScreen$4$1`(resolvedCctaViewModel)
            composerImpl.p0(bookmarkLimitReference)
        }
        val navigationDirty = dirtyAfterDefaults and 0xe
        // navigation counts as changed when its slot reads 4, or when bit 8 is set and i reports a
        // change. Every callback that captures navigation repeats this test.
        val plusPillKeysChanged =
            navigationDirty == 4 || ((dirtyAfterDefaults and 8) != 0 && composerImpl.i(navigation))
        var plusPillReference = composerImpl.P()
        if (plusPillKeysChanged || plusPillReference === empty) {
            plusPillReference = `ForYouScreenKt$ForYouScreen$5$1`(navigation)
            composerImpl.p0(plusPillReference)
        }
        val onClickPlusPill = plusPillReference as Function2<*, *, *>
        val mealPlanKeysChanged =
            navigationDirty == 4 || ((dirtyAfterDefaults and 8) != 0 && composerImpl.i(navigation))
        var mealPlanReference = composerImpl.P()
        if (mealPlanKeysChanged || mealPlanReference === empty) {
            mealPlanReference = `ForYouScreenKt$ForYouScreen$6$1`(navigation)
            composerImpl.p0(mealPlanReference)
        }
        val cookingPillKeysChanged =
            navigationDirty == 4 || ((dirtyAfterDefaults and 8) != 0 && composerImpl.i(navigation))
        var cookingPillReference = composerImpl.P()
        if (cookingPillKeysChanged || cookingPillReference === empty) {
            cookingPillReference = `ForYouScreenKt$ForYouScreen$7$1`(navigation)
            composerImpl.p0(cookingPillReference)
        }
        val editPillKeysChanged =
            navigationDirty == 4 || ((dirtyAfterDefaults and 8) != 0 && composerImpl.i(navigation))
        var editPillReference = composerImpl.P()
        if (editPillKeysChanged || editPillReference === empty) {
            editPillReference = `ForYouScreenKt$ForYouScreen$8$1`(navigation)
            composerImpl.p0(editPillReference)
        }
        val openCookingPillKeysChanged =
            navigationDirty == 4 || ((dirtyAfterDefaults and 8) != 0 && composerImpl.i(navigation))
        var openCookingPillReference = composerImpl.P()
        if (openCookingPillKeysChanged || openCookingPillReference === empty) {
            openCookingPillReference = `ForYouScreenKt$ForYouScreen$9$1`(navigation)
            composerImpl.p0(openCookingPillReference)
        }
        val itemKeysChanged =
            navigationDirty == 4 || ((dirtyAfterDefaults and 8) != 0 && composerImpl.i(navigation))
        var itemReference = composerImpl.P()
        if (itemKeysChanged || itemReference === empty) {
            itemReference = `ForYouScreenKt$ForYouScreen$10$1`(navigation)
            composerImpl.p0(itemReference)
        }
        val assistantKeysChanged =
            navigationDirty == 4 || ((dirtyAfterDefaults and 8) != 0 && composerImpl.i(navigation))
        var assistantReference = composerImpl.P()
        if (assistantKeysChanged || assistantReference === empty) {
            assistantReference = `ForYouScreenKt$ForYouScreen$11$1`(navigation)
            composerImpl.p0(assistantReference)
        }
        val assistantVisible = assistantVisibleState.getValue() as Boolean
        val assistantActive = assistantActiveState.getValue() as Boolean
        val onToggleOvenFirst = toggleOvenFirstReference as Function0<*>
        val onCheckBookmarkLimit = bookmarkLimitReference as Function1<*, *>
        val onOpenMealPlan = mealPlanReference as Function3<*, *, *, *>
        val onCookingPillClick = cookingPillReference as Function2<*, *, *>
        val onEditPill = editPillReference as Function0<*>
        val notificationActionKeysChanged = composerImpl.i(resolvedNotificationCenterViewModel) or
            (navigationDirty == 4 || ((dirtyAfterDefaults and 8) != 0 && composerImpl.i(navigation)))
        var notificationAction = composerImpl.P()
        if (notificationActionKeysChanged || notificationAction === empty) {
            notificationAction = CapturingFunction1(15, resolvedNotificationCenterViewModel, navigation)
            composerImpl.p0(notificationAction)
        }
        val onNotificationAction = notificationAction as Function1<*, *>
        val onOpenCookingPill = openCookingPillReference as Function1<*, *>
        // Retry captures only the ForYouViewModel, so it is keyed on that alone and survives
        // navigation changes.
        val retryKeysChanged = composerImpl.i(resolvedViewModel)
        var retryAction = composerImpl.P()
        if (retryKeysChanged || retryAction === empty) {
            retryAction = ViewModelAction(resolvedViewModel, 1)
            composerImpl.p0(retryAction)
        }
        val onRetry = retryAction as Function0<*>
        val overviewKeysChanged = composerImpl.i(resolvedViewModel) or
            (navigationDirty == 4 || ((dirtyAfterDefaults and 8) != 0 && composerImpl.i(navigation)))
        var overviewAction = composerImpl.P()
        if (overviewKeysChanged || overviewAction === empty) {
            overviewAction = CapturingFunction0(21, resolvedViewModel, navigation)
            composerImpl.p0(overviewAction)
        }
        val onOpenOverview = overviewAction as Function0<*>
        val onItemAction = itemReference as Function1<*, *>
        val portalKeysChanged = composerImpl.i(resolvedViewModel) or
            (navigationDirty == 4 || ((dirtyAfterDefaults and 8) != 0 && composerImpl.i(navigation)))
        var portalAction = composerImpl.P()
        if (portalKeysChanged || portalAction === empty) {
            portalAction = PortalActionHandler(resolvedViewModel, navigation)
            composerImpl.p0(portalAction)
        }
        val onPortalAction = portalAction as Function1<*, *>
        val activityKeysChanged = composerImpl.i(mvpActivity) or composerImpl.i(resolvedViewModel)
        var activityAction = composerImpl.P()
        if (activityKeysChanged || activityAction === empty) {
            activityAction = CapturingFunction1(16, mvpActivity, resolvedViewModel)
            composerImpl.p0(activityAction)
        }
        ForYouBody(
            currentUiState, isBookmarkingLeftOvers, screenHost, showEditPill, mediaLibrary, focusedPills,
            onSaveRecipe, onToggleOvenFirst, onCheckBookmarkLimit, onClickPlusPill, onOpenMealPlan,
            onCookingPillClick, onEditPill, promo, onNotificationAction, onOpenCookingPill, onRetry, onOpenOverview,
            onItemAction, onPortalAction, activityAction as Function1<*, *>, assistantReference as Function0<*>,
            assistantVisible, assistantActive, composerImpl, 512,
        )
        // The init block is rebuilt when any of the three view models it captures changes. The key
        // string passed to hz3.d never changes.
        val initKeysChanged = composerImpl.i(resolvedViewModel) or composerImpl.i(resolvedCookingPillViewModel) or
            composerImpl.i(resolvedPromoViewModel)
        var initBlock = composerImpl.P()
        if (initKeysChanged || initBlock === empty) {
            initBlock = `ForYouScreenKt$ForYouScreen$17$1`(
                resolvedViewModel, resolvedCookingPillViewModel, resolvedPromoViewModel, null,
            )
            composerImpl.p0(initBlock)
        }
        hz3.d(composerImpl, "init viewModel", initBlock as Function2<*, *, *>)
        // The refresh action is keyed on the three view models and the uiState holder it captures.
        val refreshKeysChanged = composerImpl.i(resolvedProfilePictureViewModel) or
            composerImpl.i(resolvedNotificationCenterViewModel) or composerImpl.i(resolvedViewModel) or
            composerImpl.g(uiStateState)
        var refreshAction = composerImpl.P()
        if (refreshKeysChanged || refreshAction === empty) {
            refreshAction = ResumeRefreshAction(
                2, resolvedProfilePictureViewModel, resolvedNotificationCenterViewModel, resolvedViewModel,
                uiStateState,
            )
            composerImpl.p0(refreshAction)
        }
        // A second ON_RESUME registration, separate from the notification center one above. Both
        // take the same resumeEvent.
        qm6.a(resumeEvent, null, refreshAction as Function0<*>, composerImpl, 6)
        // Screen tracking runs on every pass that does not skip.
        ScreenUtils.TrackScreen("for_you", null, null, composerImpl, 6)
    } else {
        // On a skip, the passed view models are carried into the restart lambda unchanged.
        composerImpl.X()
        resolvedViewModel = viewModel
        resolvedCctaViewModel = cctaViewModel
        resolvedProfilePictureViewModel = profilePictureViewModel
        resolvedNotificationCenterViewModel = notificationCenterViewModel
        resolvedPromoViewModel = promoViewModel
        resolvedCookingPillViewModel = cookingPillViewModel
    }
    val scope = composerImpl.t()
    if (scope != null) {
        // The restart lambda takes the resolved view models, so a re-run has them as arguments. It
        // also keeps the original changed flags.
        scope.d = ScreenRestartLambda(
            navigation, resolvedViewModel, resolvedCookingPillViewModel, resolvedCctaViewModel,
            resolvedProfilePictureViewModel, resolvedNotificationCenterViewModel, resolvedPromoViewModel, changed, 5,
        )
    }
}

/**
 * Builds the card's header row from three button slots, sized from size_40x40 and spaced with
 * spacing_1_5s.
 */
fun ForYouCollectionCard(
    onViewMoreCollectionClicked: Function0<*>,
    collection: MediaLibrary,
    onCollectionContentClicked: ContentModel,
    isMyListsRowAnalytics: Boolean,
    isRowImpressionTracked: Boolean,
    verticalScrollModifier: ScreenHost,
    onContentImpression: Function1<*, *>,
    onViewMoreShoppingListClicked: Function1<*, *>,
    modifier: Modifier,
    shouldTrack: Function0<*>,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as fw1
    composerImpl.g0(-1494078468)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.i(onViewMoreCollectionClicked)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.i(collection)) 32 else 16)
    }
    // Bit 0x200 of changed switches the comparison for onCollectionContentClicked from g to i.
    // isMyListsRowAnalytics is compared on every call.
    var dirtyWithFlags = (
        if ((changed and 0x180) == 0) {
            dirty or (
                if (if ((changed and 0x200) == 0) {
                        composerImpl.g(onCollectionContentClicked)
                    } else {
                        composerImpl.i(onCollectionContentClicked)
                    }
                ) 256 else 128
                )
        } else {
            dirty
        }
        ) or (if (composerImpl.h(isMyListsRowAnalytics)) 2048 else 1024)
    if ((changed and 0x6000) == 0) {
        dirtyWithFlags = dirtyWithFlags or (if (composerImpl.h(isRowImpressionTracked)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirtyWithFlags = dirtyWithFlags or (if (composerImpl.i(verticalScrollModifier)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirtyWithFlags = dirtyWithFlags or (if (composerImpl.i(onContentImpression)) 1048576 else 524288)
    }
    // modifier and shouldTrack are always compared, so their slots ignore anything the caller set.
    val dirtyAll = (
        if ((0xc00000 and changed) == 0) {
            dirtyWithFlags or (if (composerImpl.i(onViewMoreShoppingListClicked)) 8388608 else 4194304)
        } else {
            dirtyWithFlags
        }
        ) or (if (composerImpl.g(modifier)) 67108864 else 33554432) or
        (if (composerImpl.i(shouldTrack)) 536870912 else 268435456)
    if (composerImpl.U(dirtyAll and 1, (0x12492493 and dirtyAll) != 306783378)) {
        // shouldTrack runs on every pass that does not skip, and its result must be a Boolean or
        // the cast throws.
        val trackedModifier = ModifierUtils.thenIf(
            vxb.d(modifier, 1.0f), shouldTrack.invoke() as Boolean, ModifierBlockLambda(14), composerImpl, 0,
        )
        val paddedModifier = u02.K(
            f0d.r0(trackedModifier, AppTheme.INSTANCE.colors(composerImpl).surface),
            ga7.g(composerImpl, R.dimen.spacing_1_5s),
            ga7.g(composerImpl, R.dimen.spacing_1s),
            ga7.g(composerImpl, R.dimen.spacing_1_5s),
            0.0f,
            8,
        )
        var headerSemantics = composerImpl.P()
        if (headerSemantics === bw1.a) {
            headerSemantics = SemanticsLambda(21)
            composerImpl.p0(headerSemantics)
        }
        val headerModifier = neb.b(paddedModifier, false, headerSemantics as Function1<*, *>)
        val spacing = ga7.g(composerImpl, R.dimen.spacing_1_5s)
        val buttonSide = ga7.g(composerImpl, R.dimen.size_40x40)
        val buttonSize = f0d.h(buttonSide, buttonSide)
        // 438 puts 6 in each of the first three slots, covering the three button lambdas. That
        // sets each slot's lower bit, so the lambdas count as unchanged in HeaderRow's skip test.
        HeaderRow(
            p30.P(-1398639526, HeaderLeftButton(verticalScrollModifier, isRowImpressionTracked), composerImpl),
            p30.P(549090907, HeaderCenterButton(isMyListsRowAnalytics, onViewMoreShoppingListClicked, 0), composerImpl),
            p30.P(
                -1798145956,
                HeaderRightButton(10, collection, onViewMoreCollectionClicked, onCollectionContentClicked, onContentImpression),
                composerImpl,
            ),
            buttonSize,
            spacing,
            headerModifier,
            composerImpl,
            438,
        )
    } else {
        composerImpl.X()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = ForYouCollectionCardRestartLambda(
            onViewMoreCollectionClicked, collection, onCollectionContentClicked, isMyListsRowAnalytics,
            isRowImpressionTracked, verticalScrollModifier, onContentImpression, onViewMoreShoppingListClicked,
            modifier, shouldTrack, changed,
        )
    }
}

/**
 * Places the left, center and right buttons in three box children under a measure policy built
 * from spacer and spacerWeight. The button lambdas are never compared here.
 */
fun HeaderRow(
    leftButton: qr1,
    centerButton: qr1,
    rightButton: qr1,
    spacer: Long,
    spacerWeight: Float,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    // Every button is invoked with 6 as its changed flags.
    val slotChanged = 6
    val composerImpl = composer as fw1
    composerImpl.g0(-1155185489)
    val applier = composerImpl.a_4
    // Only spacer, spacerWeight and modifier are compared, in slots 3-5. The three button slots
    // come only from changed.
    val dirty = changed or (if (composerImpl.f(spacer)) 2048 else 1024) or
        (if (composerImpl.d(spacerWeight)) 16384 else 8192) or
        (if (composerImpl.g(modifier)) 131072 else 65536)
    // 74898 is 2+16+128+1024+8192+65536, the lower value in all six slots.
    if (composerImpl.U(dirty and 1, (0x12493 and dirty) != 74898)) {
        // The measure policy captures spacerWeight and spacer, so it is rebuilt when either slot
        // reads its upper value: 2048 or 16384.
        val sizeChanged = (if ((dirty and 0x1c00) == 2048) 1 else 0) or (if ((0xe000 and dirty) == 16384) 1 else 0)
        var measurePolicy = composerImpl.P()
        if (sizeChanged != 0 || measurePolicy === bw1.a) {
            measurePolicy = `ForYouScreenKt$HeaderRow$1$1`(spacerWeight, spacer)
            composerImpl.p0(measurePolicy)
        }
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.m()
        val materializedModifier = androidx.compose.ui.a.c(composerImpl, modifier)
        val factory = androidx.compose.ui.node.b.b
        if (applier == null) {
            y76.H()
            throw NullPointerException()
        }
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(factory)
        } else {
            composerImpl.s0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.b.f_2
        kc7.J(composerImpl, measurePolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.b.e
        kc7.J(composerImpl, localMap, setLocalMap)
        val setCompositeKeyHash = androidx.compose.ui.node.b.g
        kc7.D(composerImpl, compositeKeyHash, setCompositeKeyHash)
        val applyCompositeKeyHash = androidx.compose.ui.node.b.h
        kc7.H(composerImpl, applyCompositeKeyHash)
        val setModifier = androidx.compose.ui.node.b.d
        kc7.J(composerImpl, materializedModifier, setModifier)
        // Each button is placed in its own box slot
        val topStart = ae.b
        val leftPolicy = androidx.compose.foundation.layout.b.d(topStart, false)
        val leftKeyHash = composerImpl.T.hashCode()
        val leftLocalMap = composerImpl.m()
        val companion = yq7.c
        val leftModifier = androidx.compose.ui.a.c(composerImpl, companion)
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(factory)
        } else {
            composerImpl.s0()
        }
        kc7.J(composerImpl, leftPolicy, setMeasurePolicy)
        kc7.J(composerImpl, leftLocalMap, setLocalMap)
        zr0.u(leftKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash)
        kc7.J(composerImpl, leftModifier, setModifier)
        // Buttons are emitted in a fixed order, left then center then right. Each child closes
        // with r(true) before the next one opens.
        leftButton.invoke(composerImpl, slotChanged)
        composerImpl.r(true)
        val centerPolicy = androidx.compose.foundation.layout.b.d(ae.c, false)
        val centerKeyHash = composerImpl.T.hashCode()
        val centerLocalMap = composerImpl.m()
        val centerModifier = androidx.compose.ui.a.c(composerImpl, companion)
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(factory)
        } else {
            composerImpl.s0()
        }
        kc7.J(composerImpl, centerPolicy, setMeasurePolicy)
        kc7.J(composerImpl, centerLocalMap, setLocalMap)
        zr0.u(centerKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash)
        kc7.J(composerImpl, centerModifier, setModifier)
        centerButton.invoke(composerImpl, slotChanged)
        composerImpl.r(true)
        val rightPolicy = androidx.compose.foundation.layout.b.d(topStart, false)
        val rightKeyHash = composerImpl.T.hashCode()
        val rightLocalMap = composerImpl.m()
        val rightModifier = androidx.compose.ui.a.c(composerImpl, companion)
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(factory)
        } else {
            composerImpl.s0()
        }
        kc7.J(composerImpl, rightPolicy, setMeasurePolicy)
        kc7.J(composerImpl, rightLocalMap, setLocalMap)
        zr0.u(rightKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash)
        kc7.J(composerImpl, rightModifier, setModifier)
        rightButton.invoke(composerImpl, slotChanged)
        composerImpl.r(true)
        // Closes the outer layout node opened before the three children.
        composerImpl.r(true)
    } else {
        composerImpl.X()
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = HeaderRowRestartLambda(leftButton, centerButton, rightButton, spacer, spacerWeight, modifier, changed)
    }
}
