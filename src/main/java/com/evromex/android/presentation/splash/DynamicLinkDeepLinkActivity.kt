package com.evromex.android.presentation.splash

class DynamicLinkDeepLinkActivity : SplashScreenActivity() {

    override fun resolveDeepLink() {
        Wd.b_2.a(zd.c_2.a).a(intent)
            .h(this) { result: Wd.c_2? -> openDeepLink(result) }
            .e(this) { _: Exception -> onLinkError() }
    }

    private fun openDeepLink(result: Wd.c_2?) {
        // A null result, or one without a link, passes null on rather than failing.
        val resolvedDeepLink = result?.a()?.toString()
        deepLinkHandler().handleDynamicLink(resolvedDeepLink, false)
    }

    /**
     * A failed lookup still reaches the handler, with null as the link.
     */
    private fun onLinkError() {
        deepLinkHandler().handleDeepLink(null)
    }
}
