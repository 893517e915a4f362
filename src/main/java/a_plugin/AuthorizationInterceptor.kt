/*
 * Makes sure each outgoing request carries an Authorization header. A header already on the
 * request is kept as it is; otherwise a Bearer token is added, and the chain proceeds with the
 * rebuilt request.
 */
package a_plugin

public class AuthorizationInterceptor(
    val accountManagerRepository: AccountManagerRepository,
) : RequestInterceptor {
    override fun intercept(chain: InterceptorChain): HttpResponse2 {
        val request = chain.request
        val builder = ApiRequest.Builder(request)
        val authHeader = request.headers.get("Authorization")
        if (authHeader == null) {
            val tokens = (accountManagerRepository as AccountRepository).observeTokens()
            // blockingGet holds the intercepting thread until the token stream gives a value,
            // which is cast to String.
            val accessToken = MappedSingle(tokens, MapperLambda(16), null).blockingGet() as String
            builder.addHeader("Authorization", "Bearer $accessToken")
        }
        val newRequest = ApiRequest(builder)
        return chain.proceed(newRequest)
    }

    companion object {
    }
}
