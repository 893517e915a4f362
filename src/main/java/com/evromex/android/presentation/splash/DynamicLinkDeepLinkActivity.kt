/*
 * Looks up a Firebase Dynamic Link in the launching intent and starts the app through the
 * inherited view model. It passes the link as a string, or null when there is none.
 */
package com.evromex.android.presentation.splash

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

class DynamicLinkDeepLinkActivity : SplashScreenActivity() {

    override fun resolveDeepLink() {
        // Passing this activity ties both listeners to its lifecycle, so they are removed when it
        // stops.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this) { result: PendingDynamicLinkData? -> openDeepLink(result) }
            .addOnFailureListener(this) { _: Exception -> onLinkError() }
    }

    private fun openDeepLink(result: PendingDynamicLinkData?) {
        // This is null when no pending link data or link exists.
        val resolvedDeepLink = result?.link?.toString()
        viewModelLazy.value.observeAppStartup(resolvedDeepLink)
    }

    /**
     * A failed lookup still reaches the start, with null as the link.
     */
    private fun onLinkError() {
        viewModelLazy.value.observeAppStartup(null)
    }
}
