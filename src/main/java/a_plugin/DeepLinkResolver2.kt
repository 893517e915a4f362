/*
 * Declares the suspending handlers a deep-link resolver must supply, one per request shape: raw
 * URIs with an optional input event, typed requests, actions, commands and the empty case, each
 * returning a Boolean.
 */
package a_plugin

import android.net.Uri
import android.view.InputEvent

abstract class DeepLinkResolver2 {

    abstract suspend fun handleRequest(request: UriRequest): Boolean
    abstract suspend fun handleUri(uri: Uri): Boolean
    abstract suspend fun handleUriEvent(uri: Uri, event: InputEvent?): Boolean
    abstract suspend fun handleInput(input: InputRequest): Boolean
    abstract suspend fun handleAction(action: ActionRequest): Boolean
    abstract suspend fun handleCommand(command: WebTriggerRegistrationRequest): Boolean
    abstract suspend fun handleEmpty(): Boolean


    companion object
}
