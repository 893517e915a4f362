package a_plugin

import android.content.res.Configuration

/**
 * Both constructors give the same state, because newConfig has no effect.
 */
class OrientationState (
    val enabled: Boolean,
) {
    // The configuration is not stored.
    constructor(enabled: Boolean, newConfig: Configuration) : this(enabled)
}
