/*
 * Maps states of the planned-recipe update use case onto the view model. Loading and failure are
 * written to the shared view state, while success chooses a toast and passes it to
 * onMealUpdateSuccessful. The choice of toast depends on whether the recipe's target day differs
 * from its current planned day.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import com.garrorio.mobile.plugin.mg.mygoals.common.time.CalendarDateTimeUtils
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.model.UpdatePlannedRecipeUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.MealUpdateState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.ToastState
import java.time.LocalDate

internal class MealUpdateCollector(
  private val viewModel: TodayContentViewModel,
  private val targetPlannedDay: String?,
  private val plannedDay: String?,
  private val selectedDate: LocalDate?
) : FlowCollector<UpdatePlannedRecipeUseCaseState> {
  override suspend fun emit(value: UpdatePlannedRecipeUseCaseState) {
    when (value) {
      is UpdatePlannedRecipeUseCaseState.Loading ->
        viewModel._viewState.update { it.copy(mealUpdateState = MealUpdateState.Loading) }

      is UpdatePlannedRecipeUseCaseState.Success -> {
        // When the days differ, the toast names the new day, formatted from selectedDate if one is
        // given or taken as the raw targetPlannedDay string otherwise. Equal days, including both
        // being null, produce the moved toast.
        val successToast =
          if (targetPlannedDay != plannedDay) {
            val formattedDate =
              (with(CalendarDateTimeUtils) { selectedDate?.toCalendarUiDateString() } ?: targetPlannedDay)!!
            ToastState.RecipePlannedDayChanged(formattedDate)
          } else {
            ToastState.RecipeMoved
          }
        viewModel.onMealUpdateSuccessful(successToast)
      }

      is UpdatePlannedRecipeUseCaseState.Failure ->
        viewModel._viewState.update { it.copy(mealUpdateState = MealUpdateState.Error, isUpdating = false) }
    }
  }
}
