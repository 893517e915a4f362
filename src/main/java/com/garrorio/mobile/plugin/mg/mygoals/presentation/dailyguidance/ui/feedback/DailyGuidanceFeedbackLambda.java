/*
 * Casts its argument to RecipeId2 and returns the feedback content's apply result; any other
 * non-null argument type throws ClassCastException.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback;

import plugin.RecipeId2;

import kotlin.jvm.functions.Function1;

public final class DailyGuidanceFeedbackLambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Object result;
        result = DailyGuidanceFeedbackSheetKt$DailyGuidanceFeedbackContent$5$4$1$1.apply((RecipeId2) obj);
        return result;
    }
}
