package a_plugin

import android.net.Uri

/**
 * Decodes a percent-encoded deep link argument (an import URL, a campaign id).
 */
object DeepLinkDecoder {
    fun decode(value: String): String = Uri.decode(value)
}
