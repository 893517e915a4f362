/*
 * Builds the implicit intent of an app action, restricted to this app's package and carrying the
 * action's parcelable data and an optional toolbar title resource. Some action ids change the
 * result: the web browser action returns a separate VIEW intent of the payload's id, the legal
 * update and debug menu actions add their own flags and return, and the home, code grant and force
 * update actions share one flag set.
 */
package a_plugin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable

/**
 * The implicit intents of the app's actions: the action, this app's package, the action's data
 * under "action data" and the flags some screens start with.
 */
object ActionIntents {

    @JvmStatic
    fun createIntent(context: Context, actionId: String, payload: Parcelable?, titleRes: Int?): Intent {
        val intent = Intent(actionId)
        intent.setPackage(context.applicationContext.packageName)
        if (payload != null) {
            intent.putExtra("action data", payload)
        }
        // A title resource of 0 counts as none and adds no extra.
        if (titleRes != null && titleRes != 0) {
            intent.putExtra("id of toolbar title for subpages", titleRes.toInt())
        }
        when (actionId) {
            "com.garrorio.evromex.ACTION_START_HOME" -> {}
            "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_LEGAL_UPDATE" -> {
                intent.addFlags(805306368)
                return intent
            }
            "com.garrorio.evromex.ACTION_START_WEB_BROWSER" ->
                return Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(if (payload != null) (payload as? DetailId)?.id else null)
                )
            "com.garrorio.evromex.ACTION_START_LOGIN_CODE_GRANT" -> {}
            "com.garrorio.evromex.ACTION_START_FORCE_UPDATE" -> {}
            "com.garrorio.evromex.ACTION_START_DEBUG_MENU" -> {
                intent.addFlags(872415232)
                return intent
            }
            else -> return intent
        }
        // Reached only by the home, code grant sign-in and force update actions; every other id
        // has returned above.
        intent.addFlags(268468224)
        return intent
    }
}
