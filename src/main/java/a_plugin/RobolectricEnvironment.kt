/*
 * Detects a Robolectric run from the device fingerprint and exposes a prefetch implementation only
 * in that case.
 */
package a_plugin

import android.os.Build
import androidx.compose.foundation.lazy.layout.`PrefetchScheduler_androidKt$RobolectricImpl$1`

internal abstract class RobolectricEnvironment {
    companion object {
        /**
         * Null when the fingerprint is null or when, lowercased, it is anything other than exactly
         * robolectric.
         */
        val robolectricImpl: `PrefetchScheduler_androidKt$RobolectricImpl$1`? = Build.FINGERPRINT?.lowercase()
            ?.let { fingerprint ->
                if (fingerprint == "robolectric") {
                    `PrefetchScheduler_androidKt$RobolectricImpl$1`()
                } else {
                    null
                }
            }
    }
}
