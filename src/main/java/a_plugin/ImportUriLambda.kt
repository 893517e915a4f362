/*
 * Suspending callable that forwards its stored URI to the owner's URI handler when invoked.
 */
package a_plugin

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

class ImportUriLambda(
    private val dependencies: ProcessInput.ProcessInputOwner,
    private val uri: Uri,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        dependencies.uriHandler.handleUri(uri)
    }
}
