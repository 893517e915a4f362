/*
 * A single two-argument factory whose selector picks what invoke builds. Most branches pass a Koin
 * Scope and ParametersHolder to create or provide functions. The others build HTTP and profile
 * helpers from scope lookups, reorder a ValueTriple, call selection no-ops or render a Divider.
 * Each branch casts its arguments, so a mismatched type throws ClassCastException.
 */
package a_plugin

import androidx.compose.runtime.Composer
import com.evromex.android.myweek.presentation.week.Divider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.di.createTimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.data.today.di.createTodayRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.di.provideUpdatePlannedRecipeUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingDaysUseCase.di.createUpdateFastingDaysUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingTimeUseCase.di.createUpdateFastingTimeUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.di.createUpdateProgramPreferencesUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.uploadMealAnalysisPhotoUseCase.di.createUploadMealAnalysisPhotoUseCase
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.di.provideTodayContentViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.di.provideTodayMealsStore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.horizontalPagerSelectionNoOp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.todayContentSelectionNoOp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ModuleFactory : Function2<Any?, Any?, Any?> {

    val selector: Int

    // The argument is ignored; instances made this way always take the default branch
    constructor(ignoredSelector: Int) {
        selector = 16
    }

    /**
     * The marker byte only gives this constructor a signature distinct from the one-argument
     * constructor; a selector above 15 or below 0 also falls to the default branch.
     */
    constructor(selector: Int, marker: Byte) {
        this.selector = selector
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ) =
        when (selector) {
            0 -> createTimeZoneProvider(p1 as Scope, p2 as ParametersHolder)
            1 ->  todayContentSelectionNoOp(p1 as String, p2 as UseCaseMealTimes)
            2 -> horizontalPagerSelectionNoOp(p1 as String, p2 as UseCaseMealTimes)
            3-> createTodayRepository(p1 as Scope, p2 as ParametersHolder)
            4 -> provideTodayContentViewModel(p1 as Scope, p2 as ParametersHolder)
            5 -> provideTodayMealsStore(p1 as Scope, p2 as ParametersHolder)
            // Only p2 is used. ValueTriple(a, b, c) becomes [a, c.floatValue(), b.floatValue()],
            // so the second and third entries swap places.
            6 -> listOf((p2 as ValueTriple).first, p2.third.floatValue(), p2.second.floatValue())
            7 -> ScreenTracker((p1 as Scope).get(TrackerManager::class, null, null))
            8 -> createUpdateFastingDaysUseCase(p1 as Scope, p2 as ParametersHolder)
            9 -> createUpdateFastingTimeUseCase(p1 as Scope, p2 as ParametersHolder)
            10 -> provideUpdatePlannedRecipeUseCase(p1 as Scope, p2 as ParametersHolder)
            11 -> createUpdateProgramPreferencesUseCase(p1 as Scope, p2 as ParametersHolder)
            12 -> createUploadMealAnalysisPhotoUseCase(p1 as Scope, p2 as ParametersHolder)
            // Branches 13 to 15 form a chain: branch 14 looks up the holder built here from a
            // RequestExecutor, and branch 15 looks up the UserProfileSource from branch 14. Each
            // scope lookup resolves only if a matching definition is registered.
            13 -> (CoreHttpClientHolder((p1 as Scope).get(RequestExecutor::class, null, null)))
            14 -> (UserProfileSource((p1 as Scope).get(CoreHttpClientHolder::class, null, null), p1.get(RequestClient::class, null, null)))
            15 -> (PreCheckExecutor((p1 as Scope).get(UserProfileSource::class, null, null)))
            else -> {
                // Runs the Divider composable with a nullable Composer and returns Unit, so invoke
                // still yields a value.
                Divider(p1 as Composer?, ChangedBits.updateChangedFlags(1))
                Unit
            }
        }

}
