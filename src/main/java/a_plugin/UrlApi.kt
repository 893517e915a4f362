/*
 * Retrofit call that issues GET to a full URL supplied at call time.
 */
package a_plugin
import retrofit2.http.GET
import retrofit2.http.Url

interface UrlApi {
    @GET
    fun fetch(@Url url: String): ResultWrapper<Response<Void>>
}
