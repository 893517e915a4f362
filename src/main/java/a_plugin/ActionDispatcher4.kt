/*
 * Routes every ActionDelegate callback through ActionRouter.dispatch with the stored Navigator, so
 * both overloads share one routing path.
 */
package a_plugin

import android.os.Parcelable

class ActionDispatcher4(
    private val dispatcher: ActionRouter,
    private val target: Navigator,
) : ActionDelegate {

    override fun onAction(actionId: String, recipientId: Parcelable?, uniqueId: Int?, version: Int, onFinished: () -> Unit) {
        dispatcher.dispatch(target, actionId, recipientId)
    }

    override fun onAction(actionId: String, invitationId: String?, uniqueId: Int?, version: Int, onFinished: () -> Unit) {
        // A non-null invitation string is wrapped in DetailId, and a null one becomes a null
        // recipient.
        dispatcher.dispatch(target, actionId, if (invitationId != null) DetailId(invitationId) else null)
    }
}
