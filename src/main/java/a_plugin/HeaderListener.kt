/*
 * Configures an ImageDecoder once the image header is known, using the fetcher's options. It works
 * out a destination size and sets a target size when the image must shrink or exact scaling is
 * requested. It also writes into the BooleanRef passed in whether the result is downsampled.
 * Finally it picks the allocator, memory policy, target color space and premultiplication from the
 * options.
 */
package a_plugin

import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.graphics.ImageDecoder
import android.util.Size
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class HeaderListener(
    private val sizer: ImageDecoderFetcher,
    private val downsampled: Ref.BooleanRef
) : ImageDecoder.OnHeaderDecodedListener {

    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        val size: Size = info.size
        val srcWidth = size.width
        val srcHeight = size.height
        val options = sizer.options

        // Compute the target size; width is packed in the high and height in the low 32 bits.
        val dstSize = DecodeSizing.computeDstSize(
            srcWidth,
            srcHeight,
            options.size,
            options.scale,
            ExtrasReader.read(options, SizeKeys.maxSize)
        )
        val dstWidth = (dstSize shr 32).toInt()
        val dstHeight = (dstSize and 0xffffffffL).toInt()
        // Zero or negative source sizes, and a destination that already matches the source, leave
        // the decoder at its native size and the downsampled flag untouched.
        if (srcWidth > 0 && srcHeight > 0 && (srcWidth != dstWidth || srcHeight != dstHeight)) {
            val scale = DecodeSizing.computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, options.scale)
            downsampled.element = scale < 1.0
            // A scale of 1 or more is applied only in EXACT mode; in other modes the image is not
            // enlarged.
            if (downsampled.element || options.scaleMode == ScaleMode.EXACT) {
                // Example: a 4000x3000 source with scale 0.25 gets a 1000x750 target, with each
                // side rounded to the nearest integer.
                decoder.setTargetSize((srcWidth * scale).roundToInt(), (scale * srcHeight).roundToInt())
            }
        }

        decoder.setOnPartialImageListener(PartialImageHandler())

        // Use the hardware allocator only for hardware bitmaps.
        decoder.setAllocator(if (ImageOptionKeys.bitmapConfigOf(options) == Bitmap.Config.HARDWARE) {
            ImageDecoder.ALLOCATOR_HARDWARE
        } else {
            ImageDecoder.ALLOCATOR_SOFTWARE
        })

        // Set the memory size policy.
        decoder.setMemorySizePolicy(if (ExtrasReader.read(options, ImageOptionKeys.lowRamKey)) {
            ImageDecoder.MEMORY_POLICY_LOW_RAM
        } else {
            ImageDecoder.MEMORY_POLICY_DEFAULT
        })

        // Set the target color space.
        val colorSpaceKey = ImageOptionKeys.colorSpaceKey
        val colorSpace: ColorSpace? = ExtrasReader.read(options, colorSpaceKey)
        // Without a color space in the options, the decoder keeps its default.
        if (colorSpace != null) {
            decoder.setTargetColorSpace(colorSpace)
        }

        // Set the unpremultipliedRequired state.
        decoder.setUnpremultipliedRequired(!ExtrasReader.read(options, ImageOptionKeys.premultipliedKey))
    }
}
