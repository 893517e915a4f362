/*
 * Uploads a bitmap to Cloudinary as a signed multipart request and returns the response after it
 * passes through CloudinaryResponseDtoModerationChecker. uploadImage wraps the bitmap in
 * BitmapRequestBody, which encodes it as JPEG only when the body is written. Each text field
 * becomes its own form part, and the EU or non-EU URL template is read from string resources and
 * filled in with the cloud name.
 */
package a_plugin

import a_plugin.MediaType.Companion.toMediaType
import a_plugin.RequestBody.Companion.toRequestBody
import android.content.Context
import android.graphics.Bitmap
import com.evromex.android.foundation.data.imageupload.CloudinaryResponseDto
import com.garrorio.evromex.R
import java.io.ByteArrayOutputStream

class CloudinaryImageUploader(private val context: Context, private val api: CloudinaryUploadApi) {

        fun uploadImage(
                bitmap: Bitmap,
                signature: String,
                timestamp: Long,
                publicId: String?,
                isEu: Boolean,
                apiKey: String,
                uploadPreset: String,
                cloudName: String
        ): Single<CloudinaryResponseDto> {
                // The part name and the filename are both "file"; its content type comes from
                // BitmapRequestBody.
                val binary = MultipartBody.Part.createFormData(
                        "file",
                        "file",
                        BitmapRequestBody(bitmap)
                )
                // A null publicId stays null here instead of becoming an empty text part; every
                // other field is always sent, and the folder is fixed.
                return api.uploadImage(
                        url = context.getString(if (isEu) R.string.cloudinary_url_eu else R.string.cloudinary_url_non_eu).format(cloudName),
                        signature = signature.toTextBody(),
                        apiKey = apiKey.toTextBody(),
                        timestamp = timestamp.toString().toTextBody(),
                        folder = CLOUDINARY_RECIPE_FOLDER.toTextBody(),
                        publicId = publicId?.toTextBody(),
                        uploadPreset = uploadPreset.toTextBody(),
                        binary = binary
                )
                        .flatMap(CloudinaryResponseDtoModerationChecker)
        }

        class BitmapRequestBody(private val bitmap: Bitmap) : RequestBody() {

                override fun contentType() = "application/octet-stream".toMediaType()

                /**
                 * Compresses at JPEG quality 100 into an in-memory buffer on every call, so
                 * writing the body twice encodes the bitmap twice and holds the whole image as a
                 * byte array.
                 */
                override fun writeTo(sink: BufferedSink) {
                        sink.write(
                                ByteArrayOutputStream()
                                        .apply { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, this) }
                                        .toByteArray()
                        )
                }
        }

        companion object {

                /**
                 * Marks each text part with the multipart form media type.
                 */
                private fun String.toTextBody() = toRequestBody(MultipartBody.FORM)
                private const val CLOUDINARY_RECIPE_FOLDER = "local"
        }
}
