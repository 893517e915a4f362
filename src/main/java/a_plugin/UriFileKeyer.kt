/*
 * Builds a cache key for local file images that includes the file's modification time, so the key
 * changes when the file changes; every other case gets a null key.
 */
package a_plugin

public class UriFileKeyer() : CacheKeyer<ImageUri> {
    override fun key(item: ImageUri, options: ImageLoaderContext): String? {
        val scheme = item.scheme
        if ((scheme == null || scheme == "file") && item.path != null) {
            // Asset files have no usable modification time
            if ((item.scheme != "file" || UriPaths.pathSegments(item).firstOrNull() != "android_asset") &&
                OptionsExtras.getExtra(options, KeyerOptions.appendLastModified) as Boolean
            ) {
                val path = UriPaths.filePath(item)
                if (path != null) {
                    // The key is the uri's string form, a hyphen, then the time in milliseconds.
                    val lastModified = options.fileSystem.metadata(CanonicalPath.parse(path)).lastModifiedAtMillis
                    return "$item-$lastModified"
                }
            }
        }

        return null
    }
}
