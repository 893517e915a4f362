package a_plugin

import android.net.Uri
import android.os.Bundle

/**
 * Content handed to the host platform for a transfer: an optional link URI and extras.
 */
data class PlatformTransferableContent internal constructor(
    val linkUri: Uri?,
    val extras: Bundle,
)
