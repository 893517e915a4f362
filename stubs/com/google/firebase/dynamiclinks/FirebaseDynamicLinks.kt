// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), which needs a
// FirebaseApp and Google Play services on a device. It reads a dynamic link from the intent itself,
// as the library does for a link in its long form: the deep link is the link's `link` parameter.
// A short link would need Firebase's server, which is not here: like an intent without a dynamic
// link, it gives no link (a null result). Only the members the app calls are here.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> {
        val link = intent.data?.takeIf { it.isHierarchical }?.getQueryParameter("link")
        return Tasks.forResult(link?.let { PendingDynamicLinkData(Uri.parse(it)) })
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}
