// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which is not served by
// the registry here and sends its reports to Firebase's servers through a FirebaseApp. The stand-in
// writes each recorded exception to the device log instead. Only the members the app calls are here.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    fun recordException(throwable: Throwable) {
        Log.e("FirebaseCrashlytics", "Recorded exception", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
