package a_plugin

import android.content.ContentResolver
import android.content.res.Configuration

class AndroidResourceKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String? {
        // Only android.resource URIs get a key here. Any other scheme returns null.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val configuration = options.context.resources.configuration
            // The night mode bits go into the key, so day and night variants of a resource get distinct keys.
            val nightMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            "$data:$nightMode"
        } else {
            null
        }
    }
}
