/*
 * A callback that takes cooking-center detail info and passes it unchanged to the presenter as the
 * argument of the cooking-center start action.
 */
package com.evromex.android.foryou.presentation.view.composable

import a_plugin.CookingCenterCommandDetailInfo
import a_plugin.ForYouNavigator

internal class NavigateToCookingCenterReference(private val receiver: ForYouNavigator) :
  (CookingCenterCommandDetailInfo) -> Unit {
  override fun invoke(info: CookingCenterCommandDetailInfo) {
    receiver.presenter.runAction("com.garrorio.evromex.ACTION_START_COOKING_CENTER", info)
  }
}
