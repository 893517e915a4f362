/*
 * Serves two meal-impact previews with one Function2. Variant 0 renders previewContent, and any
 * other variant renders alternatePreviewContent. Each call passes the stored data and changed
 * value together with the composer and flags of the current call.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.mealimpact;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MealImpactPreviewLambda implements Function2 {
    public final int variant;
    public final MealImpactPreviewData data;
    public final int changed;

    /**
     * The arguments arrive in the order data, changed, variant, which differs from the field
     * order.
     */
    public MealImpactPreviewLambda(MealImpactPreviewData mealImpactPreviewData, int changed, int variant) {
        this.variant = variant;
        this.data = mealImpactPreviewData;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object invoke;
        int intValue = (Integer) obj2;
        switch (this.variant) {
            case 0:
                invoke = MealImpactKt.previewContent(this.data, this.changed, ((Composer) obj), intValue);
                return invoke;
            // Every variant value other than 0, negatives included, falls through to this case.
            default:
                invoke = MealImpactKt.alternatePreviewContent(this.data, this.changed, ((Composer) obj), intValue);
                return invoke;
        }
    }
}
