package a_plugin

import android.app.Activity
import android.os.Parcelable
import androidx.core.app.TaskStackBuilder
import io.reactivex.rxjava3.functions.Action

/**
 * Starts a deep link's screen in a new task above home (the deep link handler's home stack), with
 * the follow-up action's screen on top when there is one.
 */
class DeepLinkLaunchTask(
    private val handler: DeepLinkHandler,
    private val activity: Activity,
    private val requestCode: Int?,
    private val action: String,
    private val actionData: Parcelable?,
    private val followUpAction: FollowUpActionDetailInfo?,
) : Action {
    override fun run() {
        handler.buildHomeTaskStack(activity, requestCode).launch(activity, action, actionData, requestCode, followUpAction)
    }
}

/**
 * Opens an allowed link in the app's web view in a new task: above home with a valid session,
 * else above the splash, which checks the session first.
 */
class WebViewLaunchTask(
    private val handler: DeepLinkHandler,
    private val activity: Activity,
    private val requestCode: Int?,
    private val validToken: Boolean,
    private val webViewData: DetailId,
    private val followUpAction: FollowUpActionDetailInfo?,
) : Action {
    override fun run() {
        val stack = if (validToken) {
            handler.buildHomeTaskStack(activity, requestCode)
        } else {
            TaskStackBuilder.create(activity)
                .addNextIntent(ActionIntents.createIntent(activity, "com.garrorio.evromex.ACTION_START_SPLASH", null, null))
        }
        stack.launch(activity, "com.garrorio.evromex.ACTION_START_WEB_VIEW", webViewData, requestCode, followUpAction)
    }
}

private fun TaskStackBuilder.launch(
    activity: Activity,
    action: String,
    actionData: Parcelable?,
    requestCode: Int?,
    followUpAction: FollowUpActionDetailInfo?,
) {
    addNextIntent(ActionIntents.createIntent(activity, action, actionData, requestCode))
    followUpAction?.let { addNextIntent(ActionIntents.createIntent(activity, it.actionId, it.actionData, null)) }
    startActivities()
}
