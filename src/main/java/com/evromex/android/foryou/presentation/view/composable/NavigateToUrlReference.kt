/*
 * Routes a URL to one of three destinations, tried in order: a MyGoals route, an action pair from
 * the navigator's resolver, then the web view. A URL the MyGoals router resolves opens the plugin
 * host activity for mygoals. The route key, the encoded route and the hint name go along as
 * extras, and the method then returns early. Otherwise a resolved pair runs as a presenter action,
 * and an unresolved URL opens in the web view.
 */
package com.evromex.android.foryou.presentation.view.composable

import a_plugin.ForYouNavigator
import a_plugin.NavigationHint
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsRouteCollection
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsRouter

internal class NavigateToUrlReference(private val receiver: ForYouNavigator) : (String) -> Unit {
  override fun invoke(url: String) {
    val mgResolution = MyGoalsRouter.resolve(url)
    if (mgResolution != null) {
      val activity = receiver.activityProvider() as FragmentActivity
      val route = mgResolution.route
      val hint = mgResolution.presentation
      // Only the Sheet hint opens the host as a sheet; every other hint passes false.
      val isSheet = (hint == NavigationHint.Sheet)
      val intent = PluginHostActivity.createIntent(activity, "mygoals", isSheet)
      intent.putExtra(
        "mg_route_key",
        route.routeKey.route,
      )
      intent.putExtra(
        "mg_route_json",
        MyGoalsRouteCollection.encode(route),
      )
      intent.putExtra("mg_hint", hint.name)
      activity.startActivity(intent)
      return
    }
    val actionResolution = receiver.pairResolver.resolve(url)
    if (actionResolution != null) {
      val (action, extra) = actionResolution
      receiver.presenter.runAction(action as String, extra as Parcelable?)
    } else {
      receiver.presenter.runActionWithText("com.garrorio.evromex.ACTION_START_WEB_VIEW", url)
    }
  }
}
