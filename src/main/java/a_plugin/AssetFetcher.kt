/*
 * Serves images stored in the app's assets. The factory accepts only file URIs whose first path
 * segment is android_asset; fetch opens that asset as a source, guesses its mime type from the
 * extension, and reports the data as coming from disk.
 */
package a_plugin

import android.webkit.MimeTypeMap

internal class AssetFetcher(
    private val request: ItemKey,
    private val options: ImageLoaderContext,
) : ImageFetcher {
    override suspend fun fetch(): SourceFetchResult {
        val path = request.splitPath().drop(1).joinToString("/") // remove "android_asset"
        val source = options.context.assets.open(path)
            .createStreamReader()
            .toSinkAdapter()
        // Mime type from the file extension, ignoring any fragment or query part
        var mimeType: String? = null
        if (!path.isBlank()) {
            // Example: "img/photo.JPG?v=2" gives "JPG", then "jpg" below; a name with no dot gives
            // an empty extension and a null mime type.
            val extension = path.substringBefore('#').substringBefore('?').substringAfterLast('/').substringAfterLast('.', "")
            if (!extension.isBlank()) {
                val lowerExtension = extension.lowercase()
                // The local override table is checked before the platform map.
                mimeType = MimeTypeOverrides.byExtension[lowerExtension]
                    ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerExtension)
            }
        }
        return SourceFetchResult(
            source = ClosableFileSource(source, options.fileSystem, AssetSource(path)),
            mimeType = mimeType,
            dataSource = DataSource.DISK,
        )
    }

    class Factory : ImageFetcherFactory {

        override fun create(data: Any, options: ImageLoaderContext, imageLoader: ImageLoader): ImageFetcher? {
            data as ItemKey
            return if (data.scheme == "file" && data.splitPath().firstOrNull() == "android_asset") {
                AssetFetcher(data, options)
            } else {
                null
            }
        }
    }
}
