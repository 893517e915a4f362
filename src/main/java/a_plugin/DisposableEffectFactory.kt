/*
 * Body for a disposable effect: kind 0 returns managedBackBridgeDisposable(owner), and any other
 * kind returns navigationHostBackDisposable(owner).
 */
package a_plugin

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class DisposableEffectFactory(
    private val owner: BackHandlerBinder,
    private val kind: Int,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return when (kind) {
            0 -> managedBackBridgeDisposable(owner)
            else -> navigationHostBackDisposable(owner)
        }
    }
}
