/*
 * Builds ImageDecoder-based decoders for fetched images and runs them under a shared limiter.
 * Factory.create returns a fetcher only for ARGB_8888 or HARDWARE bitmap configs, and only when it
 * can make an ImageDecoder.Source from the result; every other case returns null. All fetchers
 * from one Factory share that factory's limiter, and run holds a permit while it opens, decodes
 * and closes the source.
 */
package a_plugin

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import java.util.concurrent.Callable

internal class ImageDecoderFetcher(
    private val fetch: ImageDecoder.Source,
    private val closeable: AutoCloseable,
    private val options: ImageLoaderContext,
    private val limiter: LimiterFactory,
) : Continuation2 {

    override suspend fun run(): DecodeResult {
        // Hold a permit of the limiter while the source is open and decoded.
        val permits = limiter as PermitLimiter
        // Acquired before the try, so the finally only releases a permit that was actually taken.
        permits.acquire()
        try {
            // use closes the fetched source after decoding, whether decodeBitmap returns or
            // throws.
            return closeable.use {
                var isSampled = false
                val bitmap = ImageDecoder.decodeBitmap(fetch) { decoder, info, _ ->
                    // The listener is called inside decodeBitmap, so the flag is set before it returns.
                    isSampled = ConfigKeys.applyOptions(decoder, info, options)
                }
                DecodeResult(BitmapSource(bitmap, true), isSampled)
            }
        } finally {
            permits.release()
        }
    }

    class Factory(
        private val limiter: LimiterFactory = Limiters.create(4)
    ) : FetcherFactory {

        override fun create(result: SourceFetchResult, options: ImageLoaderContext): Continuation2? {
            val config = ConfigKeys.getBitmapConfig(options)
            val context = options.context
            // Any other config, such as RGB_565, gets no fetcher here.
            if (config != Bitmap.Config.ARGB_8888 && config != Bitmap.Config.HARDWARE) return null

            val imageSource = result.source
            // Only sources on the system file system can be handed to ImageDecoder as a real file
            // path; others fall through to their source data.
            val path = if (imageSource.fileSystem === FileSystems.SYSTEM) imageSource.getRealPathFromSource() else null
            val source = if (path != null) {
                ImageDecoder.createSource(path.toFile())
            } else {
                when (val sourceData = imageSource.sourceData) {
                    is AssetSource -> ImageDecoder.createSource(context.assets, sourceData.path)
                    is FileDescriptorSource -> try {
                        val descriptor = sourceData.descriptor
                        // Moves the descriptor to startOffset so decoding starts there; a failed
                        // seek gives no fetcher.
                        Os.lseek(descriptor.fileDescriptor, descriptor.startOffset, OsConstants.SEEK_SET)
                        ImageDecoder.createSource(Callable { descriptor })
                    } catch (e: ErrnoException) {
                        null
                    }
                    is PackageResourceSource -> {
                        // context.resources resolves resource ids of this app's package, so
                        // resources from other packages get no fetcher.
                        if (sourceData.packageName == context.packageName) {
                            ImageDecoder.createSource(context.resources, sourceData.resourceId)
                        } else {
                            null
                        }
                    }
                    is ByteBufferSource -> ImageDecoder.createSource(sourceData.buffer)
                    else -> null
                }
            }
            return if (source != null) {
                // result.source becomes the closeable, so run closes it after decoding.
                ImageDecoderFetcher(source, result.source, options, limiter)
            } else {
                null
            }
        }
    }
}
