/*
 * When invoked with a v.a scope, passes each v item from the constructor to v.a.p, v.a.l, v.a.m or
 * scope.h, with offsets computed from the container size, the items' c and v_2 values and
 * topBarParams. The item in mainPlaceableRef is read only at call time, and whether it is present
 * picks one of two layouts. When it is present, offsets also depend on centerTitle and on
 * fraction, which ArrayUtils.interpolate uses to move the main item between two positions. When it
 * is absent, title-row offsets come from TopBarParams.verticalOffset. Optional items that are null
 * are skipped and count as 0 in every sum.
 */
package a_plugin

import androidx.compose.material3.internal.m
import androidx.compose.ui.layout.s
import androidx.compose.ui.layout.v
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * All fields are val, but mainPlaceableRef.element is read again on each invoke. The same instance
 * can therefore take a different branch if the Ref is changed between calls.
 */
class AppBarPlacementBlock(
    val mainPlaceableRef: Ref.ObjectRef<v?>,
    val centerTitle: Boolean,
    val topBarParams: TopBarParams,
    val maxWidth: Int,
    val topInset: Int,
    val measureScope: s,
    val containerWidth: Int,
    val containerHeight: Int,
    val titlePlaceable: v,
    val secondaryPlaceable: v?,
    val navigationIconPlaceable: v?,
    val actionsPlaceable: v?,
    val leadingPlaceable: v?,
    val trailingPlaceable: v?,
    val backgroundPlaceable: v,
    val bottomPlaceable: v?,
    val fraction: Float
) : Function1<v.a, Unit> {
    
    override fun invoke(scope: v.a) {
        val mainPlaceable = mainPlaceableRef.element
        if (mainPlaceable != null) {
            // There are three cases. centerTitle gives 0. Otherwise centerVertically gives
            // AlignmentConstants.center.align of the item's v_2 within maxWidth. Otherwise
            // topOffset is rounded by roundToPx_0680j_4 and topInset is added, e.g. 8 + 24 = 32.
            val mainPlaceableY = if (centerTitle) {
                0
            } else if (topBarParams.centerVertically) {
                AlignmentConstants.center.align(mainPlaceable.v_2, maxWidth)
            } else {
                measureScope.roundToPx_0680j_4(topBarParams.topOffset) + topInset
            }
            // This is the second endpoint given to interpolate for titleY: 0 with centerTitle,
            // topInset otherwise.
            val containerY = if (centerTitle) 0 else topInset
            val navigationPlaceableX = topInset + (if (centerTitle) 0 else mainPlaceable.v_2)
            
            val layoutDir = measureScope.getLayoutDirection()
            // With centerTitle, the main item's v_2 is added to the last offset argument of the
            // background, navigation icon, leading, title row, actions and bottom items. Without
            // centerTitle it is 0 and nothing shifts.
            val bottomPaddingOverride = if (centerTitle) mainPlaceable.v_2 else 0
            v.a.l(scope, backgroundPlaceable, 0, bottomPaddingOverride)
            
            // Subtracts the bottom item's v_2 and, with centerTitle, the main item's v_2. For
            // example, containerHeight 200, bottom 48 and main 64 give 88.
            val availableHeight = containerHeight - (bottomPlaceable?.v_2 ?: 0) - (if (centerTitle) mainPlaceable.v_2 else 0)
            
            if (navigationIconPlaceable != null) {
                v.a.p(
                    scope,
                    navigationIconPlaceable,
                    0,
                    AlignmentConstants.center.align(navigationIconPlaceable.v_2, availableHeight) + bottomPaddingOverride
                )
            }
            
            // Vertical position moves between the expanded and the collapsed offset
            val titleY = ArrayUtils.interpolate(mainPlaceableY, containerY, fraction)
            // With centerTitle the first offset comes from m.f(alignment) over the full
            // containerWidth and is not interpolated, so fraction only changes titleY here.
            if (centerTitle) {
                scope.h(
                    mainPlaceable,
                    m.f(topBarParams.alignment).a(mainPlaceable.c, containerWidth, layoutDir),
                    titleY,
                    0.0f
                )
            } else {
                // Chooses by direction: in Ltr the navigation icon's c, otherwise the actions' c.
                // The result is added to both aligned offsets below.
                val startX = if (layoutDir == LayoutDir.Ltr) {
                    navigationIconPlaceable?.c ?: 0
                } else {
                    actionsPlaceable?.c ?: 0
                }
                // Aligns within containerWidth minus both side items' c, once with m.e and once
                // with m.f, adds startX to each, and lets interpolate pick between them by
                // fraction. For example, containerWidth 400, icon 48 and actions 96 give a span of
                // 256.
                scope.h(
                    mainPlaceable,
                    ArrayUtils.interpolate(
                        m.e(topBarParams.alignment).a(
                            mainPlaceable.c,
                            containerWidth - (navigationIconPlaceable?.c ?: 0) - (actionsPlaceable?.c ?: 0),
                            layoutDir
                        ) + startX,
                        m.f(topBarParams.alignment).a(
                            mainPlaceable.c,
                            containerWidth - (navigationIconPlaceable?.c ?: 0) - (actionsPlaceable?.c ?: 0),
                            layoutDir
                        ) + startX,
                        fraction
                    ),
                    titleY,
                    0.0f
                )
            }
            
            if (leadingPlaceable != null) {
                v.a.p(
                    scope,
                    leadingPlaceable,
                    navigationIconPlaceable?.c ?: 0,
                    bottomPaddingOverride + navigationPlaceableX
                )
            }
            
            // Title and secondary share titleX and titleRowY; an icon c of 48 and a leading c of
            // 40 give a titleX of 88.
            val titleX = (navigationIconPlaceable?.c ?: 0) + (leadingPlaceable?.c ?: 0)
            val titleRowY = bottomPaddingOverride + navigationPlaceableX
            
            v.a.p(scope, titlePlaceable, titleX, titleRowY)
            
            if (secondaryPlaceable != null) {
                v.a.p(scope, secondaryPlaceable, titleX, titleRowY)
            }
            
            if (trailingPlaceable != null) {
                // The first offset is containerWidth minus actions c minus its own c, e.g. 400 −
                // 96 − 48 = 256.
                v.a.p(
                    scope,
                    trailingPlaceable,
                    containerWidth - (actionsPlaceable?.c ?: 0) - trailingPlaceable.c,
                    titleRowY
                )
            }
            
            if (actionsPlaceable != null) {
                // The first offset is containerWidth minus the actions' own c, e.g. 400 − 96 =
                // 304.
                v.a.p(
                    scope,
                    actionsPlaceable,
                    containerWidth - actionsPlaceable.c,
                    AlignmentConstants.center.align(actionsPlaceable.v_2, availableHeight) + bottomPaddingOverride
                )
            }
            
            if (bottomPlaceable != null) {
                // The second offset is availableHeight plus bottomPaddingOverride, which mirrors
                // the bottom v_2 subtracted when availableHeight was computed.
                v.a.p(
                    scope,
                    bottomPlaceable,
                    0,
                    bottomPaddingOverride + availableHeight
                )
            }
        } else {
            val density = measureScope.getDensity()
            // The background gets a 0L offset through v.a.m, with no centerTitle shift, because
            // centerTitle is not read in this branch.
            v.a.m(scope, backgroundPlaceable, 0L)
            
            // Only the bottom item's v_2 is subtracted here.
            val availableHeight = containerHeight - (bottomPlaceable?.v_2 ?: 0)
            // This local shadows the topInset field. It is the top padding from
            // topBarParams.contentPadding times density, rounded, e.g. 16 × 2.5 = 40.
            val topInset = (topBarParams.contentPadding.calculateTopPadding_D9Ej5fM() * density).roundToInt()
            
            if (navigationIconPlaceable != null) {
                v.a.p(
                    scope,
                    navigationIconPlaceable,
                    0,
                    AlignmentConstants.center.align(navigationIconPlaceable.v_2, availableHeight)
                )
            }
            
            val navWidth = navigationIconPlaceable?.c ?: 0
            
            // Leading, title, secondary and trailing each get their second offset from
            // TopBarParams.verticalOffset with the same availableHeight and topInset. The icon and
            // actions use AlignmentConstants.center.align instead.
            if (leadingPlaceable != null) {
                v.a.p(
                    scope,
                    leadingPlaceable,
                    navWidth,
                    TopBarParams.verticalOffset(topBarParams, availableHeight, topInset, leadingPlaceable)
                )
            }
            
            // Same sum as in the other branch, but the title row's second offset now comes from
            // verticalOffset per item rather than a shared titleRowY.
            val titleX = navWidth + (leadingPlaceable?.c ?: 0)
            
            v.a.p(
                scope,
                titlePlaceable,
                titleX,
                TopBarParams.verticalOffset(topBarParams, availableHeight, topInset, titlePlaceable)
            )
            
            if (secondaryPlaceable != null) {
                v.a.p(
                    scope,
                    secondaryPlaceable,
                    titleX,
                    TopBarParams.verticalOffset(topBarParams, availableHeight, topInset, secondaryPlaceable)
                )
            }
            
            if (trailingPlaceable != null) {
                v.a.p(
                    scope,
                    trailingPlaceable,
                    containerWidth - (actionsPlaceable?.c ?: 0) - trailingPlaceable.c,
                    TopBarParams.verticalOffset(topBarParams, availableHeight, topInset, trailingPlaceable)
                )
            }
            
            if (actionsPlaceable != null) {
                v.a.p(
                    scope,
                    actionsPlaceable,
                    containerWidth - actionsPlaceable.c,
                    AlignmentConstants.center.align(actionsPlaceable.v_2, availableHeight)
                )
            }
            
            if (bottomPlaceable != null) {
                v.a.p(scope, bottomPlaceable, 0, availableHeight)
            }
        }
    }
}
