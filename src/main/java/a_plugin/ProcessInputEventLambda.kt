/*
 * Suspend block that ignores its scope and passes the captured uri and event to the owner's input
 * handler.
 */
package a_plugin

import android.net.Uri
import android.view.InputEvent

class ProcessInputEventLambda(
    val owner: ProcessInput.ProcessInputOwner,
    val uri: Uri,
    val event: InputEvent
) : suspend (CoroutineScopeHandle) -> Unit {

    override suspend fun invoke(scope: CoroutineScopeHandle) {
        owner.inputHandler.processInputEvent(uri, event)
    }
}
