package a_plugin

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import io.reactivex.rxjava3.core.Single
import java.io.IOException

/**
 * Bitmaps kept through the content resolver: a saved bitmap is a PNG in the device's pictures,
 * at the content address it answers.
 */
class BitmapContentResolverRepository(private val context: Context) {

    fun saveBitmap(bitmap: Bitmap, name: String): Single<Uri> = Single.fromCallable {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$name.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("no place for $name")
        resolver.openOutputStream(uri).use { out ->
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw IOException("$name not written")
        }
        uri
    }
}
