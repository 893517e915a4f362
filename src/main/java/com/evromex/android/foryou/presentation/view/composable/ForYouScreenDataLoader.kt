package com.evromex.android.foryou.presentation.view.composable

import app_plugin.AssistantViewModel
import a_plugin.CookingPillViewModel
import app_plugin.ForYouViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Starts every load the For You screen needs, in this fixed order.
 */
internal fun CoroutineScope.loadForYouScreenData(
  forYouContentViewModel: ForYouViewModel,
  cookingPillViewModel: CookingPillViewModel,
  assistantViewModel: AssistantViewModel,
) {
  forYouContentViewModel.loadRecommendations(false)
  forYouContentViewModel.loadForYou()
  cookingPillViewModel.loadData()
  assistantViewModel.loadFlags()
}
