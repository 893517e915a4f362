/*
 * Shares recipe text through shareHelper's target. Type 0 handles a thumbnail failure: it logs the
 * error and shares without an image. Any other type shares with the given Uri, which may be null.
 */
package a_plugin

import android.net.Uri

class ShareImageCallback(
    val shareHelper: RecipeShareHelper,
    val firstText: String,
    val secondText: String,
    val callbackType: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (callbackType) {
            0 -> {
                val error = p1 as Throwable
                Logs.tree.error(error, "Failed to provide recipe image thumbnail uri for sharing")
                // Sharing still goes ahead after the failure, just without an image.
                shareHelper.target.share(null, firstText, secondText)
            }
            else -> {
                val value = p1 as Uri?
                shareHelper.target.share(value, firstText, secondText)
            }
        }
        return Unit
    }
}
