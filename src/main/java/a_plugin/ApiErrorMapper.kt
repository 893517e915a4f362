/*
 * Converts any Throwable into a ClientErrorException. An HttpException gets an error code from its
 * status code. If its response has an error body that reads as text, the body is decoded as
 * ApiResponseError JSON. A decoded message gives ResponseErrorException; otherwise the raw body is
 * kept in RawResponseErrorException. Unknown-host, I/O and timeout errors map to
 * OFFLINE_OR_TIMEOUT, and any other Throwable maps to UNKNOWN.
 */
package a_plugin

import com.evromex.android.foundation.data.ApiResponseError
import com.squareup.moshi.JsonAdapter
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

class ApiErrorMapper : Mapper<Throwable, ClientErrorException> {

    override fun map(dataModel: Throwable): ClientErrorException {
        return when (dataModel) {
            is HttpException -> {
                val errorCode = HttpErrorCodes.fromStatusCode(dataModel.code)
                val errorBody = dataModel.response?.errorBody
                if (errorBody != null) {
                    val errorBodyChecked = errorBody.readText()
                    if (errorBodyChecked != null) {
                        val adapter: JsonAdapter<ApiResponseError> = com.squareup.moshi.d(JsonAdapterConfig()).a(ApiResponseError::class.java)
                        // Invalid or mismatched JSON makes fromJson throw; runCatching turns that
                        // into null, so the raw-body exception is built and the mapping itself
                        // does not fail.
                        val apiErrorResponse = runCatching { adapter.fromJson(errorBodyChecked) }.getOrNull()
                        val message = apiErrorResponse?.message
                        if (message != null) {
                            ResponseErrorException(dataModel, errorBodyChecked, errorCode, message)
                        } else {
                            RawResponseErrorException(dataModel, errorCode, errorBodyChecked)
                        }
                    } else {
                        ClientErrorException(errorCode, dataModel)
                    }
                } else {
                    ClientErrorException(errorCode, dataModel)
                }
            }

            is UnknownHostException -> ClientErrorException(ErrorCode.OFFLINE_OR_TIMEOUT, dataModel)
            is IOException -> ClientErrorException(ErrorCode.OFFLINE_OR_TIMEOUT, dataModel)
            is TimeoutException -> ClientErrorException(ErrorCode.OFFLINE_OR_TIMEOUT, dataModel)
            else -> ClientErrorException(ErrorCode.UNKNOWN, dataModel)
        }
    }
}
