/*
 * Serves as the placement step of a layout. It keeps four int values and three Placeables fixed at
 * construction, and when called with a Placeable.PlacementScope it hands them with that scope to
 * ForYouScreenKt$HeaderRow$1$1.placeChildren.
 */
package com.evromex.android.foryou.presentation.view.composable;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class HeaderRowMeasureAction implements Function1 {
    public final Placeable rowScope;
    public final int headerIndex;
    public final int spacing;
    public final int width;
    public final int height;
    public final Placeable firstMeasurable;
    public final Placeable secondMeasurable;

    /**
     * The constructor takes the four ints before the three Placeables, while placeChildren
     * receives rowScope first, so keep both orders in step when adding a parameter.
     */
    public HeaderRowMeasureAction(int headerIndex, int spacing, int width, int height, Placeable rowScope, Placeable firstMeasurable, Placeable secondMeasurable) {
        this.rowScope = rowScope;
        this.headerIndex = headerIndex;
        this.spacing = spacing;
        this.width = width;
        this.height = height;
        this.firstMeasurable = firstMeasurable;
        this.secondMeasurable = secondMeasurable;
    }

    @Override
    public final Object invoke(Object object) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) object;
        return ForYouScreenKt$HeaderRow$1$1.placeChildren(this.rowScope, this.headerIndex, this.spacing, this.width, this.height, this.firstMeasurable, this.secondMeasurable, placementScope);
    }
}
