/*
 * Adapts ScreenCloser.close into a plain () -> Unit function value.
 */
package com.garrorio.mobile.core.internal.navigation2

import a_plugin.ScreenCloser

class closeScreenReference(private val receiver: ScreenCloser) : () -> Unit {
    override fun invoke() {
        receiver.close()
    }
}
