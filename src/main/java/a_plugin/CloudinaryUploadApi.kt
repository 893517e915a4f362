/*
 * Declares a Retrofit call that posts an image upload to a caller-supplied address as multipart
 * parts (signature, key, timestamp, source, public id, preset and the file) and emits the parsed
 * response as one RxJava Single.
 */
package a_plugin

import com.evromex.android.foundation.data.imageupload.CloudinaryResponseDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.POST
import retrofit2.http.Url

interface CloudinaryUploadApi {
    @MultipartRequest
    @POST
    fun uploadImage(
        @Url url: String,
        @RequestPart("signature") signature: HttpRequestBody,
        @RequestPart("api_key") apiKey: HttpRequestBody,
        @RequestPart("timestamp") timestamp: HttpRequestBody,
        @RequestPart("source") source: HttpRequestBody,
        @RequestPart("public_id") publicId: HttpRequestBody,
        @RequestPart("upload_preset") uploadPreset: HttpRequestBody,
        @RequestPart file: MultipartForm.Part
    ): Single<CloudinaryResponseDto>
}
