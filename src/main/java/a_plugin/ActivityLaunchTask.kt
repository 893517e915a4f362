/*
 * Starts an Activity when run as an RxJava Action, in one of two modes picked by the private
 * `kind` field, which each public constructor sets. Mode 0 builds an action intent through
 * `ActionIntents` and passes it to a `StartActionHandler`. Any other value opens a My-Goals route
 * in the plugin host. That route is started either directly or through a task stack that the
 * `DeepLinkHandler` builds. The stack can take an extra follow-up detail screen on top.
 */
package a_plugin

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import com.evromex.android.foundation.presentation.plugin.PluginHostActivity
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsResolution
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsRouteCollection
import io.reactivex.rxjava3.functions.Action

/** A task that starts an Activity — either a My-Goals screen or an action — possibly through a task stack. */
class ActivityLaunchTask private constructor(
    val context: Context,
    val payload: Any,
    val aux: Parcelable?,
    val handler: Any,
    val requestCode: Int?,
    val kind: Int,
) : Action {

    /** My-Goals flavour: open the requested route in the plugin host. */
    constructor(
        context: Activity,
        route: MyGoalsResolution,
        mgMysteryInfo: FollowUpActionDetailInfo?,
        mysteryMgInsightsHandler: DeepLinkHandler,
        requestCode: Int?,
    ) : this(context, route, mgMysteryInfo, mysteryMgInsightsHandler, requestCode, kind = 1)

    /** Action flavour: build the intent for the action and hand it to the handler. */
    internal constructor(
        context: Context,
        actionId: String,
        actionData: Parcelable?,
        requestCode: Int?,
        nlHandler: StartActionHandler,
    ) : this(context, actionId, actionData, nlHandler, requestCode, kind = 0)

    /**
     * The untyped `payload`, `aux` and `handler` are cast back to the types their constructor
     * accepted, so `kind` must match how the task was built. Only 0 takes the action branch; every
     * other value takes the My-Goals branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val actionId = payload as String
                val nlHandler = handler as StartActionHandler
                val intent = ActionIntents.createIntent(context, actionId, aux, requestCode)
                nlHandler.startAction(context, actionId, aux, intent)
            }
            else -> {
                val activity = context as Activity
                val route = payload as MyGoalsResolution
                val mgMysteryInfo = aux as FollowUpActionDetailInfo?
                val mysteryMgInsightsHandler = handler as DeepLinkHandler
                val imperativeRoute = route.route
                val presentation = route.presentation
                // Only the `Sheet` hint asks the host intent for sheet presentation.
                val isSheet = presentation == NavigationHint.Sheet
                val intent = PluginHostActivity.createIntent(activity, "mygoals", isSheet)
                with(intent) {
                    // The route is sent both as its key and as a fully encoded JSON form, with the
                    // hint's enum name alongside.
                    putExtra("mg_route_key", imperativeRoute.routeKey.route)
                    putExtra("mg_route_json", MyGoalsRouteCollection.encode(imperativeRoute))
                    putExtra("mg_hint", presentation.name)
                }
                // not the task root and nothing to stack: start it directly
                if (activity.isTaskRoot.not() && mgMysteryInfo == null) {
                    // This is reached only when the activity is not the task root and there is no
                    // follow-up info.
                    activity.startActivity(intent)
                    return
                }
                // build the Task stack
                val stack = mysteryMgInsightsHandler.buildHomeTaskStack(activity, requestCode)
                stack.addNextIntent(intent)
                if (mgMysteryInfo != null) {
                    // The detail intent is built with a null request code, whatever this task was
                    // given.
                    val detailIntent = ActionIntents.createIntent(activity, mgMysteryInfo.actionId, mgMysteryInfo.actionData, null)
                    stack.addNextIntent(detailIntent)
                }
                stack.startActivities()
            }
        }
    }
}
