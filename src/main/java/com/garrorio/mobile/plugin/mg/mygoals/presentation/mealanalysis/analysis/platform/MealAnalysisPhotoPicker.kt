/*
 * Turns a camera shot, a photo-picker pick or an opened document into a compressed JPEG and hands
 * it to a caller as MealAnalysisPhotoData. Each open call starts an activity-result launcher, and
 * every result arrives in onCameraResult or onUriResult. These reject a cancelled or empty result
 * with onFailure(null) and otherwise run openPhotoData in a coroutine. openPhotoData decodes the
 * image on the IO dispatcher with downsampling, rotates it by its EXIF orientation and re-encodes
 * it under a byte limit. The camera path needs its target URI stored before launch, because its
 * result carries no URI.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.platform

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface

import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisPhotoData

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The photo sources the meal analysis screens open: the camera, the photo library and the file browser. */
interface MealAnalysisPhotoPicker {
    fun openCamera()
    fun openPhotoLibrary()
    fun openFileExplorer()
}

/**
 * Registers three launchers that are remembered across recompositions and returns a picker that
 * only forwards to them. onPhotoSelected gets the source URI as a string plus the encoded data.
 * onFailure gets null for a cancelled or empty result and the thrown error for a failed decode or
 * camera setup.
 */
@Composable
fun rememberMealAnalysisPhotoPicker(
    onPhotoSelected: (photoUri: String, photoData: MealAnalysisPhotoData) -> Unit,
    onFailure: (Throwable?) -> Unit
): MealAnalysisPhotoPicker {
    val context = LocalContext.current
    // TakePicture reports only a Boolean, so the target URI has to be kept here until the result
    // arrives, also across the screen being recreated while the camera is in front.
    val pendingCameraUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    // Decoding coroutines are tied to this composition, so they are cancelled when the picker
    // leaves the composition.
    val scope = rememberCoroutineScope()

    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture(),
        onResult = { success ->
            onCameraResult(
                onFailure = onFailure,
                scope = scope,
                pendingCameraUri = pendingCameraUri,
                context = context,
                onPhotoSelected = onPhotoSelected,
                success = success
            )
        }
    )

    val photoPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = { uri ->
            onUriResult(
                onFailure = onFailure,
                scope = scope,
                context = context,
                onPhotoSelected = onPhotoSelected,
                uri = uri
            )
        }
    )

    // This OpenDocument launcher serves both openFileExplorer and the photo-library fallback, so
    // either path gets a URI through onUriResult.
    val excelLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.OpenDocument(),
        onResult = { uri ->
            onUriResult(
                onFailure = onFailure,
                scope = scope,
                context = context,
                onPhotoSelected = onPhotoSelected,
                uri = uri
            )
        }
    )
    // Remembered so the same MIME array is passed on every launch, limiting the document browser
    // to JPEG and PNG images.
    val filePickerMimeTypes = remember {
        arrayOf("image/jpeg", "image/png", "image/jpg")
    }

    // Without a system or fallback photo picker the document picker is used instead
    val isModernPhotoPickerAvailable = remember(context) {
        ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)
    }

    // A new object is built on each recomposition, but it holds no state of its own beyond the
    // remembered launchers and values it captures.
    return object : MealAnalysisPhotoPicker {
        override fun openCamera() {
            launchCamera(context, cameraLauncher, onFailure, pendingCameraUri)
        }

        override fun openPhotoLibrary() {
            if (isModernPhotoPickerAvailable) {
                launchPhotoPicker(photoPickerLauncher)
            } else {
                launchPhotoPicker(
                    launcher = excelLauncher,
                    mimeTypes = filePickerMimeTypes
                )
            }
        }

        override fun openFileExplorer() {
            launchPhotoPicker(
                launcher = excelLauncher,
                mimeTypes = filePickerMimeTypes
            )
        }
    }
}

private fun launchCamera(
    context: Context,
    cameraLauncher: androidx.activity.result.ActivityResultLauncher<Uri>,
    onFailure: (Throwable?) -> Unit,
    pendingCameraUri: MutableState<Uri?>
) {
    // When the temp file or FileProvider URI cannot be created, the camera is not opened and the
    // error goes straight to onFailure.
    val uri = newCameraUri(context)
        .getOrElse {
            onFailure(it)
            return
        }
    // Stored before launch so that the result callback, which only receives a Boolean, can find
    // the file the camera wrote.
    pendingCameraUri.value = uri
    cameraLauncher.launch(uri)
}

private fun launchPhotoPicker(
    launcher: androidx.activity.result.ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest>
) {
    launcher.launch(
        androidx.activity.result.PickVisualMediaRequest(
            ActivityResultContracts.PickVisualMedia.ImageOnly
        )
    )
}

private fun launchPhotoPicker(
    launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>,
    mimeTypes: Array<String>
) {
    launcher.launch(mimeTypes)
}

private fun onCameraResult(
    onFailure: (Throwable?) -> Unit,
    scope: CoroutineScope,
    pendingCameraUri: MutableState<Uri?>,
    context: Context,
    onPhotoSelected: (photoUri: String, photoData: MealAnalysisPhotoData) -> Unit,
    success: Boolean
) {
    val uri = pendingCameraUri.value
    // A false result, for example when the user backs out of the camera, and a lost URI are both
    // reported as onFailure(null), without an exception.
    if (!success || uri == null) {
        onFailure(null)
        return
    }
    scope.launch {
        // runCatching wraps both the decode and the caller's onPhotoSelected, so an exception
        // thrown by either one reaches onFailure.
        runCatching { onPhotoSelected(uri.toString(), openPhotoData(uri, context.contentResolver)) }
            .onFailure(onFailure)
    }
}

private fun onUriResult(
    onFailure: (Throwable?) -> Unit,
    scope: CoroutineScope,
    context: Context,
    onPhotoSelected: (photoUri: String, photoData: MealAnalysisPhotoData) -> Unit,
    uri: Uri?
) {
    // The pickers return null when the user closes them without choosing anything.
    if (uri == null) {
        onFailure(null)
        return
    }
    scope.launch {
        runCatching { onPhotoSelected(uri.toString(), openPhotoData(uri, context.contentResolver)) }
            .onFailure(onFailure)
    }
}

private fun newCameraUri(context: Context): Result<Uri> =
    runCatching {
        // Photos go in a subfolder of the app cache. getUriForFile throws when no FileProvider is
        // configured for this authority, and runCatching turns that into a failed Result.
        val mealPhotosDir = File(context.cacheDir, "mealAnalysis").apply { mkdirs() }
        val photoFile = File.createTempFile("meal_photo_", ".jpg", mealPhotosDir)
        FileProvider.getUriForFile(context, "${context.packageName}.meal-analysis.fileprovider", photoFile)
    }

private suspend fun openPhotoData(uri: Uri, contentResolver: ContentResolver): MealAnalysisPhotoData {
    val jpegBytes = compressImageForUpload(contentResolver, uri)

    // The extension is dropped and ".jpg" is added, because the bytes are always re-encoded as
    // JPEG. "meal_photo_12.png" becomes "meal_photo_12.jpg", and a segment without a dot such as
    // "1000" becomes "1000.jpg".
    val fileName = uri.lastPathSegment
        ?.substringBeforeLast('.')
        ?: "meal-photo"

    return MealAnalysisPhotoData(
        bytes = jpegBytes,
        fileType = "image/jpeg",
        originalFileName = "$fileName.jpg"
    )
}

/**
 * Returns the largest power of two that still leaves both halved dimensions at or above the
 * requested size. For 8000x6000 against 1920x1920, the halves are 4000x3000. At factor 2 the check
 * gives 1500, which is below 1920, so the result is 2 and the decode is 4000x3000. For 4000x3000,
 * half the height is 1500, so the result stays 1.
 */
private fun calculateInSampleSize(
    options: BitmapFactory.Options,
    reqWidth: Int,
    reqHeight: Int
): Int {
    val (height: Int, width: Int) = options.run { outHeight to outWidth }
    var inSampleSize = 1

    if (height > reqHeight || width > reqWidth) {
        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2

        while (
            halfHeight / inSampleSize >= reqHeight &&
            halfWidth / inSampleSize >= reqWidth
        ) {
            inSampleSize *= 2
        }
    }
    return inSampleSize
}

private suspend fun compressImageForUpload(
    contentResolver: ContentResolver,
    uri: Uri,
    jpegQuality: Int = 90,
    maxBytes: Int = 1 * 1024 * 1024,
    maxWidth: Int = 1920,
    maxHeight: Int = 1920
): ByteArray = withContext(Dispatchers.IO) {
    // The first pass reads only the dimensions, without allocating pixels.
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    (contentResolver.openInputStream(uri) ?: throw IOException("Unable to open image $uri")).use {
        BitmapFactory.decodeStream(it, null, options)
    }

    // BitmapFactory leaves the dimensions non-positive when the stream is not a decodable image.
    if (options.outWidth <= 0 || options.outHeight <= 0) {
        throw IOException("Invalid image dimensions")
    }

    options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight)
    options.inJustDecodeBounds = false

    // A fresh stream is needed because the bounds pass consumed the first one. A null stream and a
    // null bitmap both end in the IOException.
    var bitmap = contentResolver.openInputStream(uri)?.use {
        BitmapFactory.decodeStream(it, null, options)
    } ?: throw IOException("Decode failed: $uri")

    // Apply the EXIF orientation so the uploaded image is upright
    contentResolver.openInputStream(uri)?.use {
        val exif = ExifInterface(it)

        val matrix = Matrix()
        when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        }

        if (!matrix.isIdentity) {
            val rotated = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )

            // Only a distinct source bitmap is recycled, so the bitmap that is kept is never
            // freed.
            if (bitmap != rotated) {
                bitmap.recycle()
            }

            bitmap = rotated
        }
    }

    val output = ByteArrayOutputStream()

    var quality = jpegQuality
    var bytes: ByteArray

    // Lower the JPEG quality until the size fits; below quality 20 shrink the bitmap and start again at 50
    while (true) {
        // The buffer is cleared on each attempt, so toByteArray holds only the current encoding.
        output.reset()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
        bytes = output.toByteArray()
        if (bytes.size <= maxBytes) break
        // A result over twice the limit drops the quality by 10, otherwise by 5. With a 1 MiB
        // limit, 2.5 MiB at quality 90 gives 80, and 1.5 MiB at 80 gives 75.
        quality -= if (bytes.size > maxBytes * 2) 10 else 5
        if (quality < 20) {
            // Each shrink keeps 75% of each side, about 56% of the pixels.
            val newWidth = (bitmap.width * 0.75).toInt()
            val newHeight = (bitmap.height * 0.75).toInt()
            // When a side would reach zero, the loop stops and returns the last encoding, which is
            // still larger than maxBytes.
            if (newWidth <= 0 || newHeight <= 0) break
            val scaled = Bitmap.createScaledBitmap(
                bitmap,
                newWidth,
                newHeight,
                true
            )
            if (bitmap != scaled) bitmap.recycle()
            bitmap = scaled
            quality = 50
        }
    }

    // The encoded bytes are already copied out, so the final bitmap can be freed.
    bitmap.recycle()
    output.close()

    bytes
}
