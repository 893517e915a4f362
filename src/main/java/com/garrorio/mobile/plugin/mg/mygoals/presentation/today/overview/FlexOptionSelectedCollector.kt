/*
 * Handles the states of posting a flex option for one date and meal time. flexOptionId stays set
 * while the request runs and is cleared once it ends, whichever way it ends. On success it removes
 * that meal time from the matching page's additional meal times and then asks the view model to
 * reload the today pages.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postFlexOptionToMyWeekUseCase.model.PostMyWeekOptionUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.ToastState
import java.time.LocalDate

internal class FlexOptionSelectedCollector(
  private val viewModel: TodayContentViewModel,
  private val id: String,
  private val date: LocalDate,
  private val mealTime: UseCaseMealTimes
) : FlowCollector<PostMyWeekOptionUseCaseState> {
  override suspend fun emit(value: PostMyWeekOptionUseCaseState) {
    when (value) {
      // The id set here marks the option in flight and is reset to null in both the success and
      // the failure branch.
      PostMyWeekOptionUseCaseState.Loading -> viewModel._viewState.update { it.copy(flexOptionId = id) }
      PostMyWeekOptionUseCaseState.Success -> {
        viewModel._viewState.update { state ->
          val updatedPages =
            state.pages.map { page ->
              if (page.date == date) {
                page.copy(
                  additionalMealTimesToShow = page.additionalMealTimesToShow - mealTime
                )
              } else {
                page
              }
            }
          state.copy(pages = updatedPages, flexOptionId = null)
        }
        // The reload starts after the local removal, so the page already hides that meal time
        // before fresh data arrives.
        viewModel.loadTodayPages(true)
      }

      is PostMyWeekOptionUseCaseState.Failure -> {
        viewModel._viewState.update { it.copy(flexOptionId = null) }
        viewModel.sendToast(ToastState.AddFlexOptionError)
      }
    }
  }
}
