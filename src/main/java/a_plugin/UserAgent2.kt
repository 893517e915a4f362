/*
 * Builds one user agent string from a fixed client identifier and the device's Android release,
 * computed once when the object first loads.
 */
package a_plugin

import android.os.Build

object UserAgent2 {
  val userAgent =
    "nwot-mobile-android/26.8.5" +
      " (Android/" +
      Build.VERSION.RELEASE +
      ")"
}
