/*
 * Passes each HTTP log message, tagged Platform.INFO, to the current OkHttp Platform.
 */
package a_plugin

import okhttp3.internal.platform.Platform

class OkHttpLogger : HttpLogger {

    override fun log(message: String) {
        Platform.get().f(Platform.INFO, message, null)
    }
}
