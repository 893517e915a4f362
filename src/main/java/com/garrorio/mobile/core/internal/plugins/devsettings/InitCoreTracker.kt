/*
 * Initializes the given core tracker from a suspending context.
 */
package com.garrorio.mobile.core.internal.plugins.devsettings

import a_plugin.CoreTracker

suspend fun initCoreTracker(coreTracker: CoreTracker) {
    coreTracker.initTracker()
}
