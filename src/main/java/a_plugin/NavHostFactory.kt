/*
 * Built from a context and a navigator provider; its companion holds one thread-local slot.
 */
package a_plugin

import android.content.Context

class NavHostFactory(
    context: Context,
    navigatorProvider: NavigatorProvider
) {
    companion object {
        private val navDeepLinkBuilders = ThreadLocal<Any>()
    }
}
