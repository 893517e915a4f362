/*
 * Starts the ForYou screen's data loads in a fixed order: content through loadForYou with false,
 * then cooking pill data, then the assistant view model's flags.
 */
package com.evromex.android.foryou.presentation.view.composable

import a_plugin.PromoViewModel
import a_plugin.CookingPillViewModel
import a_plugin.ForYouViewModel
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.loadForYouScreenData(
  forYouContentViewModel: ForYouViewModel,
  cookingPillViewModel: CookingPillViewModel,
  assistantViewModel: PromoViewModel,
) {
  forYouContentViewModel.loadForYou(false)
  cookingPillViewModel.loadData()
  assistantViewModel.loadFlags()
}
