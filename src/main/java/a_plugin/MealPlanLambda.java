/*
 * Defers one of two meal-plan callbacks as a no-argument function that captures the callback and
 * the meal times. Kind 0 runs invokeNotFastingTimeCallback, any other kind runs
 * invokeNotFastingTimeSelect, and the result is returned unchanged.
 */
package a_plugin;

import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealplan.MealPlanKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MealPlanLambda implements Function0 {
    public final int kind;
    public final Function1 block;
    public final UseCaseMealTimes times;

    /**
     * Only stores the arguments; nothing runs until invoke.
     */
    public MealPlanLambda(Function1 block, UseCaseMealTimes times, int kind) {
        this.kind = kind;
        this.block = block;
        this.times = times;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return MealPlanKt.invokeNotFastingTimeCallback(this.block, this.times);
            }
        }
        return MealPlanKt.invokeNotFastingTimeSelect(this.block, this.times);
    }
}
