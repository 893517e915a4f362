/*
 * Runs one content-resolver job on a URI string, chosen by mode. Mode 0 deletes the document and
 * returns Unit, mode 1 returns the EXIF rotation in degrees, and any other mode decodes a Bitmap
 * and returns what source.bitmapEncoder makes of it.
 */
package a_plugin

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Callable

class ImageFileTask(
    val source: PictureFileDataSource,
    val uriString: String,
    val mode: Int
) : Callable<Any> {

    /**
     * The two-argument form sets mode 2, which selects the decode-and-encode branch.
     */
    constructor(uriString: String, source: PictureFileDataSource) : this(source, uriString, 2)

    @Throws(IOException::class)
    override fun call(): Any {
        when (mode) {
            0 -> {
                val context = source.context
                val uri = Uri.parse(uriString)
                var deleted = false
                try {
                    // An exception leaves deleted false, so a thrown failure and a false result
                    // both end in the same warning and nothing is rethrown.
                    deleted = DocumentsContract.deleteDocument(context.contentResolver, uri)
                } catch (e: Exception) {
                    // a failed deletion is only logged below
                }
                if (!deleted) {
                    AppLogger.warn("delete temporary file failed")
                }
                return Unit
            }
            1 -> {
                val context = source.context
                val uri = Uri.parse(uriString)
                // If the resolver returns null, the !! throws a NullPointerException and no
                // rotation is returned.
                val stream: InputStream = context.contentResolver.openInputStream(uri)!!
                // maps the EXIF orientation to a rotation in degrees
                val orientation = stream.use { ExifReader(it).getOrientation(0) }
                // For example, EXIF value 6 returns 90; any value other than 3, 6 or 8 returns 0.
                return when (orientation) {
                    3 -> 180
                    6 -> 90
                    8 -> 270
                    else -> 0
                }
            }
            else -> {
                val uri = Uri.parse(uriString)
                val descriptor: ParcelFileDescriptor =
                    source.context.contentResolver.openFileDescriptor(uri, "r", null)!!
                val bitmap: Bitmap = BitmapFactory.decodeFileDescriptor(descriptor.fileDescriptor)
                descriptor.close()
                return source.bitmapEncoder.encode(bitmap)
            }
        }
    }
}
