package a_plugin

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

/**
 * A [CacheKeyer] which provides cache keys for [Uri], providing special-casing for
 * resource Uris.
 */
internal class UriKeyer : CacheKeyer {

    override fun key(
        data: Any,
        options: ImageRequestOptions
    ): String {
        val uri = data as Uri
        // Resource Uris get the night-mode bits added to the key, so day and night versions are
        // cached separately. For example, night adds "-32" and day adds "-16".
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$uri-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            uri.toString()
        }
    }
}
