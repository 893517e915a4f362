package a_plugin

import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor : Interceptor {
    /**
     * Both limits start at zero, so until they are replaced the first response is always returned.
     */
    var retryLimits: RetryLimits = RetryLimits(0L, 0L)

    override fun intercept(chain: Interceptor.Chain): Response {
        val startReq = chain.request()

        var i = chain.proceed(startReq)
        var j: Long = 0
        while (true) {
            // A 401 is never retried; other 4xx and 5xx codes retry up to the configured limits.
            val timeToWait = if (i.code != 401) when (i.code) {
                in 400..499 -> retryLimits.clientErrorRetries
                in 500..599 -> retryLimits.serverErrorRetries
                else -> 0L
            } else 0L
            // j counts retries already made. With a limit that stays at 2, the request runs three
            // times in all.
            if (j >= timeToWait) return i
            i.close()
            i = chain.proceed(startReq)
            j++
        }
    }

    companion object Key
}

/** How many times [RetryInterceptor] repeats a request that got a 4xx (not 401) or a 5xx answer. */
data class RetryLimits(val clientErrorRetries: Long, val serverErrorRetries: Long)
