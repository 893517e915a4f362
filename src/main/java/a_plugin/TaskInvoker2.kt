/*
 * Runs one of 29 small actions on a single captured value, picked by an integer case id and
 * exposed as a zero-argument function that returns Any?. invoke casts the captured value to the
 * type its case expects and then runs that case's body. Most bodies are one-liners: building
 * parameter lists from screens, resolving system services, reading resources, triggering callbacks
 * or coroutines. Cases 20 and 21 are full bitmap decoders. Each one reads the bounds, reads the
 * EXIF orientation, picks a config, works out sampling and density scaling, decodes, and then
 * redraws the bitmap to undo any flip or rotation. The caller must pair caseId with a value of the
 * matching type, or the first cast throws.
 */
package a_plugin

import android.accounts.Account
import android.accounts.AccountManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import com.evromex.android.customerrecipes.presentation.addtocookidoo.AddCustomerRecipeToEvromexActivity
import com.evromex.android.customerrecipes.presentation.edit.AddToCreatedRecipesErrorFragment
import com.evromex.android.foundation.presentation.apprating.AppRatingFragment
import com.evromex.android.foundation.presentation.webview.AbstractWebViewActivity
import com.evromex.android.myrecipes.presentation.collection.CollectionActivity
import com.evromex.android.myrecipes.presentation.collection.CollectionBaseFragment
import com.evromex.android.myrecipes.presentation.collection.import_.CollectionImportActivity
import com.evromex.android.myrecipes.presentation.list.add.AddToCollectionActivity
import com.evromex.android.planner.presentation.add.AddToPlannerActivity
import com.evromex.android.profile.presentation.avatar.ChooseAvatarActivity
import com.evromex.android.shoppinglist.presentation.BaseShoppingListFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.AdjustWeightType
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight.getWeightTypeConfig
import io.ktor.http.cio.CIOHeaders
import kotlin.math.roundToInt
import kotlin.ranges.RangesKt
import kotlin.time.AbstractLongTimeSource

/**
 * Both fields are fixed at construction, so every call to one instance repeats the same action on
 * the same value.
 */
class TaskInvoker2(
  @JvmField val captured: Any?,
  @JvmField val caseId: Int,
) : () -> Any? {

  // Dispatches the outlined lambda body according to the generator-assigned case id.
  override fun invoke(): Any? {
    // Every branch casts captured before doing any work, so a wrong pairing throws
    // ClassCastException with no side effects. Any id outside 0 to 28, including negative ones,
    // reaches the else branch.
    when (caseId) {
      0 -> return AbstractLongTimeSource.a(captured as AbstractLongTimeSource)
      1 -> {
        with(captured as AbstractWebViewActivity) {
          f().b()
        }
        // Branches that exist only for their side effect return Unit explicitly, because invoke
        // has to yield a value.
        return Unit
      }
      // Builds a new Account on each call, named "Account" and typed with the wrapper's
      // accountType. Nothing is cached between calls.
      2 -> with(captured as AccountManagerWrapper) { return Account("Account", accountType) }
      // Looks up the AccountManager from the repository's appContext again on every invocation.
      3 -> return AccountManager.get((captured as AccountRepository).appContext)
      // Activity cases pass only the activity itself. The fragment cases (6, 13, 18, 28) also pass
      // a context.
      4 -> return ArrayUtils.createParameterList((captured as AddCustomerRecipeToEvromexActivity))
      5 -> return ArrayUtils.createParameterList((captured as AddToCollectionActivity))
      6 -> {
        with((captured as AddToCreatedRecipesErrorFragment)) {
          // The fragment is passed together with getBaseContext(), so the list carries both the
          // fragment and its context.
          return ArrayUtils.createParameterList(this, getBaseContext())
        }
      }
      7 -> return ArrayUtils.createParameterList((captured as AddToPlannerActivity))
      8 -> return getWeightTypeConfig(captured as AdjustWeightType)
      9 -> {
        StateUtils.update((captured as StateHolder))
        return Unit
      }
      10 -> {
        with((captured as CommunityIntegrationRepository)) {
          // Opens a session from sessionStorage under the repository's key and wraps it. If open
          // returns anything other than a DriverConnection, the cast throws.
          return ConnectionWrapper(sessionStorage.open(key) as DriverConnection)
        }
      }
      11 -> return (captured as ValueProvider).provide()
      12 -> {
        // The integer resource is resolved through refreshLayout's own context and widened to Long
        // for duration use.
        return (captured as RefreshAnimator).refreshLayout.context.resources.getInteger(com.garrorio.evromex.R.integer.calendar_animation_duration_ms).toLong()
      }
      13 -> {
        with((captured as AppRatingFragment)) {
          // Same shape as case 6, except the context is obtained through
          // FragmentUtils.requireContext instead of getBaseContext().
          return ArrayUtils.createParameterList(this, FragmentUtils.requireContext(this))
        }
      }
      14 -> {
        ((captured as IrrelevantRatingPresenter).view as BottomSheetDialogFragment).w0()
        return Unit
      }
      15 -> return (captured as coil.compose.b).W.value as ImageState
      16 -> {
        with((captured as BackdropState)) {
          // This branch always throws. The message embeds the state's toString so the failing
          // instance can be identified in logs.
          val message: String = "The density on BackdropScaffoldState (" + this + ") was not set. " + "Did you use BackdropScaffoldState with the BackdropScaffold composable?"
          throw IllegalArgumentException(message.toString())
        }
      }
      17 -> {
        (captured as RecipeMyWeekPresenter).showSelectionState(false, false)
        return Unit
      }
      18 -> {
        with((captured as BaseShoppingListFragment)) {
          return ArrayUtils.createParameterList(this, getBaseContext())
        }
      }
      // Returns captured unchanged, so this instance acts as a supplier of a fixed value.
      19 -> return captured as androidx.compose.ui.text.b
      20 -> {
        with((captured as DecodeTask)) {
          // One Options object is shared by the bounds pass and the real decode. Every flag set
          // between the two passes (config, sample size, densities) takes effect in the second
          // decodeStream.
          val options = BitmapFactory.Options()
          val imageLoader = this.imageLoader
          // BitmapFactory reports read failures only as a null result, so the source is wrapped to
          // record any I/O error. The recorded error is checked and rethrown after each pass.
          val exceptionCapturingSource = DecodeTask.ExceptionCapturingSource(source.readSource())
          val sourceRef = BufferUtils.buffer(exceptionCapturingSource)
          options.inJustDecodeBounds = true
          // peek() reads ahead without consuming the buffer, so the bounds pass and the EXIF read
          // both leave all bytes for the final decode.
          BitmapFactory.decodeStream(SourceInputStream(sourceRef.peek(), 1), null, options)
          exceptionCapturingSource.exception?.let { throw it }
          // Clearing the flag makes the second decode produce pixels rather than just dimensions.
          options.inJustDecodeBounds = false
          val outMimeType = options.outMimeType
          // EXIF is read only when exifPolicy accepts the mime type reported by the bounds pass.
          // Otherwise the result means no flip and no rotation.
          val orientation = if (exifPolicy.shouldReadExif(outMimeType)) {
            val exif = ExifReader(ExifInputStream(SourceInputStream(sourceRef.peek(), 1)))
            val exifOrientation = exif.getOrientation(1)
            // Orientations 2, 4, 5 and 7 are mirrored.
            val isFlipped = exifOrientation == 2 || exifOrientation == 7 || exifOrientation == 4 || exifOrientation == 5
            OrientationInfo(isFlipped, exif.getRotationDegrees())
          } else {
            OrientationInfo.NONE
          }
          exceptionCapturingSource.exception?.let { throw it }
          options.inMutable = false
          val colorSpace = ExtrasUtils.getExtra(imageLoader, DecodeExtras.COLOR_SPACE) as ColorSpace?
          val context = imageLoader.context
          // The preferred color space is set only when the extra is present, so a null value
          // leaves the platform default in place.
          if (colorSpace != null) {
            options.inPreferredColorSpace = ExtrasUtils.getExtra(imageLoader, DecodeExtras.COLOR_SPACE) as ColorSpace?
          }
          options.inPremultiplied = ExtrasUtils.getExtra(imageLoader, DecodeExtras.PREMULTIPLIED_ALPHA) as Boolean
          var config = ExtrasUtils.getExtra(imageLoader, DecodeExtras.BITMAP_CONFIG) as Bitmap.Config?
          val isFlipped = orientation.isFlipped
          val rotationDegrees = orientation.rotationDegrees
          // Flipping or rotating requires drawing the bitmap onto a software Canvas, which a
          // HARDWARE bitmap cannot be used with. In that case, and also when no config is given,
          // ARGB_8888 is forced.
          if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
            config = Bitmap.Config.ARGB_8888
          }
          // RGB_565 replaces ARGB_8888 only for JPEG data, which has no alpha, and only when the
          // extra allows it. A PNG keeps ARGB_8888.
          if ((ExtrasUtils.getExtra(imageLoader, DecodeExtras.ALLOW_RGB565) as Boolean) &&
            config == Bitmap.Config.ARGB_8888 &&
            options.outMimeType == "image/jpeg"
          ) {
            config = Bitmap.Config.RGB_565
          }
          val outConfig = options.outConfig
          val f16Config = Bitmap.Config.RGBA_F16
          // If the bounds pass reported RGBA_F16, that 16-bit float config is kept unless HARDWARE
          // was chosen. Otherwise the computed config is used.
          options.inPreferredConfig = if (outConfig == f16Config && config != Bitmap.Config.HARDWARE) f16Config else config
          val outWidth = options.outWidth
          val outHeight = options.outHeight
          // The bounds pass can leave width or height non-positive when it could not read them. In
          // that case the image is decoded at full size with no scaling.
          if (outWidth > 0 && outHeight > 0) {
            // For 90 and 270 degrees the sides are swapped so the target is compared against the
            // upright image. A 4000x3000 source rotated 90 degrees is treated as 3000x4000.
            val srcWidth = if (rotationDegrees == 90 || rotationDegrees == 270) outHeight else outWidth
            val srcHeight = if (rotationDegrees == 90 || rotationDegrees == 270) outWidth else outHeight
            val size = imageLoader.size
            val scale = imageLoader.scale
            val dstSize = DecodeSizes.computeDstSize(
              srcWidth,
              srcHeight,
              size,
              scale,
              ExtrasUtils.getExtra(imageLoader, SizeExtras.MAX_SIZE) as ImageSize?
            )
            // Width is packed into the high 32 bits, height into the low 32 bits.
            val dstWidth = (dstSize shr 32).toInt()
            val dstHeight = (dstSize and 0xffffffffL).toInt()
            // Integer division followed by highestOneBit rounds each ratio down to a power of two,
            // matching the sample sizes BitmapFactory uses. For example, 4000/1000 gives 4 and
            // 3000/1000 gives 3, which becomes 2. A source smaller than the target gives 0.
            val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
            val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
            val scaleMapping = ScaleModeMappings.enumSwitchMapping
            // Mapping value 1 takes the smaller ratio, so neither sampled side drops below the
            // target. Mapping value 2 takes the larger ratio and samples more aggressively.
            val sampleSize = when (scaleMapping[scale.ordinal]) {
              1 -> Math.min(widthRatio, heightRatio)
              2 -> Math.max(widthRatio, heightRatio)
              else -> throw NoWhenBranchMatchedException()
            }
            // A ratio of 0 (source smaller than target) is raised to 1, which means no
            // subsampling.
            options.inSampleSize = sampleSize.coerceAtLeast(1)
            val inSampleSize = options.inSampleSize.toDouble()
            // These scales are what remains after subsampling. Tracing 4000x3000 to 1000x1000 with
            // mapping 1: the sample size is 2, widthScale is 1000/2000 = 0.5 and heightScale is
            // 1000/1500 ≈ 0.667.
            val widthScale = dstWidth / (srcWidth / inSampleSize)
            val heightScale = dstHeight / (srcHeight / inSampleSize)
            // Mapping 1 takes the larger scale so both sides reach the target; in the example
            // 0.667 gives about 2667x1000. Mapping 2 takes the smaller scale so both sides fit
            // within it.
            var scaleFactor = when (scaleMapping[scale.ordinal]) {
              1 -> Math.max(widthScale, heightScale)
              2 -> Math.min(widthScale, heightScale)
              else -> throw NoWhenBranchMatchedException()
            }
            if (imageLoader.precision == SizeMode.INEXACT) {
              scaleFactor = RangesKt.c(scaleFactor)
            }
            val isUnscaled = scaleFactor == 1.0
            // Density scaling is turned on only when the factor differs from exactly 1.0.
            options.inScaled = !isUnscaled
            if (!isUnscaled) {
              if (scaleFactor > 1.0) {
                // BitmapFactory scales by inTargetDensity/inDensity. Pinning one side at
                // Integer.MAX_VALUE keeps rounding error tiny. For factors above 1 the code
                // divides instead of multiplying, because multiplying would overflow Int. A factor
                // of 0.5 gives a target of 1073741824 over a density of 2147483647.
                options.inDensity = (Integer.MAX_VALUE / scaleFactor).roundToInt()
                options.inTargetDensity = Integer.MAX_VALUE
              } else {
                options.inDensity = Integer.MAX_VALUE
                options.inTargetDensity = (Integer.MAX_VALUE * scaleFactor).roundToInt()
              }
            }
          } else {
            options.inSampleSize = 1
            options.inScaled = false
          }
          // This pass reads the buffer itself rather than a peek, and use closes the source once
          // decoding finishes or throws.
          var bitmap: Bitmap? = sourceRef.use {
            BitmapFactory.decodeStream(SourceInputStream(sourceRef, 1), null, options)
          }
          exceptionCapturingSource.exception?.let { throw it }
          // A null result with no recorded I/O error means the bytes were read but could not be
          // decoded.
          if (bitmap == null) {
            throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
          }
          // Setting the display's densityDpi makes the BitmapDrawable draw at the bitmap's pixel
          // size, so it is not density-scaled a second time.
          bitmap.setDensity(context.resources.displayMetrics.densityDpi)
          if (isFlipped || rotationDegrees > 0) {
            val matrix = Matrix()
            // Transforms pivot on the centre, and then the mapped bounds are shifted back to the
            // origin. For a 200x100 bitmap rotated 90 degrees, the mapped rect starts at (50,
            // -50), so the code translates by (-50, 50) to fill a 100x200 target.
            val px = bitmap.width / 2.0f
            val py = bitmap.height / 2.0f
            if (isFlipped) {
              // postScale is applied before postRotate, so the mirror happens first and the
              // rotation second.
              matrix.postScale(-1.0f, 1.0f, px, py)
            }
            if (rotationDegrees > 0) {
              matrix.postRotate(rotationDegrees.toFloat(), px, py)
            }
            val mapped = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            matrix.mapRect(mapped)
            if (mapped.left != 0.0f || mapped.top != 0.0f) {
              matrix.postTranslate(-mapped.left, -mapped.top)
            }
            // Only 90 and 270 degrees swap the output's width and height. A null config falls back
            // to ARGB_8888.
            val bitmap2 = if (rotationDegrees != 90 && rotationDegrees != 270) {
              Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
            } else {
              Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
            }
            Canvas(bitmap2).drawBitmap(bitmap, matrix, BitmapDecodeHelper.paint)
            // The decoded bitmap is recycled once it has been drawn into the new one, which
            // replaces it.
            bitmap.recycle()
            bitmap = bitmap2
          }
          // The flag is true whenever the bitmap was subsampled or density-scaled, meaning its
          // size differs from the source's pixel size.
          return DecodeResult2(
            ImageConversions.asImage(BitmapDrawable(context.resources, bitmap)),
            options.inSampleSize > 1 || options.inScaled
          )
        }
      }
      21 -> {
        with((captured as ThrottledRunner)) {
          val options = BitmapFactory.Options()
          val imageLoader = this.imageLoader
          val source = this.source
          val exceptionCapturingSource = ThrottledRunner.ExceptionCapturingSource(source.readSource())
          val sourceRef = BufferUtils.buffer(exceptionCapturingSource)
          options.inJustDecodeBounds = true
          BitmapFactory.decodeStream(SourceInputStream(sourceRef.peek(), 1), null, options)
          exceptionCapturingSource.exception?.let { throw it }
          options.inJustDecodeBounds = false
          val outMimeType = options.outMimeType
          // The decoderFactory ordinal decides EXIF handling. Ordinal 0 never reads EXIF. Ordinal
          // 1 reads it only for mime types in ExifMimeTypes.SUPPORTED, and a null mime type counts
          // as unsupported. Ordinal 2 always reads it.
          val orientation = when (val ordinal = decoderFactory.ordinal) {
            0 -> LegacyOrientationInfo.NONE
            1, 2 -> if (ordinal == 1 && (outMimeType == null || !ExifMimeTypes.SUPPORTED.contains(outMimeType))) {
              LegacyOrientationInfo.NONE
            } else {
              val exif = ExifReader(LegacyExifInputStream(SourceInputStream(sourceRef.peek(), 1)))
              val exifOrientation = exif.getOrientation(1)
              // Orientations 2, 4, 5 and 7 are mirrored.
              val isFlipped = exifOrientation == 2 || exifOrientation == 7 || exifOrientation == 4 || exifOrientation == 5
              LegacyOrientationInfo(isFlipped, exif.getRotationDegrees())
            }
            else -> throw NoWhenBranchMatchedException()
          }
          exceptionCapturingSource.exception?.let { throw it }
          options.inMutable = false
          val colorSpace = imageLoader.colorSpace
          val context = imageLoader.context
          val size = imageLoader.size
          if (colorSpace != null) {
            options.inPreferredColorSpace = colorSpace
          }
          // Unlike case 20, color space, premultiplication, config and RGB_565 permission come
          // directly from imageLoader properties rather than from extras.
          options.inPremultiplied = imageLoader.premultipliedAlpha
          var config = imageLoader.config
          val isFlipped = orientation.isFlipped
          val rotationDegrees = orientation.rotationDegrees
          if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
            config = Bitmap.Config.ARGB_8888
          }
          if (imageLoader.allowRgb565 &&
            config == Bitmap.Config.ARGB_8888 &&
            options.outMimeType == "image/jpeg"
          ) {
            config = Bitmap.Config.RGB_565
          }
          val outConfig = options.outConfig
          val f16Config = Bitmap.Config.RGBA_F16
          options.inPreferredConfig = if (outConfig == f16Config && config != Bitmap.Config.HARDWARE) f16Config else config
          val metadata = source.metadata()
          // With density metadata and an ORIGINAL size, the size math is skipped and BitmapFactory
          // scales from the metadata density to the display density. Density 160 on a 480 dpi
          // screen gives 3x.
          if (metadata is DensityMetadata && size == LegacyImageSize.ORIGINAL) {
            options.inSampleSize = 1
            options.inScaled = true
            options.inDensity = metadata.density
            options.inTargetDensity = context.resources.displayMetrics.densityDpi
          } else {
            val outWidth = options.outWidth
            if (outWidth > 0) {
              val outHeight = options.outHeight
              if (outHeight > 0) {
                val srcWidth = if (rotationDegrees == 90 || rotationDegrees == 270) outHeight else outWidth
                val srcHeight = if (rotationDegrees == 90 || rotationDegrees == 270) outWidth else outHeight
                val scale = imageLoader.scale
                val original = LegacyImageSize.ORIGINAL
                // An ORIGINAL size makes the target equal the source, so the ratios become 1, the
                // sample size 1 and the scale factor 1.0, and the decode is unscaled. Other sizes
                // are converted per side through DimensionUtils.toPx.
                val dstWidth = if (size == original) srcWidth else DimensionUtils.toPx(size.width, scale)
                val dstHeight = if (size == original) srcHeight else DimensionUtils.toPx(size.height, scale)
                val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                val scaleMapping = LegacyScaleModeMappings.enumSwitchMapping
                val sampleSize = when (scaleMapping[scale.ordinal]) {
                  1 -> Math.min(widthRatio, heightRatio)
                  2 -> Math.max(widthRatio, heightRatio)
                  else -> throw NoWhenBranchMatchedException()
                }
                options.inSampleSize = sampleSize.coerceAtLeast(1)
                val inSampleSize = options.inSampleSize.toDouble()
                val widthScale = dstWidth / (srcWidth / inSampleSize)
                val heightScale = dstHeight / (srcHeight / inSampleSize)
                var scaleFactor = when (scaleMapping[scale.ordinal]) {
                  1 -> Math.max(widthScale, heightScale)
                  2 -> Math.min(widthScale, heightScale)
                  else -> throw NoWhenBranchMatchedException()
                }
                // This is case 21's counterpart of case 20's INEXACT precision check.
                if (imageLoader.allowInexactSize) {
                  scaleFactor = RangesKt.c(scaleFactor)
                }
                val isUnscaled = scaleFactor == 1.0
                options.inScaled = !isUnscaled
                if (!isUnscaled) {
                  if (scaleFactor > 1.0) {
                    options.inDensity = (Integer.MAX_VALUE / scaleFactor).roundToInt()
                    options.inTargetDensity = Integer.MAX_VALUE
                  } else {
                    options.inDensity = Integer.MAX_VALUE
                    options.inTargetDensity = (Integer.MAX_VALUE * scaleFactor).roundToInt()
                  }
                }
              } else {
                // Either side being non-positive leads to a full-size, unscaled decode, the same
                // outcome as the outer else branch.
                options.inSampleSize = 1
                options.inScaled = false
              }
            } else {
              options.inSampleSize = 1
              options.inScaled = false
            }
          }
          var bitmap: Bitmap? = sourceRef.use {
            BitmapFactory.decodeStream(SourceInputStream(sourceRef, 1), null, options)
          }
          exceptionCapturingSource.exception?.let { throw it }
          if (bitmap == null) {
            throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
          }
          bitmap.setDensity(context.resources.displayMetrics.densityDpi)
          if (isFlipped || rotationDegrees > 0) {
            val matrix = Matrix()
            val px = bitmap.width / 2.0f
            val py = bitmap.height / 2.0f
            if (isFlipped) {
              matrix.postScale(-1.0f, 1.0f, px, py)
            }
            if (rotationDegrees > 0) {
              matrix.postRotate(rotationDegrees.toFloat(), px, py)
            }
            val mapped = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            matrix.mapRect(mapped)
            if (mapped.left != 0.0f || mapped.top != 0.0f) {
              matrix.postTranslate(-mapped.left, -mapped.top)
            }
            val bitmap2 = if (rotationDegrees != 90 && rotationDegrees != 270) {
              Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
            } else {
              Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
            }
            Canvas(bitmap2).drawBitmap(bitmap, matrix, LegacyBitmapDecodeHelper.paint)
            bitmap.recycle()
            bitmap = bitmap2
          }
          // Returns the BitmapDrawable itself, whereas case 20 wraps it with
          // ImageConversions.asImage.
          return LegacyDecodeResult(
            BitmapDrawable(context.resources, bitmap),
            options.inSampleSize > 1 || options.inScaled
          )
        }
      }
      22 -> {
        val hook = (captured as CallbackHolder).callback
        // Runs the callback immediately on the calling thread and returns Unit, whatever the
        // callback produces.
        hook.invoke()
        return Unit
      }
      // Returns the captured value unchanged.
      23 -> return captured as FocusResult
      24 -> with(captured as CIOHeaders) { return CIOHeaders.c(this) }
      25 -> return ArrayUtils.createParameterList((captured as ChooseAvatarActivity))
      26 -> {
        val scope = captured as ScalableContainer
        // Hands CoroutineBlock to CoroutineLauncher.launch with the container's coroutineScope.
        // invoke returns Unit right after the call, without using anything the launch returns.
        CoroutineLauncher.launch(scope.coroutineScope, null, null, CoroutineBlock(scope, null, 2), 3)
        return Unit
      }
      27 -> return ArrayUtils.createParameterList((captured as CollectionActivity))
      28 -> {
        with((captured as CollectionBaseFragment)) {
          return ArrayUtils.createParameterList(this, getBaseContext())
        }
      }
      else -> return ArrayUtils.createParameterList((captured as CollectionImportActivity))
    }
  }
}
